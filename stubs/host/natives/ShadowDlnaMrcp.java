// Stands in for the native DLNA media-renderer control point behind com.letv.DlnaMrcp.DlnaMrcp (libmrcp
// on libupnp). The renderers it lists and pushes to are the TVs present (tv.TvStandIn). DlnaMrcp's own
// System.loadLibrary calls are no-ops under Robolectric (see ShadowJNIUtil).
package natives;

import com.letv.DlnaMrcp.DlnaMrcp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tv.TvStandIn;

@Implements(value = DlnaMrcp.class, isInAndroidSdk = false)
public class ShadowDlnaMrcp {
    /** Whether the renderer control point runs; it knows no renderer while stopped. */
    static volatile boolean started;

    static TvStandIn tv(String uuid) {
        return started ? TvStandIn.find(uuid) : null;
    }

    @Implementation
    protected static int nativeMrcpStart() {
        started = true;
        return 0;
    }

    @Implementation
    protected static int nativeMrcpStop() {
        started = false;
        return 0;
    }

    @Implementation
    protected static int nativeMrcpStartAll() {
        return nativeMrcpStart();
    }

    @Implementation
    protected static int nativeMrcpStopAll() {
        return nativeMrcpStop();
    }

    @Implementation
    protected static int nativeMrcpRefreshdevies() {
        return started ? 0 : -1;
    }

    @Implementation
    protected static String nativedlnaMrcpgetMrList() throws JSONException {
        if (!started) return null;
        JSONArray devices = new JSONArray();
        for (TvStandIn tv : TvStandIn.all()) {
            JSONObject d = new JSONObject().put("dmr_uuid", tv.udn)
                    .put("dmr_M_volume", String.valueOf(tv.volume)).put("dmr_name", tv.name);
            if (tv.os != null) d.put("dmr_os", tv.os);
            devices.put(d);
        }
        return new JSONObject().put("devices", devices).toString();
    }

    @Implementation
    protected static int nativedlnaMrcpurlInfoSet(String uuid, String url, String metadata, int autoplay) {
        TvStandIn tv = tv(uuid);
        if (tv == null) return -1;
        return tv.push(url, metadata) ? 0 : -1;
    }

    @Implementation
    protected static int nativedlnaMrcp_play_Stop(String uuid) {
        TvStandIn tv = tv(uuid);
        if (tv == null) return -1;
        tv.stopPlay();
        return 0;
    }

    @Implementation
    protected static int native_dlnaMrcpExitPush(String uuid) {
        TvStandIn tv = tv(uuid);
        if (tv == null) return -1;
        tv.exitPush();
        return 0;
    }
}
