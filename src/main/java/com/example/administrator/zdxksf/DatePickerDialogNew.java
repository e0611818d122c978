package com.example.administrator.zdxksf;

import android.content.Context;

/**
 * The same year/month/day picker as DatePickerDialog, for the production date.
 */
public class DatePickerDialogNew extends DatePickerDialog {

    public DatePickerDialogNew(Context context) {
        super(context);
    }
}
