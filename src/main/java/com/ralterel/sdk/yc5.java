/*
 * Takes the parsed questions of the descriptive quiz, appends them to questions and then calls
 * loadDescriptiveAnswers, so answers load after the questions are in place. A parse error is shown
 * on binding.s.
 */
package com.ralterel.sdk;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

public final class yc5 implements NativeStringParser.ParseCallback {
    public final QuizDescriptiveAnswersActivity a;

    public yc5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
        this.a = quizDescriptiveAnswersActivity;
    }

    @Override
    public final void onParsed(String s) {
        a.questions.addAll(QuizAnswer.a(s));
        QuizDescriptiveAnswersActivity.loadDescriptiveAnswers(a);
    }

    @Override
    public final void onError(String e) {
        aq5.W(a.settings, a.activity, a.binding.s, e);
    }
}
