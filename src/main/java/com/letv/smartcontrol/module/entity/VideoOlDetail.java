/*
 * Holds two public poster strings and declares Video. Video is an inner class without static, so
 * each Video belongs to an enclosing VideoOlDetail instance.
 */
package com.letv.smartcontrol.module.entity;

/**
 * An online video's detail, filled by Gson. image holds one poster URL once VideoDetailListener has
 * picked it (from imageUrl, or from the "ar34" sizes that image first carries as JSON text).
 */
public class VideoOlDetail {
	public String image;
	public String imageUrl;

	/** One episode of a site's video list. */
	public class Video {
		public String order;
		public String url;
		public String name;
	}
}
