package com.letv.devicecontrol;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import com.letv.dpkk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void packagedResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.letv.tvControl", app.getPackageName());
        assertEquals("TV Control", app.getString(R.string.app_name));
    }
}
