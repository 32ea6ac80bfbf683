package com.ralterel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class xk5Test {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configIsTheDefaultAssetUntilOneIsStored() throws Exception {
        xk5 store = new xk5(context);
        cu5 config = store.m();
        // the screens read every theme flag and text before any server call
        for (Object part : new Object[]{config.b(), config.c()}) {
            for (Method m : part.getClass().getDeclaredMethods()) {
                if (m.getParameterCount() == 0 && m.getReturnType() == String.class) {
                    assertNotNull(m.getName(), m.invoke(part));
                }
            }
        }
        assertEquals("", config.p());
        assertEquals("myket", new bs5().a);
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

    @Test
    public void likedAndOfflinePostsRoundTrip() {
        xk5 store = new xk5(context);
        ContentValues values = new ContentValues();
        values.put("post_id", 5);
        store.a.q.insert("liked_posts", null, values);
        assertTrue(store.c(5));
        assertFalse(store.c(6));
        store.a.q.delete("liked_posts", "post_id=" + 5, null);
        assertFalse(store.c(5));

        assertNull(store.d(9));
        ContentValues post = new ContentValues();
        post.put("id", 9);
        post.put("json", "{\"id\":9,\"title\":\"Kept\"}");
        store.a.q.insert("saved_posts", null, post);
        assertEquals("Kept", store.d(9).b0());

        store.a.close();
        assertFalse(store.a.q.isOpen());
    }

    @Test
    public void quizAndAnswersComeFromTheirRows() {
        xk5 store = new xk5(context);
        assertNull(store.a(3));
        assertNull(store.g(3));
        ContentValues answers = new ContentValues();
        answers.put("quiz_id", 3);
        answers.put("json", "[{\"number\":1,\"answer\":2},{\"number\":2,\"answer\":4}]");
        store.a.q.insert("quiz_answers", null, answers);
        ContentValues quiz = new ContentValues();
        quiz.put("id", 3);
        quiz.put("json", "{\"title\":\"Quiz\"}");
        store.a.q.insert("quizzes", null, quiz);

        List<au5> list = store.a(3);
        assertEquals(2, list.size());
        assertEquals(Integer.valueOf(4), list.get(1).b());
        assertNull(store.a(4));
        assertEquals("Quiz", store.g(3).H());
    }
}
