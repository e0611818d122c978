/*
 * Binds SERIES rows to a name and a checkbox and keeps its own list of ticked entries, each SS002
 * code held once. A checkbox change adds or removes the row's entry and passes the whole list to
 * the OnCheckedListener. getView restores each recycled checkbox from that list, so ticks survive
 * scrolling. A flag stops changes made while a change is being handled from being processed again.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.SERIES;

import java.util.ArrayList;

public class Add_TasteAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<SERIES> mProducts;
    private LayoutInflater inflater;
    private OnCheckedListener onCheckedListener;
    private CheckBox checkedBox;
    /**
     * Assigned on tick and cleared on untick, but not read in the shown code; checkedBox is
     * handled the same way.
     */
    private SERIES checkedPerson;
    /**
     * True while a checkbox change is being handled; any change that comes in meanwhile is
     * ignored.
     */
    private boolean isCbOnCheckedChangeListenerProcessing;
    /**
     * The ticked entries, unique by SS002; the listener always receives this same list object.
     */
    private ArrayList<SERIES> seriesArrayList = new ArrayList<SERIES>();

    public Add_TasteAdapter(Activity activity, ArrayList<SERIES> products, OnCheckedListener onCheckedListener) {
        this.activity = activity;
        this.mProducts = products;
        this.onCheckedListener = onCheckedListener;
    }


    public interface OnCheckedListener {
        void onCheckedTaste(ArrayList<SERIES> cPerson);
    }

    @Override
    public int getCount() {
        return mProducts.size();
    }


    @Override
    public Object getItem(int position) {
        return mProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row ID the ListView reports is the SERIES ID, not the position.
        return mProducts.get(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Created on first bind and reused for every later row.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_taste_item, null);
            holder = new ViewHolder();
            holder.manufacturer_name_taste = (TextView) convertView
                    .findViewById(R.id.manufacturer_name_taste);
            holder.checbox_manufacturer_taste = (CheckBox) convertView
                    .findViewById(R.id.checbox_manufacturer_taste);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final SERIES person = mProducts.get(position);

        holder.manufacturer_name_taste.setText(mProducts.get(position).getSS003());
        // The listener is replaced on every bind, so a recycled checkbox reports the SERIES now at
        // its position. The checked state is restored from the list of checked entries.
        holder.checbox_manufacturer_taste.setOnCheckedChangeListener(null);
        // The match is by SS002 code, so a different SERIES object with the same code also shows
        // as ticked.
        holder.checbox_manufacturer_taste.setChecked(isInList(person));
        holder.checbox_manufacturer_taste.setOnCheckedChangeListener(new CbOnCheckedChangeListener(person));
        return convertView;
    }

    /**
     * Linear scan; returns true at the first entry whose SS002 equals the row's.
     */
    private boolean isInList(SERIES person) {
        for (int i = 0; i < seriesArrayList.size(); i++) {
            if (person.getSS002().equals(seriesArrayList.get(i).getSS002())) {
                return true;
            }
        }
        return false;
    }

    private class CbOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private SERIES person;

        /**
         * Each bind creates a listener bound to that row's SERIES, which getView installs after
         * restoring the box state.
         */
        public CbOnCheckedChangeListener(SERIES person) {
            this.person = person;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (!isCbOnCheckedChangeListenerProcessing) {
                isCbOnCheckedChangeListenerProcessing = true;
                if (isChecked) {
                    if (checkedBox != null) {
                    }
                    checkedPerson = person;
                    if (onCheckedListener != null) {
                        // Duplicate check by SS002: ticking the same taste again leaves the list
                        // unchanged, yet the listener is still told.
                        boolean  hasPerson = false;
                        for(int i =  0 ; i < seriesArrayList.size() ;i ++){
                            if(person.getSS002().equals(seriesArrayList.get(i).getSS002())){
                                hasPerson = true ;
                            }
                        }
                        if(!hasPerson){
                            seriesArrayList.add(person);
                        }
                        onCheckedListener.onCheckedTaste(seriesArrayList);
                    }
                    checkedBox = (CheckBox) buttonView;
                } else {
                    // The SS002 scan only decides whether to call remove; remove itself matches
                    // through SERIES.equals.
                    boolean  hasPerson = false;
                    for(int i =  0 ; i < seriesArrayList.size() ;i ++){
                        if(person.getSS002().equals(seriesArrayList.get(i).getSS002())){
                            hasPerson = true ;
                        }
                    }
                    if(hasPerson){
                        seriesArrayList.remove(person);
                    }
                    onCheckedListener.onCheckedTaste(seriesArrayList);
                    checkedBox = null;
                    checkedPerson = null;
                }
                // Reset in every path, so the next real user change is handled.
                isCbOnCheckedChangeListenerProcessing = false;
            }
        }
    }

    private final class ViewHolder {
        TextView manufacturer_name_taste;
        CheckBox checbox_manufacturer_taste;
    }

}
