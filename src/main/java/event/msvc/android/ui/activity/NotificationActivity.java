/*
 * Shows the notifications of one page as a list. onCreate reads the PageDataList passed under
 * "page_data", styles the header from it in initViews and, when a network is available, sends a
 * page request through CommonPresenter; the answer comes back in onPageResponse, which fills the
 * ListView through NotificationsAdapter or shows an error. The adapter calls fetchMoreNoti to ask
 * for the next page, which raises the page counter and sends the request again, and a tapped row
 * opens NotificationDetailsActivity or goes to Utils.navigate. The page field is shared by these
 * methods and is lowered again when a later page fails.
 */
package event.msvc.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.NotificationsAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.List;

public class NotificationActivity extends AppCompatActivity implements CommonContractor.View, NotificationsAdapter.Communicator {
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Page description handed in by the caller. Every request and most of the header styling read
     * it, so it must be set before initViews and getPageData run.
     */
    private PageDataList pageData;
    private NotificationsAdapter notificationsAdapter;
    /**
     * Page number sent with each request, starting at 0. For example, Show more turns 0 into 1,
     * and a failed response for that page turns it back into 0.
     */
    private int page = 0;
    private PrefsUtil prefsUtil;
    private CommonPresenter commonPresenter;
    /**
     * Rows of the latest successful response. The item click handler indexes into it by list
     * position, so it has to match what the adapter shows.
     */
    private List<PageDataList> listings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);
        pageData = (PageDataList) this.getIntent().getSerializableExtra("page_data");
        initViews();
        // Without a network no request is sent, so the progress overlay stays hidden and the list
        // stays empty.
        if (Utils.isNetworkAvailable(this)) {
            getPageData();
        } else
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A notification type of 2 opens the detail screen and passes the row under the
                // same "page_data" key that NotificationDetailsActivity reads. Every other type is
                // handed to Utils.navigate.
                if (listings.get(position).getNotificationType() == 2) {
                    startActivity(new Intent(NotificationActivity.this, NotificationDetailsActivity.class).putExtra("page_data", listings.get(position)));
                } else
                    Utils.navigate(NotificationActivity.this, listings.get(position));
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    private void getPageData() {
        // Shown here and hidden again at the start of onPageResponse.
        progressBar.setVisibility(View.VISIBLE);
        // The request combines values stored in PrefsUtil (token, user id, mobile, event id) with
        // the page's type, content type, tab id and button id, plus the current page number.
        PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"), pageData.getPageType(),
                pageData.getContentType(), prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile"),
                prefsUtil.getString("pref_event_id"), pageData.getEventTabId(), page, pageData.getBtnId(), 0);
        commonPresenter.pageRequest(pageDataRequest);
    }

    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));

        // HomeActivity.notificationData is static state shared across screens. The bell icon
        // appears only when it holds at least one entry.
        if (HomeActivity.notificationData.size() > 0)
            ivNotification.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        // Each colour is applied only when it is non-empty. A non-empty value that
        // Color.parseColor cannot read makes it throw.
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor()))
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        if (!TextUtils.isEmpty(pageData.getHeaderColor()))
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor()))
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        // For the background, the page's own image wins, then the one stored under pref_bg_image.
        // With neither, nothing is loaded.
        if (!TextUtils.isEmpty(pageData.getBgImage()))
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image")))
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
    }

    @Override
    public void onPageResponse(PageDataResponse response) {
        progressBar.setVisibility(View.GONE);
        // A next page that failed is asked for again at the next Show more.
        if (page > 0 && (response == null || !response.isStatus()))
            page--;
        if (response != null) {
            if (response.isStatus()) {
                // The response can override the sub-heading text and colour set in initViews, and
                // that colour is also applied to the error text.
                if (!TextUtils.isEmpty(response.getPageData().getSubHeading())) {
                    tvSubHeading.setVisibility(View.VISIBLE);
                    tvSubHeading.setText(response.getPageData().getSubHeading());
                }
                if (!TextUtils.isEmpty(response.getPageData().getSubHeadingColor())) {
                    tvSubHeading.setTextColor(Color.parseColor(response.getPageData().getSubHeadingColor()));
                    tvError.setTextColor(Color.parseColor(response.getPageData().getSubHeadingColor()));
                }
                // Each successful response with rows replaces listings and builds a new adapter
                // from them, so the list shows that response's rows. The adapter also receives the
                // activity as its Communicator and the page's open-feedback value.
                if (response.getPageData().getListings().size() > 0) {
                    if (!TextUtils.isEmpty(response.getPageData().getBorderColor()))
                        listView.setDivider(new ColorDrawable(Color.parseColor(response.getPageData().getBorderColor())));
                    listView.setDividerHeight(2);
                    listings = response.getPageData().getListings();
                    notificationsAdapter = new NotificationsAdapter(NotificationActivity.this, listings, this, response.getPageData().getOpenFeedback());
                    listView.setAdapter(notificationsAdapter);
                } else {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("Notification not available");
                }
            } else if (response.getCode() == 208) {
                Utils.clear(this, false);
            } else
                tvError.setText(response.getMessage());
        } else
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void fetchMoreNoti() {
        page = page + 1;
        getPageData();
    }
}
