/*
 * Drives MessageDialog under Robolectric: each test builds a dialog over a fresh DataRepository
 * and its config, taps buttons found through ShadowDialog.getLatestDialog(), and checks
 * visibility, dismissal, the listener calls made and whether the activity finishes.
 */
package com.ralterel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mftqs.tadabbor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Collects one word per listener call across the whole test, so a single final assertion
     * checks both which callbacks ran and in what order.
     */
    private final StringBuilder answers = new StringBuilder();

    private MessageDialog.Listener record() {
        return new MessageDialog.Listener() {
            public void a() { answers.append("cancel "); }
            public void b() { answers.append("ok "); }
            public void c() { answers.append("neutral "); }
        };
    }

    private MessageDialog helper() {
        DataRepository store = new DataRepository(activity);
        return new MessageDialog(store, store.m(), new LinearLayout(activity), activity);
    }

    @Test
    public void buttonsAnswerTheirCallbackAndBlankOnesHide() {
        // This call passes false first, with blank title and cancel labels; the asserts below
        // expect title, cancel_btn and close all to be GONE.
        helper().c(false, "", "Sure?", "Yes", "", "Later", record());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_btn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.close).getVisibility());
        dialog.findViewById(R.id.neutral_btn_text).performClick();
        assertFalse(dialog.isShowing());

        helper().c(true, "T", "M", "Yes", "No", "", record());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text).performClick();
        helper().c(true, "T", "M", "Yes", "No", "", record());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn_text).performClick();
        // Three taps in order give "neutral ok cancel "; each helper() call shows a new dialog, so
        // the latest dialog is the one tapped.
        assertEquals("neutral ok cancel ", answers.toString());
    }

    @Test
    public void loginPromptLeavesTheScreenOnCancel() {
        helper().a("Log in first", true);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn_text).performClick();
        // With true as the second argument, cancel is expected to finish the activity.
        assertTrue(activity.isFinishing());
    }
}
