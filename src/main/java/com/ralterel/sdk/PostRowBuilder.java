/*
 * Turns each parsed content row of a post into an Android view. Text rows go through r, which
 * inflates post_item_text and applies the theme font and colour; image rows load through Glide
 * into weighted ImageViews that t puts in a padded horizontal row. Rows that can be searched come
 * back as SearchableRow holding the container, one text view or a list of text views, and the
 * plain text to match. Buttons send their action and data to ActionRouter, and poll and form rows
 * start a request through OnlineDAO and fill their text view when it answers.
 */
package com.ralterel.sdk;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.mftqs.tadabbor.R;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

// Builds the views of a post's content rows (PostActivity.renderContent).
public class PostRowBuilder {
    /**
     * Root view handed to every ActionRouter that a button makes.
     */
    public View a;
    public AppCompatActivity b;
    public LayoutInflater c;
    public FontProvider d;
    public ThemeConfig e;
    /**
     * Dark-mode flag passed with the theme to aq5 colour calls.
     */
    public boolean f;
    public DataRepository g;
    public AppConfig h;
    public OnlineDAO i;

    public PostRowBuilder(View root, FontProvider fonts, AppCompatActivity activity, LayoutInflater inflater, ThemeConfig settings, boolean dark,
               DataRepository db, AppConfig store, OnlineDAO dao, NativeStringParser parser) {
        a = root;
        d = fonts;
        b = activity;
        c = inflater;
        e = settings;
        f = dark;
        g = db;
        h = store;
        i = dao;
    }

    /**
     * Base of every text row: inflated with no parent, so layout params come from whoever adds it;
     * bold picks the bold style of the theme font Q2.
     */
    public final TextView r(String text, boolean bold) {
        TextView tv = (TextView) c.inflate(R.layout.post_item_text, null);
        tv.setText(text);
        tv.setTypeface(d.a(e.Q2(), bold));
        tv.setTextColor(aq5.n(b, f, e.K(), 5));
        return tv;
    }

    // error row
    public final SearchableRow c(String message) {
        TextView tv = r(message, false);
        // Red replaces the theme colour r set.
        tv.setTextColor(Color.RED);
        return new SearchableRow(tv, tv, null, message);
    }

    // spacer of the given height in dp
    public final View n(String size) {
        View v = new View(b);
        // Width matches the parent, so the spacer only adds vertical room.
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, aq5.t0(aq5.H(size))));
        return v;
    }

    public final SearchableRow q(TitleItem model) {
        TextView tv = r(model.a, true);
        // 20 is in sp, the unit setTextSize(float) uses.
        tv.setTextSize(20);
        return new SearchableRow(tv, tv, null, model.a);
    }

    public final SearchableRow p(TextItem model) {
        TextView tv = r(model.a, false);
        return new SearchableRow(tv, tv, null, model.a);
    }

    public final ImageView s(String url, boolean gif) {
        ImageView iv = new ImageView(b);
        iv.setAdjustViewBounds(true);
        // Width 0 with weight 1 makes the images of one row split its width evenly: two images get
        // half each, a lone image fills the row.
        iv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (gif)
            Glide.with(b).asGif().load(url).into(iv);
        else
            Glide.with(b).load(url).into(iv);
        return iv;
    }

    /**
     * With no images it returns an empty padded row, which the button rows fill themselves.
     */
    public final LinearLayout t(ImageView... images) {
        LinearLayout row = new LinearLayout(b);
        row.setPadding(0, aq5.t0(4), 0, aq5.t0(4));
        for (ImageView iv : images)
            row.addView(iv);
        return row;
    }

    public final View i(ImageItem model) {
        ImageView iv = s(model.a, false);
        // Clipping to the outline of the GradientDrawable background rounds the image's corners to
        // the theme radius.
        iv.setClipToOutline(true);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(aq5.t0(aq5.H(e.C())));
        iv.setBackground(gd);
        return t(iv);
    }

    /**
     * Same as i but with no rounded clip.
     */
    public final View j(ImageItem model) {
        return t(s(model.a, false));
    }

    // tapping the image shows it on the whole screen
    public final View l(ImageZoomItem model) {
        View row = t(s(model.a, false));
        // The full-screen dialog loads the url again into a new ImageView; a tap on that image
        // closes it.
        row.setOnClickListener(v -> {
            Dialog dialog = new Dialog(b, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ImageView full = new ImageView(b);
            Glide.with(b).load(model.a).into(full);
            full.setOnClickListener(x -> dialog.dismiss());
            dialog.setContentView(full);
            dialog.show();
        });
        return row;
    }

    public final View h(ImageDualItem model) {
        return t(s(model.a, false), s(model.b, false));
    }

    public final View g(GifItem model) {
        return t(s(model.a, true));
    }

    public final View f(GifDualItem model) {
        return t(s(model.a, true), s(model.b, true));
    }

    public final View k(ImageSliderItem model) {
        HorizontalScrollView scroll = new HorizontalScrollView(b);
        LinearLayout row = new LinearLayout(b);
        // Each slide gets a fixed height of 200 and its own width, replacing the weighted params
        // from s, so the row can be wider than the screen and scroll sideways.
        for (String url : model.a) {
            ImageView iv = s(url, false);
            iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, aq5.t0(200)));
            iv.setPadding(aq5.t0(2), 0, aq5.t0(2), 0);
            row.addView(iv);
        }
        scroll.addView(row);
        return scroll;
    }

    public final SearchableRow o(TableItem model) {
        TableLayout table = new TableLayout(b);
        table.setStretchAllColumns(true);
        List<TextView> cells = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        for (List<String> cols : model.a) {
            TableRow row = new TableRow(b);
            for (String col : cols) {
                // getChildCount() is 0 only while the first row is filled, because a row is added
                // after its cells, so only first-row cells are bold.
                TextView tv = r(col, table.getChildCount() == 0);
                tv.setPadding(aq5.t0(4), aq5.t0(4), aq5.t0(4), aq5.t0(4));
                row.addView(tv);
                cells.add(tv);
                // Every cell adds its text plus a newline; rows [x, y] and [z] give the search
                // text x, y and z, each followed by a newline.
                text.append(col).append('\n');
            }
            table.addView(row);
        }
        return new SearchableRow(table, null, cells, text.toString());
    }

    public final TextView u(ButtonItem model) {
        TextView tv = r(model.a, true);
        tv.setGravity(android.view.Gravity.CENTER);
        tv.setPadding(aq5.t0(12), aq5.t0(12), aq5.t0(12), aq5.t0(12));
        // The theme's c0 colour replaces the text colour r set, and P4 fills the rounded
        // background.
        tv.setTextColor(aq5.k(e.c0()));
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(aq5.t0(aq5.H(e.C())));
        gd.setColor(aq5.k(e.P4()));
        tv.setBackground(gd);
        // A new ActionRouter is made on each tap and given the button's action code b and data c.
        tv.setOnClickListener(v -> new ActionRouter(h, g, b, a).a(model.b, model.c));
        return tv;
    }

    public final SearchableRow b(ButtonItem model) {
        TextView tv = u(model);
        LinearLayout row = t();
        // Width 0 with weight 1 makes the single button fill the row.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(tv);
        return new SearchableRow(row, tv, null, model.a);
    }

    public final SearchableRow a(ButtonDualItem model) {
        TextView first = u(model.a);
        TextView second = u(model.b);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Only the first button gets an end margin of 8, which leaves the gap between the two
        // equal-width buttons.
        lp.setMarginEnd(aq5.t0(8));
        first.setLayoutParams(lp);
        second.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout row = t();
        row.addView(first);
        row.addView(second);
        List<TextView> views = new ArrayList<>();
        views.add(first);
        views.add(second);
        return new SearchableRow(row, null, views, model.a.a + "\n" + model.b.a + "\n");
    }

    // a poll loaded from the server: its question and options
    public final View m(PollLoaderItem model) {
        // Returned empty and filled later by the callback: the question, then one line per option
        // starting with a dash; on error, error.b() is shown.
        TextView tv = r("", false);
        i.getPoll(model.a, new OnlineDAO.PollCallback() {
            @Override
            public void onSuccess(PollReply poll) {
                StringBuilder text = new StringBuilder(poll.a);
                for (String option : poll.b)
                    text.append("\n- ").append(option);
                tv.setText(text);
            }

            @Override
            public void onError(iu5 error) {
                tv.setText(error.b());
            }
        });
        return tv;
    }

    // a form loaded from the server: its title
    public final View d(FormLoaderItem model) {
        // Returned empty and bold; the form reply's title or error.b() fills it when the request
        // answers.
        TextView tv = r("", true);
        i.getForm(model.a, new OnlineDAO.FormCallback() {
            @Override
            public void onSuccess(FormReply form) {
                tv.setText(form.a);
            }

            @Override
            public void onError(iu5 error) {
                tv.setText(error.b());
            }
        });
        return tv;
    }
}
