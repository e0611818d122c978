/*
 * Drives the inspector's innovation-product screens under Robolectric and reads the results back
 * from the phone database with phoneDb. The first test goes from AddGoodCollection to
 * Innovativeproducts and back three times. It saves a product with three photos, reopens and edits
 * it, then deletes it with a long press, checking the Innovation rows, the image folder and the
 * saved list after each step. The second test opens IdeasAreVivid directly with the intent extras
 * it reads. It checks that saving lands on GoodCollection with one listed row, a stored record and
 * a reopenable entry.
 */
package com.example.administrator.zdxksf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.example.administrator.zdxksf.wheel.widget.goodcollection.AddGoodCollection;
import com.example.administrator.zdxksf.wheel.widget.goodcollection.GoodCollection;
import com.example.administrator.zdxksf.wheel.widget.goodcollection.IdeasAreVivid;
import com.example.administrator.zdxksf.wheel.widget.goodcollection.Innovativeproducts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;
import java.util.Map;

import static com.example.administrator.zdxksf.CompetingGoodsTest.find;
import static com.example.administrator.zdxksf.CompetingGoodsTest.list;
import static com.example.administrator.zdxksf.CompetingGoodsTest.longPress;
import static com.example.administrator.zdxksf.CompetingGoodsTest.settle;
import static com.example.administrator.zdxksf.CompetingGoodsTest.tap;
import static com.example.administrator.zdxksf.CompetingGoodsTest.text;
import static com.example.administrator.zdxksf.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The inspector collects innovation products; and the older pair GoodCollection ⇄ IdeasAreVivid. */
@RunWith(RobolectricTestRunner.class)
public class InnovationTest {
    @Before
    public void setUp() {
        phone();
    }

    @Test
    public void newProductWithThreePhotosIsSavedListedReopenedAndDeleted() throws Exception {
        JobCruiseShopList visit = visit("xd01", "S001");
        // The visit's CruiseShop extra is the prefix that the saved OnlyValue must carry, which is
        // checked further down.
        String cruiseShop = visit.getIntent().getStringExtra("CruiseShop");
        click(visit, R.id.goodcollection);
        AddGoodCollection home = (AddGoodCollection) next(visit);
        // Tapping the 新品 row of the category list opens the entry screen, and the title check
        // confirms which category was chosen.
        tap(list(home.getWindow().getDecorView(), R.id.data_list_good_collection), "新品");
        Innovativeproducts entry = (Innovativeproducts) next(home);
        assertEquals("新品", text(entry, R.id.titleinnov));

        type(entry, R.id.new_product_manufacturers, "甲食品");
        type(entry, R.id.creativetypes, "杯面");
        type(entry, R.id.new_product_evaluation, "包装新颖");
        // the middle slot adds a photo; the first one lands in slot 1 and the third slot shows after the second
        photo(entry, R.id.new_product_pictures2);
        photo(entry, R.id.new_product_pictures2);
        photo(entry, R.id.new_product_pictures3);
        // Saving returns to AddGoodCollection, so next(entry) must be that screen and not another
        // one.
        click(entry, R.id.addgoodcollectionnew);
        home = (AddGoodCollection) next(entry);

        // Ordering by Is_Master descending puts the single master row first, so rows.get(0) is the
        // master. The other two rows belong to the same product and must share its OnlyValue.
        List<Map<String, String>> rows = phoneDb("select * from Innovation order by Is_Master desc, ClassCode");
        assertEquals(3, rows.size());
        Map<String, String> master = rows.get(0);
        assertEquals("QTYYCXCP", master.get("ClassCode"));
        assertEquals("1", master.get("Is_Master"));
        assertEquals("甲食品", master.get("Vendor"));
        assertEquals("杯面", master.get("PackingType"));
        assertEquals("包装新颖", master.get("evaluation"));
        assertEquals("S001", master.get("StorId"));
        assertEquals("xd01", master.get("UserName"));
        // The OnlyValue is the visit's CruiseShop string followed by exactly four digits.
        assertTrue(master.get("OnlyValue").matches(cruiseShop + "\\d{4}"));
        for (Map<String, String> row : rows) {
            assertEquals(master.get("OnlyValue"), row.get("OnlyValue"));
        }
        // Pic holds comma-separated image names without an extension, and each one must exist as
        // name.jpg in the application's image folder.
        String[] pics = master.get("Pic").split(",");
        assertEquals(3, pics.length);
        File folder = new File(BaseApplication.getInstance().imagespath);
        for (String pic : pics) {
            assertTrue(pic, new File(folder, pic + ".jpg").isFile());
        }
        // folder.list() counts every entry, not only .jpg files, so any file left over from the
        // camera makes this count exceed three.
        assertEquals("the camera's own files are removed once stamped", 3, folder.list().length);

        ListView saved = list(home.getWindow().getDecorView(), R.id.data_list_good_collection_Innovation);
        assertEquals(1, saved.getAdapter().getCount());
        // A saved row's text is the vendor followed by 创新产品, and tapping it reopens the stored
        // record in the entry screen.
        tap(saved, "甲食品创新产品");
        entry = (Innovativeproducts) next(home);
        assertEquals("杯面", text(entry, R.id.creativetypes));
        assertEquals("包装新颖", text(entry, R.id.new_product_evaluation));
        type(entry, R.id.new_product_evaluation, "口味一般");
        click(entry, R.id.addgoodcollectionnew);
        home = (AddGoodCollection) next(entry);
        // Editing must keep exactly one master row rather than adding a second one. Pic must stay
        // the same because no photo was retaken.
        rows = phoneDb("select * from Innovation where Is_Master = '1'");
        assertEquals(1, rows.size());
        assertEquals("口味一般", rows.get(0).get("evaluation"));
        assertEquals(master.get("Pic"), rows.get(0).get("Pic"));

        saved = list(home.getWindow().getDecorView(), R.id.data_list_good_collection_Innovation);
        // The long press opens a confirm dialog, and its positive button deletes the record.
        // settle() lets the list refresh before its count is read.
        longPress(saved, "甲食品创新产品");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "确定要删除本条数据吗？"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, list(home.getWindow().getDecorView(), R.id.data_list_good_collection_Innovation).getAdapter().getCount());
        assertEquals(0, phoneDb("select * from Innovation where Is_Master = '1'").size());
    }

    @Test
    public void olderPairSavesItsRecord() {
        inspectorHome("xd01");
        // IdeasAreVivid reads StoreID, StoreName and CruiseShop from the intent. StoreName
        // reappears in GoodCollection's stores_id, and CruiseShop becomes the OnlyValue prefix.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeasAreVivid.class)
                .putExtra("StoreID", "S001").putExtra("StoreName", "一号店").putExtra("CruiseShop", "20260101120000");
        IdeasAreVivid ideas = open(IdeasAreVivid.class, intent);
        type(ideas, R.id.new_product_manufacturers, "乙食品");
        type(ideas, R.id.creativetypes, "地堆");
        type(ideas, R.id.new_product_evaluation, "醒目");
        click(ideas, R.id.addgoodcollection_Ideas);
        GoodCollection list = (GoodCollection) next(ideas);

        assertEquals("一号店", text(list, R.id.stores_id));
        assertEquals(1, list(list.getWindow().getDecorView(), R.id.data_list_good).getAdapter().getCount());
        Map<String, String> row = phoneDb("select * from Innovation").get(0);
        assertEquals("QTYYCYSD", row.get("ClassCode"));
        assertEquals("乙食品", row.get("Vendor"));
        assertEquals("地堆", row.get("PackingType"));
        assertEquals("醒目", row.get("evaluation"));
        assertEquals("xd01", row.get("UserName"));
        assertTrue(row.get("OnlyValue").matches("20260101120000\\d{4}"));

        ListView saved = list(list.getWindow().getDecorView(), R.id.data_list_good);
        // getChildAt(0) is the only saved row, and clicking it reopens IdeasAreVivid with the
        // stored fields filled in.
        saved.performItemClick(saved.getChildAt(0), 0, 0);
        IdeasAreVivid reopened = (IdeasAreVivid) next(list);
        assertEquals("乙食品", text(reopened, R.id.new_product_manufacturers));
        assertEquals("地堆", text(reopened, R.id.creativetypes));
        assertEquals("醒目", text(reopened, R.id.new_product_evaluation));
    }

    /** Taps a photo slot, takes the photo, and waits past the second that names it (names are yyyyMMddHHmmss). */
    private static void photo(Innovativeproducts entry, int slot) throws InterruptedException {
        click(entry, slot);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        takePhoto(entry);
        // Without this pause, two photos taken within the same second would get the same name and
        // one would overwrite the other.
        Thread.sleep(1001);
    }
}
