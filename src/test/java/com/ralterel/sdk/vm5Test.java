package com.ralterel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class vm5Test {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void flagsAreSharedByEveryInstance() {
        vm5 prefs = new vm5(context);
        assertFalse(prefs.g());
        assertFalse(prefs.h());
        assertFalse(prefs.i());
        vm5 writer = new vm5(context);
        writer.k(true);
        writer.l(true);
        assertTrue(prefs.g());
        assertTrue(prefs.h());
        writer.k(false);
        assertFalse(prefs.g());
        assertTrue(prefs.h());
    }

    @Test
    public void textsAreEmptyUntilSet() {
        vm5 prefs = new vm5(context);
        assertEquals("", prefs.a("VoiceSeekPos1-0"));
        prefs.b("VoiceSeekPos1-0", "30");
        assertEquals("30", new vm5(context).a("VoiceSeekPos1-0"));
    }
}
