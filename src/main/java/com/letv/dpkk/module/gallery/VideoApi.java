/*
 * Wraps a Volley request queue. Each fetch method builds an uncached StringRequest with the same
 * retry policy, pairs a listener class that parses the body with an error listener, and enqueues
 * it. Replies arrive asynchronously through ResponseCallback. Some requests carry a tag so
 * cancelRequests can drop them. The class also holds JSON helpers that pick videos for one site
 * out of a site array, a Gson reply parser and a log-file writer.
 */
package com.letv.dpkk.module.gallery;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.letv.dpkk.common.widget.LoadingView;
import com.letv.smartcontrol.module.entity.ChannelItem;
import com.letv.smartcontrol.module.entity.ChannelInfo;
import com.letv.smartcontrol.module.entity.VideoOlDetail;
import com.letv.smartcontrol.module.entity.ItemEntry;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoApi {

	private RequestQueue requestQueue;
	/**
	 * Starts empty. getResults returns this same list, not a copy.
	 */
	List<Map<String, ChannelItem>> results;

	public VideoApi(final Context context) {
		requestQueue = Volley.newRequestQueue(context);
		results = new ArrayList<Map<String, ChannelItem>>();
	}

	public List<Map<String, ChannelItem>> getResults() {
		return results;
	}

	/**
	 * Grouped replies go to GroupedResultListener. Errors go to EmptyErrorListener, which is not
	 * given the callback, so the callback only ever hears about success.
	 */
	public <T> void requestGeneric(final String uri, final ResponseCallback<T> callback) {
		StringRequest request = new StringRequest(uri, new GroupedResultListener(this, callback), new EmptyErrorListener(this));
		request.setShouldCache(false);
		// The timeout is 2500 ms with one retry and a backoff multiplier of 1. Volley grows the
		// timeout by timeout × multiplier on each retry, so the retry waits 5000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
		requestQueue.add(request);
	}

	/**
	 * Finds the first object whose "site" equals the given site and returns the url of the first
	 * element in its videoList. It stops at that first match even if the match has no videos or no
	 * url. For example, [{"site":"a","videoList":[]},{"site":"a",...}] returns "" because of the
	 * break. It also returns "" when nothing matches or the JSON is malformed. site must be
	 * non-null.
	 */
	protected String findFirstVideoUrl(final String json, final String site) {
		String url = "";
		// loop array
		try {
			final JSONArray sites = new JSONArray(json);
			for (int j = 0; j < sites.length(); j++) {
				final JSONObject entry = sites.getJSONObject(j);
				if (entry.has("site") && site.equals(entry.getString("site"))) {
					final JSONArray videoList = entry.getJSONArray("videoList");
					if (videoList.length() > 0) {
						final JSONObject arrayitem = videoList.getJSONObject(0);
						if (arrayitem.has("url")) {
							url = arrayitem.getString("url");
						}
					}
					break;
				}
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * The parent's layout is fixed: child 0 must be a ProgressBar and the last child a TextView,
	 * otherwise a ClassCastException is thrown. The text is shown and the spinner removed from
	 * layout.
	 */
	protected void showLoadingFinished(RelativeLayout parent) {
		TextView loadingTextView = (TextView) parent.getChildAt(parent.getChildCount() - 1);
		ProgressBar progressBar = (ProgressBar) parent.getChildAt(0);
		loadingTextView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Only tagged requests can be cancelled here: the search, site TV, item entry, video detail
	 * and hot key requests. Requests made by requestGeneric, requestWithProgress, requestString
	 * and fetchObject carry no tag.
	 */
	public void cancelRequests(String tag) {
		requestQueue.cancelAll(tag);
	}

	public void requestWithProgress(String uri, final LoadingView loadingView, final ResponseCallback callback) {
		// PagedItemsListener also gets the loading view. ErrorForwardListener passes failures to
		// the same callback.
		StringRequest req = new StringRequest(uri, new PagedItemsListener(this, loadingView, callback), new ErrorForwardListener(this, callback));
		req.setShouldCache(false);
		req.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
		requestQueue.add(req);
	}

	public void requestString(String url, final ResponseCallback<String> callback, final String site) {
		// ParsedStringListener receives the site, so the body can be searched for that site's
		// entry.
		StringRequest req = new StringRequest(url, new ParsedStringListener(this, site, callback), new ErrorForwardListener(this, callback));
		req.setShouldCache(false);
		req.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
		this.requestQueue.add(req);
	}

	/**
	 * Collects every video of the first object whose "site" matches. Unlike findFirstVideoUrl, a
	 * missing "site", "videoList", "aorder", "url" or "name" key throws. The videos gathered so
	 * far are then returned: if the third item lacks "name", the first two come back.
	 */
	ArrayList<VideoOlDetail.Video> parseVideosBySite(String json, String siteName) {
		ArrayList<VideoOlDetail.Video> videos = new ArrayList<VideoOlDetail.Video>();
		// loop array
		try {
			JSONArray sites = new JSONArray(json);
			for(int j=0;j<sites.length();j++) {
				JSONObject site = sites.getJSONObject(j);
				if(siteName.equals(site.getString("site"))) {
					JSONArray videoList = site.getJSONArray("videoList");
					for (int k = 0; k < videoList.length(); k++) {
						final JSONObject arrayitem = videoList.getJSONObject(k);
						// Video is an inner class, so each one needs an enclosing VideoOlDetail
						// instance, and a fresh one is made per item.
						VideoOlDetail.Video video = new VideoOlDetail().new Video();
						video.order = arrayitem.getString("aorder");
						video.url = arrayitem.getString("url");
						video.name = arrayitem.getString("name");
						videos.add(video);
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return videos;
	}

	public void fetchObject(final String uri, final Object callback) {
		// Sends an untagged, uncached request. The reply goes to TestUsageListener and errors to
		// EmptyErrorListener.
		StringRequest req = new StringRequest(uri, new TestUsageListener(this), new EmptyErrorListener(this));
		req.setShouldCache(false);
		req.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
		requestQueue.add(req);
	}

	/**
	 * it's for searching videos by key word which you want to search.
	 */
	public void searchBySearchKey(String uri, final ResponseCallback<List<Map<String, ChannelItem>>> callback) {
		StringRequest req = new StringRequest(uri, new ItemsListListener(this, callback), new ErrorForwardListener(this, callback));
		// This tag lets cancelRequests("getSearchResultBySearchKey") drop a pending search, for
		// example when a new key is typed.
		req.setTag("getSearchResultBySearchKey");
		req.setShouldCache(false);
		req.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
		requestQueue.add(req);
	}

	public void fetchTvsBySite(String uri, final ResponseCallback<ArrayList<VideoOlDetail.Video>> callback, final String site) {
		// ArrayListListener gets the site so the reply can be reduced to that site's videos before
		// the callback runs.
		StringRequest req = new StringRequest(uri, new ArrayListListener(this, site,
				callback), new ErrorForwardListener(this, callback));
		req.setTag("getTvFromSite");
		req.setShouldCache(false);
		req.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
		requestQueue.add(req);
	}

	/**
	 * The reply becomes a List<ItemEntry> through StringListListener. The request is cancellable
	 * under "getItemEntry".
	 */
	public void fetchItemEntry(final String uri, final ResponseCallback<List<ItemEntry>> callback) {
		StringRequest req = new StringRequest(uri,
				new StringListListener(this, callback),
				new ErrorForwardListener(this, callback));
		req.setTag("getItemEntry");
		req.setShouldCache(false);
		req.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
		requestQueue.add(req);
	}

	/**
	 * The reply becomes a VideoOlDetail through VideoDetailListener. The request is cancellable
	 * under "getVideoOlDetail".
	 */
	public void fetchVideoOlDetail(final String uri, final ResponseCallback<VideoOlDetail> callback) {
		StringRequest req = new StringRequest(uri,
				new VideoDetailListener(this, callback),
				new ErrorForwardListener(this, callback));
		req.setTag("getVideoOlDetail");
		req.setShouldCache(false);
		req.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
		requestQueue.add(req);
	}

	/**
	 * GsonBeanListener delivers the reply as a ChannelInfo. The request is cancellable under
	 * "getSearchHotKey".
	 */
	public void fetchSearchHotKeys(final String uri, final ResponseCallback<ChannelInfo> callback) {
		StringRequest req = new StringRequest(uri,
				new GsonBeanListener(this, callback),
				new ErrorForwardListener(this, callback));
		req.setTag("getSearchHotKey");
		req.setShouldCache(false);
		req.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
		requestQueue.add(req);
	}

	/** The reply parsed as type; null for an empty reply or one that is not JSON of that shape. */
	static <T> T parseReply(String response, Type type) {
		try {
			return new Gson().fromJson(response, type);
		} catch (JsonParseException e) {
			return null;
		}
	}

	/**
	 * Writes url to /mnt/sdcard/<controller>.log. FileWriter opens without append, so the file
	 * only ever holds the latest url.
	 */
	static void writeLogFile(String url, String controller) {
		File file;
		FileWriter writer = null;
		try {
			file = new File("/mnt/sdcard/" + controller + ".log");
			if (!file.exists()) {
				file.createNewFile();
			}
			writer  = new FileWriter(file);
			writer.write(url);
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The writer is closed in finally, so the handle is released even when the write
			// throws.
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
