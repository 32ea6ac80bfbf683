/*
 * Parser callback for the key-compare screen. The parsed text is turned into a list of user
 * answers, which fill the answer rows.
 */
package com.ralterel.sdk;

import java.util.List;

import ir.almelix.mpapp.activities.QuizKeyCompareActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

public final class ed5 implements NativeStringParser.ParseCallback {
    public final QuizKeyCompareActivity a;

    public ed5(QuizKeyCompareActivity quizKeyCompareActivity) {
        this.a = quizKeyCompareActivity;
    }

    @Override
    public final void onParsed(String s) {
        List<QuizAnswer> userAnswers = QuizAnswer.a(s);
        // An empty list is not a parse error, but it still gets the fixed not-found message
        // instead of rows.
        if (userAnswers.size() == 0) {
            aq5.W(a.appSettings, a.activity, a.views.v, "User Answer Not Found In Server");
        } else {
            a.populateAnswerRows(userAnswers);
        }
    }

    @Override
    public final void onError(String e) {
        // Parser failures show the parser's own text.
        aq5.W(a.appSettings, a.activity, a.views.v, e);
    }
}
