/*
 * Helpers for Robolectric screen tests: a wait that drives the main looper until a condition
 * holds, and a depth-first gathering of every TextView's text under a view.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the screen tests share: waiting on the main looper, and the texts a view tree shows. */
final class Screens {
    /**
     * Checks up to 500 times, each round moving the main looper's clock on 20 ms and sleeping 5
     * ms, so about 10 s of looper time pass before the final assert fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A TextView, buttons included, ends the descent; other views that are not groups add nothing.
     */
    static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
