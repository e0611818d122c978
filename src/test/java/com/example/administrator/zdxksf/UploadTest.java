/*
 * Checks the inspector's upload of a shop visit under Robolectric. gather writes a full visit into
 * the phone's tables plus a JPEG on disk. upload reopens the visit screen and confirms the upload.
 * The tests then read the server's tables, the logged request and the phone's ShopVisit rows.
 * gather must follow a started visit, since it reads the key from usershop, and upload waits for
 * the result dialog before returning.
 */
package com.example.administrator.zdxksf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import static com.example.administrator.zdxksf.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The inspector uploads the visit (JobCruiseShopList upload_data, App_Uploads). */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    @Before
    public void setUp() {
        phone();
    }

    /**
     * What a visit gathers, as the screens store it (server-contract.md section 4): two activity entries with their side rows,
     * a photo and a promoter, a promoter score, an inspection, competing goods and an innovation record. The second
     * entry's first promoter photo slot is left empty, and the innovation names a photo that is not on the phone before
     * the one that is. Returns the entries' OnlyValues.
     */
    static String[] gather(JobCruiseShopList visit, String shop) throws Exception {
        // The visit key: every row below uses it as CruiseShop and builds its OnlyValue from it,
        // e.g. entries v01 and v02, inspection v11, competing goods v12, innovation v13.
        String v = visit.getSharedPreferences("usershop", 0).getString("CruiseShop", null);
        String photo = "S" + v + "photo";
        // The photo is S + key + photo under the app's image path, and rows name it without the
        // .jpg suffix.
        File jpeg = new File(BaseApplication.getInstance().imagespath + photo + ".jpg");
        jpeg.getParentFile().mkdirs();
        // A real 64x48 JPEG is written so this name decodes, unlike the missing photo the
        // innovation row names.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc6633);
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String[] ov = {v + "01", v + "02"};
        String[] money = {"120", "90"};
        // Photo lists are separated by semicolons; the second entry's list starts with an empty
        // slot, which must survive the upload as a leading ';'.
        String[] promoterPhotos = {photo + ";", ";" + photo + ";"};
        for (int i = 0; i < 2; i++) {
            // Each entry is an ActiveData row paired with an ActiveDataSide row by OnlyValue, with
            // fees of 120 and 90.
            phoneDb("insert into ActiveData(Is_upload,ISzx,PersonID,Brand,Taste,EatNoolesspecifications,PromotionWay,PromotionPlatformType,"
                    + "EatNoolesName,GiftsName,QrCode,UserName,Time,StroId,CruiseShop,OnlyValue,Is_Human,HDID,INCP) values('1','0','4;','SM01;',"
                    + "'SS01;','SP01;','W111;','PT11;','SSN01;','PT21;','1','xd01',?,?,?,?,'YSC','',?)", v, shop, v, ov[i], "INCP" + i);
            phoneDb("insert into ActiveDataSide(Specifications,EspeciallyWithChen,CruiseShop,ActingMatFeeName,ActingMatMoney,Img,OnlyValue,"
                    + "HDID,Promoters_Img) values('SP01,4.5,1;','',?,'场地费',?,?,?,'',?)", v, money[i], photo, ov[i], promoterPhotos[i]);
        }
        // Only the first entry gets a promoter and a score row.
        phoneDb("insert into ActiveData_Promoters(AP002,AP003,AP004,AP005,UserName,StroId,CruiseShop,OnlyValue) values('4','李促销','0',"
                + "'2024-05-06 09:05:00','xd01',?,?,?)", shop, v, ov[0]);
        phoneDb("insert into PositiveRatingActivities(RedLine,PositiveRatingValues,TheActualScore,ShouldPay,Img,CruiseShop,OnlyValue,Cid,Cidstr,"
                + "Types) values('','YS01,35,;YS02,25,;YS03,20,;','80','','',?,?,'4','4;','YSC')", v, ov[0]);
        phoneDb("insert into QualityInspection(HXYZ,DFX,ZHDF,StroId,CruiseShop,OnlyValue,UserName) values('','执行力,XDL,25,;','25',?,?,?,'xd01')",
                shop, v, v + "11");
        phoneDb("insert into CompetingGoods(ClassID,Is_Related,StroId,CruiseShop,OnlyValue,UserName,Vendor) values('JPTGXX','',?,?,?,'xd01','MM01')",
                shop, v, v + "12");
        phoneDb("insert into WhetherToPromote(CompetingGoodsVendor,CompetingGoodsBrand,PromotionWay,Promotionstagename,NameOfGift,"
                + "NumberPromoters,IsChen,evaluation,Img,CruiseShop,OnlyValue) values('MM01','SM11','W12','PT11','赠碗','2','PT31','一般','',?,?)",
                v, v + "12");
        // Pic lists the missing photo before the real one, each followed by a comma.
        phoneDb("insert into Innovation(Vendor,PackingType,Pic,evaluation,Isguiugang,CruiseShop,UserName,ClassCode,OnlyValue,StorId,Is_Master)"
                + " values('MM01','桶装',?,'新品好卖','1',?,'xd01','QTYYCXCP',?,?,'1')", "S" + v + "gone," + photo + ",", v, v + "13", shop);
        return ov;
    }

    /** Opens the visit's screen again (as its children do on the way back), uploads, and returns the screen. */
    static JobCruiseShopList upload(JobCruiseShopList visit) {
        // A new screen built from the same intent, so it sees the rows gather wrote after the
        // first screen opened.
        JobCruiseShopList again = open(JobCruiseShopList.class, visit.getIntent());
        click(again, R.id.upload_data);
        final AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The latest dialog is first a progress dialog and then the result, so waiting for one
        // that is neither the confirm nor a ProgressDialog waits for the result.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return again;
    }

    @Test
    public void uploadStoresEachRowOnceAndEndsTheVisit() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a photo missing from the phone decodes to null, as on a phone
        JobCruiseShopList visit = visit("xd01", "S001");
        String v = visit.getSharedPreferences("usershop", 0).getString("CruiseShop", null);
        String[] ov = gather(visit, "S001");
        JobCruiseShopList screen = upload(visit);

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The result dialog must carry the success title.
        assertEquals("上传成功", shadowOf(done).getTitle().toString().trim());
        List<Map<String, String>> sides = server("select * from Up_ActiveDataSide where OnlyValue in (?,?) order by OnlyValue", ov[0], ov[1]);
        assertEquals(2, sides.size());
        assertEquals("120", sides.get(0).get("ActingMatMoney"));
        // Img becomes img/<id> on the server; substring(4) strips img/ to find the stored image
        // row, which must be a JPEG.
        assertEquals("image/jpeg", server("select Mime from image where id=?", sides.get(0).get("Img").substring(4)).get(0).get("Mime"));
        assertTrue(sides.get(0).get("Promoters_Img").matches("img/\\d+;"));
        // The second entry's empty first slot survives as a leading ';'.
        assertTrue(sides.get(1).get("Promoters_Img"), sides.get(1).get("Promoters_Img").matches(";img/\\d+;"));
        assertEquals(2, server("select 1 from Up_ActiveData where OnlyValue in (?,?)", ov[0], ov[1]).size());
        // Each of these tables gets exactly one server row for the visit key.
        for (String t : new String[]{"ShopVisit", "ActiveData_Promoters", "PositiveRatingActivities", "QualityInspection", "CompetingGoods",
                "WhetherToPromote", "Innovation"}) {
            assertEquals(t, 1, server("select 1 from Up_" + t + " where CruiseShop=?", v).size());
        }
        // The missing photo's slot is emptied and the real one becomes an img reference, so the
        // list reads as a comma, img/<id>, and a comma.
        assertTrue(server("select Pic from Up_Innovation where CruiseShop=?", v).get(0).get("Pic").matches(",img/\\d+,"));
        // each row is sent once, though the stand-in would keep a repeated row once as well
        String sent = ShadowLog.getLogsForTag("ggggg").get(ShadowLog.getLogsForTag("ggggg").size() - 1).msg;
        assertEquals(2, sent.split("\"Tablename\":\"ActiveDataSide\"", -1).length - 1);
        assertEquals(1, sent.split("\"Tablename\":\"ActiveData_Promoters\"", -1).length - 1);
        assertEquals(1, sent.split("\"Tablename\":\"QualityInspection\"", -1).length - 1);
        // No unuploaded ShopVisit is left for S001 and xd01, so the visit is over.
        assertTrue(new DBHelper(screen).findShopVisitBy_Is_upload("S001", "0", "xd01").isEmpty());

        // Confirming the result returns to the shop list, where S001 comes first with state 1.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CruiseShopList list = (CruiseShopList) next(screen);
        final ListView rows = (ListView) list.findViewById(R.id.data_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        KSFStoreMaintenance shop = (KSFStoreMaintenance) rows.getAdapter().getItem(0);
        assertEquals("S001", shop.getStoreID());
        assertEquals("1", shop.getState());
    }

    @Test
    public void visitWithoutActivityDataIsNotUploaded() {
        JobCruiseShopList visit = visit("xd01", "S002");
        // With no activity data gathered for S002, the click must end in the toast asking for data
        // first.
        click(visit, R.id.upload_data);
        assertEquals("请收集本品数据后上传", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
