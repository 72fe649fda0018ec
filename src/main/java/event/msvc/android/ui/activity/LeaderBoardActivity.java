/*
 * Shows a leaderboard page: a grid of scores and a button that opens the first listing returned by
 * the server. onCreate styles the header and background from the PageDataList in the "page_data"
 * extra. The request itself is sent from onResume, so each return to the screen refreshes the
 * data. The reload flag, set in onPause, makes later refreshes run without the progress overlay.
 * onPageResponse fills the grid through a new LeaderBoardAdapter, stores the first listing for the
 * button, and applies the reply's button colors.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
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
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.common.ScoreList;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.LeaderBoardAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.List;

public class LeaderBoardActivity extends AppCompatActivity implements CommonContractor.View {

    private PrefsUtil prefsUtil;
    private CommonPresenter commonPresenter;
    /**
     * Page description from the launching intent; initViews and every request read its ids and
     * styling.
     */
    private PageDataList pageData;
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
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.btn_start_quiz)
    Button btnStartQuiz;
    @BindView(R.id.grid_view)
    GridView gridView;

    /**
     * First listing from the latest reply that had any; onStartQuizClick passes it to
     * Utils.navigate.
     */
    private PageDataList quizData;
    private List<ScoreList> scoreLists;
    private LeaderBoardAdapter adapter;

    /**
     * False until the first onPause, so only the first onResume shows the progress overlay.
     */
    private boolean reload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        // No request here: onResume always follows onCreate and sends the first one.
        initViews();
    }

    private void initViews(){
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        if(HomeActivity.notificationData.size() > 0){
            ivNotification.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(pageData.getSubHeading())){
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // The page's value is taken in scaled pixels, the unit of TextView.setTextSize(float).
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        // Only 1 shows the title; other values keep the layout's default visibility.
        if(pageData.getHeaderVisible() == 1){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        if(!TextUtils.isEmpty(pageData.getHeaderColor())){
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }
        if(!TextUtils.isEmpty(pageData.getSubHeadingColor())){
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }
        if(!TextUtils.isEmpty(pageData.getHeaderBgColor())){
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }
        // Page background first, then the stored pref_bg_image; if both are empty no image is
        // loaded.
        if(!TextUtils.isEmpty(pageData.getBgImage())){
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        } else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))){
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }
    }

    @OnClick(R.id.btn_start_quiz)
    void onStartQuizClick(){
        Utils.navigate(this, quizData);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the screen has been left, so the next onResume refreshes quietly.
        reload = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(Utils.isNetworkAvailable(this)){
            // Example: first open gives load=true with the overlay; coming back from another
            // screen gives load=false, so the grid refreshes without being covered.
            if(reload) getPageData(false);
            else getPageData(true);
        }else {
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    private void getPageData(boolean load){
        // With load false the overlay is not shown, but onPageResponse still sets it to GONE.
        if(load) progressBar.setVisibility(View.VISIBLE);
        PageDataRequest pageDataRequest = new PageDataRequest(
                prefsUtil.getString("pref_token"),
                pageData.getPageType(),
                pageData.getContentType(),
                prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"),
                prefsUtil.getString("pref_event_id"),
                pageData.getEventTabId(),
                pageData.getBtnId()
        );
        commonPresenter.pageRequest(pageDataRequest);
    }

    @Override
    public void onPageResponse(PageDataResponse response) {
        progressBar.setVisibility(View.GONE);
        if (response != null) {
            if (response.isStatus()) {
                // With no listings, quizData keeps its earlier value and the button keeps its
                // current visibility.
                if(response.getPageData().getListings().size()>0){
                    btnStartQuiz.setVisibility(View.VISIBLE);
                    quizData = response.getPageData().getListings().get(0);
                }
                scoreLists = response.getPageData().getScoreListing();
                // A new adapter is built on each reply, replacing the grid's previous contents
                // instead of merging scores.
                adapter = new LeaderBoardAdapter(this, scoreLists, response.getPageData());
                gridView.setAdapter(adapter);
                if(quizData != null){
                    btnStartQuiz.setText(quizData.getLabel());
                }

                if(!TextUtils.isEmpty(response.getPageData().getSelectedBtnTxtColor())){
                    btnStartQuiz.setTextColor(Color.parseColor(response.getPageData().getSelectedBtnTxtColor()));
                }
                if(!TextUtils.isEmpty(response.getPageData().getBtnBgColor())){
                    // Tinting with SRC_ATOP keeps the quiz_play drawable's shape and alpha while
                    // painting it in the reply's color.
                    Drawable drawable = getResources().getDrawable(R.drawable.quiz_play);
                    drawable.setColorFilter(Color.parseColor(response.getPageData().getBtnBgColor()), PorterDuff.Mode.SRC_ATOP);
                    btnStartQuiz.setBackground(drawable);
                }
            } else {
                // Code 208 calls Utils.clear with false; any other failure shows the server's
                // message.
                if(response.getCode() == 208){
                    Utils.clear(this, false);
                } else {
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    }
}
