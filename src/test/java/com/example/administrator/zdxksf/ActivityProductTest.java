/*
 * Drives the activity-product screens in Robolectric: an inspector visiting store S001 opens the
 * entry screen, fills its pickers, promotion-way tree, text fields and photo slots, and saves. The
 * tests then check the rows written to the phone database, the home list, deletion by long press,
 * the validation toasts and promoter scoring. The private helpers each handle one dialog: pick
 * ticks rows in a multi-select picker, way walks the way tree level by level, and photo goes
 * through the camera choice. fill chains them into a complete entry. Expected promoter names and
 * IDs are read from the server's promoter table, so the assertions follow whatever promoters the
 * server holds for S001.
 */
package com.example.administrator.zdxksf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ActivityPositiveRating;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ActivityProduct_Add_Activity;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ActivityProduct_Home;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ScorePage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.example.administrator.zdxksf.CompetingGoodsTest.row;
import static com.example.administrator.zdxksf.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** An inspector enters an activity's products and scores its promoters. */
@RunWith(RobolectricTestRunner.class)
public class ActivityProductTest {
    @Before
    public void setUp() {
        phone();
    }

    /** Login, download, shop S001, the visit's activity list, then the add button. */
    private static ActivityProduct_Add_Activity newEntry() {
        JobCruiseShopList visit = visit("xd01", "S001");
        click(visit, R.id.activity_product);
        ActivityProduct_Home home = (ActivityProduct_Home) next(visit);
        click(home, R.id.activity_product_home_button_add);
        final ActivityProduct_Add_Activity add = (ActivityProduct_Add_Activity) next(home);
        final ListView promoters = (ListView) add.findViewById(R.id.activity_product_add_activity_promoters);
        // Callers read the promoter list's count and rows at once, so this polls until the screen
        // has set its adapter; otherwise they would see an empty list.
        waitFor(() -> promoters.getAdapter() != null);
        return add;
    }

    /** Opens a picker, ticks the rows with the given names and confirms. */
    private static void pick(Activity screen, int picker, String... names) {
        click(screen, picker);
        // The click above has just opened the picker, so the latest dialog is that picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = (ListView) dialog.findViewById(R.id.data_list_manufactures);
        // Runs the pending main-looper work so the picker's rows are laid out before row()
        // searches its children by text.
        idle();
        for (String name : names) {
            // row() finds the row by its visible name, and the checkbox inside it is found by type
            // because its id is not stable.
            find(row(rows, name), CheckBox.class).performClick();
        }
        // With no names given this confirms an empty selection, which one test relies on to see
        // what an empty picker leaves behind.
        dialog.findViewById(R.id.add_button_true).performClick();
        // Lets the screen apply the confirmed choice to its field before the caller reads that
        // field's text.
        idle();
    }

    /** The first view of the given type in a row (the brand adapter renumbers its checkbox ids). */
    private static <T extends View> T find(View view, Class<T> type) {
        // A depth-first, pre-order search: the view itself is tested first, then each child in
        // order. The first match wins, and null comes back when no view of the type exists.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The promotion way tree: taps each level in turn. */
    private static void way(Activity screen, String... levels) {
        click(screen, R.id.activity_conventional_tasting_promotion);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = (ListView) dialog.findViewById(R.id.listview);
        for (String level : levels) {
            // The looper is idled on every pass because each tap replaces the rows with the next
            // level, which must be laid out before row() can find it.
            idle();
            View row = row(rows, level);
            int position = rows.getPositionForView(row);
            // The position is passed as the item id as well; the walk depends only on which row is
            // clicked.
            rows.performItemClick(row, position, position);
        }
        idle();
    }

    /** Taps a photo slot, picks the camera and hands back a photo. */
    private static void photo(Activity screen, int slot) {
        photo(screen, screen.findViewById(slot));
    }

    private static void photo(Activity screen, View slot) {
        // The assertion fails when the slot has no click listener, so a slot that stops opening
        // the chooser is caught here.
        assertTrue(slot.performClick());
        // The first item of the chooser is the one taken for the camera; takePhoto then hands the
        // result back to the screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        takePhoto(screen);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The promoters working at S001, newest first as the app lists them. */
    private static List<Map<String, String>> promoters() {
        // Ordered by ID descending to match the on-screen order, so index 0 is the first row the
        // screen shows.
        return server("select ID, Name from promoter where StoreID=? order by ID desc", "S001");
    }

    /** Brand, taste, a specification with its price, way, stage type, INCP and the three promoter photos. */
    private static void fill(ActivityProduct_Add_Activity add, boolean taste, String price) {
        // The taste and specification pickers come after the brand picker because they offer rows
        // for the chosen brand.
        pick(add, R.id.activity_product_add_activity_brank, "经典系列");
        if (taste) {
            pick(add, R.id.activity_product_add_activity_taste, "红烧牛肉");
        }
        pick(add, R.id.activity_competing_specifications, "桶装105g");
        ListView specs = (ListView) add.findViewById(R.id.activity_specifications_list);
        // The specification row is created after the picker confirms, so it must be laid out
        // before getChildAt(0) returns it.
        idle();
        ((EditText) specs.getChildAt(0).findViewById(R.id.activity_competing_goods_pice)).setText(price);
        // The three levels of the way tree; choosing a way with human promotion is what later lets
        // the scoring button open the score page.
        way(add, "常规推广", "有人力推广", "试吃推广");
        pick(add, R.id.activity_promotion_platform_type, "标准促销台");
        type(add, R.id.activity_product_add_activity_nicp, "INCP01");
        photo(add, R.id.score_page_one);
        photo(add, R.id.score_page_two);
        photo(add, R.id.score_page_three);
    }

    @Test
    public void newEntryIsSavedListedAndDeletedByLongPress() {
        ActivityProduct_Add_Activity add = newEntry();
        ListView names = (ListView) add.findViewById(R.id.activity_product_add_activity_promoters);
        // Every promoter of S001 is listed, and the first row carries the newest one.
        assertEquals(promoters().size(), names.getAdapter().getCount());
        assertEquals(promoters().get(0).get("Name"), text(names.getChildAt(0).findViewById(R.id.activity_name_chool)));
        fill(add, true, "4.5");
        assertEquals("经典系列", text(add.findViewById(R.id.activity_product_add_activity_brank)));
        assertEquals("红烧牛肉", text(add.findViewById(R.id.activity_product_add_activity_taste)));
        assertEquals("试吃推广", text(add.findViewById(R.id.activity_conventional_tasting_promotion)));
        assertEquals("标准促销台", text(add.findViewById(R.id.activity_promotion_platform_type)));
        // the optional parts: gift, tasting specification and name, fee with its photo, a special display with photo and toggle
        pick(add, R.id.activity_name_of_gift, "赠碗");
        pick(add, R.id.activity_product_add_activity_eat_specifications, "袋装120g");
        pick(add, R.id.activity_eat_noodles_name, "香辣牛肉");
        type(add, R.id.actingmatfeename, "堆头费");
        type(add, R.id.actingmatmoney, "200");
        photo(add, R.id.activity_phop);
        pick(add, R.id.grnreserv_list_add, "端架陈列");
        ListView displays = (ListView) add.findViewById(R.id.grnreserv_list);
        photo(add, displays.getChildAt(0).findViewById(R.id.activity_competing_goods_pice));
        idle();
        displays.getChildAt(0).findViewById(R.id.activity_qr_code_drainage_demo).performClick();
        click(add, R.id.addactivityproduct);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // The phone database is read back directly, so the assertions below check stored codes
        // rather than the names shown on screen.
        Map<String, String> entry = phoneDb("select * from ActiveData").get(0);
        // Names picked on screen are stored as their codes, each followed by ';', so one brand
        // gives "SM01;".
        assertEquals("SM01;", entry.get("Brand"));
        assertEquals("SS01;", entry.get("Taste"));
        assertEquals("W111", entry.get("PromotionWay"));
        assertEquals("PT11;", entry.get("PromotionPlatformType"));
        assertEquals("YSC", entry.get("Is_Human"));
        assertEquals("INCP01", entry.get("INCP"));
        assertEquals("1", entry.get("Is_upload"));
        // PersonID joins every promoter's ID in list order, each followed by ';'; for promoters 3
        // and 1 this builds "3;1;".
        StringBuilder ids = new StringBuilder();
        for (Map<String, String> p : promoters()) {
            ids.append(p.get("ID")).append(';');
        }
        assertEquals(ids.toString(), entry.get("PersonID"));
        Map<String, String> side = phoneDb("select * from ActiveDataSide where OnlyValue=?", entry.get("OnlyValue")).get(0);
        // Each specification is stored as code, price and a trailing 0, then ';'. The price 4.5
        // typed in fill gives "SP01,4.5,0;".
        assertEquals("SP01,4.5,0;", side.get("Specifications"));
        assertEquals("PT21;", entry.get("GiftsName"));
        assertEquals("SP02;", entry.get("EatNoolesspecifications"));
        assertEquals("SS02;", entry.get("EatNoolesName"));
        assertEquals("堆头费", side.get("ActingMatFeeName"));
        assertEquals("200", side.get("ActingMatMoney"));
        // The fee photo is stored as a bare number.
        assertTrue(side.get("Img").matches("\\d+"));
        // The special display keeps its name, its code, a photo number and 1 for the toggle that
        // was clicked.
        assertTrue(side.get("EspeciallyWithChen").matches("端架陈列,PT31,\\d+,1;"));
        // One number per promoter photo slot, three in all, each ended by ';'.
        assertTrue(side.get("Promoters_Img").matches("\\d+;\\d+;\\d+;"));
        // The entry gets one ActiveData_Promoters row per listed promoter, all joined by the same
        // OnlyValue.
        assertEquals(promoters().size(), phoneDb("select * from ActiveData_Promoters where OnlyValue=?", entry.get("OnlyValue")).size());

        // Saving returns to the home screen, whose list must now show the new entry.
        ActivityProduct_Home home = (ActivityProduct_Home) next(add);
        ListView list = (ListView) home.findViewById(R.id.activity_product_list);
        assertEquals(1, list.getAdapter().getCount());
        assertNotNull(CompetingGoodsTest.find(list.getChildAt(0), "经典系列;"));
        assertNotNull(CompetingGoodsTest.find(list.getChildAt(0), "试吃推广"));

        // The long-click listener is called directly with the first row, just as a long press on
        // it would.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除？", shadowOf(confirm).getTitle().toString().trim());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        // Deleting the row from the list also removes it from the phone database.
        assertTrue(phoneDb("select * from ActiveData").isEmpty());
    }

    @Test
    public void aMissingFieldShowsItsMessageAndNothingIsSaved() {
        ActivityProduct_Add_Activity add = newEntry();
        // No way has been picked yet, so the scoring button refuses with a toast instead of
        // opening the score page.
        click(add, R.id.product_add_cxy);
        assertEquals("无人力不可评分", ShadowToast.getTextOfLatestToast());
        // each failing check overwrites the message: the last one in KongZhi's order shows
        fill(add, false, "");
        click(add, R.id.addactivityproduct);
        // Only the taste message is expected while both fields are missing, so the taste check
        // runs after the price check.
        assertEquals("口味不能为空", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.activity_product_add_activity_taste, "红烧牛肉");
        click(add, R.id.addactivityproduct);
        assertEquals("请填写规格售价", ShadowToast.getTextOfLatestToast());
        assertTrue(phoneDb("select * from ActiveData").isEmpty());
        // Drains every activity the screen started; none may be the home screen, which shows that
        // a failed save never leaves the entry page.
        for (Intent started; (started = shadowOf(add).getNextStartedActivity()) != null; ) {
            // An intent without a component compares as "" so the check cannot throw.
            assertNotEquals(ActivityProduct_Home.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
    }

    @Test
    public void aPickerConfirmedWithNothingTickedTakesNoTicksFromAnother() {
        ActivityProduct_Add_Activity add = newEntry();
        pick(add, R.id.activity_product_add_activity_brank, "经典系列");
        pick(add, R.id.activity_product_add_activity_taste, "红烧牛肉");
        // Confirms the noodle-name picker with nothing ticked; its field must stay empty and must
        // not take the taste ticked in the picker before it.
        pick(add, R.id.activity_eat_noodles_name);
        assertEquals("", text(add.findViewById(R.id.activity_eat_noodles_name)));
        pick(add, R.id.activity_eat_noodles_name, "香辣牛肉");
        // Confirming the taste picker empty keeps the taste picked earlier.
        pick(add, R.id.activity_product_add_activity_taste);
        assertEquals("红烧牛肉", text(add.findViewById(R.id.activity_product_add_activity_taste)));
        pick(add, R.id.activity_name_of_gift, "赠碗");
        // The gift picker ticked just before must not carry its tick over to the platform-type
        // picker.
        pick(add, R.id.activity_promotion_platform_type);
        assertEquals("", text(add.findViewById(R.id.activity_promotion_platform_type)));
    }

    @Test
    public void scoringAPromoterStoresTheSummedScore() {
        // a promoter whose code ends in another's (12 and 2)
        server("insert into promoter(ID,StoreID,UserName,Name,Sex,Time) values(12,'S001','','王小明','0','2024-05-06 09:50:00')");
        // The finally block deletes the inserted promoter even when an assertion fails, so it
        // cannot leak into the other tests.
        try {
            scoreAPromoter();
        } finally {
            server("delete from promoter where ID=12");
        }
    }

    private void scoreAPromoter() {
        ActivityProduct_Add_Activity add = newEntry();
        fill(add, true, "4.5");
        // fill has picked a human way, so this time the scoring button opens the score page.
        click(add, R.id.product_add_cxy);
        ScorePage score = (ScorePage) next(add);
        assertEquals(promoters().get(0).get("Name"), text(score.findViewById(R.id.namepage1)));
        // Ticks the first promoter, the one whose ID Cidstr must hold.
        click(score, R.id.checkpage1);
        photo(score, R.id.score_page_one);
        ListView values = (ListView) score.findViewById(R.id.data_list_score);
        assertEquals(3, values.getAdapter().getCount());
        String[] typed = {"35", "25", "20"};
        for (int i = 0; i < typed.length; i++) {
            ((EditText) values.getChildAt(i).findViewById(R.id.edit_implement)).setText(typed[i]);
        }
        // The shown score is the sum of the typed values with two decimals: 35 + 25 + 20 gives
        // "80.00".
        assertEquals("80.00", text(score.findViewById(R.id.actual_score)));
        click(score, R.id.score_page_add);

        Map<String, String> rating = phoneDb("select * from PositiveRatingActivities").get(0);
        // Each score item is stored as its code, its value and an empty field, then ';'.
        assertEquals("YS01,35,;YS02,25,;YS03,20,;", rating.get("PositiveRatingValues"));
        assertEquals("80.00", rating.get("TheActualScore"));
        assertEquals("", rating.get("RedLine"));
        // Only the ticked promoter's ID appears, followed by ';'.
        assertEquals(promoters().get(0).get("ID") + ";", rating.get("Cidstr"));
        assertEquals("YSC", rating.get("Types"));
        // Img holds four slots separated by ';'. Only the first was photographed, so a photo
        // numbered 17 would give "17;;;".
        String first = rating.get("Img").split(";")[0];
        assertEquals(first + ";;;", rating.get("Img"));
        // The rating shares OnlyValue with the ActiveData row, so the entry it scores is found in
        // the phone database once scoring is saved.
        assertEquals(phoneDb("select OnlyValue from ActiveData").get(0).get("OnlyValue"), rating.get("OnlyValue"));
        ActivityProduct_Add_Activity back = (ActivityProduct_Add_Activity) next(score);
        // Back on the entry page, the summary joins the promoter's name, ';', two spaces and the
        // score.
        assertEquals(promoters().get(0).get("Name") + ";  80.00", text(back.findViewById(R.id.cxyjjdpf)));
        assertTrue(back.findViewById(R.id.cxyjjdpf).isShown());
        // scored again: the ticks and the photo are kept; the phone makes the page again while the camera is open
        click(back, R.id.product_add_cxy);
        ScorePage again = (ScorePage) next(back);
        assertTrue(again.findViewById(R.id.score_page_two).performClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // A second ScorePage is opened from the same intent while the camera is open, just as the
        // phone would remake the page; takePhoto hands the photo to the new page.
        ScorePage recreated = open(ScorePage.class, again.getIntent());
        takePhoto(again, recreated);
        click(recreated, R.id.score_page_add);
        rating = phoneDb("select * from PositiveRatingActivities").get(0);
        assertEquals(promoters().get(0).get("ID") + ";", rating.get("Cidstr"));
        // The first photo number is kept and the second slot now holds a number, so the earlier
        // ticks and photos survive the remade page.
        assertTrue(rating.get("Img").matches(first + ";\\d+;;"));
        back = (ActivityProduct_Add_Activity) next(recreated);
        final ListView rated = (ListView) back.findViewById(R.id.activity_positive_list);
        // The rated list is filled after the page opens, so this waits until it has one row per
        // promoter.
        waitFor(() -> rated.getChildCount() == promoters().size());
        assertEquals("综合得分80.00", text(row(rated, promoters().get(0).get("Name")).findViewById(R.id.jijidu)));
        // the saved entry is shown again and saved in place
        assertEquals("经典系列", text(back.findViewById(R.id.activity_product_add_activity_brank)));
        ListView specs = (ListView) back.findViewById(R.id.activity_specifications_list);
        idle();
        // The saved entry is loaded back with its specification price.
        assertEquals("4.5", text(specs.getChildAt(0).findViewById(R.id.activity_competing_goods_pice)));
        click(back, R.id.addactivityproduct);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // Still a single row after saving again, so the loaded entry is updated in place rather
        // than added.
        assertEquals(1, phoneDb("select * from ActiveData").size());
        assertEquals("SP01,4.5,0;", phoneDb("select Specifications from ActiveDataSide").get(0).get("Specifications"));
        // the entry page made again while the camera is open puts the photo in the tapped slot too
        assertTrue(back.findViewById(R.id.score_page_two).performClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ActivityProduct_Add_Activity made = open(ActivityProduct_Add_Activity.class, back.getIntent());
        ImageView slot = (ImageView) made.findViewById(R.id.score_page_two);
        // The slot's drawable is taken before the photo, so the next assertion can prove the
        // remade page changed that slot.
        Drawable shown = slot.getDrawable();
        takePhoto(back, made);
        assertNotSame(shown, slot.getDrawable());
    }

    @Test
    public void positiveRatingListsThePromotersAndScorePageKeepsItsRules() {
        ActivityProduct_Add_Activity add = newEntry();
        way(add, "常规推广", "有人力推广", "试吃推广");
        click(add, R.id.product_add_cxy);
        // With a human way picked, the scoring button starts an activity, which also saves the
        // entry this test reads back.
        assertNotNull(shadowOf(add).getNextStartedActivity());
        // nothing in the app starts this screen: it is opened with the extras it reads
        Intent intent = new Intent(add, ActivityPositiveRating.class).putExtras(add.getIntent().getExtras())
                .putExtra("PresenceOfHuman", 1)
                .putExtra("ActiveId", Integer.parseInt(phoneDb("select max(_id) id from ActiveData").get(0).get("id")));
        ActivityPositiveRating rating = open(ActivityPositiveRating.class, intent);
        ListView list = (ListView) rating.findViewById(R.id.activity_positive_list);
        assertEquals(promoters().size(), list.getAdapter().getCount());
        // Rows follow the newest-first order of promoters(), so row 1 is the second promoter.
        assertEquals(promoters().get(1).get("Name"), text(list.getChildAt(1).findViewById(R.id.promoters_name)));
        list.performItemClick(list.getChildAt(0), 0, 0);
        ScorePage score = (ScorePage) next(rating);

        ListView values = (ListView) score.findViewById(R.id.data_list_score);
        ((EditText) values.getChildAt(0).findViewById(R.id.edit_implement)).setText("35");
        click(score, R.id.score_page_add);
        assertEquals("请填写完整促销员评分项", ShadowToast.getTextOfLatestToast());
        // The refused save writes nothing.
        assertTrue(phoneDb("select * from PositiveRatingActivities").isEmpty());

        // a red line zeroes the score and drops the bottom values; with no promoter ticked the row is kept all the same
        ListView redLines = (ListView) score.findViewById(R.id.score_page_list);
        // Ticks the second red-line row, whose code HX01 is stored below.
        find(redLines.getChildAt(1), CheckBox.class).performClick();
        // A ticked red line hides the score items and forces the score to 0.
        assertEquals(View.GONE, values.getVisibility());
        assertEquals("0", text(score.findViewById(R.id.actual_score)));
        click(score, R.id.score_page_add);
        assertEquals("请选择需要同步的促销员的姓名", ShadowToast.getTextOfLatestToast());
        Map<String, String> row = phoneDb("select * from PositiveRatingActivities").get(0);
        // Red lines are stored as code followed by ','; with a red line the score values are
        // stored empty.
        assertEquals("HX01,", row.get("RedLine"));
        assertEquals("", row.get("PositiveRatingValues"));
        assertEquals("0", row.get("TheActualScore"));
        assertEquals("", row.get("Cidstr"));
    }
}
