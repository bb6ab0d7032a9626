/*
 * Parses a JSON reply into a ChannelGroup and also decodes each entry's note string as a
 * GroupDetail. It then buckets the entries by label and hands the map to the callback. Any failure
 * is printed and swallowed, so the callback is never called for a reply that fails to parse.
 */
package com.letv.dpkk.module.gallery;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.letv.smartcontrol.module.entity.ChannelGroup;
import com.letv.smartcontrol.module.entity.GroupDetail;
import com.letv.smartcontrol.module.entity.GroupItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GroupedResultListener implements Response.Listener<String> {

    final VideoApi owner;
    private final ResponseCallback callback;

    GroupedResultListener(VideoApi owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override public void onResponse(String result) {
        Map<String, List<GroupItem>> maps = new HashMap<String, List<GroupItem>>();
        Gson gson = new Gson();
        try {
        	ChannelGroup resp = gson.fromJson(result, ChannelGroup.class);
            // An empty reply makes Gson return null, and a missing entries list is also null.
            // Either one throws here and ends in the catch below.
            for (int i = 0; i < resp.entries.size(); i++) {
                final GroupItem item = resp.entries.get(i);
                item.detail = gson.fromJson(item.note, GroupDetail.class);
                // Items keep their arrival order within each label's list, but the order of the
                // labels is lost because the map is a HashMap.
                if (!maps.containsKey(item.label)) {
                    List<GroupItem> items = new ArrayList<GroupItem>();
                    items.add(item);
                    maps.put(item.label, items);
                } else {
                    maps.get(item.label).add(item);
                }
            }
            // A null callback is allowed: the reply is parsed and then dropped.
            if (callback != null) {
                callback.onSuccess(maps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
