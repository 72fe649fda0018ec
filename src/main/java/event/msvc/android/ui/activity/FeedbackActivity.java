/*
 * Shows a feedback form for one event page: it styles the header and background from the
 * PageDataList passed in the intent, requests that page's questions, and lets the user rate them
 * and add free text before posting the result. onCreate reads the page data and calls initViews
 * before the network request, because both the styling and the request read that object. The reply
 * is delivered to onPageResponse, which applies server colors, fills the RecyclerView through a
 * QuestionsAdapter and keeps that adapter in a field. onClickSubmit reads the ratings back from
 * that same adapter and sends them with Retrofit, closing the screen when the server reports
 * success.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.QuestionRatingRequest;
import event.msvc.android.request.TokenRequest;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.feedback.QuestionsResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.QuestionsAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity implements CommonContractor.View {

    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.linear_layout)
    RelativeLayout linearLayout;
    @BindView(R.id.et_feedback_open)
    EditText etOpenFeedback;
    @BindView(R.id.submit)
    Button btnSubmit;
    /**
     * Replaced wholesale by the listings from the page response, not appended to.
     */
    private List<PageDataList> questionsData = new ArrayList<>();
    /**
     * Stays null until a response with at least one listing arrives, and onClickSubmit treats null
     * as nothing rated.
     */
    private QuestionsAdapter questionsAdapter;
    private PageDataList pageData;
    private CommonPresenter commonPresenter;
    private PrefsUtil prefsUtil;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    /**
     * The feedback field's own background, kept so onPageResponse can recolor its border after
     * initViews has fetched it.
     */
    private GradientDrawable myGrad;
    /**
     * Colors from the page response, null until it arrives; the adapter also receives the text and
     * border colors.
     */
    private String txtColor,btnTxtColor,btnBgColor,borderColor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);
        // Keeps the keyboard hidden when the screen opens, even though the form holds a text
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // initViews and getPageData read this without a null check, so the launching intent must
        // carry a PageDataList under "page_data".
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        initViews();

        // Without a connection no request is made, the list stays empty and submit only shows the
        // "rate at least one" message.
        if (Utils.isNetworkAvailable(this)) {
            getPageData();
        } else
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        // Uses the first notification; the icon is only made visible in initViews when that list
        // is non-empty.
        Utils.navigate(this,HomeActivity.notificationData.get(0));
    }

  /**
   * This only closes the screen.
   */
  @OnClick(R.id.iv_back)
    void onClickBack() {
        this.finish();
    }


    /**
     * Applies the styling that comes with the intent's page data; each color must be a string
     * Color.parseColor accepts, such as "#RRGGBB", or it throws.
     */
    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);
        if (HomeActivity.notificationData.size() > 0) {
            ivNotification.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // TextView.setTextSize(float) reads the value in scaled pixels (sp).
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }

        // The title appears only when the flag is exactly 1; any other value leaves it at its
        // layout visibility.
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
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

        // The page's own image wins; the background saved in preferences is used only when the
        // page has none.
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        } else if(!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))){
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);

        }


        // The cast requires the field's layout background to be a shape drawable; a different
        // drawable type throws here.
        myGrad = (GradientDrawable) etOpenFeedback.getBackground();

    }

    private void getPageData() {
        progressBar.setVisibility(View.VISIBLE);
        // Combines the stored session values (token, user id, mobile, event id) with the
        // identifiers of this page, so the server returns content for this user and page.
        PageDataRequest dataRequest = new PageDataRequest(prefsUtil.getString("pref_token"), pageData.getPageType(), pageData.getContentType(), prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"), pageData.getEventTabId(), pageData.getBtnId());
        commonPresenter.pageRequest(dataRequest);
    }

    @Override
    public void onPageResponse(PageDataResponse body) {
        // The spinner is hidden first so it clears on every outcome, including a null body.
        progressBar.setVisibility(View.GONE);
        if (body != null) {
            if (body.isStatus()) {
                txtColor=body.getPageData().getColor();
                btnTxtColor=body.getPageData().getSelectedBtnTxtColor();
                btnBgColor=body.getPageData().getBtnBgColor();
                borderColor=body.getPageData().getBorderColor();

                GradientDrawable btnGrad = (GradientDrawable) btnSubmit.getBackground();
                // The button is recolored only when both fill and border colors are present; one
                // alone leaves its layout style untouched.
                if (!TextUtils.isEmpty(btnBgColor) && !TextUtils.isEmpty(borderColor)) {
                    btnGrad.setStroke(3, Color.parseColor(borderColor));
                    btnGrad.setColor(Color.parseColor(btnBgColor));
                }
                if (!TextUtils.isEmpty(btnTxtColor)) {
                    btnSubmit.setTextColor(Color.parseColor(btnTxtColor));
                }

                // One text color drives the hint, the typed text and a 3-pixel border on the
                // feedback field.
                if (!TextUtils.isEmpty(txtColor)){
                    etOpenFeedback.setHintTextColor(Color.parseColor(txtColor));
                    etOpenFeedback.setTextColor(Color.parseColor(txtColor));
                    myGrad.setStroke(3, Color.parseColor(txtColor));
                }

                // A value of 0 hides the free-text field; any other value keeps it shown.
                if (body.getPageData().getOpenFeedback()==0) {
                   etOpenFeedback.setVisibility(View.GONE);
                }
                etOpenFeedback.setHint(body.getPageData().getPlaceholder());
                questionsData=body.getPageData().getListings();
                // With no listings no adapter is set, so questionsAdapter stays null and
                // submission is refused.
                if (questionsData.size() > 0) {
                    questionsAdapter = new QuestionsAdapter(FeedbackActivity.this, questionsData,txtColor,borderColor);
                    listView.setAdapter(questionsAdapter);
                }

            } else {
                // 208: session no longer valid
                if (body.getCode() == 208)
                    Utils.clear(this,false);
            }

        } else {
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();

        }
    }

    @OnClick(R.id.submit)
    void onClickSubmit() {
        // Submission needs at least one rating recorded by the adapter; the free text alone is not
        // enough.
        if (questionsAdapter == null || questionsAdapter.getQuestionsRatings().size() == 0) {
            Toast.makeText(this, "Please rate at least one question", Toast.LENGTH_SHORT).show();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The open feedback text is sent as typed and may be empty, for example when the field
            // was hidden.
            final QuestionRatingRequest questionRatingRequest = new QuestionRatingRequest(prefsUtil.getString("pref_token"), prefsUtil.getString("pref_user_id"), questionsAdapter.getQuestionsRatings(), etOpenFeedback.getText().toString(),
                    prefsUtil.getString("pref_mobile"),prefsUtil.getString("pref_event_id"));
            // A fresh Retrofit service is built for this call against the fixed API base address;
            // enqueue runs it off the main thread and calls back on it.
            final Call<GeneralResponse> saveQuestionRating = ApiClient.getRetrofitClient("https://eventapp.example/az-nsm-2022/api/v1/app/").create(Webservice.class).saveFeedback(questionRatingRequest);
            saveQuestionRating.enqueue(new Callback<GeneralResponse>() {
                @Override
                public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                    progressBar.setVisibility(View.GONE);
                    // A null body covers non-2xx replies as well as empty ones, and is treated as
                    // a network error.
                    if (response.body() == null) {
                        Toast.makeText(FeedbackActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On success the screen closes, yet the server message below is still shown;
                    // on a false status the user stays on the form.
                    if (response.body().isStatus()) {
                        FeedbackActivity.this.finish();
                    }
                    Toast.makeText(FeedbackActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFailure(Call<GeneralResponse> call, Throwable t) {
                    // Network failure keeps the form and its ratings so the user can tap submit
                    // again.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(FeedbackActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();


                }
            });
        }
    }

    private void getFeedbackQuestions() {
        progressBar.setVisibility(View.VISIBLE);
        TokenRequest tokenRequest = new TokenRequest(prefsUtil.getString("pref_token"),prefsUtil.getString("pref_event_id"));
        final Call<QuestionsResponse> eventResponseCall = ApiClient.getRetrofitClient("https://eventapp.example/az-nsm-2022/api/v1/app/").create(Webservice.class).getQuestions(tokenRequest);
        eventResponseCall.enqueue(new Callback<QuestionsResponse>() {
            @Override
            public void onResponse(Call<QuestionsResponse> call, Response<QuestionsResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        btnSubmit.setVisibility(View.VISIBLE);
                        if (questionsData.size() > 0) {
                            linearLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);
                        }
                        questionsAdapter = new QuestionsAdapter(FeedbackActivity.this, questionsData,txtColor,borderColor);
                        listView.setAdapter(questionsAdapter);
                    } else if (response.body().getCode() == 208)
                        Utils.clear(FeedbackActivity.this,false);
                    else
                        Toast.makeText(FeedbackActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuestionsResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(FeedbackActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
