package com.ralterel.sdk;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mftqs.tadabbor.R;

import ir.almelix.mpapp.activities.PostActivity;

// Submit of the password screen: the right password opens the way on (login check, then bindSinglePost) and is
// remembered or forgotten as the checkbox says; an empty or wrong one is refused with a message.
public final class fb5 implements View.OnClickListener {
    public final PostActivity a;

    public fb5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        String password = a.binding.V.getText().toString();
        // A password of only spaces counts as empty, but the match below uses the untrimmed text.
        if (password.trim().length() == 0) {
            aq5.W(a.settings, a.hostActivity, a.binding.s0, a.getString(R.string.post_password_empty));
            return;
        }
        if (!password.equals(a.currentPost.F())) {
            aq5.W(a.settings, a.hostActivity, a.binding.s0, a.getString(R.string.post_password_wrong));
            return;
        }
        // Keyed per post by t(); with the box unchecked the stored value is emptied, dropping any
        // remembered password.
        a.prefs.b("post_password" + a.currentPost.t(), a.binding.W.isChecked() ? password : "");
        ((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(a.binding.V.getWindowToken(), 0);
        a.binding.b0.setVisibility(View.GONE);
        // When C() is 1 and q() is false, the post is not bound: N is hidden and the J9 dialog
        // shown instead.
        if (a.currentPost.C() == 1 && !a.localDatabase.q()) {
            a.binding.N.setVisibility(View.GONE);
            new MessageDialog(a.localDatabase, a.dataStore, a.binding.s0, a.hostActivity).a(a.strings.J9(), true);
        } else {
            a.bindSinglePost();
        }
    }
}
