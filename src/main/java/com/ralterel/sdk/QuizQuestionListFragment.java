/*
 * Lists every question of the host's descriptiveItems as a tappable row; a tap stores that row's
 * index in counter and replaces the page with QuizQuestionFragment under the tag
 * "QuestionDescFragment". The static a builds each text row for this list and for
 * QuizQuestionFragment, so font, colour or digit changes made there show on both pages.
 */
package com.ralterel.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mftqs.tadabbor.R;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/** The list of the quiz's questions; a tap opens that question's worked answer (QuizQuestionFragment). */
public class QuizQuestionListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QuizDescriptiveAnswersActivity activity = (QuizDescriptiveAnswersActivity) requireActivity();
        // pageState 1 and a hidden q mark the list page.
        activity.pageState = 1;
        activity.binding.q.setVisibility(View.GONE);
        View view = inflater.inflate(R.layout.fragment_quiz_questions_desc, container, false);
        LinearLayout list = view.findViewById(R.id.quiz_questions_list);
        for (int i = 0; i < activity.descriptiveItems.size(); i++) {
            QuizQuestion item = activity.descriptiveItems.get(i);
            // Copies i because the lambda needs an effectively final value; it is the row's
            // position in descriptiveItems.
            int index = i;
            a(activity, inflater, list, item.d() + ". " + item.e()).setOnClickListener(v -> {
                activity.counter = index;
                QuizDescriptiveAnswersActivity.replaceFragment(activity, new QuizQuestionFragment(), "QuestionDescFragment");
            });
        }
        return view;
    }

    /** Adds one text row in the app's font, text colour and digits. */
    public static TextView a(QuizDescriptiveAnswersActivity activity, LayoutInflater inflater, LinearLayout list, String text) {
        // Inflated with attachToRoot false so that the addView below attaches it once; the cast
        // needs the layout's root to be a TextView.
        TextView row = (TextView) inflater.inflate(R.layout.item_quiz_question_desc, list, false);
        row.setTypeface(activity.fontManager.a(activity.settings.Q2(), false));
        // Level 5 is the strongest grey of the night palette for a neutral text colour.
        row.setTextColor(aq5.n(activity, activity.nightMode, activity.settings.K(), 5));
        row.setText(aq5.r(activity.settings, text));
        list.addView(row);
        return row;
    }
}
