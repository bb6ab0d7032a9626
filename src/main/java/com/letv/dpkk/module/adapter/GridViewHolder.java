package com.letv.dpkk.module.adapter;

import android.widget.GridView;

/**
 * GridView ViewHolder
 */
public class GridViewHolder {
	/**
	 * 网格显示控件
	 */
	public GridView gridView;
}
