// Stands in for the phone's package manager measuring an app's storage (the hidden getPackageSizeInfo that
// the settings screen reads its cache size from): Robolectric's package manager answers the sizes a test
// set (zeros by default); this one measures the app's cache folder on disk, as Android does, and answers
// the observer on the main thread. Listed in src/test/resources/robolectric.properties.
package phone;

import android.app.ApplicationPackageManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowPackageSizes extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected void getPackageSizeInfoAsUser(String pkgName, int uid,
            @ClassName("android.content.pm.IPackageStatsObserver") Object observer) {
        Context app = RuntimeEnvironment.getApplication();
        if (!app.getPackageName().equals(pkgName)) {
            super.getPackageSizeInfoAsUser(pkgName, uid, observer);
            return;
        }
        PackageStats stats = new PackageStats(pkgName);
        // Only the cache size is measured; code and data sizes stay zero, unlike Android, which
        // reports all three.
        stats.cacheSize = size(app.getCacheDir());
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                ((IPackageStatsObserver) observer).onGetStatsCompleted(stats, true);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static long size(File file) {
        long sum = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) sum += size(child);
        return sum;
    }
}
