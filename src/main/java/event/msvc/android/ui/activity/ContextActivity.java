/*
 * Runs a quiz one question at a time for the page described by the "page_data" intent extra.
 * onCreate binds the views, styles the screen from the page data, and, if the network is
 * available, fetches the questions. On success, attemptQuiz shows question number qNo either as a
 * list of options ("mcq") or as a text field ("text"). Tapping an option stores its option id in
 * answer; Next calls saveAnswer, which sends the answer, and qNo advances only when the server
 * accepts it, the activity finishing after the last question. qNo, answer, type, selectedIndex,
 * optionData and adapter are shared among these steps and reset by attemptQuiz for each question.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.QuizAnswerRequest;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.feedback.QuestionsData;
import event.msvc.android.responsemodel.feedback.QuestionsResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.responsemodel.others.OptionData;
import event.msvc.android.ui.adapter.ContextOptionAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContextActivity extends AppCompatActivity {

    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.list_view)
    ListView lvOptions;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Index into questionsDataList of the question on screen; it changes only in saveAnswer's
     * success callback.
     */
    private int qNo = 0;
    /**
     * Holds the tapped option's id for mcq questions; saveAnswer replaces it with the typed text
     * for other types, and attemptQuiz resets it to null for each question.
     */
    private String answer;
    /**
     * Question type of the current question, set by attemptQuiz and read by saveAnswer to decide
     * where the answer comes from.
     */
    private String type;

    /**
     * Position of the tapped option in optionData, with -1 meaning none chosen yet.
     */
    private int selectedIndex = -1;
    private PrefsUtil prefsUtil;
    private PageDataList pageData;
    private List<QuestionsData> questionsDataList = new ArrayList<>();
    private List<OptionData> optionData = new ArrayList<>();
    private ContextOptionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_context);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        // initViews reads this object without a null check, so callers must always supply the
        // "page_data" extra.
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        initViews();
        if (Utils.isNetworkAvailable(this))
            getQuizQuestions();
        else
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        lvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                 // position indexes optionData, which attemptQuiz
                                                 // replaces for each question, so the id always comes
                                                 // from the question on screen.
                                                 answer = optionData.get(position).getOptionId();
                                                 if (selectedIndex > 0) {
                                                     adapter.removePreSelected();
                                                 }
                                                 selectedIndex = position;
                                                 // The adapter receives the new position and redraws,
                                                 // which lets it highlight the tapped row.
                                                 adapter.setSelectedIndex(selectedIndex);
                                                 adapter.notifyDataSetChanged();
                                             }
                                         }
        );
    }

    @OnClick(R.id.btn_next)
    void onClickNext() {
        saveAnswer();
    }

    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        // Opens the first notification entry; the icon is shown only when that list is non-empty.
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        btnNext.setTypeface(Utils.getFont(this, "medium"));
        tvQuestion.setTypeface(Utils.getFont(this, "regular"));

        // Recolors the button's own background drawable, which therefore must be a
        // GradientDrawable; the stroke is 3 pixels wide. Color.parseColor throws on strings it
        // cannot parse, such as "red-ish", so every color from the page data must be in a form it
        // accepts, for example "#FF0000".
        GradientDrawable shape = (GradientDrawable) btnNext.getBackground();
        if (!TextUtils.isEmpty(pageData.getBtnBgColor()))
            shape.setColor(Color.parseColor(pageData.getBtnBgColor()));
        if (!TextUtils.isEmpty(pageData.getBorderColor())) {
            shape.setStroke(3, Color.parseColor(pageData.getBorderColor()));
            btnNext.setTextColor(Color.parseColor(pageData.getBorderColor()));
        }

        if (HomeActivity.notificationData.size() > 0)
            ivNotification.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // The single-argument setTextSize takes the value in scaled pixels (sp).
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        // Only a value of exactly 1 shows the title; any other value leaves it as the layout has
        // it.
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }

        if (!TextUtils.isEmpty(pageData.getColor())) {
            tvQuestion.setTextColor(Color.parseColor(pageData.getColor()));
        }
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor())) {
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }
        if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor())) {
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }
        // Page background first, otherwise the saved event background
        if (!TextUtils.isEmpty(pageData.getBgImage()))
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        else {
            if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image")))
                Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }
    }

    /**
     * Builds the request from the stored token, user, mobile and event ids plus the page's ids,
     * and keeps the progress view up until one of the callbacks hides it.
     */
    private void getQuizQuestions() {
        progressBar.setVisibility(View.VISIBLE);
        PageDataRequest request = new PageDataRequest(prefsUtil.getString("pref_token"),
                pageData.getPageType(), pageData.getContentType(),
                prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile"),
                prefsUtil.getString("pref_event_id"), pageData.getEventTabId(), pageData.getBtnId());
        ApiClient.getRetrofitClient("https://events.example/az-nsm-2022/api/v1/app/")
                .create(Webservice.class)
                .getQuizQuestions(request)
                .enqueue(new Callback<QuestionsResponse>() {
                    @Override
                    public void onResponse(Call<QuestionsResponse> call, Response<QuestionsResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // A reply with status false shows the server's message and loads no
                            // questions.
                            if (response.body().isStatus()) {
                                tvQuestion.setVisibility(View.VISIBLE);
                                btnNext.setVisibility(View.VISIBLE);
                                // Replaces the list and renders from the current qNo, which is 0
                                // on the first load.
                                questionsDataList = response.body().getQuestionsDataList();
                                attemptQuiz();
                            } else
                                Toast.makeText(ContextActivity.this, response.body().getMessage(),
                                        Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(ContextActivity.this,
                                    "Network error occurred, please try again later!",
                                    Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<QuestionsResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ContextActivity.this,
                                "Network error occurred, please try again later!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Resets per-question state and renders questionsDataList at index qNo; must only run after
     * the list is filled.
     */
    private void attemptQuiz() {
        selectedIndex = -1;
        answer = null;
        // A questionView value of 0 hides the question text; any other value shows it.
        if (questionsDataList.get(qNo).getQuestionView() == 0)
            tvQuestion.setVisibility(View.GONE);
        else
            tvQuestion.setVisibility(View.VISIBLE);
        // The last question gets "Submit": with 3 questions, qNo 2 gives size 3 == 2 + 1.
        if (questionsDataList.size() == qNo + 1)
            btnNext.setText("Submit");
        else
            btnNext.setText("Next");
        tvQuestion.setText(questionsDataList.get(qNo).getQuestion());
        optionData = questionsDataList.get(qNo).getOptionData();
        // Both inputs are hidden and the text cleared first, then only the one matching the type
        // is shown; an unknown type shows neither.
        lvOptions.setVisibility(View.GONE);
        etAnswer.setVisibility(View.GONE);
        etAnswer.setText("");
        type = questionsDataList.get(qNo).getQuestionType();
        switch (type) {
            case "mcq":
                lvOptions.setVisibility(View.VISIBLE);
                // A fresh adapter per question, given selectedIndex -1, so no option starts
                // highlighted.
                adapter = new ContextOptionAdapter(this, optionData, pageData, selectedIndex);
                lvOptions.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            case "text":
                etAnswer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void saveAnswer() {
        // For mcq the answer comes from the tapped option; for any other type it is the trimmed
        // text field, so whitespace alone counts as empty.
        answer = type.equalsIgnoreCase("mcq") ? answer : etAnswer.getText().toString().trim();
        // An empty or null answer sends nothing and only asks the user to answer.
        if (!TextUtils.isEmpty(answer)) {
            int answered = qNo;
            progressBar.setVisibility(View.VISIBLE);
            QuizAnswerRequest request = new QuizAnswerRequest(prefsUtil.getString("pref_token"),
                    prefsUtil.getString("pref_user_id"), answer,
                    questionsDataList.get(qNo).getQqId(), prefsUtil.getString("pref_event_id"),
                    type, prefsUtil.getString("pref_mobile"),
                    pageData.getEventTabId());
            ApiClient.getRetrofitClient("https://events.example/az-nsm-2022/api/v1/app/")
                    .create(Webservice.class)
                    .saveAnswer(request)
                    .enqueue(new Callback<GeneralResponse>() {
                        @Override
                        public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                            progressBar.setVisibility(View.GONE);
                            // A non-successful HTTP status only hides the progress view; qNo
                            // stays, so the same question can be sent again.
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    // A rejected answer leaves qNo unchanged, so the same question
                                    // can be answered again. qNo moves to the question after the
                                    // one this reply answers, so a second reply to the same
                                    // question (Next tapped twice) does not skip one.
                                    qNo = answered + 1;
                                    // With 3 questions, accepting the answer to index 2 makes qNo
                                    // 3, equal to the size, so the server message is shown and the
                                    // activity finishes.
                                    if (qNo == questionsDataList.size()) {
                                        Toast.makeText(ContextActivity.this, response.body().getMessage(),
                                                Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else
                                        attemptQuiz();
                                } else
                                    Toast.makeText(ContextActivity.this, response.body().getMessage(),
                                            Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<GeneralResponse> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(ContextActivity.this,
                                    "Network error occurred, please try again later!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        } else
            Toast.makeText(this, "Please answer the question", Toast.LENGTH_SHORT).show();
    }
}
