/*
 * Loads a survey's questions from the server and submits the answers. onCreate binds the views,
 * reads the page_data extra and styles the header from it in initViews. If the network is
 * available, it then asks CommonPresenter for the page content, which comes back through
 * onPageResponse and builds a SurveyAdapter from the returned listings. The adapter hands the
 * answers to submt, which posts them with Retrofit and closes the screen when the server reports
 * success. progressBar is shown while either request is pending and hidden when that request's
 * response or failure arrives.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.request.survey.SurveyQuestions;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.SurveyAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves both as the presenter's view and as the adapter's communicator; it is passed as the last
 * SurveyAdapter argument.
 */
public class SurveyActivity extends AppCompatActivity implements CommonContractor.View,
        SurveyAdapter.surveyCommunicator {

    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    /**
     * A RelativeLayout used as the loading indicator; it is shown before each request and hidden
     * on every response path.
     */
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    private PrefsUtil prefsUtil;
    private PageDataList pageData;
    /**
     * Built with this activity as its view, so page results arrive in onPageResponse.
     */
    private CommonPresenter commonPresenter;
    private SurveyAdapter surveyAdapter;
    /**
     * Listings from the last successful page response, handed to the adapter.
     */
    private List<PageDataList> questionList;

    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        initViews();
        // The layout manager is set before any adapter exists, so the list is ready when
        // onPageResponse attaches one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);
        // When offline, only a toast is shown and no request is made, so the list stays empty.
        if (Utils.isNetworkAvailable(this)) {
            getPageData();
        } else
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
    }

    private void getPageData() {
        progressBar.setVisibility(android.view.View.VISIBLE);
        // Combines session values saved in PrefsUtil (token, user id, mobile, event id) with the
        // page's type, content type, tab id and button id from page_data.
        PageDataRequest dataRequest = new PageDataRequest(prefsUtil.getString("pref_token"),
                pageData.getPageType(),
                pageData.getContentType(),
                prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"),
                prefsUtil.getString("pref_event_id"),
                pageData.getEventTabId(),
                pageData.getBtnId());
        commonPresenter.pageRequest(dataRequest);
    }

    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));

        if (HomeActivity.notificationData.size() > 0)
            ivNotification.setVisibility(android.view.View.VISIBLE);

        // A sub-heading is revealed here only so its size can be applied; setTextSize takes the
        // value in sp, and the text itself comes later from the response placeholder.
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(android.view.View.VISIBLE);
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }

        // Only a flag value of 1 shows the title, and the page label becomes its text.
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(android.view.View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }

        // Each non-empty colour string must be in a format parseColor accepts, or parseColor
        // throws IllegalArgumentException.
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor()))
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));

        if (!TextUtils.isEmpty(pageData.getHeaderColor()))
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));

        if (!TextUtils.isEmpty(pageData.getHeaderBgColor()))
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));

        // Same precedence as the speaker screen: the page's own background image, then the saved
        // pref_bg_image.
        if (!TextUtils.isEmpty(pageData.getBgImage()))
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image")))
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
    }

    @Override
    public void onPageResponse(PageDataResponse body) {
        progressBar.setVisibility(android.view.View.GONE);
        // A null body or a false status leaves the list empty with no message; the progress view
        // is already hidden.
        if (body != null && body.isStatus()) {
            // The placeholder is HTML rendered through Html.fromHtml; when present, it makes the
            // sub-heading visible even if page_data had no sub-heading.
            if (!TextUtils.isEmpty(body.getPageData().getPlaceholder())) {
                tvSubHeading.setVisibility(android.view.View.VISIBLE);
                tvSubHeading.setText(Html.fromHtml(body.getPageData().getPlaceholder()));
            }
            questionList = body.getPageData().getListings();
            // The adapter receives the listings, four colour strings from the response and this
            // activity as the communicator that receives submitted answers.
            surveyAdapter = new SurveyAdapter(this, questionList,
                    body.getPageData().getColor(),
                    body.getPageData().getBorderColor(),
                    body.getPageData().getBtnBgColor(),
                    body.getPageData().getExtraBtnTextcolor(), this);
            listView.setAdapter(surveyAdapter);
        }
    }

    @Override
    public void submt(List<PageDataList> answers) {
        progressBar.setVisibility(android.view.View.VISIBLE);
        // Unlike PageDataRequest, this constructor takes the user id before the token; the tab id
        // comes from page_data.
        SurveyQuestions questions = new SurveyQuestions(prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_token"),
                prefsUtil.getString("pref_mobile"),
                prefsUtil.getString("pref_event_id"),
                pageData.getEventTabId(),
                answers);
        // Submission builds its own Retrofit client for the given base URL and does not go through
        // CommonPresenter.
        ApiClient.getRetrofitClient("https://events.example/api/v1/app/")
                .create(Webservice.class)
                .saveSurvey(questions)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        progressBar.setVisibility(android.view.View.GONE);
                        // isSuccessful is true for HTTP 2xx; the server's message is toasted, then
                        // a true status closes the screen, code 208 calls Utils.clear with false,
                        // and any other code leaves the survey open for another try.
                        if (response.isSuccessful()) {
                            Toast.makeText(SurveyActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().isStatus()) {
                                finish();
                            } else if (response.body().getCode() == 208) {
                                Utils.clear(SurveyActivity.this, false);
                            }
                        } else {
                            // Non-2xx replies and transport failures both end with the same
                            // generic toast, and the screen stays open.
                            Toast.makeText(SurveyActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        progressBar.setVisibility(android.view.View.GONE);
                        Toast.makeText(SurveyActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
