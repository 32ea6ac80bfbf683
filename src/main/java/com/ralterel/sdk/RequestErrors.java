package com.ralterel.sdk;

/** Builds the errors of server requests, with the app's texts. */
public class RequestErrors {
    public final AppTexts a;

    public RequestErrors(AppTexts texts) {
        this.a = texts;
    }

    public iu5 a(int code, String message) {
        return new iu5(code, message);
    }

    /** The reply could not be parsed. */
    public iu5 b() {
        return new iu5(12, a.d2());
    }

    /** The server could not be reached. */
    public iu5 c() {
        // The only error with its own text (X1); all the others share d2.
        return new iu5(10, a.X1());
    }

    /** The reply could not be read. */
    public iu5 d() {
        return new iu5(11, a.d2());
    }

    /** An error reply without a readable body: its HTTP code. */
    public iu5 e(int httpCode) {
        // httpCode is passed on unchanged. The app's own codes 10 to 13 lie below every HTTP
        // status, so the two cannot clash.
        return new iu5(httpCode, a.d2());
    }

    /** The server failed (5xx). */
    public iu5 f() {
        return new iu5(13, a.d2());
    }
}
