/*
 * Checks the inspector's offline download, which copies the server's tables into the app's local
 * database "zdxdksfdb". Each test first calls phone() to start the server and set up the phone's
 * IMEI, location and permissions. The tests log in, wait for the "下载成功" dialog with downloaded()
 * or inspectorHome(), and then compare the local rows with the server's, read through server(),
 * phoneDb() and count(). The order of steps matters: a dialog must be recorded before a download
 * starts so that downloaded() can tell the new dialog from the old one.
 */
package com.example.administrator.zdxksf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;

import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.example.administrator.zdxksf.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The inspector's offline download (CreateAndInsert) into the app's own database. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Tables copied whole from the server; after any download each must hold exactly as many rows
     * locally as on the server.
     */
    static final String[] REFERENCE = {"MANUFACTURERSMANTENANCE", "SERIESMAINTENANCE", "SERIES", "SPECIFICATIONS",
            "WayOfPromotion", "PromotionTableType", "ScoreType", "ScoreTable", "SampleSurfaceName"};
    /**
     * Tables the download only has to create; the phone fills them during visits, so only their
     * existence is checked.
     */
    static final String[] WORK = {"ShopVisit", "ActiveData", "ActiveDataSide", "ActiveData_Promoters",
            "PositiveRatingActivities", "QualityInspection", "CompetingGoods", "CompetingGoodsInformatioNew",
            "SpecificationDetails", "WhetherToPromote", "Innovation"};

    /**
     * Runs before each test so that every login reaches the server and finds a device ID and a
     * location fix.
     */
    @Before
    public void setUp() {
        phone();
    }

    @Test
    public void loginDownloadsEveryTableWithTheServersRows() {
        // inspectorHome returns only after the success dialog, so the download has already
        // finished here.
        CruiseShop_Home home = inspectorHome("xd01");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("下载成功"));
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.viewGroup)).getChildCount()); // one dot per Imgstr banner

        // Reads the same database file that phoneDb opens.
        DBHelper db = new DBHelper(home);
        for (String table : WORK) {
            assertTrue(table, db.tabbleIsExist(table));
        }
        for (String table : REFERENCE) {
            // server() returns each count as a string, so the local count is turned into a string
            // before comparing.
            assertEquals(table, server("select count(*) n from " + table).get(0).get("n"), String.valueOf(count(table, "")));
        }
        // the gift picker reads PTT012 at index 6: shop kind KA and brand SM01 get the ALL gifts, SM01's and KA's
        List<String> gifts = new ArrayList<String>(), expected = new ArrayList<String>();
        // Arguments are PTT004 '2', brand SM01 and shop kind KA; the server query repeats that
        // filter in _id order, so the local method must match both the rows and their order.
        for (PromotionTableType t : db.findAllPromotionTableTypeNEW("2", "SM01", "KA")) {
            gifts.add(t.getPTT003() + "/" + t.getPTT012());
        }
        for (java.util.Map<String, String> t : server("select PTT003, PTT012 from PromotionTableType where PTT004='2'"
                + " and PTT006 in ('ALL','SM01') and PTT012 in ('ALL','KA') order by _id")) {
            expected.add(t.get("PTT003") + "/" + t.get("PTT012"));
        }
        assertEquals(expected, gifts);
        // Guards against both lists being empty, which would make the equality above pass without
        // testing anything.
        assertTrue(gifts.size() >= 2);
        // The server logs each download's latitude; the newest row for xd01 must carry
        // Harness.LATITUDE, 39.9042.
        assertEquals(String.valueOf(LATITUDE), server("select Latitude from download where UserName=? order by id desc", "xd01")
                .get(0).get("Latitude"));

        click(home, R.id.cruise_shop_home_user);
        assertTrue(next(home) instanceof CruiseShopList);
    }

    /**
     * Marking today's download as done stops the home screen from downloading by itself, so the
     * local tables are still missing.
     */
    @Test
    public void shopListWaitsForTheDownloadThatOfflineStarts() {
        // the day's download is marked as done, but this phone's database holds none of its tables
        android.text.format.Time t = new android.text.format.Time();
        t.setToNow();
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_RMBCost", 0).edit()
                .putString("TodayTime", t.year + "年" + (t.month + 1) + "月" + t.monthDay + "日").commit();
        // Plain login rather than inspectorHome, because no success dialog will appear on its own.
        CruiseShop_Home home = (CruiseShop_Home) login("xd01", "123456");
        // Recorded so that downloaded() waits for a dialog newer than whatever login left showing.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();

        click(home, R.id.cruise_shop_home_user);
        assertEquals("请先下载离线数据!", ShadowToast.getTextOfLatestToast());
        // The refusal must also start no screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home, R.id.offline);
        downloaded(before);
        click(home, R.id.cruise_shop_home_user);
        assertTrue(next(home) instanceof CruiseShopList);
    }

    @Test
    public void aNewDownloadRefillsTheTablesAndDropsOnlyUploadedVisits() {
        // The first download creates the tables that the rows below are written into.
        CruiseShop_Home home = inspectorHome("xd01");
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        String visit = "insert into ShopVisit(StroId,CruiseShop,UserName,Methods,Is_upload) values(?,?,'xd01','1',?)";
        // Visit "sent" is marked uploaded (Is_upload 1) and visit "open" is not.
        phoneDb(visit, "S001", "sent", "1");
        phoneDb(visit, "S002", "open", "0");
        // Three ActiveData and three Innovation rows each: one per visit key and one with a null
        // key.
        for (String shop : new String[]{"sent", "open", null}) {
            phoneDb("insert into ActiveData(Is_upload,StroId,CruiseShop,HDID) values('1','S001',?,'H1')", shop);
            phoneDb("insert into Innovation(Vendor,CruiseShop,StorId,Is_Master) values('v',?,'S001','1')", shop);
        }

        click(home, R.id.offline);
        downloaded(first);
        for (String table : REFERENCE) {
            assertEquals(table, server("select count(*) n from " + table).get(0).get("n"), String.valueOf(count(table, "")));
        }
        // Reference tables are refilled, while local work survives only when its visit was not
        // uploaded.
        assertEquals(0, count("ShopVisit", "where CruiseShop=?", "sent"));
        // The null-keyed ActiveData row goes as well, yet the 'open' row stays even though it
        // carries Is_upload '1' itself.
        assertEquals(0, count("ActiveData", "where CruiseShop=? or CruiseShop is null", "sent"));
        assertEquals(0, count("Innovation", "where CruiseShop=?", "sent"));
        assertEquals(1, count("ShopVisit", "where CruiseShop=?", "open"));
        assertEquals(1, count("ActiveData", "where CruiseShop=?", "open"));
        // Both the 'open' and the null-keyed Innovation rows survive, so two are counted.
        assertEquals(2, count("Innovation", "where CruiseShop=? or CruiseShop is null", "open"));
    }

    /** Waits for the "下载成功" dialog that ends a download (a newer one than the given dialog). */
    static AlertDialog downloaded(final AlertDialog before) {
        // Polls the main looper, because the download answers on other threads.
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is an AlertDialog too, and the earlier success dialog is still the
            // latest one until a new one appears, so both are excluded.
            return d != null && d != before && !(d instanceof ProgressDialog) && d.isShowing();
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The where text is appended as given, so an empty string counts the whole table, as the
     * reference checks do.
     */
    static int count(String table, String where, String... params) {
        return Integer.parseInt(phoneDb("select count(*) n from " + table + " " + where, params).get(0).get("n"));
    }
}
