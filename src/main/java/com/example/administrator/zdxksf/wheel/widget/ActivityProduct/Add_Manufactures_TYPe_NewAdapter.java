package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;

import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;

import java.util.ArrayList;

/**
 * Multi-select list of display types without a listener: the caller reads the checkboxes back.
 */
public class Add_Manufactures_TYPe_NewAdapter extends Add_Manufactures_PromotionTableTypeNewAdapter {

    public Add_Manufactures_TYPe_NewAdapter(Activity activity, ArrayList<PromotionTableType> productList) {
        super(activity, productList, null);
    }
}
