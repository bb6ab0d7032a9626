/*
 * Stands in for ShareSDK's cn.sharesdk.framework.ShareSDK (a social-sharing SDK that no Maven
 * registry serves). No sharing service is rebuilt: the platforms it hands out only record and print
 * each share they are asked for (see Platform.share).
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /** The platforms the app offers; "SinaWeibo" is the one the screenshot screen shares to. */
    private static final String[] PLATFORM_NAMES = { "SinaWeibo" };

    private static Platform[] platforms;

    /**
     * The context is ignored and no app key or configuration is read; only the fixed SinaWeibo
     * platform is made.
     */
    public static synchronized void initSDK(Context context) {
        if (platforms == null) {
            platforms = new Platform[PLATFORM_NAMES.length];
            for (int i = 0; i < PLATFORM_NAMES.length; i++) {
                platforms[i] = new Platform(PLATFORM_NAMES[i]);
            }
        }
    }

    public static synchronized Platform[] getPlatformList(Context context) {
        initSDK(context);
        return platforms.clone();
    }

    /** Returns null for a platform name the SDK does not know. */
    public static synchronized Platform getPlatform(Context context, String name) {
        initSDK(context);
        for (Platform platform : platforms) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
