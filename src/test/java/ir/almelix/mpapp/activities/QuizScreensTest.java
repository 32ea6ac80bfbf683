/*
 * Robolectric tests for two quiz screens that read from the local database and intent extras:
 * QuizDescriptiveAnswersActivity lists stored questions and steps through them one at a time, and
 * QuizKeyCompareActivity draws one row of option marks per question from a key and the user's
 * answers. The fixed QUESTIONS, KEY and WORKED JSON list their numbers out of order, so each
 * screen's sorting shows in the asserted output. Each test stores rows with storeQuiz or
 * storeAnswers, opens an activity through open, and reads results back through list and texts for
 * fragments, rows and mark for colour filters, and messages for snackbars. Every controller is
 * recorded so close can destroy them all and close the database after each test.
 */
package ir.almelix.mpapp.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ir.almelix.mpapp.activities.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mftqs.tadabbor.R;
import com.ralterel.sdk.aq5;
import com.ralterel.sdk.QuizQuestionListFragment;
import com.ralterel.sdk.QuizQuestionFragment;
import com.ralterel.sdk.ThemeConfig;
import com.ralterel.sdk.AppTexts;
import com.ralterel.sdk.Quiz;
import com.ralterel.sdk.DataRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizScreensTest {
    /**
     * Question 3 has only three options, so its compare row has three marks while the others have
     * four; only question 1 has an image.
     */
    private static final String QUESTIONS = "[{\"number\":2,\"text\":\"Second\",\"options\":[\"a\",\"b\",\"c\",\"d\"]},"
            + "{\"number\":1,\"text\":\"First\",\"options\":[\"a\",\"b\",\"c\",\"d\"],\"image\":\"http://127.0.0.1:9/q1.png\"},"
            + "{\"number\":3,\"text\":\"Third\",\"options\":[\"a\",\"b\",\"c\"]}]";
    /**
     * Right options: question 1 is 2, question 2 is 4, question 3 is 1.
     */
    private static final String KEY = "[{\"number\":3,\"answer\":1},{\"number\":1,\"answer\":2},{\"number\":2,\"answer\":4}]";
    private static final String WORKED = "[{\"number\":2,\"text\":\"Because two\"},{\"number\":1,\"text\":\"Because one\"},"
            + "{\"number\":3,\"text\":\"Because three\"}]";

    private final Context app = RuntimeEnvironment.getApplication();
    private final DataRepository store = new DataRepository(app);
    /**
     * These are taken from the same repository the activities use, so the expected colours and
     * texts match what the screens draw.
     */
    private final ThemeConfig settings = store.m().b();
    private final AppTexts strings = store.m().c();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Destroys every activity the test opened before closing the database.
        for (ActivityController<?> controller : opened) controller.destroy();
        store.a.close();
    }

    // ---- descriptive answers ----

    @Test
    public void descriptiveScreenListsTheStoredQuestionsInNumberOrder() throws Exception {
        QuizDescriptiveAnswersActivity a = openDescriptive(storeQuiz(5, KEY));
        // The stored order 2, 1, 3 is shown as 1, 2, 3; pageState is 1 on the list.
        assertEquals(List.of("1. First", "2. Second", "3. Third"), texts(list(a, "ListOfQuestionsDescFragment")));
        assertEquals(1, a.pageState);
        assertEquals(View.GONE, a.binding.q.getVisibility());
        assertEquals(strings.j1(), a.binding.c.getText().toString());
    }

    @Test
    public void questionShowsItsKeyAndWorkedAnswerAndBackIconReturnsToTheList() throws Exception {
        QuizDescriptiveAnswersActivity a = openDescriptive(storeQuiz(5, KEY));
        // Child 1 of the sorted list is question 2; its view holds the title, four options and its
        // worked answer, and child 4, "4) d", is question 2's keyed option and takes the o7
        // colour.
        list(a, "ListOfQuestionsDescFragment").getChildAt(1).performClick();
        LinearLayout question = list(a, "QuestionDescFragment");
        assertEquals(List.of("2. Second", "1) a", "2) b", "3) c", "4) d", "Because two"), texts(question));
        assertEquals(aq5.k(settings.o7()), ((TextView) question.getChildAt(4)).getCurrentTextColor());
        assertEquals(View.VISIBLE, a.binding.q.getVisibility());
        assertEquals(2, a.pageState);

        a.binding.d.performClick();
        list(a, "ListOfQuestionsDescFragment");
        assertEquals(1, a.pageState);
    }

    @Test
    public void nextAndPreviousStepThroughTheQuestionsAndStopAtTheEnds() throws Exception {
        QuizDescriptiveAnswersActivity a = openDescriptive(storeQuiz(5, KEY));
        list(a, "ListOfQuestionsDescFragment").getChildAt(1).performClick();
        // From question 2, i goes to 3 and then stays there with counter 2, a zero-based index
        // into the sorted list; m three times ends on question 1 with counter 0.
        a.binding.i.performClick();
        assertEquals("3. Third", texts(list(a, "QuestionDescFragment")).get(0));
        a.binding.i.performClick();
        assertEquals(2, a.counter);
        a.binding.m.performClick();
        a.binding.m.performClick();
        assertEquals("1. First", texts(list(a, "QuestionDescFragment")).get(0));
        a.binding.m.performClick();
        assertEquals(0, a.counter);
    }

    @Test
    public void imageOpensTheZoomAndTheCloseIconClosesIt() throws Exception {
        QuizDescriptiveAnswersActivity a = openDescriptive(storeQuiz(5, KEY));
        // Question 1 is the one with an image, so child 1 of its view is the image and clicking it
        // opens the zoom.
        list(a, "ListOfQuestionsDescFragment").getChildAt(0).performClick();
        list(a, "QuestionDescFragment").getChildAt(1).performClick();
        assertEquals(View.VISIBLE, a.binding.h.getVisibility());
        assertEquals(View.VISIBLE, a.binding.e.getVisibility());
        a.binding.f.performClick();
        assertEquals(View.GONE, a.binding.h.getVisibility());
        assertEquals(2, a.pageState);
    }

    @Test
    public void backClosesTheZoomThenLeavesTheQuestionThenTheScreen() throws Exception {
        QuizDescriptiveAnswersActivity a = openDescriptive(storeQuiz(5, KEY));
        list(a, "ListOfQuestionsDescFragment").getChildAt(0).performClick();
        list(a, "QuestionDescFragment").getChildAt(1).performClick();
        // Back first closes the zoom, then returns from the question to the list, and only the
        // third back finishes the activity.
        a.onBackPressed();
        assertEquals(View.GONE, a.binding.h.getVisibility());
        assertTrue(fragment(a, "QuestionDescFragment") instanceof QuizQuestionFragment);
        a.onBackPressed();
        list(a, "ListOfQuestionsDescFragment");
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingQuizShowsAMessageAndNoList() throws Exception {
        // No quiz row exists for 404, so the screen shows a message and adds no list fragment.
        QuizDescriptiveAnswersActivity a = openDescriptive(404);
        waitFor(() -> messages(a).contains("Quiz Key Is Empty!"));
        assertEquals(0, a.descriptiveItems.size());
        assertNull(fragment(a, "ListOfQuestionsDescFragment"));
    }

    // ---- key compared with the user's answers ----

    @Test
    public void compareDrawsOneRowPerQuestionWithItsMarksAndTheSummary() throws Exception {
        storeAnswers(7, "[{\"number\":1,\"answer\":2},{\"number\":2,\"answer\":3}]");
        QuizKeyCompareActivity a = openCompare(compareIntent(7, KEY, 0));
        // Answers 1 to 2 and 2 to 3 against the key give row 1 right on option 2, row 2 wrong on 3
        // with key 4 missed, and row 3 unanswered with key 1; that is one right, one wrong and one
        // blank in the summary.
        assertEquals(List.of("1:-C--", "2:--WK", "3:K--"), rows(a));
        assertEquals(aq5.r(settings, "1 " + strings.P0() + " 1 " + strings.d3() + " 1 " + strings.J8()), a.views.w.getText().toString());
        assertEquals(View.VISIBLE, a.views.n.getVisibility());
        assertEquals(View.GONE, a.views.o.getVisibility());
        assertEquals(View.GONE, a.views.i.getVisibility());
        assertEquals(strings.G6(), a.views.c.getText().toString());
    }

    @Test
    public void negativeMarkIsExplainedWithItsValue() throws Exception {
        storeAnswers(7, "[{\"number\":1,\"answer\":2}]");
        QuizKeyCompareActivity a = openCompare(compareIntent(7, KEY, 2));
        assertEquals(View.VISIBLE, a.views.i.getVisibility());
        // The negative mark 2 is formatted into g2 and passed through aq5.r.
        assertEquals(aq5.r(settings, String.format(strings.g2(), 2)), a.views.i.getText().toString());
    }

    @Test
    public void serverAnswersAndKeyAreSortedByQuestionNumber() throws Exception {
        // Server answers sit in a JSON string under "answers" of the first array element; 1 to 1
        // is wrong against key 2, while 2 to 4 and 3 to 1 are right, and rows still come out in
        // number order.
        Intent intent = compareIntent(8, KEY, 0).putExtra("saveResultOnServer", 1).putExtra("allUserAnswers",
                "[{\"answers\":\"[{\\\"number\\\":3,\\\"answer\\\":1},{\\\"number\\\":2,\\\"answer\\\":4},{\\\"number\\\":1,\\\"answer\\\":1}]\"}]");
        QuizKeyCompareActivity a = openCompare(intent);
        assertEquals(List.of("1:WK--", "2:---C", "3:C--"), rows(a));
    }

    @Test
    public void unreadableKeyShowsAMessageInsteadOfAnEmptyScreen() throws Exception {
        storeAnswers(7, "[{\"number\":1,\"answer\":2}]");
        // An empty key yields exactly one message and no rows.
        QuizKeyCompareActivity a = openCompare(compareIntent(7, "", 0));
        assertEquals(1, messages(a).size());
        assertEquals(0, a.views.e.getChildCount());
    }

    @Test
    public void missingAnswersOrAKeyThatDoesNotFitTheQuestionsAreReported() throws Exception {
        // Quiz 9 has no stored answers; b gets an empty server list; c has a one-entry key for
        // three questions; d's key numbers 1, 2 and 4 leave question 3 unmatched.
        QuizKeyCompareActivity a = openCompare(compareIntent(9, KEY, 0));
        assertEquals(List.of("User Answer Not Found In DataBase"), messages(a));

        QuizKeyCompareActivity b = openCompare(compareIntent(8, KEY, 0).putExtra("saveResultOnServer", 1).putExtra("allUserAnswers", "[]"));
        assertEquals(List.of("User Answer Not Found In Server"), messages(b));

        storeAnswers(7, "[{\"number\":1,\"answer\":2}]");
        QuizKeyCompareActivity c = openCompare(compareIntent(7, "[{\"number\":1,\"answer\":2}]", 0));
        assertEquals(List.of("Number Of Questions And Quiz Key Are Not Match!"), messages(c));

        QuizKeyCompareActivity d = openCompare(compareIntent(7, KEY.replace("\"number\":3", "\"number\":4"), 0));
        assertEquals(List.of("There is Missing Question Or Key Number in Question List And Quiz Key List"), messages(d));
        // Only questions found in both lists get rows; question 2 has no stored answer, so only
        // its key option 4 is marked.
        assertEquals(List.of("1:-C--", "2:---K"), rows(d));
    }

    // ---- helpers ----

    private int storeQuiz(int id, String key) {
        // The Quiz is serialised with Gson into the json column of quizzes, and the id is returned
        // so it can go straight to openDescriptive.
        Quiz quiz = new Quiz();
        quiz.a = key;
        quiz.b = "Quiz";
        quiz.c = WORKED;
        quiz.d = QUESTIONS;
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("json", new Gson().toJson(quiz));
        store.a.q.insert("quizzes", null, values);
        return id;
    }

    private void storeAnswers(int quizId, String json) {
        ContentValues values = new ContentValues();
        values.put("quiz_id", quizId);
        values.put("json", json);
        // Used instead of insert, as the tests may write answers for the same quiz_id more than
        // once.
        store.a.q.replace("quiz_answers", null, values);
    }

    private QuizDescriptiveAnswersActivity openDescriptive(int quizId) {
        Intent intent = new Intent(app, QuizDescriptiveAnswersActivity.class).putExtra("quizId", quizId);
        return open(QuizDescriptiveAnswersActivity.class, intent);
    }

    private Intent compareIntent(int quizId, String key, int negativeMark) {
        // negativeMark 0 is passed where a test does not check the penalty text.
        return new Intent(app, QuizKeyCompareActivity.class).putExtra("quizId", quizId).putExtra("title", "Quiz")
                .putExtra("quizKey", key).putExtra("allQuestions", QUESTIONS).putExtra("negativeMark", negativeMark);
    }

    private QuizKeyCompareActivity openCompare(Intent intent) throws Exception {
        QuizKeyCompareActivity a = open(QuizKeyCompareActivity.class, intent);
        // The compare screen ends in one of two ways: the summary w becomes visible or at least
        // one snackbar appears.
        waitFor(() -> a.views.w.getVisibility() == View.VISIBLE || !messages(a).isEmpty());
        return a;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static Fragment fragment(QuizDescriptiveAnswersActivity a, String tag) {
        // Idling the main looper first lets pending fragment transactions commit before the
        // lookup.
        shadowOf(getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The rows of the fragment shown under tag, once its view is there. */
    private static LinearLayout list(QuizDescriptiveAnswersActivity a, String tag) throws Exception {
        // Waits until the fragment has a view and is resumed, since a click before then may find
        // no rows.
        waitFor(() -> fragment(a, tag) != null && fragment(a, tag).getView() != null && fragment(a, tag).isResumed());
        Fragment f = fragment(a, tag);
        assertTrue(f instanceof QuizQuestionListFragment || f instanceof QuizQuestionFragment);
        return f.getView().findViewById(R.id.quiz_questions_list);
    }

    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** The snackbar messages on screen. */
    private static List<String> messages(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Walks the whole decor view depth-first, so every snackbar text on screen is collected in
        // tree order.
        if (view.getId() == R.id.snackbar_text) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Each row as "number:marks", a mark being C (right), W (wrong), K (the key's option missed) or - (blank). */
    private List<String> rows(QuizKeyCompareActivity a) {
        List<String> out = new ArrayList<>();
        for (int r = 0; r < a.views.e.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) a.views.e.getChildAt(r);
            StringBuilder marks = new StringBuilder(((TextView) row.findViewById(R.id.q_num)).getText() + ":");
            // Starts at child 1, so child 0 of each row is not read as an option.
            for (int i = 1; i < row.getChildCount(); i++) {
                ImageView box = row.getChildAt(i).findViewById(R.id.checkbox);
                marks.append(mark(a, box.getColorFilter()));
            }
            out.add(marks.toString());
        }
        return out;
    }

    private char mark(QuizKeyCompareActivity a, Object filter) {
        // PorterDuffColorFilter compares by colour and mode, so a fresh filter with the expected
        // colour matches the one set on the box; the checks run in the order C, W, K, and anything
        // else reads as '-'.
        if (filter.equals(new PorterDuffColorFilter(aq5.k(settings.o7()), PorterDuff.Mode.SRC_IN))) return 'C';
        if (filter.equals(new PorterDuffColorFilter(aq5.k(settings.B7()), PorterDuff.Mode.SRC_IN))) return 'W';
        if (filter.equals(new PorterDuffColorFilter(aq5.n(a, a.isNightMode, settings.K(), 5), PorterDuff.Mode.SRC_IN))) return 'K';
        return '-';
    }
}
