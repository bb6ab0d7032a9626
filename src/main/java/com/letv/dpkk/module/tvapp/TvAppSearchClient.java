package com.letv.dpkk.module.tvapp;

import android.text.TextUtils;
import android.widget.Toast;

import com.letv.LetvApplication;
import com.letv.dpkk.config.AppConstants;
import com.letv.dpkk.module.entity.app.TvAppSoftware;
import com.letv.media.util.AppUtils;
import com.letv.media.util.LogUtil;
import com.letv.media.util.NetworkTypeUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * 电视应用搜索接口封装。 1、搜索应用 2、获取热门应用搜索关键字。
 *
 */
public class TvAppSearchClient {

	private static final String TAG = "TvAppNetClient";
	
	private static FinalHttp httpClient;
	
	static {
		httpClient = new FinalHttp();
		httpClient.configRequestExecutionRetryCount(10);
		httpClient.configTimeout(30000);
		httpClient.configCharset("UTF-8");
	};
	
	
	/**
	 * The list is filled only when the request returns text. curPage picks the numbering: curPage
	 * 2 gives items test20 to test29.
	 */
	public static List<TvAppSoftware> getTopApps(int curPage) {
		List<TvAppSoftware> netList = null;
		String result = requestJson("http://open.appstore.example/appsearch?query=&page=1&pageSize=10&ccode=20&model=&status=SENDED_UP");
		if (!TextUtils.isEmpty(result)) {
			AppUtils.sleepSafely(3000L);
			netList = new ArrayList<TvAppSoftware>();
			// 请求成功后填充的是测试数据
			for (int i = curPage * 10; i < curPage * 10 + 10; i++) {
				TvAppSoftware item = new TvAppSoftware("cn.freedom.test" + i, "http://203.0.113.10/dpkk/FirstTestApp.apk", "测试-" + i);
				item.setStartIntent("http://cdn2.image.apk.gfan.com/asdf/PImages/2014/10/13//ldpi_982300_19b5222d-840a-4f6f-bae6-aa2f7be8c343_icon.png");
				String[] imgPaths = new String[4];
				for (int j = 0; j < imgPaths.length; j++) {
					imgPaths[j] = "http://cdn2.image.apk.gfan.com/asdf/PImages/2014/10/13/982300_2b2412a60-0984-4d37-a08b-51675051a958.jpg";
				}
				item.setExtraPaths(imgPaths);
				netList.add(item);
			}
		}
		return netList;
	}

	public static List<TvAppSoftware> searchApps(String keyWord) {
		String result = requestJson("http://open.appstore.example/appsearch?query=" + URLEncoder.encode(keyWord)
				+ "&page=1&pageSize=50&ccode=20&model=&status=SENDED_UP;SENDED_DOWN&state=");
		LogUtil.errorWithTag(TAG, result);
		return getTopApps(1);
	}

	public static String[] getHotKeywords() {
		String result = requestJson("http://open.appstore.example/appsearch?query=" + URLEncoder.encode("a")
				+ "&page=1&pageSize=50&ccode=20&model=&status=SENDED_UP;SENDED_DOWN&state=");
		LogUtil.errorWithTag(TAG, result);
		String[] hotApps = new String[10];
		for (int i = 0; i < hotApps.length; i++) {
			hotApps[i] = "热门";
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
			Toast.makeText(LetvApplication.getInstance(), "请检查网络链接", Toast.LENGTH_SHORT).show();
		} else if (!AppConstants.isDebug || type == 1) {
			result = httpClient.postSync(url).toString();
		} else {
			Toast.makeText(LetvApplication.getInstance(), "仅在Wi-Fi下下载", Toast.LENGTH_SHORT).show();
		}
		return result;
	}
}
