/*
 * Drives the inspector's competing-goods screens in Robolectric. It picks vendor, brand, taste and
 * specifications for a new-product record and records a promotion, then reopens, edits and
 * long-press deletes both. It also adds vendors, brands and tastes from the pickers. The static
 * helpers find dialogs, lists and rows by their visible text rather than by position. Most of them
 * first call settle, which runs the main looper for 100 ms so pending layout and dialog work
 * finishes before the lookup. row and find are also used by ActivityProductTest. Assertions read
 * back the phone database and, after an upload, the server tables.
 */
package com.example.administrator.zdxksf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.administrator.zdxksf.wheel.widget.competing_goods_information.Add_Competing_Goodcollection;
import com.example.administrator.zdxksf.wheel.widget.competing_goods_information.Add_Manufacturers;
import com.example.administrator.zdxksf.wheel.widget.competing_goods_information.Add_Taste;
import com.example.administrator.zdxksf.wheel.widget.competing_goods_information.Compenting_Good_Home;
import com.example.administrator.zdxksf.wheel.widget.competing_goods_information.New_Vendors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.example.administrator.zdxksf.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The inspector collects competing goods (JPNEWS, JPTGXX), and adds vendors, brands and tastes. */
@RunWith(RobolectricTestRunner.class)
public class CompetingGoodsTest {
    @Before
    public void setUp() {
        phone();
    }

    @Test
    public void newProductAndPromotionAreSavedListedReopenedAndDeleted() {
        Compenting_Good_Home home = home(visit("xd01", "S001"));
        // Before a category is chosen, the entry part of the home screen stays hidden.
        assertEquals("新增竞品 opens no category", View.GONE, home.findViewById(R.id.competing_goodcollection).getVisibility());
        Add_Competing_Goodcollection add = category(home, "竞品新品录入");
        assertEquals("竞品新品录入", text(add, R.id.titelidname));

        click(add, R.id.new_product_manufacturers);
        // The vendor picker must be confirmed before the brand picker will open (see the
        // picker-order test).
        tick(list(dialog(), R.id.data_list_manufactures), "甲食品");
        press(dialog(), R.id.add_button_true);
        assertEquals("甲食品", text(add, R.id.new_product_manufacturers));
        click(add, R.id.competing_goods_brand);
        tick(list(dialog(), R.id.data_list_brand), "甲牌桶面");
        press(dialog(), R.id.add_button_brand_true);
        assertEquals("甲牌桶面", text(add, R.id.competing_goods_brand));
        // a taste added in the picker is written to SERIES and offered at once
        click(add, R.id.competing_goods_taste);
        // Opens the picker's add-taste field; the new taste is saved and then ticked like any
        // offered row.
        press(dialog(), R.id.add_and_linear_tast);
        ((EditText) dialog().findViewById(R.id.fill_in_the_taste)).setText("芝士");
        press(dialog(), R.id.add_new_taste);
        tick(list(dialog(), R.id.data_list_taste), "芝士");
        press(dialog(), R.id.add_button_taste_true);
        // A freshly picked taste is shown with a trailing ','; a reopened record shows it without
        // one.
        assertEquals("芝士,", text(add, R.id.competing_goods_taste));
        // The added taste is written to SERIES once, under the picked brand SM11.
        assertEquals(1, phoneDb("select * from SERIES where SS003 = ? and SS005 = 'HSNR' and SS006 = 'SM11'", "芝士").size());

        click(add, R.id.add_competing_specifications);
        AlertDialog specs = ShadowAlertDialog.getLatestAlertDialog();
        // Chooses the first specification; its detail row then appears in the specification list.
        shadowOf(specs).clickOnItem(0);
        specs.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View row = row(list(add.getWindow().getDecorView(), R.id.specificationslistview), "桶装105g规格明细");
        ((EditText) row.findViewById(R.id.competing_goods_pice)).setText("4.5");
        ((EditText) row.findViewById(R.id.competing_goods_g)).setText("105");
        ((EditText) row.findViewById(R.id.competing_goods_faces)).setText("6");
        // Opens the production-date dialog, whose confirm button has no id and is found by its
        // text.
        press(row, R.id.competing_goods_data);
        pressText(dialog(), "确定");
        // The specification row's own photo button goes through the same camera chooser as the
        // screen's photo slots.
        press(row, R.id.new_product_pictures_sp);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        takePhoto(add);
        type(add, R.id.new_product_evaluation, "口感一般");
        click(add, R.id.addgoodcollection);
        home = (Compenting_Good_Home) next(add);

        // Picked names are stored as codes, and IsToPromote is 0 because the promotion toggle was
        // left off.
        Map<String, String> news = phoneDb("select * from CompetingGoodsInformatioNew").get(0);
        assertEquals("MM01", news.get("Vendor"));
        assertEquals("SM11", news.get("Brand"));
        assertEquals("0", news.get("IsToPromote"));
        assertEquals("口感一般", news.get("Evaluation"));
        List<Map<String, String>> details = phoneDb("select * from SpecificationDetails");
        assertEquals(1, details.size());
        assertEquals("4.5", details.get(0).get("Money"));
        assertEquals("SP01", details.get(0).get("Code"));
        assertEquals(news.get("OnlyValue"), details.get(0).get("OnlyValue"));
        // The production date is stored as yyyy-MM-dd.
        assertTrue(details.get(0).get("TheDateOfProduction").matches("\\d{4}-\\d\\d-\\d\\d"));
        // The photo number names a .jpg file under the application's image path, and that file
        // must exist.
        assertTrue(new File(BaseApplication.getInstance().imagespath + details.get(0).get("Img") + ".jpg").isFile());
        // No promotion row is written while the toggle is off.
        assertEquals(0, phoneDb("select * from WhetherToPromote").size());

        add = category(home, "竞品推广信息");
        click(add, R.id.promote_new_product_manufacturers);
        pressText(dialog(), "确定");
        // The vendor shown after an empty confirm is remembered, so the saved row can be found by
        // that text later.
        String vendor = text(add, R.id.promote_new_product_manufacturers);
        // a way picker left half way starts again from its top level
        click(add, R.id.choose_the_way_promote);
        tap(list(dialog(), R.id.listview), "特殊推广");
        // Dismissing at the second level must not leave the next opening of the picker at that
        // level.
        ShadowDialog.getLatestDialog().dismiss();
        click(add, R.id.choose_the_way_promote);
        ListView ways = list(dialog(), R.id.listview);
        tap(ways, "特殊推广");
        tap(ways, "海报推广");
        assertEquals("海报推广", text(add, R.id.choose_the_way_promote));
        type(add, R.id.promotion_name_of_gift, "赠碗");
        type(add, R.id.Is_new_product_evaluation, "力度大");
        click(add, R.id.photo_goods);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        takePhoto(add);
        click(add, R.id.addgoodcollection);
        home = (Compenting_Good_Home) next(add);

        ListView saved = list(home.getWindow().getDecorView(), R.id.competing_good_information_new_list_item);
        // Both saved records are listed, one found by each vendor name.
        assertEquals(2, saved.getAdapter().getCount());
        row(saved, "甲食品");
        row(saved, vendor);
        Map<String, String> promote = phoneDb("select * from WhetherToPromote").get(0);
        assertEquals("海报推广", promote.get("PromotionWay"));
        assertEquals("赠碗", promote.get("NameOfGift"));
        assertTrue(new File(BaseApplication.getInstance().imagespath + promote.get("Img") + ".jpg").isFile());
        List<Map<String, String>> goods = phoneDb("select * from CompetingGoods order by _id");
        // Read in _id order, the first row is marked JPTGXX and the second has an empty mark.
        assertEquals("JPTGXX", goods.get(0).get("Is_Related"));
        assertEquals("", goods.get(1).get("Is_Related"));

        // the JPNEWS record reopens with its values and saves as an edit
        tap(saved, "甲食品");
        add = (Add_Competing_Goodcollection) next(home);
        assertEquals("甲牌桶面", text(add, R.id.competing_goods_brand));
        assertEquals("芝士", text(add, R.id.competing_goods_taste));
        row = row(list(add.getWindow().getDecorView(), R.id.specificationslistview), "桶装105g规格明细");
        assertEquals("4.5", ((EditText) row.findViewById(R.id.competing_goods_pice)).getText().toString());
        type(add, R.id.new_product_evaluation, "口感不错");
        // promoted on the edit: the way picked is stored with the new promotion row
        ((ToggleButton) add.findViewById(R.id.tglSound)).setChecked(true);
        click(add, R.id.choose_the_way_promote1);
        ways = list(dialog(), R.id.listview);
        tap(ways, "特殊推广");
        tap(ways, "海报推广");
        click(add, R.id.addgoodcollection);
        home = (Compenting_Good_Home) next(add);
        // The edit updates the existing records: still one specification detail and two
        // CompetingGoods rows.
        assertEquals("口感不错", phoneDb("select * from CompetingGoodsInformatioNew").get(0).get("Evaluation"));
        assertEquals("海报推广", phoneDb("select * from WhetherToPromote where OnlyValue=?", news.get("OnlyValue")).get(0).get("PromotionWay"));
        assertEquals(1, phoneDb("select * from SpecificationDetails").size());
        assertEquals(2, phoneDb("select * from CompetingGoods").size());

        // the JPTGXX record reopens with its way and gift
        saved = list(home.getWindow().getDecorView(), R.id.competing_good_information_new_list_item);
        tap(saved, vendor);
        add = (Add_Competing_Goodcollection) next(home);
        assertEquals("竞品推广信息", text(add, R.id.titelidname));
        assertEquals("海报推广", text(add, R.id.choose_the_way_promote));
        assertEquals("赠碗", text(add, R.id.promotion_name_of_gift));

        // a long press deletes one
        longPress(saved, vendor);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        saved = list(home.getWindow().getDecorView(), R.id.competing_good_information_new_list_item);
        assertEquals(1, saved.getAdapter().getCount());
        assertEquals(1, phoneDb("select * from CompetingGoods").size());
    }

    @Test
    public void pickersAskForTheVendorBeforeTheBrandAndTheBrandBeforeTheTaste() {
        Add_Competing_Goodcollection add = category(home(visit("xd01", "S001")), "竞品新品录入");
        click(add, R.id.competing_goods_brand);
        // Brand needs a vendor and taste needs a brand; each picker answers with a toast instead
        // of opening.
        assertEquals("请先选择厂商", ShadowToast.getTextOfLatestToast());
        click(add, R.id.competing_goods_taste);
        assertEquals("请先选择品牌", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVendorAddedInThePickerIsUploadedWithItsBrand() throws Exception {
        JobCruiseShopList visit = visit("xd01", "S001");
        Add_Competing_Goodcollection add = category(home(visit), "竞品新品录入");
        click(add, R.id.new_product_manufacturers);
        // Opens the picker's new-vendor field; the vendor added there is ticked and confirmed like
        // an existing one.
        press(dialog(), R.id.add_and_linear);
        ((EditText) dialog().findViewById(R.id.fill_in_the)).setText("庚食品");
        press(dialog(), R.id.add_new_vendors);
        tick(list(dialog(), R.id.data_list_manufactures), "庚食品");
        press(dialog(), R.id.add_button_true);
        click(add, R.id.competing_goods_brand);
        press(dialog(), R.id.add_and_linear_brand);
        ((EditText) dialog().findViewById(R.id.fill_in_the_brand)).setText("庚牌");
        press(dialog(), R.id.add_new_vendors);
        tick(list(dialog(), R.id.data_list_brand), "庚牌");
        press(dialog(), R.id.add_button_brand_true);
        assertEquals("庚牌", text(add, R.id.competing_goods_brand));

        // Gathers and uploads the visit, then checks that the server links the new brand to the
        // new vendor's code MM002.
        UploadTest.gather(visit, "S001");
        UploadTest.upload(visit);
        String vendor = server("select MM002 from Up_MANUFACTURERSMANTENANCE where MM003=?", "庚食品").get(0).get("MM002");
        assertEquals(1, server("select 1 from Up_SERIESMAINTENANCE where SM003=? and SM004=?", "庚牌", vendor).size());
    }

    @Test
    public void aVendorAddedThroughNewVendorsIsOffered() {
        visit("xd01", "S001");
        // Opened straight from an intent with the store and class code extras the screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), New_Vendors.class)
                .putExtra("StoreID", "S001").putExtra("ClassCode", "JPNEWS");
        New_Vendors vendors = open(New_Vendors.class, intent);
        type(vendors, R.id.fill_in_the, "丙食品");
        click(vendors, R.id.add_new_vendors);
        Add_Manufacturers offered = (Add_Manufacturers) next(vendors);
        row(list(offered.getWindow().getDecorView(), R.id.data_list_manufactures), "丙食品");
        // The new vendor is stored in MANUFACTURERSMANTENANCE with MM005 set to "2".
        assertEquals("2", phoneDb("select * from MANUFACTURERSMANTENANCE where MM003 = ?", "丙食品").get(0).get("MM005"));
    }

    @Test
    public void aTasteTickedAndScrolledAwayIsStillTaken() {
        inspectorHome("xd01");
        // Thirty extra tastes under one brand make the list long enough that the first row scrolls
        // off the screen.
        for (int i = 0; i < 30; i++) {
            phoneDb("insert into SERIES(SS002,SS003,SS004,SS005,SS006) values(?,?,'MM01','2','SM19')", "SS9" + i, "口味" + i);
        }
        // only New_Taste starts this screen, and only this screen starts New_Taste: it is opened with the extras it reads
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Add_Taste.class).putExtra("Manfuactures_Code", "MM01")
                .putExtra("Manfuactures_Name", "甲食品").putExtra("BrandCode", "SM19").putExtra("BrandName", "甲牌杯面");
        Add_Taste screen = open(Add_Taste.class, intent);
        ListView rows = list(screen.getWindow().getDecorView(), R.id.data_list_taste);
        rows.getChildAt(0).findViewById(R.id.checbox_manufacturer_taste).performClick();
        // Scrolls to the last row so the ticked first row is no longer on screen.
        rows.setSelection(29);
        settle();
        assertTrue(rows.getFirstVisiblePosition() > 0);
        click(screen, R.id.add_button_taste_true);
        // Only the ticked taste is passed on, followed by ',', even though its row is no longer
        // visible.
        assertEquals("口味0,", shadowOf(screen).getNextStartedActivity().getStringExtra("TasteName"));
    }

    // --- driving the screens ---

    private static Compenting_Good_Home home(JobCruiseShopList visit) {
        click(visit, R.id.linearqiantui1);
        return (Compenting_Good_Home) next(visit);
    }

    /** Taps a category (PTT003) on the home screen and opens the entry screen. */
    private static Add_Competing_Goodcollection category(Compenting_Good_Home home, String name) {
        tap(list(home.getWindow().getDecorView(), R.id.data_list_good_home), name);
        return (Add_Competing_Goodcollection) next(home);
    }

    static void settle() {
        // Unlike idle(), this also runs tasks posted with a delay of up to 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View dialog() {
        settle();
        // The decor view lets findViewById search the whole dialog window, including views outside
        // its content layout.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static ListView list(View root, int id) {
        settle();
        return (ListView) root.findViewById(id);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void press(View root, int id) {
        View view = root.findViewById(id);
        assertTrue(view.performClick());
        settle();
    }

    /** Clicks the view that shows this text (a button without an id). */
    private static void pressText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        assertTrue(view.performClick());
        settle();
    }

    static View find(View view, String text) {
        // Matches only the whole text of a TextView, searching depth-first, and returns null when
        // nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    static View row(ListView list, String text) {
        // Searches only the rows the list has laid out, so an item scrolled out of view is not
        // found.
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // The error states how many rows were searched, to show that the text was absent or not
        // laid out.
        throw new AssertionError("no row " + text + " among " + list.getChildCount());
    }

    static void tap(ListView list, String text) {
        View row = row(list, text);
        int at = list.getPositionForView(row);
        // The item id comes from the adapter, so listeners that look items up by id get the real
        // one.
        list.performItemClick(row, at, list.getAdapter().getItemId(at));
        settle();
    }

    static void longPress(ListView list, String text) {
        View row = row(list, text);
        int at = list.getPositionForView(row);
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row, at, list.getAdapter().getItemId(at)));
        settle();
    }

    private static void tick(ListView list, String text) {
        View row = row(list, text);
        // Every checkbox in the matched row is ticked.
        for (View box : checkBoxes(row, new ArrayList<View>())) {
            ((CheckBox) box).setChecked(true);
        }
    }

    private static List<View> checkBoxes(View view, List<View> found) {
        // A CheckBox is collected without looking inside it; other groups are searched child by
        // child, and results gather in the given list.
        if (view instanceof CheckBox) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkBoxes(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
