package com.example.administrator.zdxksf.wheel.widget.adapters;

import android.content.Context;
import android.view.View;

import com.example.administrator.zdxksf.MyDialog;

/**
 * Shows the scoring standard view of a score row.
 */
public class Implement_company_IdenxDialog extends MyDialog {

    public Implement_company_IdenxDialog(Context context, View view) {
        super(context, view);
    }
}
