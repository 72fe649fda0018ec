/*
 * Shows a grid of world clocks for the page described by the "page_data" intent extra. onCreate
 * binds the views, creates a CommonPresenter with this activity as its view, styles the header
 * from the extra and, when a network is available, asks the presenter for the page contents. The
 * answer comes back through onPageResponse, which hides the progress overlay and fills the grid
 * with a ClockAdapter. Stored preferences supply the token, user id, mobile number, event id and a
 * fallback background image, and the notification icon depends on the static
 * HomeActivity.notificationData list.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.responsemodel.others.WorldClock;
import event.msvc.android.ui.adapter.ClockAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.List;

public class ClockActivity extends AppCompatActivity implements CommonContractor.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    /**
     * Source of the "pref_" values used for the background fallback and for every page request.
     */
    private PrefsUtil prefsUtil;
    @BindView(R.id.grid_view)
    GridView gridView;
    /**
     * Clock entries from the last successful response; null until onPageResponse has run with a
     * true status.
     */
    private List<WorldClock> worldClocks;
    private ClockAdapter adapter;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    /**
     * Created in onCreate with this activity as its view, so its answer arrives in onPageResponse.
     */
    private CommonPresenter commonPresenter;
    /**
     * Page description from the intent; initViews and getPageData both dereference it, so it must
     * be read before either runs.
     */
    private PageDataList pageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);
        // The extra is cast without a check; it has to be a PageDataList for the rest of onCreate
        // to work.
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        initViews();
        // With no network no request is sent and the overlay is never shown, so the grid stays
        // empty and only the toast appears.
        if (Utils.isNetworkAvailable(this)) {
            getPageData();
        } else {
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the first entry of HomeActivity.notificationData; initViews makes this icon visible
     * only when that list is non-empty.
     */
    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        Utils.navigate(ClockActivity.this, HomeActivity.notificationData.get(0));

    }

    /**
     * This only closes this screen.
     */
    @OnClick(R.id.iv_back)
    void onClickBack() {
       finish();
    }
    /**
     * Applies header settings from the extra before any server data arrives, so onPageResponse may
     * later replace the sub-heading text and colour. The background uses the page's own image
     * first and the stored "pref_bg_image" only when the page has none; if both are empty, nothing
     * is loaded.
     */
    private void initViews()
    {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this,"bold"));
        if(HomeActivity.notificationData.size()>0)
        {
            ivNotification.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(pageData.getSubHeading()))
        {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // The single-argument setTextSize reads the size as scaled pixels (sp).
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        // Only the exact value 1 shows the title; any other value leaves tvTitle as the layout
        // declares it.
        if(pageData.getHeaderVisible()==1) {
            tvTitle.setText(pageData.getLabel());
            tvTitle.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(pageData.getSubHeadingColor()))
        {
            // Color.parseColor expects a form such as "#RRGGBB" or "#AARRGGBB".
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }
        if(!TextUtils.isEmpty(pageData.getHeaderColor()))
        {
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        }
        else if(!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))){
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }
    }
    /**
     * Shows the overlay, then hands a request to the presenter; onPageResponse hides the overlay
     * again.
     */
    private void getPageData() {
        progressBar.setVisibility(View.VISIBLE);
        // The argument order is token, page type, content type, user id, mobile, event id, tab id
        // and button id; ComingSoonActivity uses the seven-argument form without the button id.
        PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"), pageData.getPageType(), pageData.getContentType(), prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"), pageData.getEventTabId(),pageData.getBtnId());
        commonPresenter.pageRequest(pageDataRequest);
    }

    @Override
    public void onPageResponse(PageDataResponse pageDataResponse) {
        // The overlay is hidden before any branch, so it clears on success, on failure and on a
        // null response.
        progressBar.setVisibility(View.GONE);
        if (pageDataResponse != null) {
            if (pageDataResponse.isStatus()) {
                worldClocks = pageDataResponse.getPageData().getWorldClocks();
                // A server sub-heading replaces the one from the extra only when non-empty; the
                // font size set in initViews is kept.
                if(!TextUtils.isEmpty(pageDataResponse.getPageData().getSubHeading()))
                {
                    tvSubHeading.setVisibility(View.VISIBLE);
                    tvSubHeading.setText(pageDataResponse.getPageData().getSubHeading());
                }
                if(!TextUtils.isEmpty(pageDataResponse.getPageData().getSubHeadingColor()))
                {
                    tvSubHeading.setTextColor(Color.parseColor(pageDataResponse.getPageData().getSubHeadingColor()));
                }
                String color = pageDataResponse.getPageData().getColor();
                // The adapter gets the clock list together with the page's colour and border
                // colour, and it replaces any earlier adapter on the grid.
                adapter = new ClockAdapter(this, worldClocks, color, pageDataResponse.getPageData().getBorderColor());
                gridView.setAdapter(adapter);
            } else if (pageDataResponse.getCode() == 208) {
                Utils.clear(this, false);
            } else {
                Toast.makeText(this, pageDataResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null response gets a generic network-error toast.
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    }

}
