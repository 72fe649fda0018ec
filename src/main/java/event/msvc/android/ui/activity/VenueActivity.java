/*
 * Shows a list of venue entries for one page. The PageDataList passed in the intent under
 * "page_data" styles the header, then a page request is sent through CommonPresenter. Its answer
 * arrives in onPageResponse, which fills the list. Tapping a row opens a map view intent for that
 * row's coordinates and label. venueList is set only after a successful response, and the row
 * click handler reads it. The notification icon and its click both read the static
 * HomeActivity.notificationData list.
 */
package event.msvc.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import event.msvc.android.ui.adapter.VenueAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.List;

/**
 * Acts as the CommonContractor.View for its presenter, which delivers the server answer through
 * onPageResponse.
 */
public class VenueActivity extends AppCompatActivity implements CommonContractor.View {

    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    /**
     * Created with this activity as its view, so pageRequest results come back to onPageResponse.
     */
    private CommonPresenter commonPresenter;
    @BindView(R.id.lv_address)
    ListView lvAddress;

    @BindView(R.id.progress_background)
    RelativeLayout progressBar;

    private VenueAdapter venueAdapter;
    /**
     * Page descriptor read from the intent. initViews and getPageData both dereference it, so the
     * activity relies on the "page_data" extra being present.
     */
    private PageDataList pageData;
    /**
     * Listings from the latest successful response. The adapter and the row click handler share
     * this same list, so a row position indexes both.
     */
    private List<PageDataList> venueList;

    private PrefsUtil prefsUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and every later step uses these fields.
        ButterKnife.bind(this);

        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");

        initViews();

        // Without a network the request is skipped entirely, so the progress overlay is never
        // shown and the list stays empty.
        if (Utils.isNetworkAvailable(VenueActivity.this)) {
            getPageData();
        } else {
            Toast.makeText(VenueActivity.this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }

        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds a map query of the form loc:lat,lng (label). For latitude 12.5, longitude
                // 77.6 and label Hall A, the query part reads loc:12.5,77.6 (Hall A).
                String latLng = "http://maps.google.com/maps?q=loc:" + venueList.get(position).getLatitude() + "," + venueList.get(position).getLongitude() + " (" + venueList.get(position).getLabel() + ")";

                // ACTION_VIEW on the URI leaves the choice of handling app to the system.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(latLng));
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(VenueActivity.this, "bold"));
        tvTitle.setTypeface(Utils.getFont(VenueActivity.this, "bold"));

        // The icon is made visible only when at least one notification exists, which is the
        // element onClickNotification reads.
        if (HomeActivity.notificationData.size() > 0) {
            ivNotification.setVisibility(View.VISIBLE);
        }

        // A header flag of 1 shows the title with the page label; any other value leaves the title
        // as the layout has it.
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }

        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // The font size is applied only together with a non-empty sub-heading.
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }

        if (!TextUtils.isEmpty(pageData.getSubHeadingColor())) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB, so "#FF0000" gives
            // opaque red; an unparseable string throws IllegalArgumentException.
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }

        if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }

        if (!TextUtils.isEmpty(pageData.getHeaderBgColor())) {
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }

        // The page's own background image wins. The stored pref_bg_image is used only when the
        // page gives none, and with neither the image view is left unchanged.
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        } else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))) {
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }
    }

    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        // Navigates using the first notification entry only.
        Utils.navigate(VenueActivity.this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void onPageResponse(PageDataResponse response) {
        // Hiding the overlay first makes it go away on every outcome, including a null response.
        progressBar.setVisibility(View.GONE);
        if (response != null) {
            if (response.isStatus()) {
                // Only the sub-heading text and color are refreshed from the response; the title
                // and background keep the values from the intent data.
                if (!TextUtils.isEmpty(response.getPageData().getSubHeading())) {
                    tvSubHeading.setVisibility(View.VISIBLE);
                    tvSubHeading.setText(response.getPageData().getSubHeading());
                }

                if (!TextUtils.isEmpty(response.getPageData().getSubHeadingColor())) {
                    tvSubHeading.setTextColor(Color.parseColor(response.getPageData().getSubHeadingColor()));
                }
                // The list and adapter are replaced together on each success, so the click handler
                // always indexes the list the adapter shows.
                venueList = response.getPageData().getListings();
                venueAdapter = new VenueAdapter(this, venueList);
                lvAddress.setAdapter(venueAdapter);
            } else {
                // Status code 208 calls Utils.clear(this, false) instead of showing a message. Any
                // other failure shows the server's message as a toast.
                if (response.getCode() == 208) {
                    Utils.clear(this, false);
                } else {
                    Toast.makeText(VenueActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(VenueActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the overlay before sending, and onPageResponse hides it again.
     */
    private void getPageData() {
        progressBar.setVisibility(View.VISIBLE);

        // Combines the stored token, user id, mobile and event id with the page's type, content
        // type, tab id and button id.
        PageDataRequest request = new PageDataRequest(prefsUtil.getString("pref_token"),
                pageData.getPageType(), pageData.getContentType(), prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"), pageData.getEventTabId(),
                pageData.getBtnId());

        commonPresenter.pageRequest(request);
    }
}
