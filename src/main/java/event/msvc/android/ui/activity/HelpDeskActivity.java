/*
 * Runs a help-desk chat screen where the user sends questions and sees the list of answers for one
 * event page. onCreate styles the header from the "page_data" extra. When online, it then sends a
 * page request through CommonPresenter and an answers request through AnswerPresenter. The submit
 * button posts the typed question directly with Retrofit; on success it clears the field and
 * requests the answers again. OnAnswerResponse replaces the shown list each time, and
 * onPageResponse only hides the progress overlay.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.core.answer.AnswerContractor;
import event.msvc.android.core.answer.AnswerPresenter;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.QuestionRequest;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.answer.AnswerData;
import event.msvc.android.responsemodel.answer.AnswerResponse;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.HelpDeskAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements two view contracts, one per presenter, so answers arrive in OnAnswerResponse and page
 * data in onPageResponse.
 */
public class HelpDeskActivity extends AppCompatActivity implements AnswerContractor.View, CommonContractor.View{
    @BindView(R.id.recycler_view_chat)
    RecyclerView recyclerViewChat;
    @BindView(R.id.et_questions)
    EditText etQuestion;
    @BindView(R.id.submit)
    ImageView btnSubmit;
    HelpDeskAdapter helpDeskAdapter;
    /**
     * Nothing in this class changes it, so every question is sent with type 1.
     */
    int type = 1;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    String btnTextColor;
    @BindView(R.id.relative_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.bg_image)
    ImageView bgImage;
    public PageDataList pageData;
    private CommonPresenter commonPresenter;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    /**
     * Each successful answer response replaces this list rather than appending to it.
     */
    private List<AnswerData> answerData = new ArrayList<>();
    private AnswerPresenter answerPresenter;
    PrefsUtil prefsUtil;
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_desk);
        ButterKnife.bind(this);

        prefsUtil = new PrefsUtil(this);
        answerPresenter = new AnswerPresenter(this);
        commonPresenter = new CommonPresenter(this);
        // getSerializableExtra returns null when the extra is missing, and the lines below
        // dereference pageData at once, so "page_data" must be supplied.
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        etQuestion.setTypeface(Utils.getFont(HelpDeskActivity.this, "regular"));
        if(pageData.getHeaderVisible() == 1){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        tvSubHeading.setTypeface(Utils.getFont(HelpDeskActivity.this, "bold"));
        tvTitle.setTypeface(Utils.getFont(HelpDeskActivity.this, "bold"));

        if(HomeActivity.notificationData.size()>0){
            ivNotification.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(pageData.getSubHeadingColor())) {
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }
        if(!TextUtils.isEmpty(pageData.getHeaderColor())){
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor())) {
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }
        // Prefers the page's own background image, falls back to the one saved under
        // pref_bg_image, and keeps the layout default when both are empty.
        if(!TextUtils.isEmpty(pageData.getBgImage())){
            Picasso.get().load(pageData.getBgImage()).fit().into(bgImage);
        } else if(!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))){
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(bgImage);
        }

        // The two requests run independently. The progress overlay tracks only the page request,
        // so answers may arrive before or after it disappears.
        if(Utils.isNetworkAvailable(this)){
            getPageData();
            getAnswers();
        }else{
            Toast.makeText(HelpDeskActivity.this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input sends nothing; any other text is sent untrimmed,
                // exactly as typed.
                if (etQuestion.getText().toString().trim().length() > 0)
                {
                    QuestionRequest questionRequest = new QuestionRequest(prefsUtil.getString("pref_token"),
                            prefsUtil.getString("pref_user_id"), etQuestion.getText().toString(), type,
                            prefsUtil.getString("pref_event_id"), pageData.getPageType(),
                            prefsUtil.getString("pref_mobile"), pageData.getContentType(),
                            pageData.getEventTabId(), "");

                    // Calls the web service directly instead of going through a presenter.
                    // Retrofit on Android delivers this callback on the main thread, so it can
                    // update views.
                    ApiClient.getRetrofitClient("https://events.example/api/v1/app/").create(Webservice.class).askQuestion(questionRequest)
                            .enqueue(new Callback<GeneralResponse>() {
                                @Override
                                public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                                    // Success needs both a body and a true status. Otherwise the
                                    // server's message is shown when there is a body, and a
                                    // generic network message when there is none.
                                    if (response.body() != null && response.body().isStatus()) {
                                        etQuestion.setText("");
                                        // The chat is refreshed through a full answer request;
                                        // nothing is added to the list locally.
                                        getAnswers();
                                    } else {
                                        Utils.hideSoftKeyboard(HelpDeskActivity.this);
                                        Toast.makeText(HelpDeskActivity.this, response.body() != null ? response.body().getMessage()
                                                : "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<GeneralResponse> call, Throwable t) {
                                    Utils.hideSoftKeyboard(HelpDeskActivity.this);
                                    Toast.makeText(HelpDeskActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });
    }

    /**
     * Sends the same request fields as getPageData but goes through AnswerPresenter, and shows no
     * progress overlay.
     */
    private void getAnswers() {
        PageDataRequest getAnswer = new PageDataRequest(prefsUtil.getString("pref_token"),
                pageData.getPageType(), pageData.getContentType(), prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"),
                pageData.getEventTabId(), pageData.getBtnId());
        answerPresenter.answerRequest(getAnswer);
    }

    private void getPageData() {
        progressBar.setVisibility(View.VISIBLE);
        PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"),
                pageData.getPageType(), pageData.getContentType(), prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"),
                pageData.getEventTabId(), pageData.getBtnId());
        commonPresenter.pageRequest(pageDataRequest);
    }

    @Override
    public void OnAnswerResponse(AnswerResponse answerResponse) {
        if(answerResponse != null){
            boolean status = answerResponse.isStatus();
            if(status) {
                if(answerData.size() >0){
                    answerData.clear();
                }
                answerData = answerResponse.getAnswerData();
                helpDeskAdapter = new HelpDeskAdapter(answerData, HelpDeskActivity.this);
                recyclerViewChat.setAdapter(helpDeskAdapter);
                if (helpDeskAdapter.getItemCount() > 0) {
                    recyclerViewChat.smoothScrollToPosition(helpDeskAdapter.getItemCount() - 1);
                }
            }
        }
    }

    @Override
    public void onPageResponse(PageDataResponse pageDataResponse) {
        progressBar.setVisibility(View.GONE);
    }
}
