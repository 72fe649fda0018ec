/*
 * Runs a drag-to-reorder matching quiz for one page. onCreate reads the PageDataList extra, styles
 * the header from it in initViews and asks CommonPresenter for the page content. onPageResponse
 * fills three row-aligned lists from the listings and attaches a fresh PairAdapter. Drops reorder
 * only userAnswers. onSave posts the left texts, the server's answer order and the user's order
 * through Retrofit directly, and finishes on a success status. The save button does nothing until
 * a response has filled the lists.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.customview.TouchListView;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.MatchQuizRequest;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.Constants;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Match-the-pairs quiz. Each listing of the page is a row: its name is the left text and its label
 * the answer the server placed beside it. The user drags the answers into the right order and
 * saves.
 */
public class MatchQuizActivity extends AppCompatActivity implements CommonContractor.View {

    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.touch_listview)
    TouchListView tlv;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;

    private PrefsUtil prefsUtil;
    private CommonPresenter commonPresenter;
    /**
     * Taken from the intent and dereferenced without checks in initViews, getPageData, onSave and
     * getQuizId, so the extra must be present.
     */
    private PageDataList pageData;
    /**
     * Left texts and answers as the server sent them; userAnswers is the user's order.
     */
    private List<String> texts = new ArrayList<>();
    private List<String> answers = new ArrayList<>();
    /**
     * The three lists keep the same length; userAnswers only changes by reordering, because a drop
     * removes one item and reinserts it.
     */
    private List<String> userAnswers = new ArrayList<>();
    /**
     * Listing text colour from the page response; PairAdapter reads it only when it inflates a
     * row, so it is set before the adapter is attached.
     */
    private String txtColor;
    /**
     * Exists only after a successful page response; the drop listener can rely on it because
     * dragging needs rows, and rows come only from this adapter.
     */
    private PairAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_quiz);
        // Binding must follow setContentView so the @BindView fields can be found; initViews below
        // depends on them.
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");

        // Styling from the intent data comes first, so the header shows before the network answer;
        // onPageResponse may later override the sub-heading.
        initViews();

        // Without a connection no request is made, the lists stay empty and saving stays a no-op
        // until the screen is reopened.
        if (Utils.isNetworkAvailable(this))
            getPageData();
        else
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();

        // A dragged answer moves to its new row; the left texts stay in place.
        tlv.setDropListener(new TouchListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                // Example: with userAnswers [A, B, C], drop(0, 2) removes A to give [B, C], then
                // inserts it at 2 to give [B, C, A]; texts is untouched, so the first row's text
                // is now paired with B.
                String answer = userAnswers.remove(from);
                userAnswers.add(to, answer);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.btn_save)
    void onSave() {
        // No page data yet means nothing to match, so there is no request and no overlay.
        if (texts.isEmpty())
            return;
        progressBar.setVisibility(View.VISIBLE);
        // The request carries the row count, the left texts, and the answers both in the server's
        // order and in the user's order, plus ids from prefs and from the page.
        MatchQuizRequest request = new MatchQuizRequest(prefsUtil.getString("pref_token"),
                prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile"),
                prefsUtil.getString("pref_event_id"), String.valueOf(pageData.getEventTabId()),
                getQuizId(), texts.size(), texts, answers, userAnswers);
        // A Retrofit client is built for each save; enqueue runs the call in the background and
        // delivers the callback on Android's main thread, so the views can be touched there.
        ApiClient.getRetrofitClient(Constants.BASE_URL)
                .create(Webservice.class)
                .saveMatchQuiz(request)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        // A non-2xx reply or an empty body gets the generic network message. A
                        // true status shows the message and closes the quiz, code 208 goes to
                        // Utils.clear, and any other result shows the server's message and leaves
                        // the screen open for another try.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().isStatus()) {
                                Toast.makeText(MatchQuizActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            } else if (response.body().getCode() == 208) {
                                Utils.clear(MatchQuizActivity.this, false);
                            } else {
                                Toast.makeText(MatchQuizActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(MatchQuizActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        // Transport failures also hide the overlay, so it never stays up after a
                        // save attempt.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(MatchQuizActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The quiz id is the page's question id; 0 when it is absent or not a number.
     */
    private int getQuizId() {
        try {
            // For example "12" gives 12, while "12a" or null both throw NumberFormatException and
            // give 0.
            return Integer.parseInt(pageData.getQuestionId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        btnSave.setTypeface(Utils.getFont(this, "medium"));

        // Only the value 1 shows the title; any other value leaves the title as the layout sets
        // it.
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // The size is taken as scaled pixels, the unit TextView.setTextSize uses by default.
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        // Each colour is applied only when it is non-empty; otherwise the layout's own colour
        // stays.
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor()))
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        if (!TextUtils.isEmpty(pageData.getHeaderColor()))
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor()))
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        // The page's own background wins over the stored pref_bg_image.
        if (!TextUtils.isEmpty(pageData.getBgImage()))
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image")))
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
    }

    private void getPageData() {
        // The request pairs the stored session values with the page's type, content type, tab and
        // button ids; the answer arrives in onPageResponse.
        progressBar.setVisibility(View.VISIBLE);
        PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"),
                pageData.getPageType(), pageData.getContentType(), prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"),
                pageData.getEventTabId(), pageData.getBtnId());
        commonPresenter.pageRequest(pageDataRequest);
    }

    @Override
    public void onPageResponse(PageDataResponse pageDataResponse) {
        progressBar.setVisibility(View.GONE);
        if (pageDataResponse != null) {
            if (pageDataResponse.isStatus()) {
                // Values from the response override the intent's where present; the font size set
                // in initViews is kept.
                if (!TextUtils.isEmpty(pageDataResponse.getPageData().getSubHeading())) {
                    tvSubHeading.setVisibility(View.VISIBLE);
                    tvSubHeading.setText(pageDataResponse.getPageData().getSubHeading());
                }
                if (!TextUtils.isEmpty(pageDataResponse.getPageData().getSubHeadingColor()))
                    tvSubHeading.setTextColor(Color.parseColor(pageDataResponse.getPageData().getSubHeadingColor()));
                if (!TextUtils.isEmpty(pageDataResponse.getPageData().getBtnBgColor()))
                    btnSave.setBackgroundColor(Color.parseColor(pageDataResponse.getPageData().getBtnBgColor()));
                if (!TextUtils.isEmpty(pageDataResponse.getPageData().getBtnColor()))
                    btnSave.setTextColor(Color.parseColor(pageDataResponse.getPageData().getBtnColor()));
                txtColor = pageDataResponse.getPageData().getColor();

                // New lists rather than cleared ones, so a later response replaces the rows
                // completely; with no listings they stay empty and no rows show.
                texts = new ArrayList<>();
                answers = new ArrayList<>();
                if (pageDataResponse.getPageData().getListings() != null) {
                    for (PageDataList pair : pageDataResponse.getPageData().getListings()) {
                        texts.add(pair.getName());
                        answers.add(pair.getLabel());
                    }
                }
                // A copy, so drops change the user's order while answers keeps the server's order
                // for the request.
                userAnswers = new ArrayList<>(answers);
                // A new adapter for each response, built after txtColor is set so its rows get
                // that colour.
                adapter = new PairAdapter();
                tlv.setAdapter(adapter);
            } else if (pageDataResponse.getCode() == 208) {
                Utils.clear(this, false);
            } else {
                Toast.makeText(this, pageDataResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Row i: the i-th left text above the answer now in place i.
     */
    class PairAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows texts, which matches userAnswers in length.
            return texts.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the answer now in that row, the part that moves when dragged.
            return userAnswers.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Fonts and colour are set only when a row is inflated; a recycled row keeps them and
            // gets just its two texts reset below.
            if (view == null) {
                view = LayoutInflater.from(MatchQuizActivity.this).inflate(android.R.layout.simple_list_item_2, viewGroup, false);
                TextView text = view.findViewById(android.R.id.text1);
                TextView answer = view.findViewById(android.R.id.text2);
                text.setTypeface(Utils.getFont(MatchQuizActivity.this, "bold"));
                answer.setTypeface(Utils.getFont(MatchQuizActivity.this, "regular"));
                if (!TextUtils.isEmpty(txtColor)) {
                    text.setTextColor(Color.parseColor(txtColor));
                    answer.setTextColor(Color.parseColor(txtColor));
                }
            }
            ((TextView) view.findViewById(android.R.id.text1)).setText(texts.get(i));
            ((TextView) view.findViewById(android.R.id.text2)).setText(userAnswers.get(i));
            return view;
        }
    }
}
