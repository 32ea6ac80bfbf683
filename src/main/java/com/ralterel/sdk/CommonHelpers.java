/*
 * Collects static helpers that each do one small job: building strings and StringBuilders, simple
 * arithmetic, filling maps and ContentValues, writing SharedPreferences, and styling Android
 * views, windows and dialogs. None of them keeps state between calls; each touches only the
 * objects passed in and returns a result built from them. The styling helpers read a value from a
 * ThemeConfig getter and pass it to a static method of aq5 before applying the result, so the
 * color, image or typeface they set depends on what aq5 returns. Helpers that take a StringBuilder
 * append to it in place, so any text the caller already put there stays in front.
 */
package com.ralterel.sdk;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class CommonHelpers {
    /**
     * String concatenation turns a null value into "null", so (null, 5) gives "null5".
     */
    public static String concatWithLong(String value, long number) {
        return value + number;
    }

    /**
     * String.valueOf turns a null value into the text "null", so a null value counts as length 4:
     * (null, 2) returns 6.
     */
    public static int lengthPlusInt(String value, int offset) {
        return String.valueOf(value).length() + offset;
    }

    public static String concatWithUri(String value, Uri uri) {
        return value + uri;
    }

    /**
     * The text comes from aq5.X, given the config and the value source.B() returns, not from the
     * source directly.
     */
    public static void setTextFromSource(Post source, ThemeConfig config, TextView view) {
        view.setText(aq5.X(config, source.B()));
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * The two strings are joined before being handed to aq5.a0 with the context.
     */
    public static void sendConcatenated(String first, String second, Context context) {
        aq5.a0(context, first + second);
    }

    public static String concatWithObject(String value, Object other) {
        return value + other;
    }

    /**
     * Appends to the caller's builder in place and logs its whole contents, including anything
     * written before.
     */
    public static void logWarnLong(StringBuilder builder, long number, String tag) {
        builder.append(number);
        Log.w(tag, builder.toString());
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /**
     * getString throws Resources.NotFoundException for an unknown id, and a null value compares as
     * false.
     */
    public static boolean isResourceEqual(AppCompatActivity activity, int resId, String value) {
        return activity.getResources().getString(resId).equals(value);
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The flag is stored through preferences.l before the resource comparison, so it is written
     * whatever the comparison gives.
     */
    public static boolean setFlagAndMatchResource(PreferenceStore preferences, boolean flag, AppCompatActivity activity, int resId, String value) {
        preferences.l(flag);
        return activity.getResources().getString(resId).equals(value);
    }

    public static String concatWithType(String value, Type type) {
        return value + type;
    }

    /**
     * Only the config side is trimmed; a value with surrounding spaces never matches.
     */
    public static boolean matchesTrimmed(ThemeConfig config, String value) {
        return config.getModeValue().trim().equals(value);
    }

    /**
     * Returns everything in the builder, not just the two appended parts.
     */
    public static String appendIntAndString(StringBuilder builder, int number, String value) {
        builder.append(number);
        builder.append(value);
        return builder.toString();
    }

    public static boolean matchesTrimmedAlt(ThemeConfig config, String value) {
        return config.getAltModeValue().trim().equals(value);
    }

    /**
     * Sets the radius, then returns the same value computeFromConfig returns for this config.
     */
    public static int setCardRadius(CardView view, float radius, ThemeConfig config) {
        view.setRadius(radius);
        return aq5.t0(aq5.H(config.C()));
    }

    /**
     * int arithmetic wraps on overflow. For "ab" the hash is 97*31+98 = 3105, so seed 1 and
     * multiplier 31 give 3106*31 = 96286.
     */
    public static int hashCombine(String value, int seed, int multiplier) {
        return (value.hashCode() + seed) * multiplier;
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * If key1 equals key2 the second value replaces the first. The return value comes from aq5.E0
     * and is not computed from the map.
     */
    public static String putPairsAndGet(HashMap map, String key1, String value1, String key2, String value2) {
        map.put(key1, value1);
        map.put(key2, value2);
        return aq5.E0();
    }

    /**
     * The parser's position text goes in front of the value, after any existing builder contents.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String value) {
        builder.append(parser.getPositionDescription());
        builder.append(value);
        return builder.toString();
    }

    /**
     * The capacity only sizes the first buffer; longer text still fits because the builder grows.
     * A negative capacity throws NegativeArraySizeException.
     */
    public static StringBuilder buildStringBuilder(int capacity, String first, int number, String second, int number2) {
        return new StringBuilder(capacity).append(first).append(number).append(second).append(number2);
    }

    public static StringBuilder buildStringBuilderLong(int capacity, String first, long number, String second) {
        return new StringBuilder(capacity).append(first).append(number).append(second);
    }

    public static StringBuilder buildStringBuilderFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newStringBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder newStringBuilderWithInt(String first, int number, String second) {
        return new StringBuilder().append(first).append(number).append(second);
    }

    public static StringBuilder newStringBuilderTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newStringBuilderThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static int computeFromConfig(ThemeConfig config) {
        return aq5.t0(aq5.H(config.C()));
    }

    /**
     * A new raw map each call; with equal keys only value2 stays.
     */
    public static HashMap buildHashMap(String key1, String value1, String key2, String value2) {
        HashMap map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static void logWarnFormatted(int capacity, String first, int number, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(first).append(number).toString());
    }

    /**
     * toHexString treats the int as unsigned with no leading zeros: 255 gives "ff" and -1 gives
     * "ffffffff".
     */
    public static void appendHex(int value, StringBuilder builder, String suffix) {
        builder.append(Integer.toHexString(value));
        builder.append(suffix);
    }

    /**
     * Each int is boxed to an Integer in the raw map; a repeated key keeps the last value written.
     */
    public static void putFourInts(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * The direction is handed to the decor view unchanged, so it takes the View layout-direction
     * constants.
     */
    public static void setDialogLayoutDirection(Dialog dialog, int direction) {
        dialog.getWindow().getDecorView().setLayoutDirection(direction);
    }

    /**
     * The content layout is set first, then cancelability, then the soft-input mode on the
     * dialog's window.
     */
    public static void setupDialog(Dialog dialog, LinearLayout layout, boolean cancelable, int inputMode) {
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setSoftInputMode(inputMode);
    }

    /**
     * Scales and shifts a sine wave: x = 0 returns offset, and x = PI/2 returns scale + offset.
     */
    public static double sinScaleOffset(double x, double scale, double offset) {
        return Math.sin(x) * scale + offset;
    }

    /**
     * The resolved color is boxed to an Integer and appended to the end of the raw list.
     */
    public static void addColorToList(Context context, int resId, ArrayList list) {
        list.add(Integer.valueOf(ContextCompat.getColor(context, resId)));
    }

    /**
     * Maps value from an origin at min: (5 - 2) * 0.5 + 1 gives 2.5.
     */
    public static float scaleOffset(float value, float min, float scale, float offset) {
        return (value - min) * scale + offset;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background,
     * without reporting success the way commit() does.
     */
    public static void putStringPref(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The product wraps on overflow before the rotate. For value 1, multiplier 3, shift 1, factor
     * 2: 3 rotated left once is 6, times 2 gives 12.
     */
    public static long rotateMultiply(long value, long multiplier, int shift, long factor) {
        return Long.rotateLeft(value * multiplier, shift) * factor;
    }

    /**
     * The flags are set on the view, and the navigation bar takes the color aq5.k returns for the
     * config's system bar color.
     */
    public static void applySystemUiNavBar(View view, int flags, ThemeConfig config, Window window) {
        view.setSystemUiVisibility(flags);
        window.setNavigationBarColor(aq5.k(config.getSystemBarColor()));
    }

    public static ContentValues buildContentValues(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    /**
     * Same as the navigation-bar variant, but the system bar color goes to the status bar.
     */
    public static void applySystemUiStatusBar(View view, int flags, ThemeConfig config, Window window) {
        view.setSystemUiVisibility(flags);
        window.setStatusBarColor(aq5.k(config.getSystemBarColor()));
    }

    /**
     * Tints the view, then returns a new, empty GradientDrawable that is not attached to the view.
     */
    public static GradientDrawable tintAndCreateDrawable(IconicsImageView view, int color, PorterDuff.Mode mode) {
        view.setColorFilter(color, mode);
        return new GradientDrawable();
    }

    /**
     * Passes alpha and config.C() to aq5.I, then the result through aq5.t0.
     */
    public static int getAlphaColor(ThemeConfig config, int alpha) {
        return aq5.t0(aq5.I(config.C(), alpha));
    }


    public static void setActivityLayoutDirection(AppCompatActivity activity, int direction) {
        activity.getWindow().getDecorView().setLayoutDirection(direction);
    }




    /**
     * The text color comes from aq5.n, given the context, flag, config.K() and resId.
     */
    public static void setTextColorFromConfig(ThemeConfig config, Context context, boolean flag, int resId, TextView view) {
        view.setTextColor(aq5.n(context, flag, config.K(), resId));
    }


    /**
     * setHintTextColor makes this same call, with config.O() as the config value.
     */
    public static void setSecondaryTextColor(ThemeConfig config, Context context, boolean flag, int resId, TextView view) {
        view.setTextColor(aq5.n(context, flag, config.O(), resId));
    }

    /**
     * The returned store is built from activity1.
     */
    public static PreferenceStore createPreferenceStore(AppCompatActivity activity, AppCompatActivity activity1) {
        activity.getWindow();
        return new PreferenceStore(activity1);
    }

    public static void setHintTextColor(ThemeConfig config, Context context, boolean flag, int resId, TextView view) {
        view.setTextColor(aq5.n(context, flag, config.O(), resId));
    }

    /**
     * Gson returns null for null input and throws JsonSyntaxException for malformed JSON; with a
     * raw Class the caller must cast the result.
     */
    public static Object fromJson(String value, Class clazz) {
        return new Gson().fromJson(value, clazz);
    }

    public static void setDrawableColor(ThemeConfig config, GradientDrawable drawable) {
        drawable.setColor(aq5.k(config.P4()));
    }

    /**
     * The capacity only sizes the first buffer; ("id", 7) gives "id7".
     */
    public static String buildString(int capacity, String value, int number) {
        return new StringBuilder(capacity).append(value).append(number).toString();
    }

    public static void setNavBarColor(ThemeConfig config, Window window) {
        window.setNavigationBarColor(aq5.k(config.getSystemBarColor()));
    }


    public static void setStatusBarColorFromConfig(ThemeConfig config, Window window) {
        window.setStatusBarColor(aq5.k(config.getSystemBarColor()));
    }

    public static String buildStringFive(int capacity, String first, int number, String second, int number2) {
        return new StringBuilder(capacity).append(first).append(number).append(second).append(number2).toString();
    }

    /**
     * Unlike setNavBarColor, this reads the config's navigation bar color rather than its system
     * bar color.
     */
    public static void applyNavigationBarColor(ThemeConfig config, Window window) {
        window.setNavigationBarColor(aq5.k(config.getNavigationBarColor()));
    }

    public static String buildStringFiveMixed(int capacity, String first, int number, String second, String third) {
        return new StringBuilder(capacity).append(first).append(number).append(second).append(third).toString();
    }

    /**
     * Unlike setStatusBarColorFromConfig, this reads the config's status bar color.
     */
    public static void applyStatusBarColor(ThemeConfig config, Window window) {
        window.setStatusBarColor(aq5.k(config.getStatusBarColor()));
    }

    public static String buildStringWithLong(int capacity, String first, long number, String second) {
        return new StringBuilder(capacity).append(first).append(number).append(second).toString();
    }


    public static String buildStringThree(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    /**
     * The resource id applied is whatever aq5.C0 returns for config.D1().
     */
    public static void setImageFromConfig(ThemeConfig config, ImageView view) {
        view.setImageResource(aq5.C0(config.D1()));
    }

    public static String buildStringFour(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static void setPlainTextColor(ThemeConfig config, TextView view) {
        view.setTextColor(aq5.k(config.c0()));
    }

    public static String buildStringFourStrings(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Same as setTextColorFromConfig, with the activity passed to aq5.n as the context.
     */
    public static void setTextColorActivity(ThemeConfig config, AppCompatActivity activity, boolean flag, int resId, TextView view) {
        view.setTextColor(aq5.n(activity, flag, config.K(), resId));
    }

    /**
     * trim drops leading and trailing characters up to and including space, so an input of only
     * spaces returns "".
     */
    public static String getTrimmedText(EditText text) {
        return text.getText().toString().trim();
    }

    public static void setSecondaryTextColorActivity(ThemeConfig config, AppCompatActivity activity, boolean flag, int resId, TextView view) {
        view.setTextColor(aq5.n(activity, flag, config.O(), resId));
    }


    /**
     * Same shape as the other activity variants, with the accent text color from config as the
     * config value.
     */
    public static void setAccentTextColorActivity(ThemeConfig config, AppCompatActivity activity, boolean flag, int resId, TextView view) {
        view.setTextColor(aq5.n(activity, flag, config.getAccentTextColor(), resId));
    }


    public static void setCardBackground(ThemeConfig config, CardView view) {
        view.setCardBackgroundColor(aq5.k(config.P4()));
    }

    /**
     * The simple name is written twice: String.class with "=" and "!" on an empty builder gives
     * "String=String!".
     */
    public static String appendSimpleNames(Class clazz, StringBuilder builder, String first, String second) {
        builder.append(clazz.getSimpleName());
        builder.append(first);
        builder.append(clazz.getSimpleName());
        builder.append(second);
        return builder.toString();
    }

    public static void setIndicatorColor(ThemeConfig config, AVLoadingIndicatorView view) {
        view.setIndicatorColor(aq5.k(config.K4()));
    }

    /**
     * Integer division truncates before the multiply: (7, 2, 3, 1) gives 3 * 3 + 1 = 10, and a
     * zero divisor throws ArithmeticException.
     */
    public static int computeRatio(int value, int divisor, int multiplier, int offset) {
        return value / divisor * multiplier + offset;
    }

    /**
     * The typeface comes from provider.a, given config.Q2() and the flag; setTextViewTypeface
     * makes the same call for a TextView.
     */
    public static void setEditTextTypeface(ThemeConfig config, FontProvider provider, boolean flag, EditText text) {
        text.setTypeface(provider.a(config.Q2(), flag));
    }

    public static String concatWithInt(String value, int number) {
        return value + number;
    }

    public static void setTextViewTypeface(ThemeConfig config, FontProvider provider, boolean flag, TextView view) {
        view.setTypeface(provider.a(config.Q2(), flag));
    }

    public static String concatIntBetween(String first, int number, String second) {
        return first + number + second;
    }

    /**
     * otherConfig is the first argument to aq5.m; config only supplies the background color.
     */
    public static void setDrawableColorFromMode(ThemeConfig config, ThemeConfig otherConfig, Context context, boolean flag, int resId, GradientDrawable drawable) {
        drawable.setColor(aq5.m(otherConfig, context, flag, config.getBackgroundColor(), resId));
    }
}
