/*
 * Checks that DataRepository persists its config and user id: values written through one instance
 * are read back through new instances over the same application context.
 */
package com.ralterel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configIsTheDefaultAssetUntilOneIsStored() {
        DataRepository store = new DataRepository(context);
        AppConfig config = store.m();
        assertEquals("", config.p());
        boolean mapped = false;
        for (GatewayMap map : config.k()) {
            // The check passes if any GatewayMap pairs a new Market's a with "subscribe"; the loop
            // keeps going after the first match instead of stopping.
            mapped |= map.b().equals(new Market().a) && map.c().equals("subscribe");
        }
        assertTrue(mapped);

        // The Gson round trip edits the default config as JSON, changing layout_direction from ltr
        // to rtl, before the result is stored.
        String json = new Gson().toJson(config).replace("\"layout_direction\":\"ltr\"", "\"layout_direction\":\"rtl\"");
        store.j(new Gson().fromJson(json, AppConfig.class));
        // Reading through new instances shows the edit was stored, not just kept in the object
        // that wrote it.
        assertEquals("rtl", new DataRepository(context).m().b().b0());
        assertEquals(config.r().size(), new DataRepository(context).m().r().size());
    }

    @Test
    public void sessionFollowsTheStoredUserId() {
        DataRepository store = new DataRepository(context);
        assertFalse(store.q());
        assertEquals("", store.l());
        store.v("42");
        assertTrue(new DataRepository(context).q());
        assertEquals("42", new DataRepository(context).l());
        // The assertions treat an empty id and null alike: after either one, q() is false again.
        store.v("");
        assertFalse(store.q());
        store.v("7");
        store.v(null);
        assertFalse(store.q());
    }
}
