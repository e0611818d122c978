/*
 * Builds a dialog in code with no title: a DatePicker above a row of two buttons of equal width.
 * The confirm button reads the picker's current date, formats it and passes it to whatever
 * listener is set at click time, then dismisses. The cancel button only dismisses. The listener
 * may be set or replaced at any time before the click, and with none set, confirm just closes.
 */
package com.example.administrator.zdxksf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * A year/month/day picker with 确定 and 取消. 确定 hands the listener set at that time the date,
 * with month and day as two digits, e.g. "1990", "03", "07".
 */
public class DatePickerDialog extends Dialog {

    private DatePicker datePicker;
    private int dialogMode;
    private OnDatePickListener datePickListener;

    public interface OnDatePickListener {
        void onClick(String year, String month, String day);
    }

    public DatePickerDialog(Context context) {
        super(context);
        // Must come before setContentView below, because a window feature cannot be requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datePickListener != null) {
                    // DatePicker months are zero-based, hence the + 1; for 7 March 1990 the
                    // listener gets "1990", "03", "07". Locale.US keeps the padded digits ASCII
                    // whatever the device locale.
                    datePickListener.onClick(String.valueOf(datePicker.getYear()),
                            String.format(Locale.US, "%02d", datePicker.getMonth() + 1),
                            String.format(Locale.US, "%02d", datePicker.getDayOfMonth()));
                }
                dismiss();
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        // A width of 0 with weight 1 on each button splits the row evenly between them.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(buttons);
        setContentView(content);
    }

    public void setDialogMode(int mode) {
        dialogMode = mode;
    }

    public void setDatePickListener(OnDatePickListener listener) {
        datePickListener = listener;
    }
}
