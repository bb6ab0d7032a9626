/*
 * Checks JsonParseUtil against hand-written replies from the video service and SignUtil against
 * fixed digests. The channel case groups entries by typeName. The info case picks the poster,
 * description and feature video out of a nested reply. The signing case feeds a fixed key, method,
 * hash, date and query map, then repeats with no body and no query.
 */
package com.letv.media.util;

import static org.junit.Assert.assertEquals;

import com.letv.dpkk.module.gallery.SignUtil;
import com.letv.smartcontrol.module.entity.ChannelCatalog;
import com.letv.smartcontrol.module.entity.ChannelCategory;
import com.letv.smartcontrol.module.entity.VideoInfo;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Parsing the video service's replies and signing its requests. */
@RunWith(RobolectricTestRunner.class)
public class VideoReplyRulesTest {

    @Test
    public void channelEntriesLandUnderTheirTypeWithTitleAndPoster() {
        // The third entry has neither tvType nor typeId and is left out. The second has no
        // paramValue but still counts, so the 电影 category holds two entries in reply order.
        ChannelCatalog catalog = JsonParseUtil.parseVideoEntries("{\"videos\":["
                + "{\"paramValue\":\"{\\\"aid\\\":\\\"101\\\",\\\"url\\\":\\\"http://v.example/1\\\"}\",\"tvType\":\"1\","
                + "\"imgUrl\":\"http://img.example/1.jpg\",\"filename\":\"One\",\"typeName\":\"电影\",\"typeId\":\"1\"},"
                + "{\"tvType\":\"1\",\"imgUrl\":\"http://img.example/2.jpg\",\"filename\":\"Two\",\"typeName\":\"电影\",\"typeId\":\"1\"},"
                + "{\"imgUrl\":\"http://img.example/3.jpg\",\"filename\":\"Not for the TV\",\"typeName\":\"电影\"}]}");
        ChannelCategory movies = catalog.categories.get("电影");
        assertEquals(2, movies.itemCount);
        assertEquals(Arrays.asList("One", "Two"), movies.titles);
        assertEquals(Arrays.asList("http://img.example/1.jpg", "http://img.example/2.jpg"), movies.coverUrls);
    }

    @Test
    public void videoInfoTakesTheQuotedPosterAndTheFirstFeatureVideo() {
        // images holds a quoted string of JSON, which must be unwrapped before the ar34 poster at
        // 300*400 can be read. The entry of type 180001 wins over the earlier 180002 entry and the
        // later untyped one, and pushFlag is empty when the reply has none.
        VideoInfo info = JsonParseUtil.parseVideoInfo("{\"name\":\"Film\","
                + "\"images\":\"\\\"{\\\"ar34\\\":{\\\"300*400\\\":\\\"http://img.example/p.jpg\\\"}}\\\"\","
                + "\"description\":\"About\",\"videoList\":["
                + "{\"videoType\":\"180002\",\"url\":\"http://v.example/trailer\"},"
                + "{\"videoType\":\"180001\",\"url\":\"http://v.example/feature\",\"vid\":\"9\",\"duration\":\"5400\"},"
                + "{\"url\":\"http://v.example/later\"}]}");
        assertEquals("http://img.example/p.jpg", info.imageUrl);
        assertEquals("About", info.description);
        assertEquals("http://v.example/feature", info.url);
        assertEquals("9", info.vid);
        assertEquals("", info.pushFlag);
    }

    @Test
    public void signatureCoversMethodBodyHashDateAndSortedQuery() {
        // Key b is put before a, and a carries two values, so the expected digest holds only if
        // the query is sorted before signing.
        Map<String, String[]> qs = new LinkedHashMap<String, String[]>();
        qs.put("b", new String[] { "2" });
        qs.put("a", new String[] { "3", "1" });
        assertEquals("85ca510d0fe12660c529a5c48e69d4485562c2d4", SignUtil.sign("secret", "POST", "ab12",
                "{\"cmd\":\"play\"}".getBytes(), "Tue, 01 Jan 2013 00:00:00 GMT", qs));
        // No body and no query leave their lines empty.
        assertEquals("6b46b261cf3f0aae0c2dba937ac016cafb9715de",
                SignUtil.sign("secret", "GET", "", null, "Tue, 01 Jan 2013 00:00:00 GMT", null));
    }
}
