package com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter;

import android.app.Activity;

import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ScorePageLastWrongAdapter;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreTable;

import java.util.ArrayList;

/**
 * Score lines of the correction screen: the same rows as ScorePageLastWrongAdapter, with the codes
 * in CPP010 other than Code shown in red.
 */
public class ScorePageLastWrongErrorAdapter extends ScorePageLastWrongAdapter {

    public ScorePageLastWrongErrorAdapter(Activity activity, ArrayList<ScoreTable> Products) {
        super(activity, Products);
    }

    public ScorePageLastWrongErrorAdapter(Activity activity, ArrayList<ScoreTable> Products, String CPP010, String Code) {
        super(activity, Products, CPP010, Code);
    }
}
