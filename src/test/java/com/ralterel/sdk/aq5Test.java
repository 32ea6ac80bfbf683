/*
 * Pins the outputs of aq5's static helpers with worked inputs: colour strings and their dark-mode
 * variants, number parsing, digit formatting by layout direction, list and substring counts, and
 * purchase and quiz-answer parsing.
 */
package com.ralterel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class aq5Test {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The JSON holds only layout_direction, so the ltr and rtl cases differ in nothing but
     * direction.
     */
    private static ThemeConfig settings(String direction) {
        return new Gson().fromJson("{\"layout_direction\":\"" + direction + "\"}", ThemeConfig.class);
    }

    @Test
    public void coloursReadAlphaLastAndBadOnesAsBlack() {
        assertEquals(0xFF1E88E5, aq5.k(" #1E88E5 "));
        // The trailing pair of hex digits ends up in the top byte: #0000005F gives 0x5F000000 and
        // #ffffff90 gives 0x90FFFFFF.
        assertEquals(0x5F000000, aq5.k("#0000005F"));
        assertEquals(0x90FFFFFF, aq5.k("#ffffff90"));
        assertEquals(Color.BLACK, aq5.k(""));
        assertEquals(Color.BLACK, aq5.k("#12"));
        assertEquals(Color.BLACK, aq5.k(null));
    }

    @Test
    public void darkModeSwapsOnlyNeutralColours() {
        assertEquals(0xFF202020, aq5.n(context, false, "#202020", 5));
        assertEquals(0xFFF0F0F0, aq5.n(context, true, "#202020", 5));
        // The alpha 0x5F survives the dark-mode swap and only the RGB part changes, while the
        // saturated #E53935 below comes back unchanged.
        assertEquals(0x5FB0B0B0, aq5.n(context, true, "#0000005F", 3));
        assertEquals(0xFFE53935, aq5.n(context, true, "#E53935", 5));
        // The last argument changes the dark result for #FFFFFF: 4 gives 0xFF2A2A2A and 0 gives
        // 0xFF121212, and without dark mode the input is returned.
        assertEquals(0xFF2A2A2A, aq5.m(null, context, true, "#FFFFFF", 4));
        assertEquals(0xFF121212, aq5.m(null, context, true, "#FFFFFF", 0));
        assertEquals(0xFFFFFFFF, aq5.m(null, context, false, "#FFFFFF", 4));
    }

    @Test
    public void numbersFallBackOnBadInput() {
        assertEquals(15, aq5.H(" 15 "));
        assertEquals(0, aq5.H("15dp"));
        assertEquals(0, aq5.H(null));
        assertEquals(15, aq5.I("", 15));
        assertTrue(aq5.L("42"));
        assertFalse(aq5.L("4 2"));
        // 99999999999 is above Integer.MAX_VALUE (2147483647), and the test expects false for it
        // even though it is all digits.
        assertFalse(aq5.L("99999999999"));
        assertFalse(aq5.L(null));
    }

    @Test
    public void pricesAreGroupedInTheLayoutsDigits() {
        assertEquals("150,000", aq5.X(settings("ltr"), 150000));
        // The rtl result keeps the comma grouping but takes its digits from the U+06F0 to U+06F9
        // range.
        assertEquals("\u06F1\u06F5\u06F0,\u06F0\u06F0\u06F0", aq5.X(settings("rtl"), 150000));
        assertEquals("\u06F2\u06F5%", aq5.r(settings("rtl"), "25%"));
        // 750 out of 1000 is 75%, leaving 25; a zero first argument gives 0 instead of an error.
        assertEquals(25, aq5.h0(1000, 750));
        assertEquals(0, aq5.h0(0, 750));
    }

    @Test
    public void listsAndMatchesAreCounted() {
        assertEquals(2, aq5.n0("[\"3\",\"12\"]"));
        assertFalse(aq5.N("[]"));
        assertFalse(aq5.N(""));
        assertFalse(aq5.N("3,12"));
        // "aaaa" holds "aa" twice only when matches do not overlap, since overlapping matches
        // would give 3.
        assertEquals(2, aq5.u("aaaa", "aa"));
        assertEquals(0, aq5.u("abc", ""));
        // "ab" starts at 0, 3 and 6, so the second match is at 3, and because there is no fourth
        // match the result is -1.
        assertEquals(3, aq5.d1("ab ab ab", "ab", 2));
        assertEquals(-1, aq5.d1("ab ab ab", "ab", 4));
    }

    @Test
    public void purchasesAndQuizAnswersAreRead() {
        List<UserPurchase> bought = aq5.D("[{\"type\":\"subscribe\",\"status\":\"paid\",\"id\":3}]", null);
        assertEquals("paid", bought.get(0).f());
        assertEquals(3, bought.get(0).i().intValue());
        assertTrue(aq5.D("", null).isEmpty());
        assertTrue(aq5.D("not json", null).isEmpty());

        String key = "[{\"number\":1,\"answer\":2},{\"number\":2,\"answer\":4},{\"number\":3,\"answer\":1}]";
        // Question 1 answered twice: the last answer (2) counts; question 3 has no answer.
        List<QuizAnswer> answers = QuizAnswer.a("[{\"number\":1,\"answer\":3},{\"number\":2,\"answer\":4},{\"number\":1,\"answer\":2}]");
        // Against the key, question 1's last answer (2) and question 2's answer (4) both match and
        // question 3 is unanswered, so 2 is expected.
        assertEquals(2, aq5.f(3, null, key, answers));
        assertEquals(1, aq5.v("", null, key, "[{\"number\":3,\"answer\":1}]"));
        assertEquals(0, aq5.v("", null, key, ""));
    }
}
