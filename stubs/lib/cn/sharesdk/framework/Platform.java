/*
 * Stands in for ShareSDK's cn.sharesdk.framework.Platform (one sharing target such as Sina Weibo).
 * share() does not reach any service: it records the request in `shares` and prints it.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.List;

public class Platform {

    public static class ShareParams {
        private String imagePath;

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImagePath() {
            return imagePath;
        }
    }

    private final String name;

    /** Every share this platform was asked for, oldest first. */
    public final List<ShareParams> shares = new ArrayList<ShareParams>();

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Tells no listener the outcome; ShareSDK's share runs asynchronously and reports to the
     * platform action listener.
     */
    public synchronized void share(ShareParams params) {
        shares.add(params);
        System.out.println("ShareSDK <- share " + name + " image=" + params.getImagePath());
    }
}
