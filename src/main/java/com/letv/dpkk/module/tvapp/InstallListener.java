/*
 * Callback that receives a TvAppSoftware once its install is reported done.
 */
package com.letv.dpkk.module.tvapp;

import com.letv.dpkk.module.entity.app.TvAppSoftware;

/**
 * 用于监听安装完成后状态
 */
public interface InstallListener {
	
	public void onInstalled(TvAppSoftware app);

}
