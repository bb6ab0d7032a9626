/*
 * Grid screen of device categories: onCreate gives the grid a SmbMainAdapter and registers this
 * activity as the item click handler. onItemClick is empty, so tapping a cell does nothing.
 */
package com.letv.dpkk.module.activity;

import com.letv.dpkk.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

@SuppressLint("ValidFragment")
public class SmbMainUi extends FragmentActivity implements AdapterView.OnItemClickListener {
	/**
	 * Ten labels and ten icons, paired by position.
	 */
	final String[] labels = { "电脑", "Pad", "路由器", "智能手表", "摄像头", "手机", "洗衣机", "空调", "冰箱", "敬请期待" };
	final int[] iconResIds = { R.drawable.smb_pc, R.drawable.smb_pad, R.drawable.smb_router,
			R.drawable.smb_smart_watch, R.drawable.smb_camera, R.drawable.smb_phone, R.drawable.smb_wash,
			R.drawable.smb_ac, R.drawable.smb_bc, R.drawable.smb_future };
	/**
	 * Assigned after the adapter and listener are set.
	 */
	Context context;
	GridView gridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smbmain_ui);
		gridView = (GridView) findViewById(R.id.smb_gridview);
		gridView.setAdapter(new SmbMainAdapter(this));
		gridView.setOnItemClickListener(this);
		context = this;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
