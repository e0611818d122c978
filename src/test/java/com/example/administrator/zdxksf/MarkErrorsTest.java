/*
 * Runs one error-marking round trip for an inspector. A visit to S005 is gathered and uploaded
 * with UploadTest's helpers. A score line and two entry fields are then marked by long press and
 * submitted, and the server's wrong table is checked. The marked items are then reopened from the
 * personal centre's error record, and the fee is corrected until the mark clears. The helpers find
 * list rows by the adapter item's string form, long-press and confirm, and poll a TextView until
 * both its text and its redness match.
 */
package com.example.administrator.zdxksf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ActivityPositiveRatingWrong;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ActivityProduct_Add_Wrong;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ActivityProduct_Home_Wrong;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ScorePageWrong;
import com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter.ErrorRecordHomePage;
import com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter.Error_Update_Wrong;
import com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter.ScorePageWrongError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.example.administrator.zdxksf.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Mark errors in an uploaded activity entry (标错), then correct the marked entry. */
@RunWith(RobolectricTestRunner.class)
public class MarkErrorsTest {
    @Before
    public void setUp() {
        phone();
    }

    /** Waits for the list to hold a row with the given text, and taps the last such row (the newest upload). */
    private static Activity tap(Activity screen, int list, final String text) {
        final ListView rows = (ListView) screen.findViewById(list);
        // The rows arrive asynchronously, so the helper waits until a match exists before reading
        // its index.
        waitFor(() -> row(rows, text) >= 0);
        int i = row(rows, text);
        // No row view is passed, only the position, so whatever the click listener does must work
        // from the position alone.
        rows.performItemClick(null, i, i);
        return next(screen);
    }

    private static int row(ListView rows, String text) {
        int found = -1;
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            // Later matches overwrite found, so the last matching row wins. An empty text matches
            // every row, so tapping with "" picks the final row of the list.
            if (String.valueOf(rows.getAdapter().getItem(i)).contains(text)) found = i;
        }
        return found;
    }

    /** A long press on the view, answered 确定 in the dialog it opens. */
    private static void longPressAndConfirm(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performLongClick());
        // Idling the main looper lets the dialog show before its button is pressed. The second
        // idle runs the positive handler before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForText(Activity screen, int id, final String text, final boolean red) {
        final TextView view = (TextView) screen.findViewById(id);
        // The colour is compared exactly with Color.RED, so red=false accepts any other colour and
        // red=true accepts only pure red.
        waitFor(() -> view.getText().toString().equals(text) && (view.getCurrentTextColor() == Color.RED) == red);
    }

    @Test
    public void markAnUploadedEntryThenCorrectIt() throws Exception {
        JobCruiseShopList visit = visit("xd01", "S005");
        // Element 1 of gather's result is used as the entry's OnlyValue in every server query
        // below.
        String ov = UploadTest.gather(visit, "S005")[1];
        JobCruiseShopList screen = UploadTest.upload(visit);
        click(screen, R.id.activity_product);
        Activity home = next(screen);
        click(home, R.id.imwrong);
        ActivityProduct_Home_Wrong entries = (ActivityProduct_Home_Wrong) next(home);

        // a score line: the promoter's actual score
        ActivityPositiveRatingWrong ratings = (ActivityPositiveRatingWrong) tap(entries, R.id.activity_product_home_wrong_list, "促销员积极度评分");
        ScorePageWrong score = (ScorePageWrong) tap(ratings, R.id.activity_positive_list, "");
        waitForText(score, R.id.actual_score, "80", false);
        // The long press turns the actual score red, and the test waits for that state next.
        assertTrue(score.findViewById(R.id.actual_score).performLongClick());
        waitForText(score, R.id.actual_score, "80", true);
        click(score, R.id.score_page_add);

        // fields of the entry: the fee amount and the QR-code drainage
        ActivityProduct_Add_Wrong entry = (ActivityProduct_Add_Wrong) next(score);
        waitForText(entry, R.id.actingmatmoney, "90", false);
        longPressAndConfirm(entry, R.id.actingmatmoney);
        longPressAndConfirm(entry, R.id.selector_butn_toggle_ew);
        click(entry, R.id.addactivityproduct_affirm);
        // Affirming opens a confirm dialog, and only its positive button sends the marks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("标错成功");
        Map<String, String> mark = server("select * from wrong where OnlyValue=? and Cleared='0'", ov).get(0);
        // MarkRecord lists the marked entry fields, and each name is followed by a semicolon.
        assertTrue(mark.get("MarkRecord"), mark.get("MarkRecord").contains("ActingMatMoney;"));
        assertTrue(mark.get("MarkRecord"), mark.get("MarkRecord").contains("QrCode;"));
        // The score mark is stored apart from MarkRecord, in Positive_Rating.
        assertEquals("4,TheActualScore;", mark.get("Positive_Rating"));

        entries = (ActivityProduct_Home_Wrong) next(entry);
        // After submitting, the entry is listed as 已标错, and reopening it shows the fee still
        // marked in red.
        entry = (ActivityProduct_Add_Wrong) tap(entries, R.id.activity_product_home_wrong_list, "已标错");
        waitForText(entry, R.id.actingmatmoney, "90", true);

        // correction, from the inspector's personal centre: the marked score line and the marked entry are listed
        CruiseShop_Home start = open(CruiseShop_Home.class);
        click(start, R.id.me_home);
        Activity centre = next(start);
        click(centre, R.id.error_record);
        ErrorRecordHomePage errors = (ErrorRecordHomePage) next(centre);
        ScorePageWrongError scoreError = (ScorePageWrongError) tap(errors, R.id.error_record_list, "李促销积极度评分");
        waitForText(scoreError, R.id.actual_score, "80", true);
        Error_Update_Wrong fix = (Error_Update_Wrong) tap(errors, R.id.error_record_list, "经典系列");
        waitForText(fix, R.id.actingmatmoney, "90", true);
        type(fix, R.id.actingmatmoney, "150");
        click(fix, R.id.addactivityproduct_affirm);
        // startsWith allows further text after the success message.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("标错修改成功!"));
        assertEquals("150", server("select ActingMatMoney from Up_ActiveDataSide where OnlyValue=?", ov).get(0).get("ActingMatMoney"));
        // Correcting the entry clears the mark, so no uncleared wrong row remains for this
        // OnlyValue, and the screen returns to ErrorRecordHomePage.
        assertTrue(server("select 1 from wrong where OnlyValue=? and Cleared='0'", ov).isEmpty());
        assertTrue(next(fix) instanceof ErrorRecordHomePage);
    }
}
