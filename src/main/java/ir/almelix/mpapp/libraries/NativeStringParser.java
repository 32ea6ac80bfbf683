package ir.almelix.mpapp.libraries;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

/**
 * Reads the strings the app config and the server hand over in hidden form. Nothing is decoded here:
 * the input is passed on unchanged, on the main thread; empty input is reported as an error.
 */
public class NativeStringParser {
    /**
     * Every result is posted to the main looper, so callbacks never run inside parse().
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ParseCallback {
        void onParsed(String result);

        void onError(String error);
    }

    public NativeStringParser(AppCompatActivity activity, OnlineDAO dao) {
    }

    public void parse(final String input, final ParseCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Null or whitespace-only input is an error; any other input is passed on
                // untrimmed.
                if (input == null || input.trim().isEmpty()) {
                    callback.onError("Nothing to read");
                } else {
                    callback.onParsed(input);
                }
            }
        });
    }

    public void parseQuizKey(String input, ParseCallback callback) {
        // Quiz keys take the same path as any other string.
        parse(input, callback);
    }
}
