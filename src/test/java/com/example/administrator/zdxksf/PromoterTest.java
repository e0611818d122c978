/*
 * Covers the promoter's shop-front photo, sign-in form and sign-back, plus the older
 * Promoters_Promote_Data screen. shop() logs in, opens the shop list, taps the shop and waits
 * until JobListing's request queue is empty. signIn() and signBackItems() build on it, and
 * signBackItems first inserts a signin row on the server so sign-back is allowed. Results are
 * checked with server() queries, and photos are checked by downloading the posted image and
 * comparing it with the camera file. Many steps poll, because the screens fill in from Volley
 * replies.
 */
package com.example.administrator.zdxksf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.example.administrator.zdxksf.wheel.widget.Promote_Data.Promoters_Promote_Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.example.administrator.zdxksf.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The promoter's shop-front photo, sign-in and sign-back, and the older sign-back screen. */
@RunWith(RobolectricTestRunner.class)
public class PromoterTest {
    @Before
    public void setUp() {
        phone();
    }

    /** Login as a promoter, the shop list, a tap on the shop: JobListing, once IsTPP and IsSign have answered. */
    private static JobListing shop(String user, String storeId) {
        // Every test account here logs in with the same password, 123456.
        Promoters_Home home = (Promoters_Home) login(user, "123456");
        click(home, R.id.attendance_login);
        final JobListing listing = (JobListing) tapShop(next(home), storeId);
        // This waits for the screen's start-up requests, so the screen shows the answered state,
        // such as a photo already taken, before the test acts.
        answered(listing.requestQueue);
        return listing;
    }

    /** Waits until every request of the screen's queue has had its answer handled. */
    static void answered(RequestQueue queue) {
        // A one-element array lets the lambda reset and update the count on every poll.
        final int[] open = new int[1];
        waitFor(() -> {
            open[0] = 0;
            // The filter returns false, so nothing is cancelled. It only visits each request that
            // Volley still holds and counts it. With two pending requests open[0] becomes 2 and
            // waiting continues, and with none the condition holds.
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    open[0]++;
                    return false;
                }
            });
            return open[0] == 0;
        });
    }

    private static String today() {
        // The date is the local day in yyyy-MM-dd form, the same form as the server's Day column.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Checks that the stand-in stored, at img/<id>, the screen's re-encoded (stamped) copy of the camera's photo: a JPEG
     * of the same size that is not the camera's file. (Robolectric's default graphics keep drawn text out of the pixels.)
     */
    private static void assertPostedCopyOf(byte[] taken, String photo) throws Exception {
        ByteArrayOutputStream posted = new ByteArrayOutputStream();
        // The stored photo value is a path relative to the base URL in the zdxksf.weburl system
        // property.
        try (InputStream in = new URL(System.getProperty("zdxksf.weburl") + photo).openStream()) {
            byte[] buffer = new byte[8192];
            // The loop stops when read returns 0 or -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                posted.write(buffer, 0, n);
            }
        }
        // ImageIO.read returns null for bytes it cannot decode, so a posted file that is not an
        // image fails at getWidth.
        BufferedImage copy = ImageIO.read(new ByteArrayInputStream(posted.toByteArray()));
        BufferedImage original = ImageIO.read(new ByteArrayInputStream(taken));
        assertEquals(original.getWidth(), copy.getWidth());
        assertEquals(original.getHeight(), copy.getHeight());
        // The same size but different bytes shows that the screen re-encoded the photo rather than
        // posting the camera's file.
        assertFalse(Arrays.equals(taken, posted.toByteArray()));
    }

    /** Whether a camera intent is among the started activities not yet looked at. */
    private static boolean cameraStarted(Activity screen) {
        boolean camera = false;
        // This drains every pending start-for-result intent, so each later check begins from an
        // empty list. It reports true if any of them was a camera capture.
        for (Object next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            camera |= android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(
                    ((org.robolectric.shadows.ShadowActivity.IntentForResult) next).intent.getAction());
        }
        return camera;
    }

    /** Where the screen asked the camera to write (the screen keeps it in the prefs "photo"). */
    private static String cameraPath(Activity screen) {
        return screen.getSharedPreferences("photo", 0).getString("photo", null);
    }

    @Test
    public void shopFrontPhotoIsPostedOnceADay() throws Exception {
        JobListing listing = shop("cx01", "S002");
        click(listing, R.id.linearpaizhao);
        takePhoto(listing);
        String camera = cameraPath(listing);
        // The success toast comes first, and then the icon background switches to yipaizhao once
        // the photo is recorded.
        waitForToast("拍摄店头照片成功!");
        final View icon = listing.findViewById(R.id.weipzjob);
        waitFor(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.mipmap.yipaizhao);

        List<Map<String, String>> photos = server("select * from storephoto where UserName=? and StroId=?", "cx01", "S002");
        // Exactly one row must exist for this user and shop, dated today.
        assertEquals(1, photos.size());
        assertEquals(today(), photos.get(0).get("Day"));
        assertEquals(IMEI, photos.get(0).get("OnlySign"));
        assertEquals(String.valueOf(LATITUDE), photos.get(0).get("Latitude"));
        assertPostedCopyOf(Files.readAllBytes(new File(camera).toPath()), photos.get(0).get("Photo"));

        // A second tap is refused with a toast and starts no camera. A new JobListing reached
        // through a fresh login refuses as well.
        click(listing, R.id.linearpaizhao);
        assertEquals("不能重复拍照", ShadowToast.getTextOfLatestToast());
        assertFalse(cameraStarted(listing));
        JobListing again = shop("cx01", "S002");
        click(again, R.id.linearpaizhao);
        assertEquals("不能重复拍照", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the sex wheel, drags it down by one item (男 to 女) if asked, and confirms. */
    private static void pickSex(PromotersSignIn signIn, boolean woman) {
        click(signIn, R.id.choose_sex);
        Dialog sex = ShadowDialog.getLatestDialog();
        if (woman) {
            PickView wheel = (PickView) sex.findViewById(R.id.pvPickView);
            // This is a synthetic drag from y 50 to y 250 with event times 0, 10 and 20. idleFor
            // then gives the wheel 500 ms to settle before confirming.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 250, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 250, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        sex.findViewById(R.id.tv_sexdialog_sure).performClick();
    }

    /** Opens the date picker, sets the date on it and confirms. */
    private static void pickBirthday(PromotersSignIn signIn, int year, int month, int day) {
        click(signIn, R.id.choose_bir);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) find(root, DatePicker.class, null)).updateDate(year, month - 1, day);
        find(root, Button.class, "确定").performClick();
    }

    private static View find(View view, Class<?> type, String text) {
        // The search is depth first and returns the first match in child order. The text is
        // compared only when it is non-null, and it is read through a TextView cast.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static PromotersSignIn signIn(String user, String storeId) {
        JobListing listing = shop(user, storeId);
        click(listing, R.id.linearqiandao);
        final PromotersSignIn signIn = (PromotersSignIn) next(listing);
        // This waits for the sign-in screen's own start-up requests before the test uses the form.
        answered(signIn.requestQueue);
        return signIn;
    }

    @Test
    public void signInWithPhotoAndAllFieldsReachesTheServer() throws Exception {
        PromotersSignIn signIn = signIn("cx02", "S005");
        // The submit button is visible because this promoter has not signed in at this shop yet.
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.buttonSal).getVisibility());
        click(signIn, R.id.zhaopianmentou);
        takePhoto(signIn);
        String camera = cameraPath(signIn);
        byte[] taken = Files.readAllBytes(new File(camera).toPath());
        type(signIn, R.id.name, "李小促");
        pickSex(signIn, true);
        pickBirthday(signIn, 1995, 6, 20);
        assertEquals("女", ((TextView) signIn.findViewById(R.id.choose_sex)).getText().toString());
        assertEquals("1995-06-20", ((TextView) signIn.findViewById(R.id.choose_bir)).getText().toString());
        type(signIn, R.id.tel, "13912345678");
        click(signIn, R.id.buttonSal);
        waitForToast("签到成功!");
        assertTrue(next(signIn) instanceof JobListing);
        // After a successful sign-in the screen removes the local camera file.
        assertFalse("the local photo is deleted", new File(camera).exists());

        Map<String, String> row = server("select * from signin where UserName=? and StoreID=?", "cx02", "S005").get(0);
        assertEquals("李小促", row.get("Name"));
        // Picking 女 on the wheel is stored as Sex "1".
        assertEquals("1", row.get("Sex"));
        assertEquals("1995-06-20", row.get("Birthday"));
        assertEquals("13912345678", row.get("Tel"));
        assertPostedCopyOf(taken, row.get("Photo"));

        // Signed in: the form shows what was sent, locked, with the stored photo and no submit button.
        PromotersSignIn again = signIn("cx02", "S005");
        assertEquals(View.GONE, again.findViewById(R.id.buttonSal).getVisibility());
        assertFalse(again.findViewById(R.id.name).isEnabled());
        assertEquals("李小促", ((EditText) again.findViewById(R.id.name)).getText().toString());
        assertEquals("女", ((TextView) again.findViewById(R.id.choose_sex)).getText().toString());
        assertEquals("13912345678", ((EditText) again.findViewById(R.id.tel)).getText().toString());
    }

    @Test
    public void signInNamesTheMissingField() {
        PromotersSignIn signIn = signIn("cx01", "S003");
        // Each submit reports only the first missing item, in this order: photo, name, sex,
        // birthday, phone, then phone length. Each one is supplied or cleared in turn to reach the
        // next message.
        click(signIn, R.id.buttonSal);
        assertEquals("请拍摄门头照片", ShadowToast.getTextOfLatestToast());
        click(signIn, R.id.zhaopianmentou);
        takePhoto(signIn);
        type(signIn, R.id.name, "");
        click(signIn, R.id.buttonSal);
        assertEquals("请填写姓名!", ShadowToast.getTextOfLatestToast());
        type(signIn, R.id.name, "张小促");
        ((TextView) signIn.findViewById(R.id.choose_sex)).setText("");
        click(signIn, R.id.buttonSal);
        assertEquals("请填写性别!", ShadowToast.getTextOfLatestToast());
        pickSex(signIn, false);
        assertEquals("男", ((TextView) signIn.findViewById(R.id.choose_sex)).getText().toString());
        ((TextView) signIn.findViewById(R.id.choose_bir)).setText("");
        click(signIn, R.id.buttonSal);
        assertEquals("请填写生日!", ShadowToast.getTextOfLatestToast());
        pickBirthday(signIn, 1990, 1, 1);
        type(signIn, R.id.tel, "");
        click(signIn, R.id.buttonSal);
        assertEquals("请填写联系方式!", ShadowToast.getTextOfLatestToast());
        // A seven-digit phone number is rejected as incomplete.
        type(signIn, R.id.tel, "1380000");
        click(signIn, R.id.buttonSal);
        assertEquals("不是正确的联系方式，请填写完整!", ShadowToast.getTextOfLatestToast());
        // None of the refused submits stored a signin row.
        assertTrue(server("select * from signin where UserName=? and StoreID=?", "cx01", "S003").isEmpty());
        // back from the form: the shop's screen shows the shop again
        signIn.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("西单大悦城店", ((TextView) next(signIn).findViewById(R.id.item_storename)).getText().toString());
    }

    @Test
    public void signBackNeedsASignInFirst() {
        JobListing listing = shop("cx02", "S004");
        click(listing, R.id.linearqiantui);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(listing).getNextStartedActivity());
    }

    private static EditText field(Activity screen, int id) {
        return (EditText) screen.findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The sign-back items of the signed-in promoter at the shop, from the shop's JobListing. */
    private static ListView signBackItems(String user, String storeId) {
        // A signin row for today is inserted straight into the server so sign-back opens its
        // items. The Photo value is empty.
        server("insert into signin(UserName,StoreID,Day,Name,Sex,Birthday,Tel,OnlySign,Photo,Time) values(?,?,?,?,?,?,?,?,?,?)",
                user, storeId, today(), "张促销", "1", "1990-01-01", "13800000001", IMEI, "", today() + " 09:00:00");
        JobListing listing = shop(user, storeId);
        click(listing, R.id.linearqiantui);
        return items(next(listing));
    }

    private static ListView items(Activity home) {
        assertTrue(home instanceof PromotersSignBack_Home);
        final ListView rows = (ListView) home.findViewById(R.id.data_sign_back);
        // This waits until every adapter item has a laid-out child, so getChildAt works for each
        // row.
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getCount());
        return rows;
    }

    private static PromotersSignBack tap(ListView items, int row) {
        items.performItemClick(items.getChildAt(row), row, row);
        // The list's context is the sign-back home activity, and the next activity it starts is
        // the form.
        return (PromotersSignBack) next((Activity) items.getContext());
    }

    /** Types the gift (full, bundle) and sales counts into every row. */
    private static void fillRows(Activity screen, String full, String bundle, String sold) {
        ListView gifts = (ListView) screen.findViewById(R.id.data_gifts);
        // Only laid-out rows are filled, because the loop runs over getChildCount and not the
        // adapter count.
        for (int i = 0; i < gifts.getChildCount(); i++) {
            ((EditText) gifts.getChildAt(i).findViewById(R.id.full_number)).setText(full);
            ((EditText) gifts.getChildAt(i).findViewById(R.id.bundle_number)).setText(bundle);
        }
        ListView sales = (ListView) screen.findViewById(R.id.data_sales);
        for (int i = 0; i < sales.getChildCount(); i++) {
            ((EditText) sales.getChildAt(i).findViewById(R.id.salesnumber)).setText(sold);
        }
    }

    @Test
    public void signBackStoresTheReportAndShowsItReadOnly() {
        ListView items = signBackItems("cx01", "S001");
        // This promoter has two sign-back items at S001. Row 0 is the tasting item and row 1 the
        // item without tasting.
        assertEquals(2, items.getCount());
        assertEquals("the 签退 bar names no item", View.GONE, ((Activity) items.getContext()).findViewById(R.id.onclick).getVisibility());
        assertEquals("经典系列", text(items.getChildAt(0), R.id.back_pingpai));
        assertEquals("赠碗,赠勺", text(items.getChildAt(0), R.id.back_zenpin));

        PromotersSignBack form = tap(items, 0);
        assertEquals(View.VISIBLE, form.findViewById(R.id.yesnumberlinear).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.nonumberliear).getVisibility());
        type(form, R.id.shuliang, "10");
        type(form, R.id.numberpeople, "70");
        // 70 tasters for 10 boxes exceeds the limit of 6 a box, which is 60, so the field is
        // cleared. 30 is then accepted.
        assertEquals("no more tasters than 6 a box", "", field(form, R.id.numberpeople).getText().toString());
        type(form, R.id.numberpeople, "30");
        // A lone "." is typed first to check that the rows accept a decimal in progress, and then
        // the real counts are typed.
        fillRows(form, ".", "", "4"); // a decimal being typed
        fillRows(form, "2", "1", "4");
        type(form, R.id.codeParticipation_sin, "5");
        type(form, R.id.influence_workers, "8");
        click(form, R.id.singback);
        assertEquals("a tasting (YSC) needs its buyers", "请填写完完整信息!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.after_people_number, "15");
        // 15 buyers of 30 tasters shows 50%.
        assertEquals("50%", field(form, R.id.purchase_degrees).getText().toString());
        type(form, R.id.codeParticipation_sin, "");
        // Resetting the toast stops the previous identical message from passing the next
        // assertion.
        ShadowToast.reset();
        click(form, R.id.singback);
        assertEquals("the code participation is needed", "请填写完完整信息!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.codeParticipation_sin, "5");
        click(form, R.id.singback);
        waitForToast("成功!");

        Map<String, String> report = server("select r.* from report r join signback_item i on i._id=r.ItemID"
                + " where r.UserName=? and i.ADID=? and r.StroId=?", "cx01", "AD001", "S001").get(0);
        assertEquals("10", report.get("UseThenumber"));
        assertEquals("30", report.get("TryTheNumber"));
        assertEquals("15", report.get("TryToEatFp"));
        assertEquals("50", report.get("PromoteTPD"));
        // Each gift has 2 full and 1 bundle, stored with a total of 3.00.
        assertEquals("赠碗,个,2,1,3.00;赠勺,把,2,1,3.00;", report.get("GiftsName"));
        // 4 sold is stored as 18.0 for each line, which is 4.5 a piece.
        assertEquals("经典红烧牛肉面,P001,4,18.0;经典香辣牛肉面,P002,4,18.0;", report.get("SalesName"));
        assertEquals("5", report.get("CodeParticipation"));
        assertEquals("8", report.get("InfluenceNum"));

        // Back on the list the item is signed back: it opens with the stored report and no submit button.
        final PromotersSignBack shown = tap(items(next(form)), 0);
        assertEquals(View.GONE, shown.findViewById(R.id.singback).getVisibility());
        waitFor(() -> "10".equals(field(shown, R.id.shuliang).getText().toString()));
        assertEquals("30", field(shown, R.id.numberpeople).getText().toString());
        assertEquals("50%", field(shown, R.id.purchase_degrees).getText().toString());
        assertEquals("5", field(shown, R.id.codeParticipation_sin).getText().toString());
        final ListView sales = (ListView) shown.findViewById(R.id.data_sales);
        waitFor(() -> sales.getChildCount() == 2);
        assertEquals("4", text(sales.getChildAt(0), R.id.salesnumber));
    }

    @Test
    public void signBackWithoutTastingNeedsTheCount() {
        // Row 1 is the item without tasting, so the shown-count box replaces the taster count.
        PromotersSignBack form = tap(signBackItems("cx01", "S001"), 1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.nonumberliear).getVisibility());
        type(form, R.id.shuliang, "3");
        type(form, R.id.after_people_number, "2");
        fillRows(form, "1", "0", "2");
        type(form, R.id.codeParticipation_sin, "1");
        click(form, R.id.singback);
        // The shown count was never typed, so the submit is refused and no AD002 report is stored.
        assertEquals("请填写完完整信息!", ShadowToast.getTextOfLatestToast());
        assertTrue(server("select * from report where UserName=? and ADID=?", "cx01", "AD002").isEmpty());
    }

    @Test
    public void olderSignBackScreenPostsItsReport() {
        login("cx02", "123456");
        Map<String, String> item = server("select * from signback_item where MF001=? and StoreID=?", "cx02", "S004").get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Promoters_Promote_Data.class);
        // These are the item columns that the older screen reads from its intent extras.
        for (String extra : new String[]{"ME004", "ME005", "ME007", "ME035", "_id"}) {
            intent.putExtra(extra, item.get(extra));
        }
        intent.putExtra("StoreID", "S004").putExtra("StoreName", "西单商场店").putExtra("Is_sign", "0");
        Promoters_Promote_Data form = open(Promoters_Promote_Data.class, intent);
        assertEquals("劲爽系列,", ((TextView) form.findViewById(R.id.signbackpinpai)).getText().toString());
        type(form, R.id.shuliang, "6");
        type(form, R.id.numberpeople, "20");
        type(form, R.id.after_people_number, "5");
        // 5 buyers of 20 tasters gives 25.
        assertEquals("25", field(form, R.id.purchase_degrees).getText().toString());
        ListView sales = (ListView) form.findViewById(R.id.data_sales);
        ((EditText) sales.getChildAt(0).findViewById(R.id.salesnumber)).setText("3");
        ((EditText) sales.getChildAt(0).findViewById(R.id.salesmoney)).setText("15");
        click(form, R.id.singback);
        waitForToast("成功!");

        Map<String, String> report = server("select * from report where UserName=? and ItemID=?", "cx02", item.get("_id")).get(0);
        assertEquals("6", report.get("UseThenumber"));
        assertEquals("20", report.get("TryTheNumber"));
        assertEquals("25", report.get("PromoteTPD"));
        // CodeParticipation is stored as "1" although this screen never typed it.
        assertEquals("1", report.get("CodeParticipation"));
        // The single gift is stored with empty counts because none were entered.
        assertEquals("赠杯,个,;", report.get("GiftsName"));
        // Only the first sales line is checked in full. The second line is checked only by its
        // name and code.
        assertTrue(report.get("SalesName").startsWith("劲爽酸菜面,P003,3,15;劲爽老坛面,P004,"));
    }
}
