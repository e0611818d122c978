package com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter;

import android.app.Activity;

import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.PromotersWrongAdapter;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData_Promoters;

import java.util.ArrayList;

/**
 * Promoter rows of the correction screen: the same rows and mark string as PromotersWrongAdapter.
 */
public class PromotersWrongCenterAdapter extends PromotersWrongAdapter {

    public PromotersWrongCenterAdapter(Activity activity, ArrayList<ActiveData_Promoters> mProducts, String Promoters) {
        super(activity, mProducts, Promoters);
    }
}
