/*
 * Shows one tab's feed of posts as a paged list and lets the user like a post or open it to
 * comment. onCreate reads the tab's settings from the "page_data" intent extra, styles the header
 * from them and asks CommonPresenter for page 0. The presenter answers through onPageResponse,
 * which builds the adapter on the first page and appends later pages. A scroll listener asks for
 * the next page when the last row shows, guarded by the shared isLoading, isLast and page fields.
 * Likes go straight to the web service, while comments open FeedDetailsActivity and come back
 * through onActivityResult; both replace the item at the given position in feedList.
 */
package event.msvc.android.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.AltFeedAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view that CommonPresenter answers and as the adapter's callback for like and comment
 * taps.
 */
public class FeedActivity extends AppCompatActivity implements CommonContractor.View, AltFeedAdapter.Communicator {
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fallback)
    TextView tvFallBack;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;

    private CommonPresenter commonPresenter;
    private PrefsUtil prefsUtil;
    private PageDataList pageData;
    /**
     * The adapter is built with this list object, and later pages are added to it with addAll
     * followed by notifyDataSetChanged.
     */
    private List<PageDataList> feedList = new ArrayList<>();
    private final static int MY_PERMISSIONS_REQUEST_CODE = 1009;

    private AltFeedAdapter feedAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Zero-based page number sent with each request; raised before a next-page request and lowered
     * again if that request fails.
     */
    int page = 0;
    /**
     * isLoading is true only while a next-page request is out; isLast turns true once a response
     * reports no more pages, which stops all further paging.
     */
    private boolean isLoading = false, isLast = false;
    private boolean dialogActive = false;
    RecyclerView.OnScrollListener recyclerViewOnScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed);
        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);

        // initView and getPageData call getters on this without a null check, so the activity
        // needs this extra to start.
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");

        // Binding has to come before initView, which styles the bound views.
        ButterKnife.bind(this);

        initView();

        /*Permission check*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        }

        // Created here but attached to the RecyclerView only when the first page arrives; the
        // scroll listener reads it from the start.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        createRecyclerViewScrollListener();
        recyclerView.addOnScrollListener(recyclerViewOnScrollListener);

        // Without a network no first page is requested, so the list stays empty.
        if (Utils.isNetworkAvailable(FeedActivity.this)) {
            getPageData(false);
        } else {
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));

        // The notification icon shows when the shared list held by HomeActivity has any entries.
        if (HomeActivity.notificationData.size() > 0) {
            ivNotification.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }

        // The title is shown only when the header flag equals 1.
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // color from pageData must be in a form it accepts.
        if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }

        if (!TextUtils.isEmpty(pageData.getSubHeadingColor())) {
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }

        if (!TextUtils.isEmpty(pageData.getHeaderBgColor())) {
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }

        // The page's own background image wins; the image saved in preferences is the fallback,
        // and with neither the view keeps its layout default.
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        } else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))) {
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }
    }

    private void createRecyclerViewScrollListener() {
        recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItem, visibleItemCount, totalItemCount;

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (!isLoading) {
                    if (!isLast) {
                        // With 10 rows, the first visible at position 6 and 4 on screen, 6 + 4 >=
                        // 10, so the end is reached and page goes from 0 to 1.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // findFirstVisibleItemPosition gives -1 when no row is laid out, which
                            // must not count as reaching the end.
                            if (firstVisibleItem >= 0) {
                                // Paging waits until the layout counts at least as many items as
                                // feedList holds.
                                if (totalItemCount >= feedList.size()) {
                                    // Setting isLoading before the request keeps further scroll
                                    // events from sending a second request for the same page.
                                    // Every response resets it; a failed one steps the page back.
                                    isLoading = true;
                                    page++;
                                    getPageData(true);
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    private void getPageData(boolean isPagination) {
        // Only the first load covers the screen with the progress view; next pages load without
        // it.
        showProgressBar(!isPagination);

        // The token, user, mobile and event come from preferences and the tab fields from
        // pageData; the current page number goes with each request.
        PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"),
                pageData.getPageType(), pageData.getContentType(),
                prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile"),
                prefsUtil.getString("pref_event_id"), pageData.getEventTabId(), page, "", 0);
        // The answer comes back later through onPageResponse.
        commonPresenter.pageRequest(pageDataRequest);
    }

    @Override
    public void onPageResponse(PageDataResponse pageDataResponse) {
        // The progress view is hidden for every outcome, even a null response.
        showProgressBar(false);
        // A next page that failed is asked for again at the next scroll to the end.
        if (isLoading && (pageDataResponse == null || !pageDataResponse.isStatus())) {
            // The first load leaves isLoading false, so a failed page 0 is not stepped back below
            // zero.
            page--;
        }
        isLoading = false;
        if (pageDataResponse != null) {
            if (pageDataResponse.isStatus()) {
                // A more value of 0 marks the last page; the rows in this response are still
                // shown.
                if (pageDataResponse.getPageData().getMore() == 0) {
                    isLast = true;
                }

                // The branch depends on whether feedList is empty, not on the page number, so an
                // empty first page makes the next response build the adapter again.
                if (feedList.size() > 0) {
                    feedList.addAll(pageDataResponse.getPageData().getListings());
                    feedAdapter.notifyDataSetChanged();
                } else {
                    // Takes the response's list object itself, which later pages are then appended
                    // to.
                    feedList = pageDataResponse.getPageData().getListings();

                    feedAdapter = new AltFeedAdapter(FeedActivity.this, feedList, pageData,
                            pageDataResponse.getPageData(), FeedActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(feedAdapter);
                }
            } else {
                // Code 208 calls Utils.clear instead of showing the server message.
                if (pageDataResponse.getCode() == 208) {
                    Utils.clear(this, false);
                } else {
                    Toast.makeText(this, pageDataResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // A null response is treated as a network failure.
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    }

    protected void checkPermission() {
        // checkSelfPermission returns 0 for granted and -1 for denied, so the sum is 0 only when
        // all three are granted; with two denied it is -2 and the request path runs.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {

            // If the system asks for an explanation of any of the three, a dialog comes first and
            // its OK button requests all three; Cancel closes it without asking.
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Camera, Read Contacts and Write External Storage permissions are required to do the task.");
                builder.setTitle("Please grant those permissions");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(FeedActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_CODE);
                    }
                });
                builder.setNeutralButton("Cancel", null);
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // Otherwise all three are requested at once with no dialog.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one comment() uses for FeedDetailsActivity; a missing position
        // extra falls back to row 0.
        if (resultCode == RESULT_OK && requestCode == 2) {
            PageDataList feedData = (PageDataList) data.getSerializableExtra("updatedFeed");
            int pos = data.getIntExtra("position", 0);

            // Replaces the row with the edited copy sent back from the details screen.
            feedList.set(pos, feedData);
            feedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hitLike(int position, int isLiked, int postId) {
        Map<String, String> params = new HashMap<>();

        /*PARAMS event_id, event_tab_id, uid, mobile, token, like, post_id*/
        String isLike = isLiked == 1 ? "0" : "1";
        // isLiked 1 means the post is already liked, so the call unlikes it: a liked post with 5
        // likes sends "0" and becomes like 0 with 4 likes.
        int like = isLiked == 1 ? 0 : 1;
        // The new count is taken from the row as it is at tap time, before the call.
        int likes = isLiked == 1 ? feedList.get(position).getLikes() - 1 : feedList.get(position).getLikes() + 1;

        params.put("event_id", prefsUtil.getString("pref_event_id"));
        params.put("event_tab_id", String.valueOf(pageData.getEventTabId()));
        params.put("uid", prefsUtil.getString("pref_user_id"));
        params.put("mobile", prefsUtil.getString("pref_mobile"));
        params.put("like", isLike);
        params.put("post_id", String.valueOf(postId));
        params.put("token", prefsUtil.getString("pref_token"));

        // Retrofit on Android runs enqueue callbacks on the main thread, so the list and adapter
        // can be changed inside them.
        Call<GeneralResponse> call = ApiClient.getRetrofitClient("https://conference.example/api/v1/app/")
                .create(Webservice.class).likeFeed(params);

        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Only a successful HTTP answer whose body has a true status changes the row;
                // onFailure leaves the list as it was.
                if (response.isSuccessful() && response.body().isStatus()) {
                    // Rebuilds the row from the item at position when the answer arrives, keeping
                    // its other fields and putting in the new like flag and count.
                    PageDataList updatedFeed = new PageDataList(pageData.getEventTabId(),
                            feedList.get(position).getType(), feedList.get(position).getAskedBy(),
                            feedList.get(position).getUserImage(), feedList.get(position).getPostId(),
                            feedList.get(position).getFilename(), feedList.get(position).getThumbnail(),
                            feedList.get(position).getFeedTitle(), like, likes, feedList.get(position).getComments());

                    feedList.set(position, updatedFeed);
                    feedAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void comment(int position) {
        // The row, the tab's pageData and the position go to the details screen; request code 2
        // routes its result to onActivityResult.
        Intent feedDetails = new Intent(this, FeedDetailsActivity.class);
        feedDetails.putExtra("feed", feedList.get(position));
        feedDetails.putExtra("page_data", pageData);
        feedDetails.putExtra("pos", position);
        startActivityForResult(feedDetails, 2);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden progress view takes no layout space.
     */
    private void showProgressBar(boolean status) {
        if (status) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }
}
