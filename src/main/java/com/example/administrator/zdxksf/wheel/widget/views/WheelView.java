package com.example.administrator.zdxksf.wheel.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only the type of an unused field; it draws nothing.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
