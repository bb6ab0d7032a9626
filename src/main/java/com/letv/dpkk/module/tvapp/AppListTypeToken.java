/*
 * Gson type token for ArrayList<TvAppInfo>, used by TvAppClient.parseAppList.
 */
package com.letv.dpkk.module.tvapp;

import com.google.gson.reflect.TypeToken;
import com.letv.dpkk.module.entity.app.TvAppInfo;

import java.util.ArrayList;

class AppListTypeToken extends TypeToken<ArrayList<TvAppInfo>> {
	AppListTypeToken() {}
}
