/*
 * Builds the page for one question of QuizDescriptiveAnswersActivity, picked by the host's
 * counter: the numbered question text and its image, then each option numbered from 1 with the
 * key's option coloured, then every worked answer for that question. It sets the host's pageState
 * to 2 and shows binding.q, where the list page sets 1 and hides it. The list rows and ad5 set
 * counter before replacing the page with this fragment, so counter must index descriptiveItems
 * before onCreateView runs.
 */
package com.ralterel.sdk;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.mftqs.tadabbor.R;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/** One question (the host's counter) with its options, the key's option marked, and its worked answer. */
public class QuizQuestionFragment extends Fragment {

    public QuizDescriptiveAnswersActivity a;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        a = (QuizDescriptiveAnswersActivity) requireActivity();
        a.pageState = 2;
        a.binding.q.setVisibility(View.VISIBLE);
        View view = inflater.inflate(R.layout.fragment_quiz_questions_desc, container, false);
        LinearLayout list = view.findViewById(R.id.quiz_questions_list);
        QuizQuestion item = a.descriptiveItems.get(a.counter);
        QuizQuestionListFragment.a(a, inflater, list, item.d() + ". " + item.e());
        a(list, item.b());
        // Stays 0 when no key item has this question's number, so no option is coloured; with
        // several matches the last wins. Example: key items (3, 2) and (5, 1) for question 3 give
        // key 2, so the row "2) ..." is coloured.
        int key = 0;
        for (QuizAnswer k : a.questions) {
            if (k.c().equals(item.d())) key = k.b();
        }
        for (int i = 0; i < item.c().size(); i++) {
            TextView option = QuizQuestionListFragment.a(a, inflater, list, (i + 1) + ") " + item.c().get(i));
            if (i + 1 == key) option.setTextColor(aq5.k(a.settings.o7()));
        }
        // Every worked answer with this number is added, in list order, each followed by its own
        // optional image.
        for (QuizWorkedAnswer answer : a.answerResults) {
            if (answer.b().equals(item.d())) {
                QuizQuestionListFragment.a(a, inflater, list, answer.c());
                a(list, answer.d());
            }
        }
        return view;
    }

    /** Adds the image at url, if any; a tap opens it in the host's zoom overlay. */
    public final void a(LinearLayout list, String url) {
        if (url == null || url.isEmpty()) return;
        ImageView image = new ImageView(a);
        image.setAdjustViewBounds(true);
        Glide.with(this).load(url).into(image);
        image.setOnClickListener(v -> {
            a.zoomVisible = true;
            a.binding.h.setVisibility(View.VISIBLE);
            // GIFs go to g through Glide, which plays them, and other images to e's showImage;
            // only one of the two views is visible.
            boolean gif = url.toLowerCase().endsWith(".gif");
            a.binding.e.setVisibility(gif ? View.GONE : View.VISIBLE);
            a.binding.g.setVisibility(gif ? View.VISIBLE : View.GONE);
            if (gif) Glide.with(a).load(url).into(a.binding.g);
            else a.binding.e.showImage(Uri.parse(url));
        });
        list.addView(image);
    }
}
