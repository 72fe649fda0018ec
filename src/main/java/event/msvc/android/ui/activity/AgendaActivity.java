/*
 * Shows an event agenda as one swipeable page per day, with a strip of day tabs above the pages.
 * onCreate binds the views and styles the header from the PageDataList passed in the intent. If a
 * network is available, it then posts a request built from stored preferences and that page data.
 * The asynchronous response fills the parallel title, date and per-day agenda lists and the color
 * strings, builds one AgendaFragment per day through ItineraryPagerAdapter, links the tabs to the
 * pager and gives each tab a custom day/date view. The page-change listener added in onCreate
 * repaints those custom views, so it depends on the response having installed them first.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.agenda.AgendaData;
import event.msvc.android.responsemodel.agenda.AgendaResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.fragment.AgendaFragment;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgendaActivity extends AppCompatActivity {

    /**
     * Public static, so these colors can be read without a reference to this activity; they are
     * assigned only when a successful agenda response arrives.
     */
    public static String borderColor;
    public static String txtColor;
    public static String extraBtnTextColor;
    final String TAG = "Agenda Activity";
    @BindView(R.id.relative_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.ll_single_day)
    LinearLayout llSingleDay;
    @BindView(R.id.tv_single_day)
    TextView tvSingleDay;
    @BindView(R.id.tv_single_day_date)
    TextView tvSingleDayDate;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    /**
     * Color strings from the response. An empty or null value leaves the view's layout color in
     * place, but any non-empty value must be a format Color.parseColor accepts, such as "#RRGGBB",
     * or parsing throws IllegalArgumentException.
     */
    String btnBgColor, btnTxtColor, selectedBtnBgColor, selectedBtnTxtColor;
    PrefsUtil prefsUtil;
    /**
     * Must be present in the launching intent, because initViews and getPageData dereference it
     * unconditionally.
     */
    PageDataList pageData;
    AlertDialog dialog;
    RelativeLayout itenaryTabLayout;
    ItineraryPagerAdapter adapter;
    /**
     * Indexed by tab position, so each list needs at least as many entries as arrayLists has days;
     * tab i shows title i and date i above the page built from arrayLists.get(i).
     */
    List<String> agendaDateData, agendaTitleData;
    /**
     * After setupViewPager it holds only the last day's list, because the loop overwrites it on
     * each pass.
     */
    public List<AgendaData> agendaDataList;
    List<ArrayList<AgendaData>> arrayLists;
    String agendaDateVisible;
    /**
     * Backing store for ItineraryPagerAdapter, held by the activity; addFragment appends to both
     * lists in step so a position maps to the same fragment and title.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        // A missing extra yields null here, and initViews then fails with a NullPointerException.
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");

        // Runs before the request because the header and background depend only on pageData, so
        // they appear while the agenda loads.
        initViews();

        // Without a network no request is made, so the pager has no adapter and the listener below
        // never fires.
        if (Utils.isNetworkAvailable(this))
            getPageData();
        else
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();

        // Registering after enqueue is fine: Retrofit delivers the response on the main thread
        // later, and pages are only selected once setupViewPager has set an adapter.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //Unselected
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    RelativeLayout ll = (RelativeLayout) tabLayout.getTabAt(i).getCustomView();
                    TextView title = ll.findViewById(R.id.day);
                    TextView date = ll.findViewById(R.id.dte);

                    // Unselected text uses extraBtnTextColor rather than btnTxtColor, matching how
                    // the response handler first paints the tabs.
                    if (!TextUtils.isEmpty(btnBgColor))
                        ll.setBackgroundColor(Color.parseColor(btnBgColor));
                    if (!TextUtils.isEmpty(extraBtnTextColor)) {
                        title.setTextColor(Color.parseColor(extraBtnTextColor));
                        date.setTextColor(Color.parseColor(extraBtnTextColor));
                    }
                }
                //Selected
                RelativeLayout ll = (RelativeLayout) tabLayout.getTabAt(position).getCustomView();
                TextView title = ll.findViewById(R.id.day);
                TextView date = ll.findViewById(R.id.dte);

                if (!TextUtils.isEmpty(selectedBtnBgColor))
                    ll.setBackgroundColor(Color.parseColor(selectedBtnBgColor));
                if (!TextUtils.isEmpty(selectedBtnTxtColor)) {
                    title.setTextColor(Color.parseColor(selectedBtnTxtColor));
                    date.setTextColor(Color.parseColor(selectedBtnTxtColor));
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
        // The icon is made visible only when notificationData is non-empty (see initViews), so a
        // click implies at least one entry.
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    /**
     * Styles the header from pageData alone, without any network data.
     */
    private void initViews() {

        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        tvSingleDay.setTypeface(Utils.getFont(this, "bold"));
        tvSingleDayDate.setTypeface(Utils.getFont(this, "bold"));

        if (HomeActivity.notificationData.size() > 0)
            ivNotification.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // TextView.setTextSize(float) treats the value as scaled pixels (sp).
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }

        if (!TextUtils.isEmpty(pageData.getSubHeadingColor()))
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));

        // The title shows only when headerVisible is exactly 1; any other value keeps the layout's
        // visibility.
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }

        if (!TextUtils.isEmpty(pageData.getHeaderColor()))
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));

        // Background precedence: the page's own image, then the stored "pref_bg_image", otherwise
        // the layout default; fit() scales the image to the ImageView's measured size.
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        } else {
            if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))) {
                Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
            }
        }
    }

    /**
     * Shows the progress overlay, builds the request from stored session values and pageData, and
     * enqueues it; each callback hides the overlay again.
     */
    private void getPageData() {

        progressBar.setVisibility(View.VISIBLE);

        PageDataRequest pageDataRequest = new PageDataRequest(
                prefsUtil.getString("pref_token"),
                pageData.getPageType(),
                pageData.getContentType(),
                prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"),
                prefsUtil.getString("pref_event_id"),
                pageData.getEventTabId(),
                pageData.getBtnId());

        Webservice service = ApiClient.getRetrofitClient("https://events.example/api/v1/app/").create(Webservice.class);
        Call<AgendaResponse> call = service.getAgenda(pageDataRequest);
        call.enqueue(new Callback<AgendaResponse>() {
            @Override
            public void onResponse(Call<AgendaResponse> call, Response<AgendaResponse> response) {
                // Hidden first so that it goes away on every branch, including a non-success HTTP
                // code.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // A body with status false and code 208 clears stored state through
                    // Utils.clear; any other false status changes nothing on screen.
                    if (response.body().isStatus()) {

                        agendaDateData = response.body().getPageData().getListings().getDateList();
                        agendaTitleData = response.body().getPageData().getListings().getTitleList();
                        arrayLists = response.body().getPageData().getListings().getAgendaArray();

                        btnTxtColor = response.body().getPageData().getBtnColor();
                        btnBgColor = response.body().getPageData().getBtnBgColor();
                        txtColor = response.body().getPageData().getColor();
                        extraBtnTextColor = response.body().getPageData().getExtraBtnTextColor();
                        selectedBtnBgColor = response.body().getPageData().getSelectedBtnBgColor();
                        selectedBtnTxtColor = response.body().getPageData().getSelectedBtnTxtColor();
                        borderColor = response.body().getPageData().getBorderColor();
                        agendaDateVisible = response.body().getPageData().getAgendaDateVisible();

                        if (!TextUtils.isEmpty(txtColor)) {
                            tvSingleDayDate.setTextColor(Color.parseColor(txtColor));
                            tvSingleDay.setTextColor(Color.parseColor(txtColor));
                        }

                        // Must run before setupWithViewPager, which creates one tab per adapter
                        // page, so the tab count equals arrayLists.size() and the loop below has
                        // tabs to decorate.
                        setupViewPager(viewPager);
                        tabLayout.setupWithViewPager(viewPager);

                        // With one day, the tab strip is hidden and that day's title and date
                        // appear in the single-day header instead. With none, neither shows.
                        if (agendaTitleData.size() == 1) {
                            tabLayout.setVisibility(View.GONE);
                            llSingleDay.setVisibility(View.VISIBLE);
                            tvSingleDay.setText(agendaTitleData.get(0));
                            tvSingleDayDate.setText(agendaDateData.get(0));
                        }

                        // Child 0 of a TabLayout is its internal strip holding one view per tab;
                        // zeroing that padding lets each custom view fill its tab.
                        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            // Inflated with no parent, so the tab supplies its own layout params
                            // when the view is attached by setCustomView.
                            itenaryTabLayout = (RelativeLayout) LayoutInflater.from(AgendaActivity.this).inflate(R.layout.agenda_tab_layout, null);
                            TextView title = itenaryTabLayout.findViewById(R.id.day);
                            TextView date = itenaryTabLayout.findViewById(R.id.dte);
                            title.setTypeface(Utils.getFont(AgendaActivity.this, "bold"));
                            date.setTypeface(Utils.getFont(AgendaActivity.this, "bold"));
                            if (!TextUtils.isEmpty(btnBgColor))
                                itenaryTabLayout.setBackgroundColor(Color.parseColor(btnBgColor));

                            tabStrip.getChildAt(i).setPadding(0, 0, 0, 0);

                            // When dates are hidden, the title grows to 17dip with 7px of vertical
                            // padding (setPadding takes raw pixels), and the single-day header's
                            // date is hidden as well.
                            if (!TextUtils.isEmpty(agendaDateVisible) && agendaDateVisible.equalsIgnoreCase("0")) {
                                date.setVisibility(View.GONE);
                                tvSingleDayDate.setVisibility(View.GONE);
                                title.setPadding(0, 7, 0, 7);
                                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                            }

                            if (!TextUtils.isEmpty(extraBtnTextColor)) {
                                title.setTextColor(Color.parseColor(extraBtnTextColor));
                                date.setTextColor(Color.parseColor(extraBtnTextColor));
                            }

                            // get(i) throws IndexOutOfBoundsException if either list is shorter
                            // than the tab count.
                            title.setText(agendaTitleData.get(i));
                            date.setText(agendaDateData.get(i));

                            tabLayout.getTabAt(i).setCustomView(itenaryTabLayout);

                        }

                        // Posted so it runs after the pending layout pass. measure(0, 0) passes
                        // UNSPECIFIED specs and gives the tabs' natural total width. If the screen
                        // is wider, for example 1080px against 600px of tabs, the strip switches
                        // to fixed mode and matches its parent so the tabs spread across the full
                        // width; otherwise the layout's tab mode stays.
                        tabLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                final DisplayMetrics metrics = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                final int width = metrics.widthPixels;

                                tabLayout.measure(0, 0);
                                if (width > tabLayout.getMeasuredWidth()) {
                                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                                    tabLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                }
                            }
                        });

                        // Tab 0, if there is one, is painted as selected by hand, because ViewPager
                        // does not call onPageSelected for the initial page.
                        if (tabLayout.getTabCount() > 0) {
                            RelativeLayout ll = (RelativeLayout) tabLayout.getTabAt(0).getCustomView();
                            TextView title = ll.findViewById(R.id.day);
                            TextView date = ll.findViewById(R.id.dte);

                            if (!TextUtils.isEmpty(selectedBtnBgColor))
                                ll.setBackgroundColor(Color.parseColor(selectedBtnBgColor));
                            if (!TextUtils.isEmpty(selectedBtnTxtColor)) {
                                title.setTextColor(Color.parseColor(selectedBtnTxtColor));
                                date.setTextColor(Color.parseColor(selectedBtnTxtColor));
                            }
                        }

                    } else if (response.body().getCode() == 208) {
                        Utils.clear(AgendaActivity.this, false);
                    }
                } else
                    Toast.makeText(AgendaActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<AgendaResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Appending "" turns a null message into the text "null", so Log.e always receives
                // a string.
                Log.e("ER", t.getMessage() + "");
                Toast.makeText(AgendaActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one AgendaFragment per day, passing that day's list in the arguments under "agenda"
     * so the fragment can rebuild its content from its own arguments. Each page gets the title
     * "1", which the custom tab views set later replace.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ItineraryPagerAdapter(getSupportFragmentManager());

        for (int i = 0; i < arrayLists.size(); i++) {
            agendaDataList = arrayLists.get(i);

            Bundle bundle = new Bundle();
            bundle.putSerializable("agenda", arrayLists.get(i));
            AgendaFragment fragment = new AgendaFragment();
            fragment.setArguments(bundle);

            adapter.addFragment(fragment, "1");
        }

        viewPager.setAdapter(adapter);
    }

    /**
     * Reads the activity's fragment and title lists by position; as a FragmentStatePagerAdapter it
     * can destroy off-screen fragments and restore their saved state when they return.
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
}
