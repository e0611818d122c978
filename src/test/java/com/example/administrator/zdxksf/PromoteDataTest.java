/*
 * Tests how an inspector reviews a promoter's sign-back report. promoterReport posts a report
 * straight to the SignBackPost endpoint as a form, so the report exists before the inspector's
 * visit. openReport finds that report's row by Yid in Promote_Data_Home, checks its title,
 * promoter and state labels, and opens PromotersSignBack_Data. The tests then change buyer and
 * sales counts, confirm, and compare the stored report row, including the derived percentage and
 * money. A last test checks the message for a shop with no reports.
 */
package com.example.administrator.zdxksf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zdxksf.wheel.widget.Model.GetSjSignBack;
import com.example.administrator.zdxksf.wheel.widget.Promote_Data.Promote_Data_Home;
import com.example.administrator.zdxksf.wheel.widget.Promote_Data.PromotersSignBack_Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import static com.example.administrator.zdxksf.Harness.*;
import static org.junit.Assert.*;

/** The inspector reviews and confirms a promoter's sign-back report (Promote_Data_Home → PromotersSignBack_Data). */
@RunWith(RobolectricTestRunner.class)
public class PromoteDataTest {
    @Before
    public void setUp() {
        phone();
    }

    /** The promoter signs back on an activity of the shop, posted as the promoter's screen posts it; returns its Yid. */
    private static String promoterReport(String user, String storeId, String adid) throws Exception {
        // The sign-back item for this user, shop and activity is looked up first. The report is
        // posted against it as _id and later found again by ItemID.
        String item = server("select _id from signback_item where MF001=? and StoreID=? and ADID=?", user, storeId, adid).get(0).get("_id");
        // p holds alternating names and values. GiftsName and SalesName are semicolon-separated
        // records with comma-separated fields, for example a sales record of name, code, count and
        // money such as 6 sold for 27.0.
        String[] p = {"OnlySign", IMEI, "Safety", DES_KEY.encryptDES(user + IMEI, "CHANGEME"), "UserName", user, "StroId", storeId,
                "BrandName", "经典系列,SM01;", "UseThenumber", "5", "TryTheNumber", "20", "TryToEatFp", "10", "PromoteTPD", "50",
                "GiftsName", "赠碗,个,3,1,4;赠勺,把,2,0,2;", "SalesName", "经典红烧牛肉面,P001,6,27.0;经典香辣牛肉面,P002,2,9.0;",
                "CruiseShop", "", "ADID", adid, "CodeParticipation", "8", "InfluenceNum", "30", "_id", item, "Classid", "0", "Yid", "0"};
        StringBuilder body = new StringBuilder();
        // This builds a form-urlencoded body: pairs are joined with & and each value is
        // URL-encoded as UTF-8 so the Chinese text survives. Names are left unencoded.
        for (int i = 0; i < p.length; i += 2)
            body.append(i == 0 ? "" : "&").append(p[i]).append('=').append(URLEncoder.encode(p[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(ExampleApplication.weburl + "BasedInterface/SignBackPost").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // getResponseCode sends the request and waits for the reply, and anything other than 200
        // fails before the report is looked up.
        assertEquals(200, c.getResponseCode());
        // Ordering by Yid descending returns the newest report for this item and user even if
        // earlier ones exist.
        return server("select Yid from report where ItemID=? and UserName=? order by Yid desc", item, user).get(0).get("Yid");
    }

    /** Waits for the shop's report list and taps the row of report yid; returns the detail screen. */
    private static PromotersSignBack_Data openReport(Promote_Data_Home home, String yid, String state) {
        // These are the title and promoter expected for the AD001 report that the first test
        // posts.
        return openReport(home, yid, state, "五月试吃活动", "张促销");
    }

    private static PromotersSignBack_Data openReport(Promote_Data_Home home, String yid, String state, String title, String promoter) {
        final ListView rows = (ListView) home.findViewById(R.id.data_list_company_home_promote);
        // The list fills only after the server answers, so the search waits for at least one row.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            GetSjSignBack r = (GetSjSignBack) rows.getAdapter().getItem(i);
            if (yid.equals(r.getYid())) {
                // getView builds a row view for position i, so its labels can be read whether or
                // not the row is on screen.
                View row = rows.getAdapter().getView(i, null, rows);
                assertEquals(title, text(row, R.id.sign_back_title));
                assertEquals(promoter, text(row, R.id.sign_back_xycname));
                assertEquals(state, text(row, R.id.sign_back_is_edit));
                rows.performItemClick(row, i, i);
                return (PromotersSignBack_Data) next(home);
            }
        }
        // This is reached when no listed report carries the requested Yid.
        throw new AssertionError("report " + yid + " is not listed");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The sales rows once GetQuerySignBack has answered. */
    private static ListView sales(Activity data) {
        final ListView sales = (ListView) data.findViewById(R.id.data_sales);
        // The helper waits for both the adapter count and the child count to reach 2, so the rows
        // are laid out before getChildAt is used. Two matches the two sales records posted.
        waitFor(() -> sales.getAdapter() != null && sales.getAdapter().getCount() == 2 && sales.getChildCount() == 2);
        return sales;
    }

    /** The buyers box: the screen gives it a new id (the number typed) each time it changes, so it is taken from the screen. */
    private static EditText buyers(PromotersSignBack_Data data) throws Exception {
        // getDeclaredField throws NoSuchFieldException if the screen no longer has a field by this
        // name.
        java.lang.reflect.Field f = PromotersSignBack_Data.class.getDeclaredField("after_people_number");
        f.setAccessible(true);
        return (EditText) f.get(data);
    }

    @Test
    public void promotersReportIsListedPrefilledAndConfirmed() throws Exception {
        String yid = promoterReport("cx01", "S003", "AD001");
        JobCruiseShopList visit = visit("xd01", "S003");
        // The CruiseShop saved in the "usershop" preferences must equal the CruiseShop stored with
        // the confirmed report.
        String cruiseShop = visit.getSharedPreferences("usershop", 0).getString("CruiseShop", null);
        click(visit, R.id.promote_data_id);
        PromotersSignBack_Data data = openReport((Promote_Data_Home) next(visit), yid, "未确认");
        ListView sales = sales(data);
        EditText buyers = buyers(data);

        // The posted BrandName has a name and a code, but only the name is shown, followed by a
        // comma.
        assertEquals("经典系列,", text(data, R.id.signbackpinpai));
        assertEquals(View.VISIBLE, data.findViewById(R.id.yesnumberlinear).getVisibility());
        assertEquals("5", text(data, R.id.shuliang));
        assertEquals("20", text(data, R.id.numberpeople));
        // The buyers box is prefilled from TryToEatFp, and purchase_degrees shows 10 of 20 tasters
        // as 50.
        assertEquals("10", buyers.getText().toString());
        assertEquals("50", text(data, R.id.purchase_degrees));
        assertEquals("8", text(data, R.id.codeParticipation));
        assertEquals("30", text(data, R.id.influence_workers));
        LinearLayout first = (LinearLayout) sales.getChildAt(0);
        assertEquals("经典红烧牛肉面", text(first, R.id.salesname));
        assertEquals("6", text(first, R.id.salesnumber));
        assertEquals("27.0", text(first, R.id.salesmoney));
        assertEquals(2, ((ListView) data.findViewById(R.id.data_gifts)).getAdapter().getCount());

        // the inspector corrects the buyers (the percentage follows) and one sold count (the money follows at 4.5 a piece)
        buyers.setText("12");
        // 12 buyers of 20 tasters gives 60.
        assertEquals("60", text(data, R.id.purchase_degrees));
        ((EditText) first.findViewById(R.id.salesnumber)).setText("8");
        // The posted line was 6 sold for 27.0, which is 4.5 each, so 8 sold gives 36.0.
        assertEquals("36.0", text(first, R.id.salesmoney));
        click(data, R.id.confirm_the_change);
        waitForToast("确认成功!");
        Promote_Data_Home home = (Promote_Data_Home) next(data);

        Map<String, String> stored = server("select * from report where Yid=?", yid).get(0);
        assertEquals("1", stored.get("Is_edit"));
        assertEquals("xd01", stored.get("Editor"));
        assertEquals(cruiseShop, stored.get("CruiseShop"));
        assertEquals("12", stored.get("TryToEatFp"));
        assertEquals("60", stored.get("PromoteTPD"));
        // The tasting count was not edited, so it stays at the 20 that was reported.
        assertEquals("20", stored.get("TryTheNumber"));
        assertEquals("经典红烧牛肉面,P001,8,36.0;经典香辣牛肉面,P002,2,9.0;", stored.get("SalesName"));
        assertEquals("赠碗,个,3,1,4;赠勺,把,2,,2;", stored.get("GiftsName"));

        // confirmed: the list says so, and the report opens with the confirmed figures and no confirm button
        PromotersSignBack_Data again = openReport(home, yid, "已确认");
        sales(again);
        assertEquals("12", buyers(again).getText().toString());
        assertEquals("60", text(again, R.id.purchase_degrees));
        assertEquals(View.GONE, again.findViewById(R.id.confirm_the_change).getVisibility());
    }

    @Test
    public void withoutTastingThePercentageIsOfTheShownCount() throws Exception {
        String yid = promoterReport("cx02", "S004", "AD002"); // W11|W112|WSC, reported with 20 tasting and 10 buying
        try {
            JobCruiseShopList visit = visit("xd02", "S004");
            click(visit, R.id.promote_data_id);
            PromotersSignBack_Data data = openReport((Promote_Data_Home) next(visit), yid, "未确认", "劲爽促销活动", "李促销");
            sales(data);
            // For this activity the shown-count box is visible, so the inspector types the number
            // of people shown.
            assertEquals(View.VISIBLE, data.findViewById(R.id.nonumberliear).getVisibility());
            type(data, R.id.fill_in_the_number_of, "40");
            buyers(data).setText("30"); // more than the 20 reported, fewer than the 40 shown
            // 30 of the 40 shown gives 75. Using the 20 reported would have given 150, so this
            // proves the typed count is the base.
            assertEquals("75", text(data, R.id.purchase_degrees));
            click(data, R.id.confirm_the_change);
            waitForToast("确认成功!");
            Map<String, String> stored = server("select * from report where Yid=?", yid).get(0);
            assertEquals(Arrays.asList("40", "30", "75"),
                    Arrays.asList(stored.get("TryTheNumber"), stored.get("TryToEatFp"), stored.get("PromoteTPD")));
        } finally {
            // The report is deleted in finally, so it does not stay on the server even when an
            // assertion fails.
            server("delete from report where Yid=?", yid);
        }
    }

    @Test
    public void shopWithoutReportsSaysSo() {
        JobCruiseShopList visit = visit("xd02", "S006");
        click(visit, R.id.promote_data_id);
        Promote_Data_Home home = (Promote_Data_Home) next(visit);
        // For a shop with no reports, the toast is shown and the list is set with an adapter that
        // holds no rows.
        waitForToast("抱歉,促销员尚未上传数据");
        assertEquals(0, ((ListView) home.findViewById(R.id.data_list_company_home_promote)).getAdapter().getCount());
    }
}
