package com.ralterel.sdk;

import com.google.android.gms.internal.ads.zzaln;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonCallback implementation that passes the fetched JSONObject to the parser and forwards the
 * result or the error to the result callback. The releaser is notified in every case.
 */
public final class JsonResponseCallback implements JsonCallback {
    public final ParserOwner parser;
    public final SettableResult resultCallback;
    public final Releasable releaser;

    public JsonResponseCallback(ParserOwner parser, Releasable releaser, SettableResult resultCallback) {
        this.parser = parser;
        this.releaser = releaser;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        try {
            // The releaser runs in finally, so it runs on success, error and early return alike.
            this.resultCallback.set(this.parser.parser.parse(jsonObject));
        } catch (IllegalStateException e) {
            // An IllegalStateException from the result returns without setting anything; release
            // still runs.
            return;
        } catch (JSONException e2) {
            this.resultCallback.setException(e2);
        } finally {
            releaser.release();
        }
    }

    @Override
    public final void onFailure(String str) {
        try {
            if (str == null) {
                // A null message produces the exception without detail text.
                this.resultCallback.setException(new zzaln());
            } else {
                this.resultCallback.setException(new zzaln(str));
            }
        } catch (IllegalStateException e) {
            return;
        } finally {
            releaser.release();
        }
    }
}
