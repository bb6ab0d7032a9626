/*
 * Holds one image folder's name, id, cover path and photo count.
 */
package com.letv.dpkk.module.gallery;

public class Bucket {
	public String bucketName;
	public long bucketId;
	public String coverPath;//照片路径
	public int photoCount;
}
