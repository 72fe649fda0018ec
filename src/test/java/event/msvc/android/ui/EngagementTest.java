/*
 * Drives each engagement screen from its page number after setUp logs in, and checks both what the
 * screen shows and what the test server recorded. Helpers simulate input that the views take only
 * as touches. drag sends a down and an up event, rate turns a star count into a tap point on a
 * rating bar, categories reopens the chooser until it is filled, and answerQuiz walks the
 * three-question quiz. The leaderboard test adds up answers that other tests may have saved in the
 * same server run. Its expected score is therefore computed from the snapshot rather than fixed.
 */
package event.msvc.android.ui;

import static event.msvc.android.AppTestSupport.pageIntent;
import static event.msvc.android.AppTestSupport.server;
import static event.msvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import event.msvc.android.AppTestSupport;
import event.msvc.android.R;
import event.msvc.android.ui.activity.ContextActivity;
import event.msvc.android.ui.activity.FeedbackActivity;
import event.msvc.android.ui.activity.HelpDeskActivity;
import event.msvc.android.ui.activity.LeaderBoardActivity;
import event.msvc.android.ui.activity.MatchQuizActivity;
import event.msvc.android.ui.activity.QuestionActivity;
import event.msvc.android.ui.activity.SurveyActivity;

/** Questions, help desk, feedback, survey, quiz, leaderboard and match quiz, each from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class EngagementTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
        AppTestSupport.logIn();
    }

    /** ButterKnife ignores clicks until a message it posts has run: runs it before the next test. */
    @After
    public void tearDown() {
        // idle() runs every message queued on the main looper up to now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // setup() takes the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger pressed at (x1, y1) of the view and lifted at (x2, y2). */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        // Both events share down time t, and the up is stamped 100 ms later. No move events are
        // sent between them.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** A tap on the star of a rating bar (1 to 5). */
    private static void rate(View bar, int stars) {
        // Aims at the middle of the chosen star. For a 500 px bar and 4 stars, x = 500 × 3.5 / 5 =
        // 350. With 0 stars, x = -50, left of the bar, and the feedback tests expect that tap to
        // leave no stars.
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        // Down and up land on the same point, making it a tap rather than a drag.
        drag(bar, x, bar.getHeight() / 2f, x, bar.getHeight() / 2f);
    }

    /** The category chooser, opened again until the categories have arrived. */
    private static ListView categories(QuestionActivity a) {
        ListView[] list = new ListView[1];
        // Each poll clicks the field again, because a chooser opened before the categories arrived
        // would be empty. Polling stops once a dialog's list holds all three categories.
        waitFor(() -> {
            a.findViewById(R.id.et_category).performClick();
            // getLatestDialog is null until some dialog has been shown.
            list[0] = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
            return list[0] != null && list[0].getAdapter().getCount() == 3;
        });
        return list[0];
    }

    private static JsonObject lastQuestion() {
        JsonElement[] all = new JsonElement[1];
        // Keeps overwriting all[0], so it ends holding the last question in the array. The
        // one-element array lets the lambda assign it.
        server().snapshot().getAsJsonArray("questions").forEach(q -> all[0] = q);
        return all[0].getAsJsonObject();
    }

    @Test
    public void questionGoesToTheSpeakersWithItsCategory() {
        QuestionActivity a = open(pageIntent(QuestionActivity.class, 1117), QuestionActivity.class);
        EditText category = a.findViewById(R.id.et_category);
        // The category field turns visible once the page has loaded.
        waitFor(() -> category.getVisibility() == View.VISIBLE);

        // Position 1 is the second category. It fills the field with its name and is later sent as
        // category "2".
        categories(a).performItemClick(null, 1, 1);
        assertEquals("Product team", category.getText().toString());
        ((EditText) a.findViewById(R.id.et_question)).setText("When does the roadmap ship?");
        a.findViewById(R.id.btn_submit).performClick();

        // the page's selectedBtnBgColor fills the button's shape, which borderColor then outlines
        assertEquals(0xFF1F3A93, ((GradientDrawable) a.findViewById(R.id.btn_submit).getBackground())
                .getColor().getDefaultColor());
        // The screen closes on success, so the toast and the server's last question are read after
        // that.
        waitFor(a::isFinishing);
        assertEquals("Your question has been sent to the speakers", ShadowToast.getTextOfLatestToast());
        assertEquals("2", lastQuestion().get("category").getAsString());
        assertEquals("When does the roadmap ship?", lastQuestion().get("question").getAsString());
    }

    @Test
    public void questionWithoutCategoryOrTextIsNotSent() {
        QuestionActivity a = open(pageIntent(QuestionActivity.class, 1117), QuestionActivity.class);
        EditText category = a.findViewById(R.id.et_category);
        waitFor(() -> category.getVisibility() == View.VISIBLE);
        // The count before any submit lets the final check show that neither refused attempt
        // reached the server.
        int asked = server().snapshot().getAsJsonArray("questions").size();

        ((EditText) a.findViewById(R.id.et_question)).setText("Who opens the summit?");
        a.findViewById(R.id.btn_submit).performClick();
        // With no category chosen, the screen refuses before sending anything.
        assertEquals("Please select category", ShadowToast.getTextOfLatestToast());

        categories(a).performItemClick(null, 0, 0);
        ((EditText) a.findViewById(R.id.et_question)).setText("  ");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter question", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server().snapshot().getAsJsonArray("questions").size());
    }

    @Test
    public void categoryChooserOpensOnAPageWithoutAHeaderColour() {
        // Page 1125 has no header colour, and the chooser must still open and fill.
        QuestionActivity a = open(pageIntent(QuestionActivity.class, 1125), QuestionActivity.class);
        waitFor(() -> a.findViewById(R.id.et_category).getVisibility() == View.VISIBLE);
        categories(a).performItemClick(null, 2, 2);
        assertEquals("Sales leadership", ((EditText) a.findViewById(R.id.et_category)).getText().toString());
    }

    @Test
    public void helpDeskAnswersATypedQuestion() {
        HelpDeskActivity a = open(pageIntent(HelpDeskActivity.class, 1113), HelpDeskActivity.class);
        RecyclerView chat = a.findViewById(R.id.recycler_view_chat);
        // The adapter is set when the chat history arrives. Its item count becomes the baseline.
        waitFor(() -> chat.getAdapter() != null);
        int rows = chat.getAdapter().getItemCount();

        ((EditText) a.findViewById(R.id.et_questions)).setText("Where can I park my car?");
        a.findViewById(R.id.submit).performClick();

        // One question adds two rows: the user's message, then the admin's reply.
        waitFor(() -> chat.getAdapter().getItemCount() == rows + 2);
        // Scrolling lays out the reply row so that its view holder exists.
        chat.scrollToPosition(rows + 1);
        waitFor(() -> chat.findViewHolderForAdapterPosition(rows + 1) != null);
        assertEquals("Where can I park my car?",
                text(chat.findViewHolderForAdapterPosition(rows).itemView, R.id.text_view_chat_message));
        assertEquals("Admin: Free parking is on basement levels B1 and B2.",
                text(chat.findViewHolderForAdapterPosition(rows + 1).itemView, R.id.text_view_chat_message));
        // The input is cleared after sending.
        assertEquals("", ((EditText) a.findViewById(R.id.et_questions)).getText().toString());
    }

    @Test
    public void feedbackSendsTheRatingsAndTheText() {
        FeedbackActivity a = open(pageIntent(FeedbackActivity.class, 1112), FeedbackActivity.class);
        RecyclerView list = a.findViewById(R.id.list_view);
        // A holder for row 1 means the questions have been bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("How would you rate the venue?",
                text(list.findViewHolderForAdapterPosition(1).itemView, R.id.question));

        // Rows 0 and 1 get 4 and 5 stars, which appear as qid 401 and 402 in the stored payload.
        rate(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rating_bar), 4);
        rate(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rating_bar), 5);
        // a page longer than the screen: rows bound while scrolling show their own question's stars,
        // and none on questions never rated, whichever row's view they took over
        int last = list.getAdapter().getItemCount() - 1;
        // Scrolls one row height per step until the last row is bound. At every step, each visible
        // row past position 1 must show no stars, even when its view was reused from a rated row.
        while (list.findViewHolderForAdapterPosition(last) == null) {
            list.scrollBy(0, list.getChildAt(0).getHeight());
            for (int i = 0; i < list.getChildCount(); i++)
                if (list.getChildAdapterPosition(list.getChildAt(i)) > 1)
                    assertEquals(0f, ((SimpleRatingBar) list.getChildAt(i).findViewById(R.id.rating_bar)).getRating(), 0f);
        }
        // Back at the top, row 0 must still show 4 stars, so the rating survives its view being
        // reused.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(4f, ((SimpleRatingBar) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rating_bar)).getRating(), 0f);
        ((EditText) a.findViewById(R.id.et_feedback_open)).setText("Great summit");
        a.findViewById(R.id.submit).performClick();

        waitFor(a::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server().snapshot().getAsJsonObject("feedback").getAsJsonObject("1/101");
        assertEquals("Great summit", stored.get("feedback").getAsString());
        // Each rated question is sent as qid and rate strings, with 4 stars written as "4.0".
        // Unrated questions are absent.
        assertEquals("[{\"qid\":\"401\",\"rate\":\"4.0\"},{\"qid\":\"402\",\"rate\":\"5.0\"}]",
                stored.get("question").toString());
    }

    @Test
    public void feedbackRatingClearedToNoStarsIsNeitherShownNorSent() {
        FeedbackActivity a = open(pageIntent(FeedbackActivity.class, 1112), FeedbackActivity.class);
        RecyclerView list = a.findViewById(R.id.list_view);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        rate(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rating_bar), 4);
        rate(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rating_bar), 5);
        // A zero-star tap on row 0 clears its earlier 4.
        rate(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rating_bar), 0);

        // scrolled down row by row, so that row 0's view goes to other rows, and back
        while (list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) == null)
            list.scrollBy(0, list.getChildAt(0).getHeight());
        // After the scroll down and back, row 0 must still show no stars.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(0f, ((SimpleRatingBar) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rating_bar)).getRating(), 0f);
        ((EditText) a.findViewById(R.id.et_feedback_open)).setText("Good venue");
        a.findViewById(R.id.submit).performClick();

        waitFor(a::isFinishing);
        // Only 402 is sent. The cleared question is left out rather than sent with a zero rate.
        assertEquals("[{\"qid\":\"402\",\"rate\":\"5.0\"}]", server().snapshot().getAsJsonObject("feedback")
                .getAsJsonObject("1/101").get("question").toString());
    }

    @Test
    public void surveySendsTheRatedOptions() {
        SurveyActivity a = open(pageIntent(SurveyActivity.class, 1120), SurveyActivity.class);
        RecyclerView list = a.findViewById(R.id.list_view);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The first survey row shows its question and option labels, and option 2 is labelled
        // Speaker.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Opening keynote", text(first, R.id.tv_question));
        assertEquals("Speaker", text(first, R.id.tv_option2));
        // rating_bar2 rates the second option, which is optionData index 1 in the stored survey.
        rate(first.findViewById(R.id.rating_bar2), 3);

        // The submit button is inside row 1, so that row is scrolled into view first.
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_submit).performClick();

        waitFor(a::isFinishing);
        assertEquals("Thank you for taking the survey", ShadowToast.getTextOfLatestToast());
        // The stored key ends with this screen's page number, 1120.
        JsonObject speaker = server().snapshot().getAsJsonObject("surveys").getAsJsonArray("1/101/1120")
                .get(0).getAsJsonObject().getAsJsonArray("optionData").get(1).getAsJsonObject();
        assertEquals(3, speaker.get("rating").getAsInt());
    }

    /** Answers the quiz screen's three questions: the option of mcq 201, the text, the option of mcq 203. */
    private static void answerQuiz(ContextActivity a, int first, String text, int third) {
        ListView options = a.findViewById(R.id.list_view);
        TextView question = a.findViewById(R.id.tv_question);
        // The options list gets its adapter when the first question loads.
        waitFor(() -> options.getAdapter() != null);
        // The first question is multiple choice, and the option is picked before Next is pressed.
        options.performItemClick(null, first, first);
        a.findViewById(R.id.btn_next).performClick();
        // The answer field appears for the second question, which takes text.
        waitFor(() -> a.findViewById(R.id.et_answer).getVisibility() == View.VISIBLE);
        assertEquals("In which city is the summit held?", question.getText().toString());
        ((EditText) a.findViewById(R.id.et_answer)).setText(text);
        a.findViewById(R.id.btn_next).performClick();
        // The options list returns for the third question, and the button now reads Submit.
        waitFor(() -> options.getVisibility() == View.VISIBLE);
        assertEquals("Submit", ((TextView) a.findViewById(R.id.btn_next)).getText().toString());
        AppTestSupport.tap(a.findViewById(R.id.btn_next)); // nothing chosen yet
        assertEquals("Please answer the question", ShadowToast.getTextOfLatestToast());
        options.performItemClick(null, third, third);
        // Toasts are counted now so that the wait below can require exactly two more.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_next).performClick();
        AppTestSupport.takeTapsAgain(); // Submit tapped twice before the reply: the quiz still closes
        a.findViewById(R.id.btn_next).performClick();
        // Waits for two new toasts after the two Submit taps, then checks that the screen is
        // closing.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertTrue(a.isFinishing());
    }

    @Test
    public void quizAsksEachQuestionAndClosesAfterTheLast() {
        ContextActivity a = open(pageIntent(ContextActivity.class, 1107), ContextActivity.class);
        waitFor(() -> ((ListView) a.findViewById(R.id.list_view)).getAdapter() != null);
        // The first question's text is read from the loaded page before any answer is given.
        assertEquals("Which region grew fastest in 2023?", ((TextView) a.findViewById(R.id.tv_question)).getText().toString());
        answerQuiz(a, 1, "Mumbai", 2);
        assertEquals("Thank you, your answers are saved", ShadowToast.getTextOfLatestToast());
        // Sums the right flags of answers with qqId under 300. This leaves out match-quiz entries,
        // qqId 301, that may have been saved earlier in the run.
        int right = 0;
        for (JsonElement e : server().snapshot().getAsJsonArray("answers")) {
            int qqId = e.getAsJsonObject().get("qqId").getAsInt();
            right += qqId < 300 ? e.getAsJsonObject().get("right").getAsInt() : 0;
        }
        // Option 1, Mumbai and option 2 are all right, giving 3.
        assertEquals(3, right);
    }

    @Test
    public void leaderboardShowsAQuizAnsweredWrong() {
        ActivityController<LeaderBoardActivity> c =
                Robolectric.buildActivity(LeaderBoardActivity.class, pageIntent(LeaderBoardActivity.class, 1115)).setup();
        LeaderBoardActivity board = c.get();
        TextView start = board.findViewById(R.id.btn_start_quiz);
        waitFor(() -> start.getVisibility() == View.VISIBLE);
        assertEquals("Start Quiz", start.getText().toString());

        start.performClick();
        Intent quiz = shadowOf(board).getNextStartedActivity();
        assertEquals(ContextActivity.class.getName(), quiz.getComponent().getClassName());
        // The board is paused and stopped while the quiz runs. Restart, start and resume bring it
        // back to the front, as Back from the quiz would, before the scores are read.
        c.pause().stop();
        // Option 0 is a wrong answer here, so only two of the three answers count.
        answerQuiz(open(quiz, ContextActivity.class), 0, "Mumbai", 2);
        c.restart().start().resume();

        // two of the three quiz answers count, and the pairs of a match quiz saved earlier in this run
        int score = 2;
        for (JsonElement e : server().snapshot().getAsJsonArray("answers")) {
            score += e.getAsJsonObject().get("qqId").getAsInt() == 301 ? e.getAsJsonObject().get("right").getAsInt() : 0;
        }
        String expected = String.valueOf(score);
        GridView grid = board.findViewById(R.id.grid_view);
        // The grid may first show an older score, so polling continues until its single entry
        // shows the expected one.
        waitFor(() -> grid.getAdapter().getCount() == 1
                && expected.equals(text(grid.getAdapter().getView(0, null, grid), R.id.tv_score)));
        assertEquals("Asha Rao", text(grid.getAdapter().getView(0, null, grid), R.id.title));
    }

    @Test
    public void matchQuizSendsThePairsInTheDraggedOrder() {
        MatchQuizActivity a = open(pageIntent(MatchQuizActivity.class, 1108), MatchQuizActivity.class);
        ListView pairs = a.findViewById(R.id.touch_listview);
        waitFor(() -> pairs.getChildCount() == 3);
        assertEquals("Chennai", text(pairs.getChildAt(0), android.R.id.text1));
        assertEquals("Karnataka", text(pairs.getChildAt(0), android.R.id.text2));

        // Drags row 2 onto row 0. x stays at 10, and y moves between the vertical middles of the
        // two rows.
        View from = pairs.getChildAt(2), to = pairs.getChildAt(0);
        drag(pairs, 10, from.getTop() + from.getHeight() / 2f, 10, to.getTop() + to.getHeight() / 2f);
        // Waits until row 0's second text reads Tamil Nadu, the value dragged from row 2.
        waitFor(() -> text(pairs.getChildAt(0), android.R.id.text2).equals("Tamil Nadu"));
        a.findViewById(R.id.btn_save).performClick();

        waitFor(a::isFinishing);
        // After the drag, all three pairs count as correct.
        assertEquals("You matched 3 of 3 pairs correctly", ShadowToast.getTextOfLatestToast());
    }
}
