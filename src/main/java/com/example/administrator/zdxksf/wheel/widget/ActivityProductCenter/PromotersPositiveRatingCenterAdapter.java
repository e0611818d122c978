/*
 * Adapts a list of ActiveData_Promoters for the correction screen by handing the activity, the
 * list and the Volley ImageLoader to PromotersPositiveRatingWrongAdapter; it adds no fields or
 * overrides.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter;

import android.app.Activity;

import com.android.volley.toolbox.ImageLoader;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.PromotersPositiveRatingWrongAdapter;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData_Promoters;

import java.util.ArrayList;

/**
 * Positive-rating rows of the correction screen: the same rows as PromotersPositiveRatingWrongAdapter.
 */
public class PromotersPositiveRatingCenterAdapter extends PromotersPositiveRatingWrongAdapter {

    /**
     * All three arguments reach the parent unchanged, so row layout and image loading follow the
     * parent's rules.
     */
    public PromotersPositiveRatingCenterAdapter(Activity activity, ArrayList<ActiveData_Promoters> mProducts, ImageLoader imageLoader) {
        super(activity, mProducts, imageLoader);
    }
}
