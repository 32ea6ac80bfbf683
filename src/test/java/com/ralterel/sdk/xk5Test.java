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
public class xk5Test {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configIsTheDefaultAssetUntilOneIsStored() {
        xk5 store = new xk5(context);
        cu5 config = store.m();
        assertEquals("", config.p());
        boolean mapped = false;
        for (ht5 map : config.k()) {
            mapped |= map.b().equals(new bs5().a) && map.c().equals("subscribe");
        }
        assertTrue(mapped);

        String json = new Gson().toJson(config).replace("\"layout_direction\":\"ltr\"", "\"layout_direction\":\"rtl\"");
        store.j(new Gson().fromJson(json, cu5.class));
        assertEquals("rtl", new xk5(context).m().b().b0());
        assertEquals(config.r().size(), new xk5(context).m().r().size());
    }

    @Test
    public void sessionFollowsTheStoredUserId() {
        xk5 store = new xk5(context);
        assertFalse(store.q());
        assertEquals("", store.l());
        store.v("42");
        assertTrue(new xk5(context).q());
        assertEquals("42", new xk5(context).l());
        store.v("");
        assertFalse(store.q());
        store.v("7");
        store.v(null);
        assertFalse(store.q());
    }
}
