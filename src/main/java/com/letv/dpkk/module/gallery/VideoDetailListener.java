/*
 * Parses a reply as VideoOlDetail and settles detail.image before passing the detail to the
 * callback. A non-empty imageUrl is copied over image directly; otherwise image is read as JSON
 * text, possibly wrapped in quotes, whose ar34 object maps size keys to image URLs.
 */
package com.letv.dpkk.module.gallery;

import android.text.TextUtils;

import com.android.volley.Response;
import com.letv.smartcontrol.module.entity.VideoOlDetail;

import org.json.JSONException;
import org.json.JSONObject;

class VideoDetailListener implements Response.Listener<String> {
	VideoDetailListener(VideoApi outer, ResponseCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		// An empty reply, or one that is not JSON, counts as failure.
		VideoOlDetail detail = VideoApi.parseReply(response, VideoOlDetail.class);
		if (detail == null) {
			if (callback != null)
				callback.onFailure();
			return;
		}
		
		if (!TextUtils.isEmpty(detail.imageUrl)) {
			detail.image = detail.imageUrl;
		} else {
		try {
			String imgUrl = detail.image;
			if(!TextUtils.isEmpty(imgUrl)) {
			// 去掉包裹 JSON 的引号
			if(imgUrl.startsWith("\"")) {
				// A leading quote is dropped even without a closing one; with both, a value like
				// "{...}" becomes {...} before parsing.
				imgUrl = imgUrl.substring(1);
				if(imgUrl.endsWith("\"")) {
					imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
				}
			} 
				// 在 ar34 中依次选取 300*400、150*200、120*160 尺寸
				JSONObject imageJson = new JSONObject(imgUrl);
				// Picks 300*400, then 150*200, else 120*160. If the text is not JSON, or ar34 or
				// the last key is missing, the JSONException is only printed, image keeps its
				// earlier value, and onSuccess still runs.
				if(imageJson.getJSONObject("ar34").has("300*400")) {
					detail.image = imageJson.getJSONObject("ar34").getString("300*400");
				} else if (imageJson.getJSONObject("ar34").has("150*200")) {
					detail.image = imageJson.getJSONObject("ar34").getString("150*200");
				} else {
					detail.image = imageJson.getJSONObject("ar34").getString("120*160");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
		if (callback != null)
			callback.onSuccess(detail);
	}

	final VideoApi outer;

	private final ResponseCallback<VideoOlDetail> callback;
}
