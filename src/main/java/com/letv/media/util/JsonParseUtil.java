/*
 * Turns JSON text from a video service into the app's entity objects: album details with
 * per-episode lists (ProgramInfo), a single video (VideoInfo), a Gson-mapped PageResult, per-site
 * play URLs, site name arrays and channel entries (ChannelCatalog). Each method that returns a
 * value returns null for null json, and each catches JSON parse errors itself, so a malformed
 * payload yields a partly filled object, an empty result or null rather than an exception. The
 * site methods all read the same shape, an array of objects each with a "site" string and a
 * "videoList" array. updatePlayUrls rewrites lists inside a ProgramInfo such as the one parseAlbum
 * builds.
 */
package com.letv.media.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.letv.smartcontrol.module.entity.ChannelCatalog;
import com.letv.smartcontrol.module.entity.VideoEntry;
import com.letv.smartcontrol.module.entity.PageResult;
import com.letv.smartcontrol.module.entity.ProgramInfo;
import com.letv.smartcontrol.module.entity.VideoInfo;

public class JsonParseUtil {
    private static final String TAG = "JsonParseUtil";
    /**
     * Used as the string being searched in removeInvalidSources, so any lowercased site name that
     * is a substring of this value is dropped, not only an exact match.
     */
    private static final String PPTV_SITE = "pptv";

    /**
     * Reads album fields into ProgramInfo under fixed field names (for example starringName goes
     * into posterUrl, name into programId, directoryName into title, description into rating,
     * playStreams into region), then walks videoList to build index-aligned episode lists. A JSON
     * error after some fields are read still returns the object with those fields set.
     */
    public static ProgramInfo parseAlbum(String json, Boolean isLeFilter) {
        if (json == null) {
            LogUtil.debugWithTag(TAG, "json is null");
            return null;
        }
        ProgramInfo result = new ProgramInfo();
        int count = 0;

        LogUtil.debugWithTag(TAG, "json string:" + json);
        // The six lists are created before parsing so the result never carries null lists, even
        // when the JSON is invalid or has no videoList.
        result.genres = new ArrayList<String>();
        result.tags = new ArrayList<String>();
        result.writers = new ArrayList<String>();
        result.directors = new ArrayList<String>();
        result.languages = new ArrayList<String>();
        result.cast = new ArrayList<String>();

        try {
            JSONObject jsonobject = new JSONObject(json);
            if (jsonobject.has("starringName")) {
                result.posterUrl = jsonobject.getString("starringName");
                LogUtil.debugWithTag(TAG, "actor:" + result.posterUrl);
            }
            if (jsonobject.has("name")) {
                result.programId = jsonobject.getString("name");
                LogUtil.debugWithTag(TAG, "name:" + result.programId);
            }
            if (jsonobject.has("directoryName")) {
                result.title = jsonobject.getString("directoryName");
                LogUtil.debugWithTag(TAG, "director:" + result.title);
            }
            if (jsonobject.has("category")) {
                result.originalTitle = jsonobject.getString("category");
            }
            // subCategoryName wins; categoryName is only a fallback when subCategoryName is
            // absent.
            if (jsonobject.has("subCategoryName")) {
                result.summary = jsonobject.getString("subCategoryName");
                LogUtil.debugWithTag(TAG, "subCategory:" + result.summary);
            } else if (jsonobject.has("categoryName")) {
                result.summary = jsonobject.getString("categoryName");
            }
            // The images value may arrive as a quoted JSON string; one leading quote is stripped
            // and then one trailing quote only if a leading one was found, before the rest is
            // parsed as an object. A parse failure here jumps to the outer catch, skipping
            // description, playStreams and the whole episode list.
            if (jsonobject.has("images")) {
                String image = (jsonobject.getString("images"));
                if (image.startsWith("\"")) {
                    image = image.substring(1);
                    if (image.endsWith("\""))
                        image = image.substring(0, image.length() - 1);
                }

                JSONObject imageJson = new JSONObject(image);
                if (imageJson != null) {
                    // The ar34 poster URL is stored in year, preferring the 300*400 size and
                    // falling back to 120*160; with neither key, year is left unset.
                    if (imageJson.has("ar34")) {
                        if (imageJson.getJSONObject("ar34").has("300*400")) {
                            // poster url
                            result.year = imageJson.getJSONObject("ar34")
                                    .getString("300*400");
                        } else if (imageJson.getJSONObject("ar34").has(
                                "120*160")) {
                            result.year = imageJson.getJSONObject("ar34")
                                    .getString("120*160");
                        }
                    }
                }
            }
            if (jsonobject.has("description")) {
                result.rating = jsonobject.getString("description");
                LogUtil.debugWithTag(TAG, "des:" + result.rating);
            }
            if (jsonobject.has("playStreams")) {
                result.region = jsonobject.getString("playStreams");
                LogUtil.debugWithTag(TAG, "playStreams:" + result.region);
            }
            // getJSONArray throws when videoList is missing, which ends parsing through the outer
            // catch with empty lists.
            JSONArray videoJSONArray = jsonobject.getJSONArray("videoList");
            for (int i = 0; i < videoJSONArray.length(); i++) {
                try {
                    JSONObject obj = videoJSONArray.getJSONObject(i);
                    // With the filter on, an entry is skipped only when it has a videoType other
                    // than "180001"; entries lacking videoType are kept. Example: types "180001",
                    // "180002" and none keep the first and third.
                    if (isLeFilter
                            && (obj.has("videoType") && obj.getString(
                                    "videoType").equals("180001") == false)
                            && obj.has("videoType") == true) {
                        continue;
                    }

                    // genres, writers, directors, cast and languages each get exactly one element
                    // per kept entry (an empty string when the key is missing), so index i in
                    // every list describes the same episode.
                    if (obj.has("url"))
                        result.genres.add(obj.getString("url"));
                    else
                        result.genres.add("");

                    if (obj.has("duration"))
                        result.writers.add(obj.getString("duration"));
                    else
                        result.writers.add("");

                    if (obj.has("vid"))
                        result.directors.add(obj.getString("vid"));
                    else
                        result.directors.add("");

                    if (obj.has("description"))
                        result.cast.add(obj.getString("description"));
                    else
                        result.cast.add("");

                    if (obj.has("pushFlag"))
                        result.languages.add(obj.getString("pushFlag"));
                    else
                        result.languages.add("");

                    // tags holds the 1-based episode number as text, counting only kept entries,
                    // so after one skipped entry the next kept one is still numbered
                    // consecutively.
                    result.tags.add(Integer.toString(count + 1));
                    count++;

                } catch (Exception e) {

                }

            }

            // episodeCount equals the size of each episode list; entries that threw inside the
            // inner try are neither added nor counted.
            result.episodeCount = count;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Maps the whole payload onto PageResult with a default Gson; any exception during mapping is
     * printed and null is returned, the same as when Gson produces no object.
     */
    public static PageResult parseWithGson(String json) {

        if (json == null) {
            LogUtil.debugWithTag(TAG, "json is null");
            return null;
        }

        Gson gson = new Gson();
        PageResult fromJson = null;
        try {
            fromJson = gson.fromJson(json, PageResult.class);
            if (fromJson != null) {
                LogUtil.debugWithTag(TAG, "fromjson:" + fromJson);
            } else {
                LogUtil.debugWithTag(TAG, "fromjson is null");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return fromJson;
    }

    /**
     * 从VideoUrlInfo json字符串取id为specificSite站点对应片源播放地址
     */
    public static String getPlayUrl(String json, String specificSite) {
        // Stays null unless a matching site has a first video with a url key.
        String playUrl = null;
        if (json == null) {
            LogUtil.debugWithTag(TAG, "json is null");
            return playUrl;
        }

        LogUtil.debugWithTag(TAG, "json : " + json);

        try {
            JSONArray result = new JSONArray(json);
            int count = result.length();
            LogUtil.debugWithTag(TAG, "site count=" + count);
            for (int i = 0; i < count; i++) {
                JSONObject obj = result.getJSONObject(i);
                if (obj.has("site")) {
                    // Site matching is exact and case-sensitive, and only the first object whose
                    // site equals specificSite is used; the loop breaks after it even when its
                    // videoList is empty.
                    if (specificSite.equals(obj.getString("site"))) {
                        JSONArray videoList = obj.getJSONArray("videoList");
                        int listSize = videoList.length();
                        if (listSize > 0) {
                            // Only the first video's url is returned; later entries in that site's
                            // list are ignored.
                            JSONObject videoObj = videoList.getJSONObject(0);
                            if (videoObj.has("url")) {
                                playUrl = videoObj.getString("url");
                                LogUtil.debugWithTag(TAG, "#########play url:"
                                        + playUrl);
                            }
                        }
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return playUrl;
    }
    
    /**
     * 剔除掉返回json中PPTV站点
     */
    private static JSONArray removeInvalidSources(JSONArray array) {
        // Builds a new array and leaves the input untouched; objects lacking a string site throw
        // inside the loop, are logged and left out.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = array.getJSONObject(i);
                String site = obj.getString("site").toLowerCase();
                // Example: "PPTV" lowercases to "pptv" and is dropped; a site of "pp" or an empty
                // string is also dropped because it is contained in "pptv", while "letv" is kept.
                if (!PPTV_SITE.contains(site)) {
                    jsonArray.put(obj);
                }
            } catch (Exception e) {
                LogUtil.debugWithTag(TAG,
                        "remove invalid source json err..");
            }
        }
        return jsonArray;
    }

    /**
     * 从VideoUrlInfo json字符串更新id为specificSite站点对应片源播放地址
     */
    public static void updatePlayUrls(String json, ProgramInfo entry,
            String specificSite) {
        // Returns without touching entry on null json; entry must already have non-null tags and
        // genres lists.
        if (json == null) {
            LogUtil.debugWithTag(TAG, "json is null");
            return;
        }

        LogUtil.debugWithTag(TAG, "json : " + json);

        try {
            JSONArray result = new JSONArray(json);
            int count = result.length();
            LogUtil.debugWithTag(TAG, "site count=" + count);
            JSONObject obj;
            for (int i = 0; i < count; i++) {
                obj = result.getJSONObject(i);
                if (obj.has("site")) {
                    // The loop does not stop at the first match, so every object whose site equals
                    // specificSite replaces the lists again and the last non-empty one wins.
                    if (specificSite.equals(obj.getString("site"))) {
                        JSONArray videoList = obj.getJSONArray("videoList");
                        int listSize = videoList.length();
                        LogUtil.debugWithTag(TAG, "site len=" + listSize);
                        // The old URLs are cleared only when the site has at least one video, so
                        // an empty videoList leaves the previous genres, tags and episodeCount in
                        // place.
                        if (listSize > 0) {
                            entry.tags.clear();
                            entry.genres.clear();
                            entry.episodeCount = listSize;
                        }
                        JSONObject videoObj;
                        for (int j = 0; j < listSize; j++) {
                            videoObj = videoList.getJSONObject(j);
                            if (videoObj.has("url")) {
                                // Only genres and tags are rebuilt; writers, directors, cast and
                                // languages keep their old contents and can then differ in length
                                // from genres.
                                entry.genres.add(videoObj.getString("url"));
                                LogUtil.debugWithTag(TAG, "new play url="
                                        + videoObj.getString("url"));
                            } else {
                                entry.genres.add("");
                            }
                            entry.tags.add(Integer.toString(j + 1));
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从VideoUrlInfo json字符串取站点id，获得站点名称组
     */
    public static String[] parseSiteNames(String json) {
        if (json == null) {
            LogUtil.debugWithTag(TAG, "json is null");
            return null;
        }

        String[] siteNames = null;
        try {
            // Sites go through removeInvalidSources first, so every object reaching the loop below
            // already has a site string.
            JSONArray result = new JSONArray(json);
            JSONArray jsonArray = removeInvalidSources(result);
            int count = jsonArray.length();
            LogUtil.debugWithTag(TAG, "Site size is " + count);
            JSONObject obj;
            // The array is sized after filtering; if a JSON error occurs mid-loop, the remaining
            // slots stay null.
            siteNames = new String[count];
            for (int i = 0; i < count; i++) {
                obj = jsonArray.getJSONObject(i);
                if (obj.has("site")) {
                    siteNames[i] = obj.getString("site");
                } else {
                    LogUtil.debugWithTag(TAG, "site is null");
                    siteNames[i] = "";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<String> siteNameList = new ArrayList<String>();
        // The second filter runs only when at least two names remain: xunlei, pptv and iqiyi are
        // dropped case-insensitively. Example: ["letv", "iqiyi"] becomes ["letv"], but ["iqiyi"]
        // alone is returned unchanged; two names that both match give an empty array.
        if (siteNames != null && siteNames.length >= 2) {
            for (String item : siteNames) {
                if (item.equalsIgnoreCase("xunlei")) {
                    continue;
                } else if (item.equalsIgnoreCase("pptv")) {
                    continue;
                } else if (item.equalsIgnoreCase("iqiyi")) {
                    continue;
                }
                siteNameList.add(item);
            }
            siteNames = siteNameList.toArray(new String[siteNameList.size()]);
        }

        return siteNames;
    }

    /**
     * 从专辑VideoList json字符串中解析video对象
     */

    public static VideoInfo parseVideoInfo(String json) {
        if (json == null) {
            LogUtil.debugWithTag(TAG, "json data is null");
            return null;
        }

        // Returned even when parsing fails, carrying whatever fields were set before the error.
        VideoInfo result = new VideoInfo();
        try {
            JSONObject jsonobject = new JSONObject(json);
            if (jsonobject.has("starringName")) {
                result.starring = jsonobject.getString("starringName");
                LogUtil.debugWithTag(TAG, "actor:" + result.starring);
            }
            if (jsonobject.has("name")) {
                result.name = jsonobject.getString("name");
                LogUtil.debugWithTag(TAG, "name:" + result.name);
            }
            if (jsonobject.has("directoryName")) {
                result.director = jsonobject.getString("directoryName");
                LogUtil.debugWithTag(TAG, "director:" + result.director);
            }
            if (jsonobject.has("category")) {
                result.category = jsonobject.getString("category");
            }
            if (jsonobject.has("subCategoryName")) {
                result.subCategory = jsonobject.getString("subCategoryName");
                LogUtil.debugWithTag(TAG, "subCategory:" + result.subCategory);
            }
            // Quotes are stripped as in parseAlbum, but the 300*400 poster under ar34 is required
            // here with no smaller fallback; if either key is missing the JSON error skips
            // description, playStreams and all video fields.
            if (jsonobject.has("images")) {
                String image = (jsonobject.getString("images"));
                if (image.startsWith("\"")) {
                    image = image.substring(1);
                    if (image.endsWith("\""))
                        image = image.substring(0, image.length() - 1);
                }

                JSONObject imageJson = new JSONObject(image);
                result.imageUrl = imageJson.getJSONObject("ar34").getString(
                        "300*400");
            }

            if (jsonobject.has("description")) {
                result.description = jsonobject.getString("description");
                LogUtil.debugWithTag(TAG, "json des:" + result.description);
            }
            if (jsonobject.has("playStreams")) {
                result.playStreams = jsonobject.getString("playStreams");
                LogUtil.debugWithTag(TAG, "playStreams:" + result.playStreams);
            }

            JSONArray videoJSONArray = jsonobject.getJSONArray("videoList");
            for (int i = 0; i < videoJSONArray.length(); i++) {
                try {
                    JSONObject obj = videoJSONArray.getJSONObject(i);
                    // Takes the first entry that has no videoType or has videoType "180001" and
                    // stops; both branches below break, so at most one entry is read. Example:
                    // types "180002", none, "180001" picks the second.
                    if (!obj.has("videoType")
                            || (obj.has("videoType") && obj.getString(
                                    "videoType").equals("180001") == true)) {

                        // Each missing key becomes an empty string, so after a match url, vid,
                        // duration and pushFlag are never null.
                        if (obj.has("url"))
                            result.url = (obj.getString("url"));
                        else
                            result.url = ("");

                        if (obj.has("vid"))
                            result.vid = (obj.getString("vid"));
                        else
                            result.vid = ("");

                        if (obj.has("duration"))
                            result.duration = (obj.getString("duration"));
                        else
                            result.duration = ("");

                        if (obj.has("pushFlag")) {
                            result.pushFlag = (obj.getString("pushFlag"));
                            break;
                        } else
                            result.pushFlag = ("");
                        break;
                    }

                } catch (Exception e) {

                }

            }

            // With no matching entry, url, vid, duration and pushFlag stay unset while the
            // album-level fields are still filled.
            return result;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;

    }
    
    /**
     * 视频条目解析.
     * 
     * @param json json数据
     * @return 视频列表
     */
    public static ChannelCatalog parseVideoEntries(String json) {
        // Returns an empty catalog when the top-level JSON or its videos array cannot be read.
        if (json == null) {
            LogUtil.debugWithTag(TAG, "json is null");
            return null;
        }

        LogUtil.debugWithTag(TAG, "json string:" + json);

        JSONObject dataObject;
        JSONArray entryJSONArray;
        VideoEntry entry;
        ChannelCatalog catalog = new ChannelCatalog();
        try {
            dataObject = new JSONObject(json);
            // Each element of videos becomes one VideoEntry; an error on one element drops only
            // that element.
            entryJSONArray = dataObject.getJSONArray("videos");

            int entryCount = entryJSONArray.length();
            for (int i = 0; i < entryCount; i++) {
                try {
                    JSONObject item = entryJSONArray.getJSONObject(i);
                    entry = new VideoEntry();
                    boolean find = false;

                    // paramValue is kept as raw text and also parsed as a nested JSON object for
                    // aid, src, pushFlag and url; if it is not valid JSON the exception drops the
                    // whole entry.
                    if (item.has("paramValue")) {
                        entry.paramValue = item.getString("paramValue");
                        JSONObject obj = new JSONObject(entry.paramValue);
                        if (obj != null) {
                            if (obj.has("aid")) {
                                entry.aid = obj.getString("aid");
                            }
                            if (obj.has("src")) {
                                entry.src = obj.getString("src");
                            }
                            if (obj.has("categoryname")) {
                                obj.getString("categoryname");
                            }
                            if (obj.has("pushFlag")) {
                                entry.pushFlag = obj.getString("pushFlag");
                            }
                            if (obj.has("url")) {
                                entry.url = obj.getString("url");
                            }
                        }
                    }

                    // tvType is the only key that decides inclusion: an item without it is parsed
                    // but never added, whatever other keys it has.
                    if (item.has("tvType")) {
                        find = true;
                        entry.tvType = item.getString("tvType");
                    }
                    if (item.has("imgUrl")) {
                        entry.coverUrl = item.getString("imgUrl");
                    }
                    if (item.has("filename")) {
                        entry.title = item.getString("filename");
                    }
                    if (item.has("typeName")) {
                        entry.category = item.getString("typeName");
                    }
                    if (item.has("typeId")) {
                        entry.typeId = item.getString("typeId");
                    }
                    if (item.has("detailType")) {
                        entry.detailType = item.getString("detailType");
                    }
                    if (item.has("description")) {
                        entry.description = item.getString("description");
                    }

                    if (find)
                        catalog.addItem(entry);
                } catch (Exception e) {

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return catalog;
    }
}
