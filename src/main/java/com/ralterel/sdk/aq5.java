package com.ralterel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mftqs.tadabbor.R;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ir.almelix.mpapp.libraries.NativeStringParser;

/**
 * Static helpers of the screens: colours, sizes, numbers and prices, icons, images, messages,
 * dialog themes and device facts. Colours are "#RRGGBB" or "#RRGGBBAA" (alpha last).
 */
public class aq5 {
    /** The application context, handed over by FontProvider, which every screen makes first. */
    static Context a;

    /**
     * Grey levels 1 to 5. Each byte is copied into red, green and blue by multiplying by 0x010101.
     */
    private static final int[] NIGHT_TEXT = {0x70, 0x90, 0xB0, 0xD0, 0xF0};
    private static final int[] NIGHT_BACKGROUND = {0x12, 0x1A, 0x22, 0x2A, 0x32};

    /** A colour that does not parse gives black. */
    public static int k(String colour) {
        try {
            String c = colour.trim();
            // The alpha is moved from last to first, the order Color.parseColor reads: "#11223380"
            // becomes "#80112233".
            if (c.length() == 9) c = "#" + c.substring(7) + c.substring(1, 7);
            return Color.parseColor(c);
        } catch (RuntimeException e) {
            // Null, empty text and unknown formats all end here.
            return Color.BLACK;
        }
    }

    /**
     * Text and icon colour. In dark mode a neutral colour (saturation under 0.25) becomes the
     * light grey of its level, 1 faint to 5 strong, keeping its alpha; other colours stay.
     */
    public static int n(Context context, boolean dark, String colour, int level) {
        // context is not read.
        return dark ? night(colour, level, NIGHT_TEXT) : k(colour);
    }

    /** Background colour: as n, with the dark greys of the night palette. */
    public static int m(ThemeConfig settings, Context context, boolean dark, String colour, int level) {
        return dark ? night(colour, level, NIGHT_BACKGROUND) : k(colour);
    }

    private static int night(String colour, int level, int[] greys) {
        int c = k(colour);
        float[] hsv = new float[3];
        Color.colorToHSV(c, hsv);
        // Saturated colours keep their hue in dark mode; only near-greys are swapped.
        if (hsv[1] >= 0.25f) return c;
        // level is clamped to 1..5. For example "#333333" at text level 5 becomes 0xFFF0F0F0.
        return (c & 0xFF000000) | greys[Math.max(1, Math.min(5, level)) - 1] * 0x010101;
    }

    public static int t0(int dp) {
        // Uses system metrics, not the activity's. For example, 8 dp at density 2.75 gives 22 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int K0() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean L(String text) {
        // 1 to 9 digits, so any match fits in an int for H and I.
        return text != null && text.trim().matches("-?\\d{1,9}");
    }

    /** A text that is not a whole number gives 0. */
    public static int H(String text) {
        return I(text, 0);
    }

    public static int I(String text, int fallback) {
        try {
            // Surrounding spaces are allowed. Null, decimals and numbers outside the int range
            // fall back.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Digits in the app's script: Persian digits when the layout is "rtl". */
    public static String r(ThemeConfig settings, String text) {
        if (!settings.b0().equals("rtl")) return text;
        StringBuilder out = new StringBuilder(text);
        for (int i = 0; i < out.length(); i++) {
            char ch = out.charAt(i);
            if (ch >= '0' && ch <= '9') out.setCharAt(i, (char) ('\u06F0' + ch - '0'));
        }
        return out.toString();
    }

    public static String p(ThemeConfig settings, String text) {
        return r(settings, text);
    }

    public static String q(ThemeConfig settings, int number) {
        return r(settings, String.valueOf(number));
    }

    /** A price or count with thousands separators, e.g. 150000 as "150,000". */
    public static String X(ThemeConfig settings, int number) {
        // Locale.US fixes the separator as a comma before the digits are converted.
        return r(settings, String.format(Locale.US, "%,d", number));
    }

    /** The discount of off against price in whole percent; 0 for a price of 0 or less. */
    public static int h0(int price, int off) {
        // Integer division truncates: price 150000 with off 100000 gives 33. This holds while
        // price - off stays under 21,474,837, so that times 100 still fits an int.
        return price <= 0 ? 0 : (price - off) * 100 / price;
    }

    /** The number of items of a JSON array text such as ["3","12"]; 0 for anything else. */
    public static int n0(String list) {
        try {
            JsonElement e = JsonParser.parseString(list);
            // A JSON object, number or string counts as 0, as do null and text that fails to
            // parse.
            return e.isJsonArray() ? e.getAsJsonArray().size() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static boolean N(String list) {
        return n0(list) > 0;
    }

    /** Occurrences of query in text, not overlapping. */
    public static int u(String text, String query) {
        int count = 0;
        // An empty query counts 0, since it would match at every index. Matches never overlap:
        // "aa" in "aaaa" counts 2.
        for (int i = text.indexOf(query); i >= 0 && !query.isEmpty(); i = text.indexOf(query, i + query.length())) count++;
        return count;
    }

    /** Where the nth (from 1) occurrence of query starts in text, or -1. */
    public static int d1(String text, String query, int nth) {
        int i = -1;
        for (int found = 0; found < nth; found++) {
            // Steps past each match as u does, so both agree on which occurrence is the nth. An
            // nth of 0 or less gives -1.
            i = text.indexOf(query, i < 0 ? 0 : i + query.length());
            if (i < 0) return -1;
        }
        return i;
    }

    /** The user's purchases (UserPurchase JSON array); the parser hands its input on unchanged, so the list is read as it is. */
    public static List<UserPurchase> D(String list, NativeStringParser parser) {
        return listOf(list, UserPurchase[].class);
    }

    /** The items of a JSON array, or an empty list when the text is not one. */
    public static <T> List<T> listOf(String json, Class<T[]> type) {
        try {
            // Gson gives null for empty text. The copy is a modifiable list.
            T[] items = new Gson().fromJson(json, type);
            if (items != null) return new ArrayList<>(Arrays.asList(items));
        } catch (RuntimeException e) {
        }
        return new ArrayList<>();
    }

    /**
     * The number of right answers: key items (QuizAnswer JSON) whose question got the key's option, the
     * user's last answer to a question counting. The key is read as it is (see D); kind is not read.
     */
    public static int f(int kind, NativeStringParser parser, String key, List<QuizAnswer> answers) {
        int right = 0;
        // Every key item is scored once, so a number listed twice in the key can count twice.
        for (QuizAnswer item : QuizAnswer.a(key)) {
            Integer chosen = null;
            for (QuizAnswer answer : answers) {
                // Answers without a number never match. A null option chosen never counts as
                // right.
                if (answer.c() != null && answer.c().equals(item.c())) chosen = answer.b();
            }
            if (chosen != null && chosen.equals(item.b())) right++;
        }
        return right;
    }

    /** As f, for the user's answers the server kept (userAnswers, QuizAnswer JSON); answers is not read. */
    public static int v(String answers, NativeStringParser parser, String key, String userAnswers) {
        return f(0, parser, key, QuizAnswer.a(userAnswers));
    }

    /** The "mdi" icon of that name; the code also names some bare, as "play" for "mdi-play". */
    public static IconicsDrawable G(String name) {
        // Null is passed through unchanged; any other name without the prefix gets it.
        return new IconicsDrawable(a, name == null || name.startsWith("mdi-") ? name : "mdi-" + name);
    }

    /** The drawable of that name, or 0. */
    public static int C0(String name) {
        return a.getResources().getIdentifier(name, "drawable", a.getPackageName());
    }

    public static RequestOptions H0(Context context, String colour) {
        return new RequestOptions().placeholder(new ColorDrawable(k(colour)));
    }

    public static void P(Context context, String url, ImageView view, ThemeConfig settings, boolean dark) {
        Glide.with(context).load(url).placeholder(new ColorDrawable(m(settings, context, dark, settings.q3(), 2))).into(view);
    }

    /** The custom action bar: colour c (R1 in dark mode), back icon and title dark on a light bar (W3 "1"), else white. */
    public static void Q(Context context, ThemeConfig settings, FontProvider fonts, boolean dark, IconicsImageView back, TextView title, LinearLayout bar) {
        bar.setBackgroundColor(k(dark ? settings.R1() : settings.c()));
        // In dark mode #202020 is neutral, so aq5.n turns it into #F0F0F0.
        int fore = settings.W3().equals("1") ? n(context, dark, "#202020", 5) : Color.WHITE;
        back.setIcon(G(settings.r0()));
        back.setColorFilter(fore, PorterDuff.Mode.SRC_IN);
        title.setTextColor(fore);
        title.setTypeface(fonts.a(settings.Q2(), true));
    }

    /** Theme of the screen, set before its layout is inflated. */
    public static void T(PreferenceStore prefs, AppCompatActivity activity) {
        // Reads only the DarkTheme flag, not DarkThemeDependOnDevice.
        activity.setTheme(prefs.g() ? R.style.AppTheme_Dark : R.style.AppTheme);
    }

    /** Dialog theme: a bottom sheet for style "bottom", else a plain dialog. */
    public static int F0(String style, boolean dark) {
        if (style.equals("bottom")) return dark ? R.style.Theme_Design_BottomSheetDialog : R.style.Theme_Design_Light_BottomSheetDialog;
        return dark ? R.style.Theme_AppCompat_Dialog : R.style.Theme_AppCompat_Light_Dialog;
    }

    public static Drawable G0(Context context, boolean dark, ThemeConfig settings) {
        GradientDrawable d = new GradientDrawable();
        // corner_radius is taken as dp; a non-number gives 0, so the corners are square.
        d.setCornerRadius(t0(H(settings.C())));
        d.setColor(m(settings, context, dark, settings.k3(), 5));
        return d;
    }

    /** A snackbar on anchor in the accent colour, for duration (a Snackbar length). */
    public static void V(int duration, ThemeConfig settings, AppCompatActivity activity, View anchor, String message) {
        Snackbar bar = Snackbar.make(anchor, message, duration);
        View view = bar.getView();
        view.setBackgroundColor(k(settings.P4()));
        // Follows b0, not the device locale.
        view.setLayoutDirection(settings.b0().equals("rtl") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        TextView text = view.findViewById(R.id.snackbar_text);
        text.setTextColor(k(settings.c0()));
        text.setTypeface(new FontProvider(activity).a(settings.Q2(), false));
        bar.show();
    }

    public static void W(ThemeConfig settings, AppCompatActivity activity, View anchor, String message) {
        V(Snackbar.LENGTH_LONG, settings, activity, anchor, message);
    }

    public static void a0(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Switch tint: the colour when on, greys when off. */
    public static void i1(Context context, SwitchCompat view, boolean on, String colour) {
        int c = k(colour);
        // The off state uses fixed greys, not the theme. When on, the track is the colour at half
        // alpha (0x80).
        view.setThumbTintList(ColorStateList.valueOf(on ? c : 0xFFF1F1F1));
        view.setTrackTintList(ColorStateList.valueOf(on ? (c & 0xFFFFFF) | 0x80000000 : 0xFFB0B0B0));
    }

    public static String D0(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never null; empty when the system gives no id.
        return id == null ? "" : id;
    }

    public static String E0() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean U0(Context context) {
        // Needs the ACCESS_NETWORK_STATE permission; getActiveNetworkInfo is null when there is no
        // network.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Activity results: a purchase that went through (RESULT_OK) reloads the screen so that it shows as bought. */
    public static void K(int requestCode, int resultCode, PreferenceStore prefs, AppCompatActivity activity) {
        // requestCode and prefs are not read, so any OK result recreates the screen.
        if (resultCode == Activity.RESULT_OK) activity.recreate();
    }
}
