/*
 * Binds the app list from TvAppClient to item_app rows, each with the app name, an icon and a
 * connect-labelled button. The button's tag is the row's TvAppInfo, and a tap on it starts that
 * app through TvAppClient.startApp. The icon is decoded from the download cache file for the
 * package; otherwise a spinner image shows while a NetImageLoadTask, kept in the ImageView's tag,
 * fetches the icon URL. The list is read again through getAppList on every call rather than
 * cached.
 */
package com.letv.dpkk.module.app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.module.entity.app.TvAppInfo;
import com.letv.dpkk.module.tvapp.TvAppClient;
import com.letv.media.util.AppUtils;
import com.letv.media.util.NetImageLoadTask;

import java.util.List;

/**
 * TV应用列表的Adapter，通过mode区分列表，mode只能为MODE_FIRST或MODE_SECOND，其他值按MODE_FIRST处理
 */
public class AppShowAdapter extends BaseAdapter implements View.OnClickListener {

	private Activity activity;

	public static final int MODE_FIRST = 0;
	public static final int MODE_SECOND = 1;

	private int mode;

	private static final String TAG = "TvAppShowAdapter";

	public AppShowAdapter(Activity activity, int mode) {
		this.activity = activity;

		// Example: mode 5 hits the default branch and is stored as MODE_FIRST, so mode only ever
		// holds one of the two constants.
		switch (mode) {
		case MODE_FIRST:
		case MODE_SECOND:
			this.mode = mode;
			break;
		default:
			this.mode = MODE_FIRST;
			break;
		}

	}

	// 根据mode获取列表
	private List<TvAppInfo> getAppList() {
		if (mode == MODE_FIRST) {
			return TvAppClient.getAppList();
		}
		return TvAppClient.getAppList();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView are never asked for a position.
		return getAppList() == null ? 0 : getAppList().size();
	}

	@Override
	public Object getItem(int position) {
		return getAppList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still holds the previous app's text, tag and image, so each child view is
		// rebound below.
		final TvAppInfo appInfo = getAppList().get(position);
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_app, null);
		}
		// 控制按钮
		Button btnContral = (Button) convertView.findViewById(R.id.btn_contral);
		// 连接设备
		btnContral.setText(activity.getString(R.string.e_connect_device));
		btnContral.setTag(appInfo);
		btnContral.setOnClickListener(this);
		// 应用图标
		ImageView ivApkIcon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
		// 取消任务防止重用
		if (ivApkIcon.getTag() != null) {
			if (ivApkIcon.getTag().getClass().isAssignableFrom(NetImageLoadTask.class)) {
				((NetImageLoadTask) ivApkIcon.getTag()).cancel(true);
			}
		}
		// 获取图标，设置图标
		Bitmap bitmap = BitmapFactory.decodeFile(AppUtils.getDownloadCachePath(activity, appInfo.getPackageName()));
		if (bitmap != null) {
			ivApkIcon.setImageBitmap(bitmap);
		} else {
			ivApkIcon.setImageResource(R.drawable.spinning_background);
			NetImageLoadTask task = new NetImageLoadTask(activity, ivApkIcon);
			ivApkIcon.setTag(task);
			// The arguments are the icon URL and then the package name.
			task.execute(appInfo.getIconUrl(), appInfo.getPackageName());
		}
		// APP名称
		TextView tvAppName = (TextView) convertView.findViewById(R.id.tv_app);
		tvAppName.setText(appInfo.getAppName());
		return convertView;
	}

	/**
	 * getView stores the TvAppInfo in the button's tag, so this one listener serves every row.
	 */
	@Override
	public void onClick(View v) {
		// 启动所点的应用
		TvAppClient.startApp(((TvAppInfo) v.getTag()).getPackageName());
	}

}
