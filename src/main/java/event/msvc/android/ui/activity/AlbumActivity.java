/*
 * Shows an album page: a header styled from the page entry passed in the intent, a grid of albums
 * fetched from the server, and an optional image slider that advances on its own. onCreate reads
 * the "page_data" extra, styles the views in initViews, then asks CommonPresenter for the page
 * contents when the network is up. The reply comes back through onPageResponse, which fills the
 * grid and, when the response enables it, builds the slider. A Timer thread posts page changes to
 * the main thread every few seconds until onDestroy cancels it. Tapping a grid cell opens
 * GalleryActivity with the same page entry and that album's id.
 */
package event.msvc.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import event.msvc.android.ui.adapter.AlbumAdapter;
import event.msvc.android.ui.fragment.ImageSliderFragment;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class AlbumActivity extends AppCompatActivity implements CommonContractor.View {

    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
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
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.grid_view)
    GridView  gridView;
    private PrefsUtil prefsUtil;
    private CommonPresenter commonPresenter;
    private PageDataList pageData;
    /**
     * Image URLs from the last successful response. Both the slider fragments and the wrap check
     * in the auto-advance read this list.
     */
    private List<String> sliderImages;
    SliderAdapter adapter;
    /**
     * Created only when a slider is built, so it stays null on pages without one; onDestroy checks
     * for that before cancelling.
     */
    Timer timer;
    /**
     * Wait before the first automatic slide, in milliseconds. With PERIOD_MS the first move comes
     * after 0.5 s and then every 3 s.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    /**
     * Index of the next slide the timer will show. It is advanced after each move and reset to 0
     * once it reaches the image count.
     */
    int currentPage = 0;
    /**
     * Listings from the response. Grid positions index straight into this list, so it must stay
     * the same list that was given to the adapter.
     */
    private List<PageDataList> albumList;
    private AlbumAdapter albumAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        commonPresenter=new CommonPresenter(this);
        // The page entry must be passed under "page_data"; initViews, getPageData and the grid
        // click all read it directly.
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        // Styling runs before the fetch, so the header is already shown while the request is
        // pending.
        initViews();
        if (Utils.isNetworkAvailable(this))
            getPageData();
        else
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();

        // The grid has no adapter until a successful response, so no cell can be tapped before
        // albumList is set.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(AlbumActivity.this,GalleryActivity.class);
                intent.putExtra("page_data",pageData);
                // The gallery gets the same page entry for its header, plus the id of the album at
                // the tapped position.
                intent.putExtra("albumId",albumList.get(i).getAlbumId());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        // Opens the first entry of HomeActivity's notification list. The icon is made visible only
        // when that list has an entry.
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    private void getPageData() {
        // Shows the progress overlay; onPageResponse hides it whatever the outcome.
        progressBar.setVisibility(View.VISIBLE);
        // Built from the stored session values (token, user id, mobile, event id) and from the
        // page entry's type, content type, tab id and button id.
        PageDataRequest pageDataRequest=new PageDataRequest(prefsUtil.getString("pref_token"),pageData.getPageType(),
                pageData.getContentType(),prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"),prefsUtil.getString("pref_event_id"),pageData.getEventTabId(),pageData.getBtnId());
        commonPresenter.pageRequest(pageDataRequest);
    }

    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        // The icon is shown only when HomeActivity has at least one notification, which keeps
        // get(0) in onClickNotification in range.
        if (HomeActivity.notificationData.size() > 0)
            ivNotification.setVisibility(View.VISIBLE);
        // Color.parseColor throws on a string it cannot read as a color. Empty or null values are
        // skipped, so the layout's colors stay.
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor()))
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        if (!TextUtils.isEmpty(pageData.getHeaderColor()))
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        // The background falls back in order: the page's own image, then the app-wide image saved
        // under "pref_bg_image", then whatever the layout sets.
        if (!TextUtils.isEmpty(pageData.getBgImage()))
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image")))
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
    }

    @Override
    public void onPageResponse(PageDataResponse pageDataResponse) {
        progressBar.setVisibility(View.GONE);
        if (pageDataResponse != null) {
            if (pageDataResponse.isStatus()) {
                // The slider appears only when sliderView is 1 and there is at least one image.
                // Otherwise the card keeps its layout visibility and no timer starts.
                if (pageDataResponse.getPageData().getSliderView() == 1 && pageDataResponse.getPageData().getSliderImages().size() > 0) {
                    cardView.setVisibility(View.VISIBLE);
                    sliderImages = pageDataResponse.getPageData().getSliderImages();
                    setUpViewPager(viewPager);
                }
                // The grid is filled on every successful response, and the page entry's color is
                // passed to the adapter.
                albumList = pageDataResponse.getPageData().getListings();
                albumAdapter = new AlbumAdapter(albumList, this, pageData.getColor());
                gridView.setAdapter(albumAdapter);
            } else {
                // Code 208 hands off to Utils.clear instead of showing a message; any other
                // failure shows the server's message. A null response means the call itself
                // failed.
                if (pageDataResponse.getCode() == 208)
                    Utils.clear(this, false);
                else
                    Toast.makeText(this, pageDataResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
    }
    /**
     * Builds one ImageSliderFragment per URL, each marked as a still image (video 0) from the
     * album source. It then binds the pager and indicator and starts the auto-advance.
     */
    private void setUpViewPager(ViewPager viewPager) {
        adapter = new SliderAdapter(getSupportFragmentManager());
        for (int i = 0; i < sliderImages.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("img", sliderImages.get(i));
            bundle.putInt("video",0);
            bundle.putString("source", "album");
            ImageSliderFragment imageSliderFragment = new ImageSliderFragment();
            imageSliderFragment.setArguments(bundle);
            adapter.addFragment(imageSliderFragment);
        }

        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // The Handler binds to the looper of the thread running this method. The Timer's thread
        // only posts Update through it and never touches the pager directly.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Trace with 3 images: the runs show 0, 1 and 2; then currentPage is 3, so it
                // resets and 0 is shown again.
                if (currentPage == sliderImages.size()) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer(); // This will create a new Thread
        // Timer.schedule with a period runs at fixed delay: the first run comes after DELAY_MS and
        // later runs follow PERIOD_MS after the previous one.
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    /**
     * Stops the slider's timer, whose thread would otherwise keep posting to this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    /**
     * Pager adapter over a list of fragments kept in insertion order, so position n is the n-th
     * added image. Every fragment must be added before the adapter is attached, because getCount
     * reads the list size.
     */
    class SliderAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public SliderAdapter(FragmentManager manager) {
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

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }

}
