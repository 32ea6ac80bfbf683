/*
 * Checks the night-mode helpers of CommonHelpers under Robolectric, once on the default
 * configuration and once with the night resource qualifier.
 */
package com.ralterel.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.mftqs.tadabbor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CommonHelpersTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void dayDeviceIsNotNightAndFollowingIsStored() {
        // On the default configuration the helper returns false even though true is passed, and
        // the next line reads through a second PreferenceStore so that it sees stored state rather
        // than the first instance.
        assertFalse(CommonHelpers.setFlagAndMatchResource(new PreferenceStore(activity), true, activity, R.string.night_mode, "night"));
        assertTrue(new PreferenceStore(activity).h());
    }

    @Test
    @Config(qualifiers = "night")
    public void nightDeviceIsNight() {
        assertTrue(CommonHelpers.isResourceEqual(activity, R.string.night_mode, "night"));
    }
}
