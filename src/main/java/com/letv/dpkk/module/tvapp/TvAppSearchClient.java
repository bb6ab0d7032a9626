package com.letv.dpkk.module.tvapp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.letv.LetvApplication;
import com.letv.dpkk.config.AppConstants;
import com.letv.dpkk.module.entity.app.TvAppSoftware;
import com.letv.media.util.LogUtil;
import com.letv.media.util.NetworkTypeUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.tsz.afinal.FinalHttp;

/**
 * 电视应用搜索接口封装。 1、搜索应用 2、获取热门应用搜索关键字。
 *
 */
public class TvAppSearchClient {

	private static final String TAG = "TvAppNetClient";
	
	private static FinalHttp httpClient;

	/** requestJson runs on worker threads; its toasts are shown on the main thread. */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	
	static {
		httpClient = new FinalHttp();
		httpClient.configRequestExecutionRetryCount(10);
		httpClient.configTimeout(30000);
		httpClient.configCharset("UTF-8");
	};
	
	
	/**
	 * The page curPage of the store's top apps, as the store answered; null when it answered no app
	 * list.
	 */
	public static List<TvAppSoftware> getTopApps(int curPage) {
		String result = requestJson("http://open.appstore.example/appsearch?query=&page=" + curPage + "&pageSize=10&ccode=20&model=&status=SENDED_UP");
		return parseApps(result);
	}

	/**
	 * The store answers a JSON array of apps: package, apk (the URL it installs from), name, icon (an
	 * image URL, kept as the start intent, which the details screen shows as the icon), description,
	 * version and screenshots (image URLs). Null when the reply is no such array.
	 */
	private static List<TvAppSoftware> parseApps(String result) {
		List<TvAppSoftware> netList = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONArray apps = new JSONArray(result);
				netList = new ArrayList<TvAppSoftware>();
				for (int i = 0; i < apps.length(); i++) {
					JSONObject app = apps.getJSONObject(i);
					TvAppSoftware item = new TvAppSoftware(app.getString("package"), app.getString("apk"), app.getString("name"));
					item.setStartIntent(app.getString("icon"));
					item.setDescription(app.getString("description"));
					item.setVersion(app.getString("version"));
					JSONArray shots = app.getJSONArray("screenshots");
					String[] imgPaths = new String[shots.length()];
					for (int j = 0; j < imgPaths.length; j++) {
						imgPaths[j] = shots.getString(j);
					}
					item.setExtraPaths(imgPaths);
					netList.add(item);
				}
			} catch (JSONException e) {
				LogUtil.errorWithTag(TAG, e.getMessage());
				netList = null;
			}
		}
		return netList;
	}

	public static List<TvAppSoftware> searchApps(String keyWord) {
		String result = requestJson("http://open.appstore.example/appsearch?query=" + URLEncoder.encode(keyWord)
				+ "&page=1&pageSize=50&ccode=20&model=&status=SENDED_UP;SENDED_DOWN&state=");
		LogUtil.errorWithTag(TAG, result);
		return parseApps(result);
	}

	public static String[] getHotKeywords() {
		String result = requestJson("http://open.appstore.example/appsearch?query=" + URLEncoder.encode("a")
				+ "&page=1&pageSize=50&ccode=20&model=&status=SENDED_UP;SENDED_DOWN&state=");
		LogUtil.errorWithTag(TAG, result);
		// The names of the apps that the store answered are the hot keywords.
		List<TvAppSoftware> apps = parseApps(result);
		if (apps == null) {
			return null;
		}
		String[] hotApps = new String[apps.size()];
		for (int i = 0; i < hotApps.length; i++) {
			hotApps[i] = apps.get(i).getName();
		}
		return hotApps;
	}
	
	/**
	 * Returns null, after a toast, when there is no network (-1). In debug builds only network
	 * type 1 proceeds; in release builds any other type does.
	 */
	public static String requestJson(String url) {
		String result = null;
		int type = NetworkTypeUtil.getNetworkType(LetvApplication.getInstance());
		if (type == -1) {
			mainHandler.post(() -> Toast.makeText(LetvApplication.getInstance(), "请检查网络链接", Toast.LENGTH_SHORT).show());
		} else if (!AppConstants.isDebug || type == 1) {
			result = String.valueOf(httpClient.postSync(url));
		} else {
			mainHandler.post(() -> Toast.makeText(LetvApplication.getInstance(), "仅在Wi-Fi下下载", Toast.LENGTH_SHORT).show());
		}
		return result;
	}
}
