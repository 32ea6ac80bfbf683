/*
 * Takes the parsed worked answers of the descriptive quiz, appends them to answerResults and puts
 * the question list fragment in place. A parse error shows its message on binding.s, and no
 * fragment changes.
 */
package com.ralterel.sdk;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

public final class wc5 implements NativeStringParser.ParseCallback {
    public final QuizDescriptiveAnswersActivity a;

    public wc5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
        this.a = quizDescriptiveAnswersActivity;
    }

    @Override
    public final void onParsed(String s) {
        a.answerResults.addAll(QuizWorkedAnswer.a(s));
        QuizDescriptiveAnswersActivity.replaceFragment(a.activity, new QuizQuestionListFragment(), "ListOfQuestionsDescFragment");
    }

    @Override
    public final void onError(String e) {
        aq5.W(a.settings, a.activity, a.binding.s, e);
    }
}
