/*
 * Checks the inspector's scoring of the execution company during a visit of shop S003, both
 * through the screens and through the saved QualityInspection rows. Each test opens the visit with
 * visit(), goes to Implement_company_index, fills in or ticks entries and saves. It then reads the
 * stored rows back with DBHelper, keyed by the shop and by the visit key found in the "usershop"
 * preferences. Saved scores are reopened through Implement_Company_Home or through the same
 * intent, which shows that a second save changes the existing row instead of adding a new one.
 */
package com.example.administrator.zdxksf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zdxksf.wheel.widget.ImplementCompany.Implement_Company_Home;
import com.example.administrator.zdxksf.wheel.widget.ImplementCompany.Implement_company_index;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.QualityInspection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.example.administrator.zdxksf.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The inspector scores the execution company (Implement_company_index), and the visit's saved inspections
 * (Implement_Company_Home, which nothing in the app starts). Shop S003: no other test uploads promoter ratings there, so
 * the stand-in's GetCxs_fen answers the shop's own score, 27.
 */
@RunWith(RobolectricTestRunner.class)
public class ImplementCompanyTest {
    /**
     * Every stored inspection is looked up under this shop, so all three tests depend on the
     * server answering 27 for it.
     */
    private static final String SHOP = "S003";

    @Before
    public void setUp() {
        phone();
    }

    /**
     * The visit key is written into the "usershop" preferences when the visit starts, and both the
     * rating rows and the inspections are filed under it.
     */
    private static String visitKey(Activity screen) {
        return screen.getSharedPreferences("usershop", 0).getString("CruiseShop", null);
    }

    private static List<QualityInspection> inspections(Activity screen) {
        return new DBHelper(screen).findQualityInspectionid(SHOP, visitKey(screen));
    }

    /** The grade lines (ScoreTable FLid 4: CXSPZ, XDL, CLZX) once the screen has built them. */
    private static ListView grades(Implement_company_index screen) {
        final ListView grades = (ListView) screen.findViewById(R.id.data_list_Grade);
        // The screen fills the list only after the server answers, so the test waits for all three
        // grade rows before touching them.
        waitFor(() -> grades.getAdapter() != null && grades.getChildCount() == 3);
        return grades;
    }

    /**
     * Gives the editable field of one grade row; rows 0, 1 and 2 are CXSPZ, XDL and CLZX.
     */
    private static EditText grade(ListView grades, int line) {
        return (EditText) grades.getChildAt(line).findViewById(R.id.edit_implement);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void gradesAreStoredListedAndReopenedForChange() {
        // Ratings must be inserted before the scoring screen opens, because it reads them when it
        // builds the CXSPZ line.
        JobCruiseShopList visit = visit("xd01", SHOP);
        // two promoter ratings of this visit (ScorePage's table): the CXSPZ line is their mean times 0.4
        for (String score : new String[]{"80", "90"})
            phoneDb("insert into PositiveRatingActivities(TheActualScore,CruiseShop,Types) values(?,?,'YSC')", score, visitKey(visit));
        click(visit, R.id.implement_company);
        Implement_company_index index = (Implement_company_index) next(visit);
        ListView grades = grades(index);

        assertEquals(View.VISIBLE, grades.getVisibility());
        // The mean of 80 and 90 is 85, and 85 × 0.4 = 34, which the screen shows as "34.00 " with
        // a trailing space.
        assertEquals("34.00 ", grade(grades, 0).getText().toString());
        assertEquals("27", grade(grades, 1).getText().toString());
        // The first two lines are calculated, so only CLZX accepts input.
        assertFalse(grade(grades, 0).isEnabled() || grade(grades, 1).isEnabled());
        grade(grades, 2).setText("25");
        // The total updates as the text changes: 34 + 27 + 25 = 86.00.
        assertEquals("86.00", text(index, R.id.composite_scores));
        click(index, R.id.implement_company_add);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JobCruiseShopList back = (JobCruiseShopList) next(index);
        // After saving, the visit screen marks the company entry with the ytx image.
        assertEquals(R.mipmap.ytx, shadowOf(((ImageView) back.findViewById(R.id.implement_company_image)).getDrawable()).getCreatedFromResId());

        List<QualityInspection> stored = inspections(back);
        assertEquals(1, stored.size());
        // HXYZ stays empty because no check item is ticked.
        assertEquals("", stored.get(0).getHXYZ());
        // DFX stores each line as "name,code,value,;" in list order and keeps the trailing space
        // of "34.00 ".
        assertEquals("促销员评分,CXSPZ,34.00 ,;执行力,XDL,27,;陈列执行,CLZX,25,;", stored.get(0).getDFX());
        assertEquals("86.00", stored.get(0).getZHDF());
        assertEquals("xd01", stored.get(0).getUserName());
        // OnlyValue starts with the visit key, which is how the row is linked to this visit.
        assertTrue(stored.get(0).getOnlyValue().startsWith(visitKey(back)));

        // the visit's inspections, listed with their score; a row reopens the grades for a change
        Intent intent = new Intent(back, Implement_Company_Home.class).putExtras(back.getIntent());
        Implement_Company_Home home = open(Implement_Company_Home.class, intent);
        ListView rows = (ListView) home.findViewById(R.id.data_list_company_home);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("86.00", ((TextView) row.findViewById(R.id.implement_company_home_score)).getText().toString());
        // Tapping a row opens the scoring screen again, already filled from the stored row.
        rows.performItemClick(row, 0, 0);
        Implement_company_index again = (Implement_company_index) next(home);
        grades = grades(again);
        assertEquals("86.00", text(again, R.id.composite_scores));
        assertEquals("25", grade(grades, 2).getText().toString());
        grade(grades, 2).setText("30");
        // 34 + 27 + 30 = 91.00.
        assertEquals("91.00", text(again, R.id.composite_scores));
        click(again, R.id.implement_company_add);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(next(again) instanceof JobCruiseShopList);
        stored = inspections(again);
        // Still a single row: the edit replaced the earlier values instead of adding a second
        // inspection.
        assertEquals(1, stored.size());
        assertEquals("91.00", stored.get(0).getZHDF());
        assertEquals("促销员评分,CXSPZ,34.00 ,;执行力,XDL,27,;陈列执行,CLZX,30,;", stored.get(0).getDFX());
    }

    @Test
    public void anUngradedLineIsRefused() {
        JobCruiseShopList visit = visit("xd01", SHOP);
        click(visit, R.id.implement_company);
        Implement_company_index index = (Implement_company_index) next(visit);
        ListView grades = grades(index);
        // Without ratings the CXSPZ line shows "0", and the save is refused as incomplete.
        assertEquals("0", grade(grades, 0).getText().toString());
        click(index, R.id.implement_company_add);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // After a refusal the screen stays open and nothing is saved.
        assertNull(shadowOf(index).getNextStartedActivity());
        assertTrue(inspections(index).isEmpty());
    }

    @Test
    public void aTickedCheckItemReplacesTheGrades() {
        JobCruiseShopList visit = visit("xd01", SHOP);
        click(visit, R.id.implement_company);
        Implement_company_index index = (Implement_company_index) next(visit);
        ListView grades = grades(index);
        ListView checks = (ListView) index.findViewById(R.id.data_list_implement);
        ((CheckBox) checks.getChildAt(1).findViewById(R.id.radio_implement)).setChecked(true);
        assertEquals(View.GONE, grades.getVisibility());
        assertEquals("0", text(index, R.id.composite_scores));
        click(index, R.id.implement_company_add);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        List<QualityInspection> stored = inspections(index);
        // The ticked item's code is stored with a trailing comma in HXYZ, and the grades are left
        // out.
        assertEquals("WLQS,", stored.get(0).getHXYZ());
        assertEquals("0", stored.get(0).getZHDF());

        // Opening again with the same intent loads the stored row for this visit.
        Implement_company_index again = open(Implement_company_index.class, index.getIntent());
        checks = (ListView) again.findViewById(R.id.data_list_implement);
        final ListView shown = checks;
        // Check items also arrive after the screen is created, so the test waits for both rows to
        // appear.
        waitFor(() -> shown.getChildCount() == 2);
        assertTrue(((CheckBox) checks.getChildAt(1).findViewById(R.id.radio_implement)).isChecked());
        assertFalse(((CheckBox) checks.getChildAt(0).findViewById(R.id.radio_implement)).isChecked());
        assertEquals(View.GONE, again.findViewById(R.id.data_list_Grade).getVisibility());
    }
}
