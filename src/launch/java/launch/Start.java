/*
 * Drives one Android component inside Robolectric and records what it showed. System properties
 * give the class name, action and extras, which become an Intent. The component is created
 * according to its kind, then the main looper is idled for start.seconds while real time passes
 * alongside it. Afterwards the texts of the activity's window, any showing dialog, the
 * notifications and the latest toast are written to start.out as SimpleName.txt, and activities
 * also get SimpleName.png there.
 */
package launch;

// The host's part of the start command (./start): under Robolectric it starts the stand-in server, then the
// activity, service or receiver named by start.component with the Intent of start.action and start.extras.

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubs.server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode lets View.draw paint real pixels into the Bitmap. The qualifiers fix a 360
 * by 760 dp screen at xhdpi, which is two pixels per dp, so about 720 by 1520 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // This runs before any component exists, so code in onCreate or onReceive can already
        // reach it.
        AppServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // When the property is unset, name is empty, every lookup below fails and the test ends in
        // the IllegalArgumentException.
        String name = System.getProperty("start.component", "");
        Class<?> type = null;
        // Prefixes are tried in order and the loop stops at the first class found. The bare name
        // comes first, so a fully qualified name works. A short name such as PostActivity resolves
        // through the activities prefix.
        for (String pkg : new String[]{"", "ir.almelix.mpapp.activities.", "ir.almelix.mpapp.services.",
                "ir.almelix.mpapp.broadcastreceivers."}) {
            try {
                type = Class.forName(pkg + name);
                break;
            } catch (ClassNotFoundException ignored) {
            }
        }
        // Only a failed lookup stops here. A class that is found but is neither an Activity nor a
        // Service still goes to the receiver branch below.
        if (type == null) throw new IllegalArgumentException("No activity, service or receiver " + name);
        String action = System.getProperty("start.action", "");
        // An empty action becomes null, so the Intent carries no action rather than an empty one.
        Intent intent = new Intent(app, type).setAction(action.isEmpty() ? null : action);
        // Extras come one per line as key=value, split at the first '=', so a value may contain
        // '='. Blank lines are skipped. A non-blank line without '=' throws, because indexOf
        // returns -1.
        for (String extra : System.getProperty("start.extras", "").split("\n")) {
            if (extra.isEmpty()) continue;
            String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
            // A suffix on the key picks the extra's type and is cut off, so count:int=3 puts int 3
            // under count. The :long and :bool suffixes are five characters long. A bad number
            // throws NumberFormatException, and parseBoolean turns anything but true into false.
            if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":long")) intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }

        StringBuilder texts = new StringBuilder();
        Activity activity = null;
        if (Activity.class.isAssignableFrom(type)) {
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its decor view is laid out before it is drawn.
            activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        } else if (Service.class.isAssignableFrom(type)) {
            Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1);
        } else {
            ((BroadcastReceiver) type.getDeclaredConstructor().newInstance()).onReceive(app, intent);
        }
        // start.seconds defaults to 5, which sets the deadline 5000 ms from now.
        long end = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("start.seconds", "5"));
        while (System.currentTimeMillis() < end) {
            // Each round advances the main looper's clock by 50 ms and runs the tasks that fall
            // due. It then sleeps 50 ms of real time so work on other threads can arrive. Five
            // seconds make about 100 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        if (activity != null) {
            View screen = activity.getWindow().getDecorView();
            collect(screen, texts);
            // createBitmap throws on a zero width or height, so a decor view that was never laid
            // out still yields a 1 by 1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            // Only the most recently created dialog is checked, and only while it is still
            // showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View box = dialog.getWindow().getDecorView();
                texts.append("-- dialog --\n");
                collect(box, texts);
                // The screen is dimmed with black at alpha 0x99, which is 153 of 255, before the
                // dialog is drawn on top.
                canvas.drawColor(0x99000000);
                // This centres the dialog: with a 720-pixel bitmap and a 600-pixel dialog, x
                // shifts by 60.
                canvas.translate((bitmap.getWidth() - box.getWidth()) / 2f, (bitmap.getHeight() - box.getHeight()) / 2f);
                box.draw(canvas);
            }
            if (activity.isFinishing()) {
                texts.append("-- finished, result ").append(shadowOf(activity).getResultCode()).append(" --\n");
            }
            try (OutputStream png = new FileOutputStream(new File(out, type.getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        // Notifications are read for every kind of component, not only activities. A missing title
        // or text extra is appended as null.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications()) {
            texts.append("-- notification --\n").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append('\n')
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        if (ShadowToast.getLatestToast() != null) {
            texts.append("-- toast --\n").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        // The text file is written even when nothing was collected, and both file names overwrite
        // the previous run's files for the same class.
        Files.write(new File(out, type.getSimpleName() + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Walks the tree depth first, parents before children. isShown is false when the view or any
     * ancestor is not VISIBLE, so a hidden group is skipped with all of its children. Every
     * TextView with non-empty text adds one line, including buttons and edit fields.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
