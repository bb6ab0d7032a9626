package com.letv.dpkk.module.adapter;

/**
 * File type.
 */
public enum FileType {
	/**
	 * 文件
	 */
	FILE,
	/**
	 * 目录
	 */
	DIRECTORY,
}
