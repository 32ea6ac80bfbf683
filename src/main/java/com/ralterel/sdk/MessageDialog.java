/*
 * Builds and shows the app's message dialogs from the config's theme and texts. c inflates
 * dialog_simple, makes a bottom sheet or a plain dialog from the theme's d2 value, and styles the
 * icon, close icon, title, message and three buttons. The private button helper wires each button
 * so a tap dismisses the dialog and then calls one Listener method. The login prompt a is built on
 * c, sending its ok answer to ActionRouter with action code 105.
 */
package com.ralterel.sdk;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mftqs.tadabbor.R;
import com.mikepenz.iconics.view.IconicsImageView;

/** The app's message dialog (layout dialog_simple), styled by the config's dialog settings. */
public class MessageDialog {
    public final AppCompatActivity a;
    public final DataRepository store;
    /**
     * Read once from PreferenceStore.g() when the dialog helper is made and passed to every aq5
     * styling call; a later change of that preference is not seen by this instance.
     */
    public final boolean c;
    public final View root;
    public final AppConfig config;
    public final FontProvider f;

    /** Answers of a dialog: a() cancel, b() ok, c() neutral. */
    public interface Listener {
        void a();

        void b();

        void c();
    }

    public MessageDialog(DataRepository store, AppConfig config, View root, AppCompatActivity activity) {
        a = activity;
        this.store = store;
        c = new PreferenceStore(activity).g();
        this.root = root;
        this.config = config;
        f = new FontProvider(activity);
    }

    /** The login prompt: ok opens the login route; when leave is true, either answer leaves the screen. */
    public void a(String message, final boolean leave) {
        // Title and labels come from the config's text set; the neutral label is "", so the
        // neutral button stays hidden.
        AppTexts texts = config.c();
        // Not cancelable: the close icon is hidden, and back or outside taps do not dismiss it, so
        // only a button ends the dialog.
        c(false, texts.R1(), message, texts.E3(), texts.j0(), "", new Listener() {
            @Override
            public void a() {
                if (leave) MessageDialog.this.a.finish();
            }

            @Override
            public void b() {
                new ActionRouter(config, store, MessageDialog.this.a, root).a("105", "");
                if (leave) MessageDialog.this.a.finish();
            }

            // Never reached, since the blank neutral label hides its button.
            @Override
            public void c() {
            }
        });
    }

    /**
     * Shows a dialog; a blank title or button text hides that view, and the close icon shows when
     * cancelable. As in the dialogs the screens build themselves, the button texts take the clicks.
     */
    public void c(boolean cancelable, String title, String message, String ok, String cancel, String neutral, Listener callback) {
        ThemeConfig s = config.b();
        View view = View.inflate(a, R.layout.dialog_simple, null);
        // d2 picks the kind: exactly "bottom" gives a BottomSheetDialog and any other value a
        // plain Dialog; both take their theme from aq5.F0 with d2 and the c flag.
        final Dialog dialog = s.d2().equals("bottom") ? new BottomSheetDialog(a, aq5.F0(s.d2(), c)) : new Dialog(a, aq5.F0(s.d2(), c));
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // Only the plain Dialog's window is forced to full width with height following its
        // content; the bottom sheet keeps its own sizing.
        if (!s.d2().equals("bottom")) dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.dialog_background).setBackground(aq5.G0(a, c, s));
        // RTL only when b0() is exactly "rtl"; any other value gives LTR.
        view.setLayoutDirection(s.b0().equals("rtl") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        IconicsImageView icon = view.findViewById(R.id.icon);
        icon.setIcon(aq5.G(s.X1()));
        icon.setColorFilter(aq5.k(s.Y1()), PorterDuff.Mode.SRC_IN);
        IconicsImageView close = view.findViewById(R.id.close);
        close.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        close.setColorFilter(aq5.n(a, c, s.W1(), 5), PorterDuff.Mode.SRC_IN);
        close.setOnClickListener(new ps5() {
            @Override
            public void a(View v) {
                dialog.cancel();
            }
        });
        TextView titleView = view.findViewById(R.id.title);
        titleView.setVisibility(title.trim().isEmpty() ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        titleView.setTextColor(aq5.n(a, c, s.W1(), 5));
        titleView.setTypeface(f.a(s.Q2(), true));
        TextView desc = view.findViewById(R.id.desc);
        desc.setText(message);
        desc.setTextColor(aq5.n(a, c, s.c2(), 4));
        desc.setTypeface(f.a(s.Q2(), false));
        // The last argument maps ok to 1, cancel to 0 and neutral to 2, matching the Listener's
        // b(), a() and c().
        button(dialog, view, R.id.ok_btn, R.id.ok_btn_text, ok, s.b2(), callback, 1);
        button(dialog, view, R.id.cancel_btn, R.id.cancel_btn_text, cancel, s.Z1(), callback, 0);
        button(dialog, view, R.id.neutral_btn, R.id.neutral_btn_text, neutral, s.a2(), callback, 2);
        dialog.show();
    }

    private void button(final Dialog dialog, View view, int cardId, int textId, String label, String colour, final Listener callback, final int which) {
        ThemeConfig s = config.b();
        CardView card = view.findViewById(cardId);
        card.setVisibility(label.trim().isEmpty() ? View.GONE : View.VISIBLE);
        card.setCardBackgroundColor(aq5.k(colour));
        card.setRadius(aq5.t0(aq5.H(s.C())));
        TextView text = view.findViewById(textId);
        text.setText(label);
        text.setTextColor(aq5.k(s.c0()));
        text.setTypeface(f.a(s.Q2(), false));
        text.setOnClickListener(new ps5() {
            @Override
            public void a(View v) {
                // Dismissing before the callback means the dialog is already closed when a
                // callback, such as the login prompt's, finishes the activity.
                dialog.dismiss();
                if (which == 0) callback.a();
                else if (which == 1) callback.b();
                else callback.c();
            }
        });
    }
}
