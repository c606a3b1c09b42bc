package com.gartevo.icalledtwice;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
    @Test
    public void resourcesLoad() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        assertEquals("I Called Twice", app.getString(R.string.app_name));
    }
}
