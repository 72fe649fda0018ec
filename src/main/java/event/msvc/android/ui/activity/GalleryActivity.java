/*
 * Shows a two-tab image and video gallery for one event page, styled from the page data passed in
 * the launching Intent and from colours returned by the server. onCreate binds the views and reads
 * the "page_data" and "albumId" extras into static fields. It then styles the header through
 * initViews, asks for storage permission and, when online, sends a page request through
 * CommonPresenter. The pager and tabs are built only when onPageResponse reports success: it
 * stores the colour strings and download flag, then calls setData. After that, the page-change
 * listener keeps the tab highlighting in step with the visible page.
 */
package event.msvc.android.ui.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.fragment.ImageGalleryFragment;
import event.msvc.android.ui.fragment.VideoGalleryFragment;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the CommonContractor.View for its presenter, so the page response comes back to
 * onPageResponse.
 */
public class GalleryActivity extends AppCompatActivity implements CommonContractor.View{
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;

    /**
     * Colour strings from the page response, each null until a successful response. Every use is
     * guarded by TextUtils.isEmpty before Color.parseColor, which throws on a malformed value.
     */
    String txtColor, borderColor, btnTxtColor, btnBgColor, selectedBtnBgColor, selectedBtnTxtColor;
    /**
     * Labels written onto the custom tab views by index, so its length must be at least the number
     * of fragments added in setupViewPager, which is two.
     */
    String[] tabArray = new String[]{"IMAGE", "VIDEO"};
    /**
     * Static, so the value outlives this instance and is replaced by each new GalleryActivity in
     * onCreate.
     */
    public static PageDataList pageData;
    private RelativeLayout itenaryTabLayout;
    CommonPresenter commonPresenter;
    private PrefsUtil prefsUtil;
    ItineraryPagerAdapter adapter;
    /**
     * Taken from the "albumId" extra, or 0 when the extra is absent; static like pageData.
     */
    public static int albumId;
    /**
     * True only when the last successful page response had download equal to 1; it keeps its
     * previous value until such a response arrives.
     */
    public static boolean download;

    /**
     * Backing lists for ItineraryPagerAdapter, held by the activity rather than the adapter. A new
     * adapter made by setupViewPager therefore reads whatever entries are already here, and each
     * call adds two more.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);
        // getSerializableExtra returns null when the extra is missing, and initViews dereferences
        // pageData straight away, so callers must supply "page_data".
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        albumId = getIntent().getIntExtra("albumId",0);

        initViews();
        // The permission request is asynchronous; onCreate carries on and fetches data whatever
        // the user answers.
        getPermission();

        if(Utils.isNetworkAvailable(this)){
            getData();
        }else{
            Toast.makeText(GalleryActivity.this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reset every tab to the unselected style, then highlight the selected one
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // The cast relies on setData having given every tab a gallery_tab_layout
                    // RelativeLayout as its custom view.
                    RelativeLayout tabView = (RelativeLayout) tabLayout.getTabAt(i).getCustomView();
                    TextView tabTitle = tabView.findViewById(R.id.tv_title);
                    tabTitle.setTypeface(Utils.getFont(GalleryActivity.this, "bold"));

                    if (!TextUtils.isEmpty(btnBgColor)) {
                        tabView.setBackgroundColor(Color.parseColor(btnBgColor));
                    }
                    if (!TextUtils.isEmpty(borderColor)) {
                        // Unselected tab text takes borderColor, which matches the first styling
                        // done in setData.
                        tabTitle.setTextColor(Color.parseColor(borderColor));
                    }
                }
                // Example: swiping to the video page gives position 1, so tab 1 gets
                // selectedBtnBgColor and selectedBtnTxtColor while tab 0 keeps the reset style
                // from the loop above.
                RelativeLayout selectedTab = (RelativeLayout) tabLayout.getTabAt(position).getCustomView();
                TextView tabTitle = selectedTab.findViewById(R.id.tv_title);
                tabTitle.setTypeface(Utils.getFont(GalleryActivity.this, "bold"));

                if (!TextUtils.isEmpty(selectedBtnBgColor)) {
                    selectedTab.setBackgroundColor(Color.parseColor(selectedBtnBgColor));
                }
                if (!TextUtils.isEmpty(selectedBtnTxtColor)) {
                    tabTitle.setTextColor(Color.parseColor(selectedBtnTxtColor));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.iv_notification)
    void onClickNotification(){
        // The icon is made visible only when notificationData is non-empty; get(0) opens the first
        // notification.
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.iv_back)
    void onClickBack(){
        finish();
    }

    /**
     * Styles the header from pageData alone, before any server response arrives. The background
     * image prefers the page's own image, falls back to the one saved under pref_bg_image, and
     * keeps the layout default when both are empty.
     */
    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(GalleryActivity.this, "bold"));
        tvTitle.setTypeface(Utils.getFont(GalleryActivity.this, "bold"));
        if(HomeActivity.notificationData.size()>0){
            ivNotification.setVisibility(View.VISIBLE);
        }

        // The title is shown only when headerVisible is exactly 1; any other value leaves its
        // layout visibility unchanged.
        if(pageData.getHeaderVisible() == 1){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor())) {
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // setTextSize with a single argument treats the size as scaled pixels.
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor())) {
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }
        if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        } else if(!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))){
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }
    }

    /**
     * Shows the progress overlay, which only onPageResponse hides again. The request combines the
     * stored session values with this page's identifiers.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"),
                pageData.getPageType(), pageData.getContentType(), prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"),
                pageData.getEventTabId(), pageData.getBtnId());
        commonPresenter.pageRequest(pageDataRequest);
    }

    /**
     * Called by CommonPresenter. The overlay is hidden even on a null or failed response, but the
     * tabs are built only when status is true, so a failure leaves the pager empty.
     */
    @Override
    public void onPageResponse(PageDataResponse pageDataResponse) {
        progressBar.setVisibility(View.GONE);
        if(pageDataResponse!=null){
            boolean status = pageDataResponse.isStatus();
            if(status){
                if(pageDataResponse.getPageData().getDownload() == 1){
                    download = true;
                }else{
                    download = false;
                }
                // A non-empty server sub-heading replaces the one from pageData, while the font
                // size set in initViews is kept.
                if (!TextUtils.isEmpty(pageDataResponse.getPageData().getSubHeading())) {
                    tvSubHeading.setVisibility(View.VISIBLE);
                    tvSubHeading.setText(pageDataResponse.getPageData().getSubHeading());
                }
                if (!TextUtils.isEmpty(pageDataResponse.getPageData().getSubHeadingColor())) {
                    tvSubHeading.setTextColor(Color.parseColor(pageDataResponse.getPageData().getSubHeadingColor()));
                }
                // The colours must be stored before setData runs, because it reads them while
                // building the tabs.
                btnTxtColor = pageDataResponse.getPageData().getBtnColor();
                btnBgColor = pageDataResponse.getPageData().getBtnBgColor();
                txtColor = pageDataResponse.getPageData().getColor();
                selectedBtnBgColor = pageDataResponse.getPageData().getSelectedBtnBgColor();
                selectedBtnTxtColor = pageDataResponse.getPageData().getSelectedBtnTxtColor();
                borderColor = pageDataResponse.getPageData().getBorderColor();
                setData();
            }
        }
    }

    /**
     * Order matters: the adapter must be set before setupWithViewPager, which creates one tab per
     * adapter page, titled "1" and "2". Each of those tabs is then given a custom view whose text
     * comes from tabArray.
     */
    private void setData() {
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // The TabLayout's first child holds the individual tab views, so child i is the view for
        // tab i. Its padding is cleared so the custom background fills it.
        ViewGroup vgTab = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // A fresh layout is inflated for each tab so that every tab owns its own view;
            // itenaryTabLayout ends up pointing at the last one.
            itenaryTabLayout = (RelativeLayout) LayoutInflater.from(GalleryActivity.this).inflate(R.layout.gallery_tab_layout, null);
            TextView tabTitle = itenaryTabLayout.findViewById(R.id.tv_title);
            tabTitle.setTypeface(Utils.getFont(GalleryActivity.this, "bold"));
            if (!TextUtils.isEmpty(btnBgColor)) {
                itenaryTabLayout.setBackgroundColor(Color.parseColor(btnBgColor));
            }
            View tab = vgTab.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            if (!TextUtils.isEmpty(borderColor)) {
                tabTitle.setTextColor(Color.parseColor(borderColor));
            }
            tabTitle.setText(tabArray[i]);
            tabLayout.getTabAt(i).setCustomView(itenaryTabLayout);
        }
        // Tab 0 is styled as selected by hand because the pager opens on page 0, and
        // onPageSelected is not called for that first page.
        RelativeLayout tabLayout0 = (RelativeLayout) tabLayout.getTabAt(0).getCustomView();
        TextView tabTitle0 = tabLayout0.findViewById(R.id.tv_title);
        tabTitle0.setTypeface(Utils.getFont(GalleryActivity.this, "bold"));

        if (!TextUtils.isEmpty(selectedBtnBgColor)) {
            tabLayout0.setBackgroundColor(Color.parseColor(selectedBtnBgColor));
        }
        if (!TextUtils.isEmpty(selectedBtnTxtColor)) {
            tabTitle0.setTextColor(Color.parseColor(selectedBtnTxtColor));
        }
    }

    /**
     * Position 0 is the image gallery and 1 the video gallery, matching the IMAGE and VIDEO labels
     * in tabArray.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ItineraryPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ImageGalleryFragment(), "1");
        adapter.addFragment(new VideoGalleryFragment(), "2");
        viewPager.setAdapter(adapter);
    }

    /**
     * Serves pages by position from the activity-level lists. As a FragmentStatePagerAdapter, it
     * may destroy fragments that leave the screen and later restore their saved state.
     */
    class ItineraryPagerAdapter extends FragmentStatePagerAdapter {
        public ItineraryPagerAdapter(FragmentManager manager) {
            super(manager);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    private void getPermission() {
        // Asks only when WRITE_EXTERNAL_STORAGE is not yet granted; the user's answer arrives
        // later, tagged with request code 101.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 101);
        }
    }
}
