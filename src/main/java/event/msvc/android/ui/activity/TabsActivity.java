/*
 * Shows one page as a row of tabs, each tab holding a WebViewsFragment for one listing fetched
 * from the server. onCreate reads the page description from the intent, styles the header from it
 * and, when the network is up, sends a page request through CommonPresenter. The answer comes back
 * in onPageResponse, which stores the tab colours in fields, builds the pager and a custom view
 * for each tab, and paints tab 0 as selected. The page-change listener set in onCreate later reads
 * those same colour fields to repaint the tabs whenever the user changes page.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import event.msvc.android.ui.fragment.WebViewsFragment;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TabsActivity extends AppCompatActivity implements CommonContractor.View {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;

    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    /**
     * Created afresh by each setupViewPager call; it reads and writes the activity's two fragment
     * lists rather than lists of its own.
     */
    MyPagerAdapter adapter;
    private RelativeLayout tabsRelativeLayout;
    private PrefsUtil prefsUtil;
    private CommonPresenter commonPresenter;
    private List<PageDataList> listings;
    private PageDataList pageData;
    /**
     * Shared by every adapter instance and never cleared in this code, so each setupViewPager call
     * appends to them; index i here lines up with tab i and listing i.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    /**
     * Colour strings from the latest successful response, read by onPageSelected, so they are null
     * until onPageResponse runs; the selected-colour pair paints the current tab and btnBgColor
     * paints the others.
     */
    String btnTxtColor, btnBgColor, selectedBtnBgColor, selectedBtnTxtColor;
    /**
     * Holds String.valueOf of the response value; only the text "0" hides the date line on each
     * tab.
     */
    String agendaDateVisible;


    /**
     * Each instance keeps the values from its own latest response.
     */
    public String extraBtnTextColor,txtColor,borderColor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pageData must be read before initViews and getPageData, and prefsUtil and
        // commonPresenter created before getPageData, because both methods use them straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        ButterKnife.bind(this);

        /*-------------------initializing preference utility class---------------*/
        prefsUtil = new PrefsUtil(this);

        /*------------------initializing presenter class------------------------*/
        commonPresenter = new CommonPresenter(this);

        /*----------------getting data from intent---------------*/
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");

        /*-----------------method for set ups view through JAVA--------------*/
        initViews();


        /*--------------checking internet connection-------------*/
        if (Utils.isNetworkAvailable(this)) {
            // The result arrives later in onPageResponse; when offline only a toast is shown and
            // the tabs stay empty.
            getPageData();
        } else {
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // First resets every tab to the unselected look, then paints only the new
                // position, so exactly one tab shows the selected colours; an empty colour string
                // leaves that property as it was.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    RelativeLayout view =
                            (RelativeLayout) tabLayout.getTabAt(i).getCustomView();

                    TextView titleTV = view.findViewById(R.id.day);
                    TextView dateTV = view.findViewById(R.id.dte);

                    if (!TextUtils.isEmpty(btnBgColor)) {
                        view.setBackgroundColor(Color.parseColor(btnBgColor));
                    }
                    if (!TextUtils.isEmpty(extraBtnTextColor)) {
                        // After any page change, unselected tabs take extraBtnTextColor for their
                        // text, while onPageResponse first gave them borderColor.
                        titleTV.setTextColor(Color.parseColor(extraBtnTextColor));
                        dateTV.setTextColor(Color.parseColor(extraBtnTextColor));
                    }
                }

                // Cast to RelativeLayout relies on onPageResponse having set an agenda_tab_layout
                // view on every tab before the user can switch pages.
                RelativeLayout selectedView =
                        (RelativeLayout) tabLayout.getTabAt(position).getCustomView();

                TextView titleTV = selectedView.findViewById(R.id.day);
                TextView dateTV = selectedView.findViewById(R.id.dte);

                if (!TextUtils.isEmpty(selectedBtnBgColor)) {
                    selectedView.setBackgroundColor(Color.parseColor(selectedBtnBgColor));
                }
                if (!TextUtils.isEmpty(selectedBtnTxtColor)) {
                    titleTV.setTextColor(Color.parseColor(selectedBtnTxtColor));
                    dateTV.setTextColor(Color.parseColor(selectedBtnTxtColor));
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
    void onClickNotification() {
        // Always opens the first notification entry; the icon is only made visible in initViews
        // when that list is non-empty.
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        TabsActivity.this.finish();
    }

    private void getPageData() {
        // The progress overlay stays up until onPageResponse hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Session values come from preferences and page identifiers from the intent's
        // PageDataList; argument order must match the PageDataRequest constructor.
        PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"),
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

    /**
     * Styles the header only from the intent data, so it can run before any network answer.
     */
    private void initViews() {
        //Custom FontFamily
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));

        //Header
        if (HomeActivity.notificationData.size() > 0) {
            ivNotification.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
             tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // setTextSize with a plain float uses scaled pixels, so the server value is taken as
            // sp.
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        // Only the exact value 1 shows the title; any other value keeps its layout visibility.
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // each colour must be a form such as "#RRGGBB".
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }
        if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor())) {
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }
        // The page's own background image wins; the one stored in preferences is used only when
        // the page has none.
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        } else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))) {
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }

    }

    @Override
    public void onPageResponse(PageDataResponse pageDataResponse) {
        // Hidden before the null check, so the overlay also goes away when no response object
        // arrives.
        progressBar.setVisibility(View.GONE);
        if (pageDataResponse != null) {
            if (pageDataResponse.isStatus()) {
                listings = pageDataResponse.getPageData().getListings();
                btnTxtColor=pageDataResponse.getPageData().getBtnColor();
                btnBgColor=pageDataResponse.getPageData().getBtnBgColor();
                txtColor=pageDataResponse.getPageData().getColor();
                selectedBtnBgColor=pageDataResponse.getPageData().getSelectedBtnBgColor();
                selectedBtnTxtColor=pageDataResponse.getPageData().getSelectedBtnTxtColor();
                borderColor=pageDataResponse.getPageData().getBorderColor();
                agendaDateVisible=String.valueOf(pageDataResponse.getPageData().getAgendaDateVisible());
                extraBtnTextColor=pageDataResponse.getPageData().getExtraBtnTextcolor();

                // setupWithViewPager must come after the adapter is set, since it creates one tab
                // per page; the tab count therefore equals listings.size(), which keeps
                // listings.get(i) below in range.
                setupViewPager(viewPager);
                tabLayout.setupWithViewPager(viewPager);
                // Child 0 of the TabLayout holds the tab views; their padding is cleared so the
                // custom view fills the whole tab.
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // Inflated with no parent, so layout params from the root tag are not applied;
                    // the last inflated view stays in the field after the loop.
                    tabsRelativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.agenda_tab_layout, null);


                    TextView titleTV = tabsRelativeLayout.findViewById(R.id.day);
                    TextView dateTV = tabsRelativeLayout.findViewById(R.id.dte);

                    titleTV.setTypeface(Utils.getFont(this, "bold"));
                    dateTV.setTypeface(Utils.getFont(this, "bold"));

                    if (!TextUtils.isEmpty(btnBgColor)) {
                        tabsRelativeLayout.setBackgroundColor(Color.parseColor(btnBgColor));
                    }

                    vg.getChildAt(i).setPadding(0, 0, 0, 0);
                    // With the date hidden, the title gets 7 px top and bottom padding and 17 dp
                    // text to fill the height the date line used.
                    if(!TextUtils.isEmpty(agendaDateVisible)&&agendaDateVisible.equalsIgnoreCase("0")){
                        dateTV.setVisibility(View.GONE);
                        titleTV.setPadding(0,7,0,7);
                        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                    }
                    if (!TextUtils.isEmpty(borderColor)) {
                        titleTV.setTextColor(Color.parseColor(borderColor));
                        dateTV.setTextColor(Color.parseColor(borderColor));
                    }
                    // The custom view replaces the tab's own text, so the "1" title from the
                    // adapter is not what the user sees.
                    titleTV.setText(listings.get(i).getName());
                    tabLayout.getTabAt(i).setCustomView(tabsRelativeLayout);
                }
                // Posted so it runs after the new tabs are attached; measure(0, 0) passes
                // unspecified specs and yields the width the tabs want.
                tabLayout.post(new Runnable() {
                    @Override
                    public void run() {

                        Display display = getWindowManager().getDefaultDisplay();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);

                        int width = outMetrics.widthPixels;

                        tabLayout.measure(0, 0);
                        int tabsWidth = tabLayout.getMeasuredWidth();

                        // For example, 1080 px of screen and 700 px of tabs gives fixed mode
                        // stretched to full width, so the tabs share the row; when the tabs are
                        // wider than the screen, the mode set in the layout stays.
                        if (width > tabsWidth) {
                            tabLayout.setTabMode(TabLayout.MODE_FIXED);
                            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }
                });

                // The first page is shown without onPageSelected firing, so tab 0, if there is
                // one, is painted as selected here.
                if (tabLayout.getTabCount() > 0) {
                    RelativeLayout view =
                            (RelativeLayout) tabLayout.getTabAt(0).getCustomView();

                    TextView titleTV = view.findViewById(R.id.day);
                    TextView dateTV = view.findViewById(R.id.dte);



                    if (!TextUtils.isEmpty(selectedBtnBgColor)) {
                        view.setBackgroundColor(Color.parseColor(selectedBtnBgColor));
                    }
                    if (!TextUtils.isEmpty(selectedBtnTxtColor)) {
                        titleTV.setTextColor(Color.parseColor(selectedBtnTxtColor));
                        dateTV.setTextColor(Color.parseColor(selectedBtnTxtColor));
                    }
                }
            } else if (pageDataResponse.getCode() == 208) {
                // Response code 208 calls Utils.clear with false instead of showing the message.
                Utils.clear(TabsActivity.this, false);
            } else {
                // Any other failure shows the server's message as a toast.
                Toast.makeText(TabsActivity.this, pageDataResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Passes each listing to its own WebViewsFragment through the "listing" argument key, then
     * attaches the adapter, which reports one page per stored fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < listings.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("listing",listings.get(i));
            WebViewsFragment webViewsFragment = new WebViewsFragment();
            webViewsFragment.setArguments(bundle);
            adapter.addFragment(webViewsFragment, "1");
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * A state pager adapter, so pages that scroll out of range can have their fragments destroyed
     * and rebuilt from saved state.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for the position, so getItem never creates a new
            // fragment.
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
            // Returns the title stored by addFragment, which setupViewPager always passes as "1".
            return mFragmentTitleList.get(position);
        }
    }

}
