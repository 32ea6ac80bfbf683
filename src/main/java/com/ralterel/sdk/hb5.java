package com.ralterel.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

// Bookmark icon: adds the post to the user's favourites on the server, or takes it out; a guest is asked to log in.
public class hb5 implements View.OnClickListener, OnlineDAO.ActionCallback {
    public final PostActivity a;
    /**
     * True while the icon shows the post as a favourite; it decides between add and remove.
     */
    public boolean b;

    public hb5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        if (!a.localDatabase.q()) {
            new MessageDialog(a.localDatabase, a.dataStore, a.binding.s0, a.hostActivity).a(a.strings.J9(), false);
        } else if (b) {
            a.onlineDao.removePostFromFav(a.localDatabase.l(), "post", String.valueOf(a.postId), this);
        } else {
            a.onlineDao.addPostToFav(a.localDatabase.l(), "post", String.valueOf(a.postId), this);
        }
    }

    @Override
    public void onSuccess(us5 result) {
        // Flipped only after the server confirms, so a failed request leaves b and the icon as
        // they were.
        b = !b;
        a.binding.c.setIcon(aq5.G(b ? "mdi-bookmark" : "mdi-bookmark-outline"));
    }

    @Override
    public void onError(iu5 error) {
        aq5.W(a.settings, a.hostActivity, a.binding.s0, error.b());
    }
}
