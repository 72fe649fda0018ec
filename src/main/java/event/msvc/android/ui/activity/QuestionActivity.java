/*
 * Shows a question-submission screen for one event page, styled from the page settings passed in
 * the intent. onCreate issues two requests: one fetches the page's button and input colours and
 * whether a category is needed, the other fetches the category list. The category dialog fills the
 * selection fields from that list. Submit checks the selection and text, then sends a
 * QuestionRequest built from stored preferences and the page data. Replies come back through the
 * presenter callbacks, each hiding the progress overlay, and a successful submit closes the
 * activity.
 */
package event.msvc.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.core.question.QuestionContractor;
import event.msvc.android.core.question.QuestionPresenter;
import event.msvc.android.request.QuestionRequest;
import event.msvc.android.request.TokenRequest;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.category.CategoryData;
import event.msvc.android.responsemodel.category.UserCategoryResponse;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.PlainAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends AppCompatActivity implements QuestionContractor.View, CommonContractor.View {

    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_category)
    EditText etCategory;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;

    private PrefsUtil prefsUtil;
    private QuestionPresenter questionPresenter;
    private CommonPresenter commonPresenter;
    /**
     * Page settings from the "page_data" intent extra; initViews, both requests, submit and the
     * dialog all dereference it, so the activity expects that extra to be present.
     */
    private PageDataList pageData;
    /**
     * Starts empty so the dialog can open before the category reply arrives; a successful category
     * response replaces it wholesale.
     */
    private List<CategoryData> categoryDataList = new ArrayList<>();
    /**
     * Index of the chosen row in categoryDataList; -1 means nothing chosen, which submitQuestion
     * rejects only while isCategory is 1.
     */
    private int position = -1;
    private AlertDialog alertDialog;
    /**
     * Role id of the picked category, sent with the question; it stays null until a dialog row is
     * clicked.
     */
    private String category;
    /**
     * Set to 1 by onPageResponse when the page asks for the category field; the default 0 makes a
     * category pick optional.
     */
    private int isCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);

        prefsUtil = new PrefsUtil(this);
        questionPresenter = new QuestionPresenter(this);
        commonPresenter = new CommonPresenter(this);
        // Read before initViews and the requests because both use pageData immediately.
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");

        initViews();

        // Without a network neither request goes out, so the category list stays empty and the
        // colours from onPageResponse are never applied.
        if (Utils.isNetworkAvailable(this)) {
            getPageData();
            getQuestionData();
        } else
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.et_category)
    void onClickCategory() {
        showCategoryDialog();
    }

    @OnClick(R.id.btn_submit)
    void onClickSubmit() {
        submitQuestion();
    }

    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        // Opens the first entry of HomeActivity.notificationData; initViews reveals this icon only
        // when that list is non-empty.
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    private void submitQuestion() {
        String question = etQuestion.getText().toString().trim();

        // The category check runs first, so with isCategory 1 and position -1 the user is asked
        // for a category even if the question is blank too. Example: isCategory 0, position -1 and
        // question "Hi" sends with a null category.
        if (position < 0 && isCategory == 1)
            Toast.makeText(this, "Please select category", Toast.LENGTH_SHORT).show();
        else if (!TextUtils.isEmpty(question)) {
            progressBar.setVisibility(View.VISIBLE);
            // Whitespace-only text fails the trimmed check above, but the request carries the
            // field text as typed, untrimmed.
            QuestionRequest questionRequest = new QuestionRequest(prefsUtil.getString("pref_token"),
                    prefsUtil.getString("pref_user_id"), etQuestion.getText().toString(), 0,
                    prefsUtil.getString("pref_event_id"), pageData.getPageType(),
                    prefsUtil.getString("pref_mobile"), pageData.getContentType(),
                    pageData.getEventTabId(), category);
            questionPresenter.questionSubmitRequest(questionRequest);
        } else
            Toast.makeText(this, "Please enter question", Toast.LENGTH_SHORT).show();
    }

    private void getQuestionData() {
        // getPageData shows the same overlay and each reply hides it, so it can vanish when the
        // first of the two replies arrives.
        progressBar.setVisibility(View.VISIBLE);
        TokenRequest tokenRequest = new TokenRequest(prefsUtil.getString("pref_token"),
                prefsUtil.getString("pref_event_id"));
        questionPresenter.categoryRequest(tokenRequest);
    }

    private void getPageData() {
        progressBar.setVisibility(View.VISIBLE);
        // Identifies the page by type, content type, tab and button id from pageData, plus the
        // stored token, user, mobile and event values.
        PageDataRequest pageRequest = new PageDataRequest(prefsUtil.getString("pref_token"),
                pageData.getPageType(), pageData.getContentType(),
                prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile"),
                prefsUtil.getString("pref_event_id"), pageData.getEventTabId(), pageData.getBtnId());
        commonPresenter.pageRequest(pageRequest);
    }

    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        etQuestion.setTypeface(Utils.getFont(this, "regular"));
        tvCategory.setTypeface(Utils.getFont(this, "regular"));
        etCategory.setTypeface(Utils.getFont(this, "regular"));
        tvDescription.setTypeface(Utils.getFont(this, "regular"));
        btnSubmit.setTypeface(Utils.getFont(this, "bold"));

        if (HomeActivity.notificationData.size() > 0)
            ivNotification.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // setTextSize(float) reads the number in scaled pixels, so the font size from pageData
            // is taken as sp.
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }

        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }

        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so every
        // colour field used here must hold a form such as "#RRGGBB".
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor()))
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));

        if (!TextUtils.isEmpty(pageData.getHeaderColor()))
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));

        if (!TextUtils.isEmpty(pageData.getHeaderBgColor()))
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));

        // A page-specific image wins and the stored "pref_bg_image" is only a fallback; with
        // neither, the ImageView keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(pageData.getBgImage()))
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image")))
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
    }

    @Override
    public void onCategoryResponse(UserCategoryResponse response) {
        // The overlay is hidden whatever the outcome; a null response is reported to the user as a
        // network error.
        progressBar.setVisibility(View.GONE);
        if (response != null) {
            if (response.isStatus()) {
                categoryDataList = response.getCategoryDataList();
            } else {
                // Code 208 is passed to Utils.clear instead of showing the server message.
                if (response.getCode() == 208) {
                    Utils.clear(this, false);
                } else {
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } else
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQuestionSaveResponse(GeneralResponse response) {
        progressBar.setVisibility(View.GONE);
        if (response != null) {
            // The server message is shown on success and failure alike; only success finishes the
            // activity.
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            if (response.isStatus()) {
                finish();
            } else if (response.getCode() == 208) {
                Utils.clear(this, false);
            }
        } else
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageResponse(PageDataResponse response) {
        progressBar.setVisibility(View.GONE);
        if (response != null) {
            if (response.isStatus()) {
                // The agenda-date flag acts as the switch for the category field, and once
                // isCategory is 1, submitQuestion makes a category pick mandatory.
                if (response.getPageData().getAgendaDateVisible() == 1) {
                    tvCategory.setVisibility(View.VISIBLE);
                    etCategory.setVisibility(View.VISIBLE);
                    isCategory = 1;
                }
                // The casts here and below assume the button and input backgrounds are
                // GradientDrawable shapes; any other drawable type throws ClassCastException.
                if (!TextUtils.isEmpty(response.getPageData().getSelectedBtnBgColor()))
                    ((GradientDrawable) btnSubmit.getBackground().mutate()).setColor(Color.parseColor(response.getPageData().getSelectedBtnBgColor()));

                if (!TextUtils.isEmpty(response.getPageData().getSelectedBtnTxtColor()))
                    btnSubmit.setTextColor(Color.parseColor(response.getPageData().getSelectedBtnTxtColor()));

                if (!TextUtils.isEmpty(response.getPageData().getBorderColor())) {
                    GradientDrawable drawable = (GradientDrawable) btnSubmit.getBackground();
                    drawable.setStroke(2, Color.parseColor(response.getPageData().getBorderColor()));
                }

                // One colour drives the question text, its hint and 3-pixel strokes on both input
                // boxes.
                if (!TextUtils.isEmpty(response.getPageData().getColor())) {
                    etQuestion.setTextColor(Color.parseColor(response.getPageData().getColor()));
                    etQuestion.setHintTextColor(Color.parseColor(response.getPageData().getColor()));

                    GradientDrawable questionShape = (GradientDrawable) etQuestion.getBackground();
                    GradientDrawable categoryShape = (GradientDrawable) etCategory.getBackground();
                    questionShape.setStroke(3, Color.parseColor(response.getPageData().getColor()));
                    categoryShape.setStroke(3, Color.parseColor(response.getPageData().getColor()));
                }

                // Applied even when the placeholder is empty or null, which replaces any hint from
                // the layout.
                etQuestion.setHint(response.getPageData().getPlaceholder());
            } else {
                if (response.getCode() == 208) {
                    Utils.clear(this, false);
                } else {
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } else
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a new dialog on each tap from the current categoryDataList, which is still empty if
     * the category reply has not arrived.
     */
    private void showCategoryDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent is passed because the dialog supplies the container when setView is
        // called.
        @SuppressLint("InflateParams") final View alertView = inflater.inflate(R.layout.plain_alert_layout, null);

        ListView listView = alertView.findViewById(R.id.list_view);
        TextView tvTitle = alertView.findViewById(R.id.heading);
        tvTitle.setTypeface(Utils.getFont(this, "bold"));

        // The lambda's position parameter shadows the field, hence this.position; a click stores
        // the index, shows the role name and keeps the role id for submitQuestion.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            this.position = position;
            etCategory.setText(categoryDataList.get(position).getRoleName());
            category = categoryDataList.get(this.position).getRoleId();
            // alertDialog is assigned below before show(), so it is already set by the time a row
            // can be clicked.
            alertDialog.dismiss();
        });

        // The header background colour is reused for the dialog heading text and handed to the
        // adapter for its rows.
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor()))
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderBgColor()));

        PlainAdapter adapter = new PlainAdapter(this, categoryDataList, pageData.getHeaderBgColor());
        listView.setAdapter(adapter);
        alertDialogBuilder.setView(alertView);

        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
