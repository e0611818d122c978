/*
 * Covers the promoter's and the inspector's personal-centre screens: the version check, the
 * feedback and service web pages, and the sales history. Each test logs in through the harness and
 * moves between screens with click and next, then checks screen text, the intents a screen starts,
 * or what the web server returns. fetch repeats the WebView's request over HttpURLConnection, so
 * the page content and the stored feedback can be asserted without rendering. The version test
 * adds a server row and removes it again in a finally block.
 */
package com.example.administrator.zdxksf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter.ActivityIdeaThink;
import com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter.ActivityPersonalCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import static com.example.administrator.zdxksf.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The personal centres, the update check, feedback, sales history and service. */
@RunWith(RobolectricTestRunner.class)
public class CentreTest {
    @Before
    public void setUp() {
        phone();
    }

    private static PersonalCenter centre(String user) {
        // Promoters log in with a fixed password and reach their centre from the promoter home.
        Promoters_Home home = (Promoters_Home) login(user, "123456");
        click(home, R.id.personal_center);
        return (PersonalCenter) next(home);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** GET (body null) or POST of a form to the stand-in, as the WebView would; returns the page. */
    private static String fetch(String url, String form) throws Exception {
        // A null form sends a GET; a form turns the request into a URL-encoded POST.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            // Enabling output makes HttpURLConnection send a POST with the form as its body.
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The stream is closed before the response code is read, so the whole body is sent
            // first.
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        // Any status other than 200 fails the test, before the body is read.
        assertEquals(200, http.getResponseCode());
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[8192];
            // Reads until read() returns -1, the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                page.write(buffer, 0, n);
            }
        }
        return page.toString("UTF-8");
    }

    @Test
    public void updateCheckSaysUpToDateOrOffersTheDownload() throws Exception {
        PersonalCenter centre = centre("cx01");
        assertEquals("张促销", text(centre, R.id.item_storename));
        assertEquals("cx01", text(centre, R.id.item_nameID));
        // The latest dialog is remembered so the check can tell whether the version click opened a
        // new one.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(centre, R.id.check_the_version);
        waitForToast("当前已是最新版本 1.0");
        // When the app is up to date only the toast appears; the latest dialog is unchanged.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // Adds a newer version row so the next check offers an update; the finally block removes
        // it again.
        server("insert into version(Versionid,Note,durl,Time) values(?,?,?,?)", "1.1", "新版本", "download/1.1", "2024-06-01");
        try {
            click(centre, R.id.check_the_version);
            // The check answers asynchronously, so this waits until a dialog other than the
            // remembered one appears.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("是否更新新版本？", ((TextView) dialog.findViewById(R.id.tvname)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent browser = shadowOf(centre).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            // The browser opens the server base URL from the system property joined with the
            // version's durl.
            assertEquals(Uri.parse(System.getProperty("zdxksf.weburl") + "download/1.1"), browser.getData());
            assertTrue(fetch(browser.getDataString(), null).contains("新版本"));
        } finally {
            server("delete from version where Versionid=?", "1.1");
        }
    }

    @Test
    public void feedbackPageIsTheUsersAndStoresWhatIsSent() throws Exception {
        PersonalCenter centre = centre("cx02");
        click(centre, R.id.idea_opinion);
        IdeaThink feedback = (IdeaThink) next(centre);
        String url = shadowOf((WebView) feedback.findViewById(R.id.idea_think)).getLastLoadedUrl();
        // The Safety value is built the way the URL expects: the user code followed by the IMEI,
        // encrypted with DES_KEY.
        String safety = DES_KEY.encryptDES("cx02" + IMEI, "YOUR_KEY");
        assertEquals(System.getProperty("zdxksf.weburl") + "Userscenter/Feedback?Safety=" + safety
                + "&MF001=cx02&IsEncryption=0&phonetype=android", url);

        String page = fetch(url, null);
        assertTrue(page.contains("<form") && page.contains("name=\"Content\""));
        // Posts the feedback form with its values URL-encoded in UTF-8, as the page's form would
        // submit them.
        String sent = fetch(System.getProperty("zdxksf.weburl") + "Userscenter/Feedback", "Safety=" + URLEncoder.encode(safety, "UTF-8")
                + "&MF001=cx02&Content=" + URLEncoder.encode("希望增加离线签到", "UTF-8"));
        assertTrue(sent.contains("希望增加离线签到"));
        List<Map<String, String>> stored = server("select Content from feedback where MF001=?", "cx02");
        // The last stored row is checked because feedback sent earlier by the same user may also
        // be stored.
        assertEquals("希望增加离线签到", stored.get(stored.size() - 1).get("Content"));
    }

    @Test
    public void inspectorsCentreOpensFromTheHomeWithItsOwnFeedback() throws Exception {
        CruiseShop_Home home = inspectorHome("xd02");
        click(home, R.id.me_home);
        ActivityPersonalCenter centre = (ActivityPersonalCenter) next(home);
        assertEquals("赵巡店", text(centre, R.id.item_storename));
        assertEquals("xd02", text(centre, R.id.item_nameID));
        click(centre, R.id.idea_opinion);
        ActivityIdeaThink feedback = (ActivityIdeaThink) next(centre);
        String url = shadowOf((WebView) feedback.findViewById(R.id.idea_think)).getLastLoadedUrl();
        // The inspector's feedback page carries the inspector's own code, not a promoter's.
        assertTrue(url.contains("MF001=xd02&"));
        assertTrue(fetch(url, null).contains("name=\"Content\""));
        // The home button on the inspector's centre leads back to the inspector home.
        click(centre, R.id.home_personal);
        assertTrue(next(centre) instanceof CruiseShop_Home);
    }

    @Test
    public void salesHistoryListsThePromotersReports() {
        // A report row for cx01 at store S002 whose brand and sales fields hold several
        // ';'-separated entries.
        server("insert into report(ItemID,ADID,StroId,UserName,Day,Time,BrandName,UseThenumber,TryTheNumber,TryToEatFp,PromoteTPD,"
                        + "GiftsName,SalesName,CodeParticipation,InfluenceNum,Is_edit) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                "3", "AD003", "S002", "cx01", "2024-05-07", "2024-05-07 18:00:00", "经典系列,SM01;劲爽系列,SM02;", "8", "40", "12", "30",
                "赠碗,个,2,1,3;", "经典红烧牛肉面,P001,6,27;劲爽老坛面,P004,2,10;", "3", "5", "0");
        PersonalCenter centre = centre("cx01");
        click(centre, R.id.saleshistory);
        Activity history = next(centre);
        final ListView rows = (ListView) history.findViewById(R.id.sales_history_list);
        // The list fills asynchronously, so this waits until every item has a laid-out row.
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getCount());
        boolean found = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shop = (TextView) rows.getChildAt(i).findViewById(R.id.sales_history_shop);
            TextView brand = (TextView) rows.getChildAt(i).findViewById(R.id.sales_history_brand);
            TextView sales = (TextView) rows.getChildAt(i).findViewById(R.id.sales_history_sales);
            // A single matching row is enough. Brands are shown by name only, and each sale is
            // shown as name × count on its own line: "经典红烧牛肉面,P001,6,27" becomes "经典红烧牛肉面 × 6".
            found |= shop.getText().toString().equals("门店：国贸商城店") && brand.getText().toString().equals("品牌：经典系列,劲爽系列")
                    && sales.getText().toString().equals("经典红烧牛肉面 × 6\n劲爽老坛面 × 2");
        }
        assertTrue(found);
    }

    @Test
    public void serviceShowsTheServicePage() throws Exception {
        PersonalCenter centre = centre("cx01");
        click(centre, R.id.service);
        Service service = (Service) next(centre);
        String url = shadowOf((WebView) service.findViewById(R.id.service_web)).getLastLoadedUrl();
        // The service page loads the fixed Userscenter/Service path under the server base URL.
        assertEquals(System.getProperty("zdxksf.weburl") + "Userscenter/Service", url);
        assertTrue(fetch(url, null).contains("400-800-1234"));
    }
}
