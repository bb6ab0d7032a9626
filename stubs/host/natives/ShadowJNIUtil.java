// Stands in for the native UPnP TV control point behind com.letv.media.util.JNIUtil (libupnp and the
// vendor libraries that JNIUtil.loadNativeLibraries loads). Every answer comes from the TVs present
// (tv.TvStandIn). Loading the libraries needs no shadow: Robolectric turns System.loadLibrary into a
// no-op in the classes it instruments, and a shadowed class is instrumented.
package natives;

import com.letv.media.util.JNIUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tv.TvStandIn;

@Implements(value = JNIUtil.class, isInAndroidSdk = false)
public class ShadowJNIUtil {
    /** Whether the control point runs; it knows no TV while stopped. */
    static volatile boolean started;

    /** The TV with this id while the control point runs, else null. */
    static TvStandIn tv(String id) {
        return started ? TvStandIn.find(id) : null;
    }

    @Implementation
    protected static int TvCtrlPointStart() {
        started = true;
        return 0;
    }

    @Implementation
    protected static int TvCtrlPointStop() {
        started = false;
        return 0;
    }

    @Implementation
    protected static String TvCtrlPointGetDeviceList() throws JSONException {
        if (!started) return null;
        JSONArray devices = new JSONArray();
        for (TvStandIn tv : TvStandIn.all())
            devices.put(new JSONObject().put("device_udn", tv.udn).put("device_name", tv.name));
        return new JSONObject().put("device_count", devices.length()).put("devices", devices).toString();
    }

    @Implementation
    protected static int TvUpnpSetDeviceSearchState(String id, boolean enabled, boolean isWlan) {
        TvStandIn tv = tv(id);
        if (tv == null) return -1;
        tv.connect();
        return 0;
    }

    @Implementation
    protected static void TvUpnpSetRemoteDeviceIP(String remoteDeviceGuid, String ip) {
        TvStandIn tv = tv(ip);
        if (tv != null) tv.linkByIp(remoteDeviceGuid);
    }

    @Implementation
    protected static int TvSendCtrolAction(String id, String action) {
        TvStandIn tv = tv(id);
        if (tv == null) return -1;
        tv.key(action);
        return 0;
    }

    @Implementation
    protected static int TvSendCtrolActionWithParam(String id, String action, String param, String value) {
        TvStandIn tv = tv(id);
        if (tv == null) return -1;
        tv.action(action, param, value);
        return 0;
    }

    @Implementation
    protected static int SendInputTextValueByUpnp(String id, String text) {
        TvStandIn tv = tv(id);
        if (tv == null) return -1;
        tv.text(text);
        return 0;
    }

    @Implementation
    protected static int SendMouseDataByUpnp(String id, int dx, int dy) {
        TvStandIn tv = tv(id);
        if (tv == null) return -1;
        tv.mouse(dx, dy);
        return 0;
    }

    @Implementation
    protected static String TvCtrlPointGetConnectedRemoteDeviceIp(String id) {
        TvStandIn tv = tv(id);
        return tv == null ? null : tv.ip();
    }

    @Implementation
    protected static String TvCtrlPointGetConnectedRemoteDevicePort(String id) {
        TvStandIn tv = tv(id);
        return tv == null ? null : String.valueOf(tv.port());
    }
}
