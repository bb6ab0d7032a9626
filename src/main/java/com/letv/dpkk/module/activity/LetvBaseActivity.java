/*
 * Fixes the order of onCreate for every subclass: after super.onCreate it calls loadData, then
 * initViews, then setListeners, so loaded data is ready when the views are built.
 */
package com.letv.dpkk.module.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 此抽象类提供了统一的界面数据加载，数据展示，绑定数据到界面规范，在所有的界面的onCreate中必须按照此类的顺序来实现
 * 
 */
public abstract class LetvBaseActivity extends Activity {

	protected abstract void loadData();

	protected abstract void initViews();

	protected abstract void setListeners();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadData();
		initViews();
		setListeners();
	}
}
