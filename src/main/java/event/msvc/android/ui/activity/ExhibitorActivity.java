/*
 * Shows the listings for one page entry. The PageDataList passed in under "page_data" sets the
 * header, subheading and background, and also supplies the keys for a request that
 * ExhibitorPresenter sends along with stored preference values. The reply arrives in
 * getExhibitorList or onPageResponse. Either one hides the progress overlay, stores the listings
 * in attendeesList and hands them to a new AttendeesAdapter. Tapping a row opens
 * ExhibitorDetailActivity with the page entry and the tapped listing, and the back icon returns to
 * HomeActivity.
 */
package event.msvc.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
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
import event.msvc.android.core.exhibitor.ExhibitorContractor;
import event.msvc.android.core.exhibitor.ExhibitorPresenter;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.AttendeesAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view contracts, so replies from CommonPresenter and ExhibitorPresenter both
 * arrive here.
 */
public class ExhibitorActivity extends AppCompatActivity implements CommonContractor.View, ExhibitorContractor.View {
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.lv_attendees)
    ListView lvAttendees;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    /**
     * The page entry received from the caller. It styles this screen, supplies the request keys
     * and is passed unchanged to the detail screen. initViews and getPageData read it without a
     * null check, so the "page_data" extra must be present.
     */
    private PageDataList pageData;
    private PrefsUtil prefsUtil;
    private CommonPresenter commonPresenter;
    private ExhibitorPresenter exhibitorPresenter;
    /**
     * Starts empty and is replaced, not appended to, by each successful reply. Row positions in
     * the click listener index into whichever list was stored last.
     */
    private List<PageDataList> attendeesList = new ArrayList<>();
    /**
     * Rebuilt and set on the list view each time a successful reply arrives.
     */
    private AttendeesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor);
        // Must follow setContentView, because the bound fields are looked up in the inflated
        // layout. Until then every BindView field is null and initViews would fail.
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);
        exhibitorPresenter = new ExhibitorPresenter(this);
        // Read before initViews and getPageData, since both dereference pageData.
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");

        initViews();
        // Without a network no request is sent and the overlay is never shown, so the list stays
        // empty until the screen is reopened.
        if (Utils.isNetworkAvailable(this))
            getPageData();
        else
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();

        lvAttendees.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ExhibitorActivity.this, ExhibitorDetailActivity.class);
                // The same page entry goes along so the detail screen can use the same header and
                // background styling.
                intent.putExtra("page_data", pageData);
                // Reads the field at click time, so position indexes whatever list the latest
                // response stored.
                intent.putExtra("aData", attendeesList.get(position));
                startActivity(intent);

            }
        });

    }

    /**
     * Starts a new HomeActivity instead of going back through the stack, and finish removes this
     * screen so back from home does not return here.
     */
    @OnClick(R.id.iv_back)
    void onClickBack() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        // The subheading is shown only when its text is non-empty. setTextSize with one argument
        // treats the size from the page entry as scaled pixels.
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        // Only a flag of exactly 1 shows the toolbar and title. Any other value leaves them as the
        // layout defines.
        if (pageData.getHeaderVisible() == 1) {
            toolbar.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        // Color.parseColor throws IllegalArgumentException on a non-empty string it cannot parse,
        // such as "#GG0000". The empty checks only skip missing values.
        if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
            ivBack.setColorFilter(Color.parseColor(pageData.getHeaderColor()));
        }
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor())) {
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor())) {
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }
        // Background priority: the page entry's image first, then the stored "pref_bg_image",
        // otherwise the layout's own background. fit() waits for the view to be measured and
        // scales the image to it.
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get()
                    .load(pageData.getBgImage())
                    .fit()
                    .into(ivBackground);
        } else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))) {
            Picasso.get()
                    .load(prefsUtil.getString("pref_bg_image"))
                    .fit()
                    .into(ivBackground);
        }


    }

    /**
     * Shows the overlay before sending. The constructor arguments are positional and mix stored
     * values (token, user id, mobile, event id) with page entry values (page type, content type,
     * tab id, button id).
     */
    private void getPageData() {
        progressBar.setVisibility(View.VISIBLE);
        PageDataRequest request = new PageDataRequest(prefsUtil.getString("pref_token"), pageData.getPageType(),
                pageData.getContentType(), prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile")
                , prefsUtil.getString("pref_event_id"), pageData.getEventTabId(), pageData.getBtnId());
        exhibitorPresenter.getExhibitorListRequest(request);
    }

    /**
     * A null reply means the call failed. A true status shows the listings. Code 208 calls
     * Utils.clear, and any other failure shows the server's message.
     */
    @Override
    public void onPageResponse(PageDataResponse response) {
        progressBar.setVisibility(View.GONE);
        if (response != null) {
            if (response.isStatus()) {
                // The list field and the adapter come from the same reply, so row positions match
                // the list that the click listener reads.
                attendeesList = response.getPageData().getListings();
                adapter = new AttendeesAdapter(this, attendeesList, response.getPageData());
                lvAttendees.setAdapter(adapter);
            } else if (response.getCode() == 208) {
                Utils.clear(this, false);

            } else
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Handles the ExhibitorPresenter reply like onPageResponse, except that a failure with a code
     * other than 208 shows nothing.
     */
    @Override
    public void getExhibitorList(PageDataResponse response) {
        progressBar.setVisibility(View.GONE);
        if (response != null) {
            if (response.isStatus()) {
                attendeesList = response.getPageData().getListings();
                adapter = new AttendeesAdapter(this, attendeesList, response.getPageData());
                lvAttendees.setAdapter(adapter);
            } else if (response.getCode() == 208) {
                Utils.clear(this, false);
            }

        } else {
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void followExhibitor(GeneralResponse response) {

    }

    @Override
    public void sendMeeting(GeneralResponse response) {

    }


}
