/*
 * Passes the context and the prepared view to MyDialog unchanged, adding no behaviour.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.content.Context;
import android.view.View;

import com.example.administrator.zdxksf.MyDialog;

/**
 * Shows the manufacturer picker view.
 */
public class Competing_Dialog extends MyDialog {

    public Competing_Dialog(Context context, View view) {
        super(context, view);
    }
}
