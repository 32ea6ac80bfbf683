/*
 * Parse callback that jb5 builds when it reveals a post; it links the string parser to
 * PostActivity.
 */
package com.ralterel.sdk;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

// Renders the post content once the parser has read it.
public class gb5 implements NativeStringParser.ParseCallback {
    public final PostActivity a;

    public gb5(PostActivity activity) {
        a = activity;
    }

    @Override
    public void onParsed(String result) {
        a.renderContent(result);
    }

    @Override
    public void onError(String error) {
        // On failure renderContent is never called: the error text is shown on s0 and the content
        // area stays unfilled.
        aq5.W(a.settings, a.hostActivity, a.binding.s0, error);
    }
}
