/*
 * Shows the profile of one listing picked in ExhibitorActivity. From the intent it takes the page
 * entry ("page_data") and the listing ("aData"). The page entry styles the header, accent colours
 * and background, and the listing fills in the name, company, designation and photo. Two
 * AttendeesDetailsFragment tabs, "About Us" and "Members", get the same listing and page entry and
 * differ only in the isAbout flag. The listing is kept in a static field, so code reading it sees
 * the one opened most recently in the process.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.fragment.AttendeesDetailsFragment;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorDetailActivity extends AppCompatActivity {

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
    @BindView(R.id.iv_attendees)
    CircularImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_designation)
    TextView tvDesignation;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_request_meeting)
    TextView tvRequestMeeting;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ll_view)
    View view2;
    @BindView(R.id.ll_view1)
    View view3;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Page entry forwarded from the list screen. It styles this screen and is passed into both
     * tabs.
     */
    private PageDataList pageData;
    private PrefsUtil prefsUtil;
    /**
     * Static, so it is shared by every instance and overwritten by each onCreate.
     */
    public static PageDataList attendeesDetails;

    /**
     * Parallel to mFragmentList: index i of both lists describes the same tab. Only addFragment
     * writes to them, and it keeps the two aligned.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_detail);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");

        // Must be read before initViews, which dereferences it without a null check.
        attendeesDetails = (PageDataList) getIntent().getSerializableExtra("aData");
        initViews();

        // Called before the adapter exists. The TabLayout listens for adapter changes on the
        // pager, so setupViewPager's setAdapter builds the tabs from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);
    }

    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        tvCompany.setTypeface(Utils.getFont(this, "regular"));
        tvDesignation.setTypeface(Utils.getFont(this, "regular"));
        tvName.setTypeface(Utils.getFont(this, "medium"));
        tvFollow.setTypeface(Utils.getFont(this, "medium"));
        tvSendMessage.setTypeface(Utils.getFont(this, "medium"));
        tvRequestMeeting.setTypeface(Utils.getFont(this, "medium"));
        // Unlike the list screen, the subheading's visibility is not changed here. Only its text
        // and size are set.
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setText(pageData.getSubHeading());
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }

            // The title is always shown and always reads "PROFILE", whatever the page entry's
            // header flag says.
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("PROFILE");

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
        // One accent colour tints the four dividers and all six text views. An unparseable
        // non-empty value throws from Color.parseColor.
        if (!TextUtils.isEmpty(pageData.getColor())) {
            view.setBackgroundColor(Color.parseColor(pageData.getColor()));
            view1.setBackgroundColor(Color.parseColor(pageData.getColor()));
            view2.setBackgroundColor(Color.parseColor(pageData.getColor()));
            view3.setBackgroundColor(Color.parseColor(pageData.getColor()));
            tvCompany.setTextColor(Color.parseColor(pageData.getColor()));
            tvDesignation.setTextColor(Color.parseColor(pageData.getColor()));
            tvName.setTextColor(Color.parseColor(pageData.getColor()));
            tvSendMessage.setTextColor(Color.parseColor(pageData.getColor()));
            tvRequestMeeting.setTextColor(Color.parseColor(pageData.getColor()));
            tvFollow.setTextColor(Color.parseColor(pageData.getColor()));
        }
        // Same background priority as the list screen: the page entry's image, then the stored
        // "pref_bg_image", then the layout default.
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
        // The text fields are set without an empty check. The photo loads only when its URL is
        // non-empty, otherwise the view keeps its layout image.
        tvCompany.setText(attendeesDetails.getCompanyName());
        tvDesignation.setText(attendeesDetails.getDesignation());
        tvName.setText(attendeesDetails.getName());
        if (!TextUtils.isEmpty(attendeesDetails.getImage()))
            Picasso.get().load(attendeesDetails.getImage()).into(ivImage);


    }
    AttendeesPagerAdapter adapter;

    /**
     * Each fragment gets its own Bundle holding the same listing and page entry, and only isAbout
     * differs. The order of addFragment calls fixes the tab order: position 0 is "About Us",
     * position 1 is "Members".
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new AttendeesPagerAdapter(getSupportFragmentManager());
        Bundle aBundle = new Bundle();
        aBundle.putSerializable("aDetails", attendeesDetails);
        aBundle.putBoolean("isAbout",true);
        aBundle.putSerializable("page_data", pageData);
        AttendeesDetailsFragment aFragment = new AttendeesDetailsFragment();
        aFragment.setArguments(aBundle);

        AttendeesDetailsFragment mFragment = new AttendeesDetailsFragment();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isAbout",false);
        mBundle.putSerializable("page_data", pageData);
        mBundle.putSerializable("aDetails", attendeesDetails);
        mFragment.setArguments(mBundle);

        adapter.addFragment(aFragment, "About Us");
        adapter.addFragment(mFragment, "Members");


        viewPager.setAdapter(adapter);
    }

    /**
     * A non-static inner class, so it reads and fills the activity's two lists rather than holding
     * its own.
     */
    class AttendeesPagerAdapter extends FragmentStatePagerAdapter {

        public AttendeesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance instead of creating one. position must be below
            // getCount.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Both lists grow together, so any position valid for getItem is valid for getPageTitle.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }

}
