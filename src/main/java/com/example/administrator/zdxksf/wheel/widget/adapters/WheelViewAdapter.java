package com.example.administrator.zdxksf.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view数据源的适配器接口
 * 
 */
public interface WheelViewAdapter {
    
	/**
	 * 获取一个wheel view项目
	 * 
	 * @param index	
	 *            项目的位置
	 * @param cachedView	
	 *            重用(如果有可用的)
	 * @param parent	
	 *            父视图
	 * @return	给定位置的项目视图
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);
    
	/**
	 * 返回所包含项目的数量
	 * 
	 * @return 项目的总数量
	 */
	public int getItemsCount();
	
	/**
	 * 获取一个空项目
	 * 
	 * @param cachedView
	 *            复用视图(如果有的话)
	 * @param parent
	 *            父视图
	 * @return 空项目视图，或null
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);
	
	/**
	 * 注册数据集观察员对象
	 * 
	 * @param observer 数据集对象的注册观察员
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 反注册数据设置观察员对象
	 * 
	 * @param observer 数据集对象取消注册的观察者
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
