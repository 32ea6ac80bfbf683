// Stand-in for the "mdi" Material Design Icons font of Iconics: the icons the app names, each drawn
// with a like glyph of DejaVu Sans (assets/fonts/DejaVuSans.ttf, a copy of Debian's font).
package com.mikepenz.iconics.typeface.library.iconics;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class MaterialDesignIcon implements ITypeface {
    private static final ITypeface FONT = new MaterialDesignIcon();
    private static Typeface typeface;

    public enum a implements IIcon {
        mdi_arrow_left('\u2190'),
        mdi_bank('\u265C'),
        mdi_bookmark('\u25AE'),
        mdi_bookmark_outline('\u25AF'),
        mdi_calendar('\u25A6'),
        mdi_cart('\u229E'),
        mdi_check_all('\u2714'),
        mdi_check_circle('\u2713'),
        mdi_checkbox_blank_outline('\u2610'),
        mdi_checkbox_intermediate('\u25A3'),
        mdi_checkbox_marked('\u2611'),
        mdi_chevron_down('\u25BE'),
        mdi_chevron_left('\u25C2'),
        mdi_chevron_right('\u25B8'),
        mdi_chevron_up('\u25B4'),
        mdi_close('\u2715'),
        mdi_close_circle('\u2297'),
        mdi_comment_text('\u275D'),
        mdi_credit_card('\u25AD'),
        mdi_crown('\u2654'),
        mdi_eye('\u25C9'),
        mdi_folder('\u25B1'),
        mdi_heart('\u2665'),
        mdi_heart_outline('\u2661'),
        mdi_help_circle('\u003F'),
        mdi_information('\u2139'),
        mdi_lock('\u25D8'),
        mdi_lock_open('\u25D9'),
        mdi_pause('\u2016'),
        mdi_play('\u25B6'),
        mdi_receipt('\u25A4'),
        mdi_shield_check('\u272A'),
        mdi_skip_next('\u21E5'),
        mdi_skip_previous('\u21E4'),
        mdi_store('\u2302'),
        mdi_ticket_percent('\u0025'),
        mdi_wallet('\u25EB'),
        mdi_wrench('\u2692');

        private final char character;

        a(char character) {
            this.character = character;
        }

        public String getFormattedName() {
            return "{" + name() + "}";
        }

        public String getName() {
            return name();
        }

        public char getCharacter() {
            return character;
        }

        public ITypeface getTypeface() {
            return FONT;
        }
    }

    public IIcon getIcon(String key) {
        return a.valueOf(key);
    }

    public HashMap<String, Character> getCharacters() {
        HashMap<String, Character> chars = new HashMap<>();
        for (a icon : a.values()) chars.put(icon.name(), icon.character);
        return chars;
    }

    public String getMappingPrefix() {
        return "mdi";
    }

    public String getFontName() {
        return "Material Design Icons";
    }

    public String getVersion() {
        return "1";
    }

    public int getIconCount() {
        return a.values().length;
    }

    public Collection<String> getIcons() {
        return new ArrayList<>(getCharacters().keySet());
    }

    /**
     * Author, URL, description and license are empty strings in this stub, where the published
     * Iconics font fills them in; getVersion is likewise a fixed "1".
     */
    public String getAuthor() {
        return "";
    }

    public String getUrl() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getLicense() {
        return "";
    }

    public String getLicenseUrl() {
        return "";
    }

    public Typeface getTypeface(Context context) {
        if (typeface == null) typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        return typeface;
    }
}
