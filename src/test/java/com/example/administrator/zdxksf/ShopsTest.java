/*
 * Drives the shop screens under Robolectric through the Harness helpers. Each test logs in or
 * opens an inspector home, goes to the shop list or the map, and taps a shop. It then checks the
 * screens, the phone's tables, the shared preferences and the server's tables. The visit key that
 * prefs and visitKey read links what one screen writes to what the next one checks. Tests that
 * seed Up_ShopVisit rows tag them with ShopsTest and delete them in a finally block, so a failed
 * assertion still leaves the server as it was.
 */
package com.example.administrator.zdxksf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.example.administrator.zdxksf.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The shop list with its tabs and search, the map of shops, and starting a shop visit. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
    /**
     * Tiles on the visit screen, in the same order as TICKS, so index i of one array matches index
     * i of the other; the resume test relies on this order for S006's first three.
     */
    private static final int[] TILES = {R.id.activity_product, R.id.promote_data_id, R.id.implement_company,
            R.id.linearqiantui1, R.id.goodcollection};
    /**
     * Tick image of each tile in TILES; the tick test expects each of them to show R.mipmap.ytx
     * once the visit holds that tile's data.
     */
    private static final int[] TICKS = {R.id.activity_productimage, R.id.promote_data_idimage, R.id.implement_company_image,
            R.id.linearqiantui1_image, R.id.goodcollection_image};

    @Before
    public void setUp() {
        // Runs before every test so each one starts from the phone state Harness sets up.
        phone();
    }

    @Test
    public void listShowsTheUsersShopsAndTheTabsAndSearchFilterThem() {
        // Marks S005 as done today for xd02, which the done tab and the row's done icon check
        // below.
        doneToday("xd02", "S005");
        try {
            CruiseShop_Home home = inspectorHome("xd02");
            click(home, R.id.cruise_shop_home_user);
            CruiseShopList list = (CruiseShopList) next(home);
            final ListView rows = (ListView) list.findViewById(R.id.data_list);
            // The adapter is only set once the list has loaded, so the test polls for it rather
            // than reading rows at once.
            waitFor(() -> rows.getAdapter() != null);
            assertEquals(Arrays.asList("S004", "S005", "S006"), ids(rows));
            // Row 1 is S005, the shop marked done above, so its status image is the done icon.
            View row = rows.getAdapter().getView(1, null, rows);
            assertEquals("中关村店", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
            assertEquals(R.mipmap.yiwanc20217, icon(row.findViewById(R.id.stat)));

            // Each tab changes the adapter's contents and ids re-reads them every time: the done
            // tab keeps S005, and the not-done tab keeps S004 and S006.
            click(list, R.id.ywc);
            assertEquals(Arrays.asList("S005"), ids(rows));
            click(list, R.id.wwc);
            assertEquals(Arrays.asList("S004", "S006"), ids(rows));
            click(list, R.id.yhd); // not done, with a promoter's activity (S006 has none)
            assertEquals(Arrays.asList("S004"), ids(rows));
            click(list, R.id.all);
            assertEquals(3, rows.getAdapter().getCount());
            // A search on the address text narrows the full list to S004, and tapping it checks
            // the shop type saved for a shop picked from a search result.
            type(list, R.id.address, "西单");
            assertEquals(Arrays.asList("S004"), ids(rows));
            tapShop(list, "S004");
            assertEquals("the shop type of a shop found by search", "BC", prefs("userksf022").getString("KSF022", null));
        } finally {
            // Deletes only the rows doneToday tagged, and runs even when an assertion fails.
            server("delete from Up_ShopVisit where up_key=?", "ShopsTest");
        }
    }

    @Test
    public void aMarkerListsTheShopsAtItsPointAndOneOfThemStartsTheVisit() {
        // S002 done today for xd01 gives its marker the done image checked below.
        doneToday("xd01", "S002");
        try {
            CruiseShop_Home home = inspectorHome("xd01");
            click(home, R.id.cruise_shop_home_user);
            Activity list = next(home);
            click(list, R.id.dtms);
            CruiseShopList_Map map = (CruiseShopList_Map) next(list);
            final ViewGroup markers = (ViewGroup) ((ViewGroup) map.findViewById(R.id.bmapView)).getChildAt(0);
            waitFor(() -> markers.getChildCount() == 5); // S001..S005
            // Marker 1 is S002, done today; marker 3 is S004, not done.
            assertEquals(R.mipmap.ywcmap, icon(markers.getChildAt(1)));
            assertEquals(R.mipmap.wwcmap, icon(markers.getChildAt(3)));

            markers.getChildAt(3).performClick(); // S004, at the same point as S003
            // A marker click shows an alert whose list holds every shop at that point, here S003
            // and S004, so item 1 is S004.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ListView shops = dialog.getListView();
            assertEquals(2, shops.getAdapter().getCount());
            assertEquals("西单商场店", ((KSFStoreMaintenance) shops.getAdapter().getItem(1)).getStoreName());
            // Picking item 1 must start the visit: the intent's StoreID, the saved shop type and
            // one unuploaded ShopVisit row under the current key are all checked.
            shops.performItemClick(null, 1, 1);
            JobCruiseShopList visit = (JobCruiseShopList) next(map);
            assertEquals("S004", visit.getIntent().getStringExtra("StoreID"));
            assertEquals("BC", prefs("userksf022").getString("KSF022", null));
            assertEquals("S004", phoneDb("select StroId from ShopVisit where CruiseShop=?", visitKey()).get(0).get("StroId"));
            assertEquals(1, new DBHelper(visit).findShopVisitBy_Is_upload("S004", "0", "xd01").size());

            // The dialog's positive button asks for a route; idling the main looper runs the
            // posted start, and the started activity carries a geo URI with the shop's
            // coordinates.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 路线规划
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("geo:39.9106,116.3734?q=39.9106,116.3734", shadowOf(map).getNextStartedActivity().getDataString());
        } finally {
            server("delete from Up_ShopVisit where up_key=?", "ShopsTest");
        }
    }

    @Test
    public void tappingAShopStartsTheVisitWithTheTilesOfMF011() {
        JobCruiseShopList visit = visit("xd01", "S001");
        String key = visitKey();
        // The key has 18 characters and starts with today's yyyyMMdd; the screen's CruiseShop
        // extra is its first 14 characters, while the whole key names the ShopVisit row.
        assertEquals(18, key.length());
        assertEquals(key.substring(0, 14), visit.getIntent().getStringExtra("CruiseShop"));
        assertTrue(key.startsWith(new SimpleDateFormat("yyyyMMdd").format(new Date())));
        Map<String, String> row = phoneDb("select * from ShopVisit where CruiseShop=?", key).get(0);
        // Is_upload 0 marks the visit as not yet uploaded, the flag the resume test later flips.
        assertEquals(Arrays.asList("S001", "xd01", "1", "0"),
                Arrays.asList(row.get("StroId"), row.get("UserName"), row.get("Methods"), row.get("Is_upload")));
        assertEquals("KA", prefs("userksf022").getString("KSF022", null));
        assertFalse(prefs("MY_RMBCost").getString("S001", "").isEmpty()); // the visit timer's start
        assertEquals("朝阳大悦城店", ((TextView) visit.findViewById(R.id.item_storename)).getText().toString());
        // All five tiles show for S001's visit.
        for (int tile : TILES) {
            assertEquals(View.VISIBLE, visit.findViewById(tile).getVisibility());
        }

        // the visit's timer ticks each second, and stops once its screen is destroyed
        ActivityController<JobCruiseShopList> screen = Robolectric.buildActivity(JobCruiseShopList.class, visit.getIntent()).setup();
        TextView timer = (TextView) screen.get().findViewById(R.id.timerView);
        // After 1.5 s the timer has ticked at least once, and one more second must change its
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        String shown = timer.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(shown, timer.getText().toString());
        // Once the screen is destroyed the ticks must stop; if the callback stayed posted, the
        // text would still change during the idle below.
        screen.pause().stop().destroy();
        shown = timer.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, timer.getText().toString());
    }

    @Test
    public void aPromotersTapOpensJobListingAndKeepsNoVisit() {
        // A promoter login: tapping a shop opens JobListing with the shop name, and the ShopVisit
        // table is never created.
        Activity home = login("cx01", "123456");
        click(home, R.id.attendance_login);
        Activity shop = tapShop(next(home), "S001");
        assertTrue(shop instanceof JobListing);
        assertEquals("朝阳大悦城店", shop.getIntent().getStringExtra("StoreName"));
        assertFalse(new DBHelper(shop).tabbleIsExist("ShopVisit"));
    }

    @Test
    public void aTapResumesTodaysOpenVisitAndStartsAnewOnceItIsUploaded() {
        JobCruiseShopList visit = visit("xd02", "S006");
        // For S006 only the first three tiles show, and the last two are GONE.
        for (int i = 0; i < TILES.length; i++) { // MF011 3,4,5
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, visit.findViewById(TILES[i]).getVisibility());
        }
        String key = visitKey();
        // Seeds an open visit from an older day, with an Innovation row, to check that re-entering
        // drops a different day's rows.
        phoneDb("insert into ShopVisit(StroId,CruiseShop,UserName,Methods,Is_upload) values('S004',?,'xd02','1','0')", "20000101080000");
        phoneDb("insert into Innovation(StorId,CruiseShop,Is_Master) values('S004',?,'1')", "20000101080000");

        // A tap while today's visit is still not uploaded resumes it: the key stays the same and
        // S006 keeps a single ShopVisit row.
        visit = again(visit, "S006");
        assertEquals(key, visitKey());
        assertEquals(1, phoneDb("select * from ShopVisit where StroId='S006'").size());
        assertTrue(phoneDb("select * from ShopVisit where CruiseShop like '2000%'").isEmpty()); // an older day's visit is dropped
        assertTrue(phoneDb("select * from Innovation where CruiseShop like '2000%'").isEmpty());

        // Once today's visit is marked uploaded, the next tap starts a new one: S006 gets a second
        // row, and the new Is_upload 0 row holds the new key.
        phoneDb("update ShopVisit set Is_upload='1' where CruiseShop=?", key);
        again(visit, "S006");
        assertEquals(2, phoneDb("select * from ShopVisit where StroId='S006'").size());
        assertEquals(visitKey(), phoneDb("select CruiseShop from ShopVisit where StroId='S006' and Is_upload='0'").get(0).get("CruiseShop"));
    }

    @Test
    public void eachTileIsTickedOnceTheVisitHoldsItsData() {
        JobCruiseShopList visit = visit("xd01", "S005");
        String key = visitKey();
        // With no data yet, the first tick has no drawable.
        assertNull(((ImageView) visit.findViewById(R.id.activity_productimage)).getDrawable());
        // One phone row per tile source, all under the visit key.
        phoneDb("insert into ActiveData(Is_upload,StroId,CruiseShop) values('1','S005',?)", key);
        phoneDb("insert into QualityInspection(StroId,CruiseShop) values('S005',?)", key);
        phoneDb("insert into CompetingGoods(StroId,CruiseShop) values('S005',?)", key);
        phoneDb("insert into Innovation(StorId,CruiseShop,Is_Master) values('S005',?,'1')", key);
        // The promoter-data tile is ticked from a server report row, so one is added for S005's
        // signback item with today's date and tagged by Editor for cleanup.
        String item = server("select _id from signback_item where StoreID='S005'").get(0).get("_id");
        server("insert into report(ItemID,StroId,UserName,Day,Is_edit,Editor) values(?,'S005','cx02',?,'1','ShopsTest')",
                item, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        try {
            final JobCruiseShopList ticked = again(visit, "S005");
            // The promoter tick shows up only after the screen has opened, so the test waits for
            // it before checking all five ticks.
            waitFor(() -> ((ImageView) ticked.findViewById(R.id.promote_data_idimage)).getDrawable() != null);
            for (int tick : TICKS) {
                assertEquals(R.mipmap.ytx, icon(ticked.findViewById(tick)));
            }
        } finally {
            // Removes only the report row this test added, even when an assertion fails.
            server("delete from report where Editor=?", "ShopsTest");
        }
    }

    /** Back to the shop list from the visit screen, and the same shop tapped again. */
    private static JobCruiseShopList again(JobCruiseShopList visit, String storeId) {
        // houtui returns to the shop list, and tapping the same shop there re-enters its visit
        // screen.
        click(visit, R.id.houtui);
        return (JobCruiseShopList) tapShop(next(visit), storeId);
    }

    /** Marks the user's visit of the shop as uploaded today, as App_Uploads leaves it in the stand-in. */
    private static void doneToday(String user, String storeId) {
        // The table is created on first use if it is missing; the insert leaves up_time null.
        server("create table if not exists Up_ShopVisit(up_id INTEGER PRIMARY KEY AUTOINCREMENT, up_user TEXT, up_stroid TEXT,"
                + " up_day TEXT, up_time TEXT, up_key TEXT)");
        // up_day is today's date as yyyy-MM-dd, and up_key ShopsTest lets the finally blocks
        // delete just these rows.
        server("insert into Up_ShopVisit(up_user,up_stroid,up_day,up_key) values(?,?,?,'ShopsTest')", user, storeId,
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    /**
     * Collects each adapter item's store ID in adapter order; an empty adapter gives an empty
     * list.
     */
    private static List<String> ids(ListView rows) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            ids.add(((KSFStoreMaintenance) rows.getAdapter().getItem(i)).getStoreID());
        }
        return ids;
    }

    /**
     * Resource id the image's drawable was created from, read through Robolectric's shadow.
     */
    private static int icon(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static SharedPreferences prefs(String name) {
        // Mode 0 is Context.MODE_PRIVATE, read from the test application.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static String visitKey() {
        // The current visit's key from usershop; null before any visit has started.
        return prefs("usershop").getString("CruiseShop", null);
    }
}
