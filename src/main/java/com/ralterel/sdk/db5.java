/*
 * Server callback that fills PostActivity with a fetched post. On success the post becomes
 * currentPost, the toolbar views are set and the title lookup starts on the executor. On error the
 * dialog's cb5 listener closes the screen.
 */
package com.ralterel.sdk;

import android.view.View;

import java.util.ArrayList;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

// The post from the server: shown as the offline path shows a stored post; an error gets the one-button dialog that closes the screen.
public class db5 implements OnlineDAO.PostCallback {
    public final PostActivity a;

    public db5(PostActivity activity, int postId) {
        a = activity;
    }

    @Override
    public void onSuccess(Post post) {
        a.currentPost = post;
        // Row N stays only when the trimmed c0 value is exactly "intent"; any other value hides
        // it.
        if (!post.c0().trim().equals("intent"))
            a.binding.N.setVisibility(View.GONE);
        // s() equal to 1 hides view c and X() equal to 1 shows view A; any other value does the
        // opposite.
        a.binding.c.setVisibility(post.s() == 1 ? View.GONE : View.VISIBLE);
        a.binding.A.setVisibility(post.X() == 1 ? View.VISIBLE : View.GONE);
        a.bindCover(post);
        ArrayList<String> data = new ArrayList<>();
        data.add(post.b0());
        // The title goes in a one-item list so bb5 can read index 0 after PositionCallable has run
        // on the executor.
        a.backgroundExecutor.executor.execute(new BackgroundTask(a.backgroundExecutor, a.new PositionCallable(), new bb5(a, data)));
        a.binding.b.setVisibility(View.GONE);
        a.bindSubscribe();
    }

    @Override
    public void onError(iu5 error) {
        a.binding.N.setVisibility(View.GONE);
        new MessageDialog(a.localDatabase, a.dataStore, a.binding.s0, a.hostActivity).c(false, a.strings.R1(), error.b(), a.strings.B4(), "", "", new cb5(a));
    }
}
