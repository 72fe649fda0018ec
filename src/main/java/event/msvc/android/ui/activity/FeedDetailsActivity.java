/*
 * Shows one feed post passed in by intent, with its author, HTML title, image or video chosen by
 * post type, and like and comment counts, then loads the post's comments from the server into a
 * list. A user's comment is posted to the same service, and on success it is placed at the top of
 * the list, the counts go up by one and isUpdate is set. On close or back, finishActivity returns
 * the changed feed and its list position to the caller, but only if a comment was posted. Both
 * Retrofit callbacks run on the main thread and share commentsList, commentAdapter and
 * countComment.
 */
package event.msvc.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.customview.CircleTransform;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.comment.CommentResponse;
import event.msvc.android.responsemodel.comment.Comments;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.CommentAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedDetailsActivity extends AppCompatActivity {

    @BindView(R.id.placeHolderText)
    TextView placeHolderText;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImage;
    @BindView(R.id.rView)
    JZVideoPlayerStandard vid;
    @BindView(R.id.user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_feed_title)
    TextView tvFeedTitle;
    @BindView(R.id.date_venue)
    TextView tvDateVenue;
    @BindView(R.id.feed_content)
    TextView tvFeedContent;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.ll_you_tube)
    LinearLayout llYouTube;
    @BindView(R.id.iv_image)
    ImageView ivFeedImage;
    @BindView(R.id.like)
    TextView like;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.submit)
    ImageView ivSubmit;
    @BindView(R.id.et_questions)
    EditText etComment;
    @BindView(R.id.comment_list)
    ListView lvComment;
    @BindView(R.id.ll_close)
    LinearLayout llClose;

    private PrefsUtil prefsUtil;
    /**
     * Becomes true only after a comment is posted successfully, and decides whether finishActivity
     * sets a result.
     */
    private boolean isUpdate = false;
    /**
     * feed is the shown post and is also the object sent back; pageData here only supplies the
     * header color. Both come from intent extras and are used without null checks, so the caller
     * must send them.
     */
    private PageDataList feed, pageData;
    /**
     * position is sent back unchanged so the caller can find its row; countComment starts at the
     * server count and goes up by one for each comment posted here.
     */
    private int position, countLike, countComment;
    /**
     * Starts empty so submitComment can prepend to it even before getComments returns.
     */
    private List<Comments> commentsList = new ArrayList<>();
    /**
     * Null until comments load or the first post succeeds; submitComment checks for this.
     */
    private CommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_details);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        // "feed" and "page_data" are Serializable PageDataList extras; a missing "pos" gives 0.
        feed = (PageDataList) getIntent().getSerializableExtra("feed");
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        position = getIntent().getIntExtra("pos", 0);
        countLike = feed.getLikes();
        countComment = feed.getComments();
        // initData and getComments both read feed, so the extras must be read first.
        initData();
        getComments();
    }

    private void getComments() {
        Webservice webservice = ApiClient.getRetrofitClient("https://conference.example/api/v1/app/").create(Webservice.class);
        // The request names the post and its tab, plus the signed-in user's id, event, token and
        // mobile read from PrefsUtil.
        Map<String, String> map = new HashMap<>();
        map.put("post_id", String.valueOf(feed.getPostId()));
        map.put("uid", prefsUtil.getString("pref_user_id"));
        map.put("event_id", prefsUtil.getString("pref_event_id"));
        map.put("token", prefsUtil.getString("pref_token"));
        map.put("mobile", prefsUtil.getString("pref_mobile"));
        map.put("event_tab_id", String.valueOf(feed.getEventTabId()));

        webservice.getComments(map).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                // Only a 2xx response whose body reports status true fills the list; otherwise the
                // list and adapter stay as they were.
                if (response.isSuccessful() && response.body().isStatus()) {
                    // The list reference is replaced, so a new adapter is built on it instead of
                    // notifying the old one.
                    commentsList = response.body().getCommentData().getCommentList();
                    commentAdapter = new CommentAdapter(FeedDetailsActivity.this, commentsList);
                    lvComment.setAdapter(commentAdapter);
                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {

            }
        });
    }

    private void initData() {
        tvUserName.setTypeface(Utils.getFont(this, "medium"));
        tvFeedTitle.setTypeface(Utils.getFont(this, "regular"));
        like.setTypeface(Utils.getFont(this, "regular"));
        tvLike.setTypeface(Utils.getFont(this, "regular"));
        comment.setTypeface(Utils.getFont(this, "regular"));
        tvComment.setTypeface(Utils.getFont(this, "regular"));
        etComment.setTypeface(Utils.getFont(this, "regular"));
        tvTime.setTypeface(Utils.getFont(this, "regular"));

        // The title may hold HTML markup and is shown as styled text.
        tvFeedTitle.setText(Html.fromHtml(feed.getFeedTitle()));
        tvUserName.setText(feed.getAskedBy());
        // The header color tints the close bar and submit icon; Color.parseColor needs a color
        // string such as "#1E88E5", and an empty value keeps the layout's colors.
        if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
            llClose.setBackgroundColor(Color.parseColor(pageData.getHeaderColor()));
            ivSubmit.setColorFilter(Color.parseColor(pageData.getHeaderColor()));
        }
        // Exactly one of the two views shows: text from Utils.acronym of the asker's name when
        // there is no image URL, otherwise the image loaded by Picasso through CircleTransform.
        if (TextUtils.isEmpty(feed.getUserImage())) {
            ivUserImage.setVisibility(View.GONE);
            placeHolderText.setVisibility(View.VISIBLE);
            placeHolderText.setText(Utils.acronym(feed.getAskedBy()));
        } else {
            ivUserImage.setVisibility(View.VISIBLE);
            placeHolderText.setVisibility(View.GONE);
            Picasso.get().load(feed.getUserImage()).transform(new CircleTransform()).into(ivUserImage);
        }
        // Type 2 shows the video player with a Glide thumbnail, type 1 shows an image, and any
        // other value hides both. For type 1 the thumbnail fills ivFeedImage, but a tap opens
        // ImagePreviewActivity with getFilename.
        if (feed.getType() == 2) {
            llYouTube.setVisibility(View.VISIBLE);
            llImg.setVisibility(View.GONE);
            vid.setUp(feed.getFilename(), JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");
            // Hides the player's battery display and fullscreen button.
            vid.batteryTimeLayout.setVisibility(View.GONE);
            vid.fullscreenButton.setVisibility(View.GONE);
            vid.batteryLevel.setVisibility(View.GONE);
            Glide.with(this).load(feed.getThumbnail()).into(vid.thumbImageView);

        } else if (feed.getType() == 1) {
            llImg.setVisibility(View.VISIBLE);
            llYouTube.setVisibility(View.GONE);
            llImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FeedDetailsActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("image", feed.getFilename());
                    startActivity(intent);
                }
            });
            Picasso.get().load(feed.getThumbnail()).into(ivFeedImage);

        } else if (feed.getType() == 0) {
            llImg.setVisibility(View.GONE);
            llYouTube.setVisibility(View.GONE);
        } else {
            llImg.setVisibility(View.GONE);
            llYouTube.setVisibility(View.GONE);
        }

        // The thumbs-up icon sits left of the count; the padding of 7 is in pixels.
        like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_thumbs_up, 0, 0, 0);
        like.setCompoundDrawablePadding(7);
        // The tint marks a post the user liked, and needs isLike 1, a header color and API 21 or
        // later, since Drawable.setTint starts there. Index 0 is the left drawable set just above.
        if (feed.getIsLike() == 1) {
            if (!TextUtils.isEmpty(pageData.getHeaderColor()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                like.getCompoundDrawables()[0].setTint(Color.parseColor(pageData.getHeaderColor()));
            }
        }

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Both counts are shown as bare numbers taken from feed.
        like.setText(String.valueOf(feed.getLikes()));
        comment.setText(String.valueOf(feed.getComments()));
    }

    /**
     * Closing goes through finishActivity so that a result is set when needed.
     */
    @OnClick(R.id.iv_close)
    void onClickClose() {
        finishActivity();
    }

    @OnClick(R.id.submit)
    void onClickSubmit() {
        // The text is trimmed, so input with only spaces posts nothing.
        String mComment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(mComment))
            return;
        submitComment(mComment);
    }

    private void submitComment(final String mComment) {
        Map<String, String> map = new HashMap<>();
        map.put("event_id", prefsUtil.getString("pref_event_id"));
        map.put("uid", prefsUtil.getString("pref_user_id"));
        map.put("token", prefsUtil.getString("pref_token"));
        map.put("mobile", prefsUtil.getString("pref_mobile"));
        map.put("event_tab_id", String.valueOf(feed.getEventTabId()));
        map.put("comment", mComment);
        map.put("post_id", String.valueOf(feed.getPostId()));

        ApiClient.getRetrofitClient("https://conference.example/api/v1/app/").create(Webservice.class).commentFeed(map).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.isSuccessful() && response.body().isStatus()) {
                    isUpdate = true;
                    feed.setComments(countComment + 1);
                    // The new entry is built from the stored name and image, so it appears without
                    // a reload. Index 0 puts it at the top.
                    Comments comments = new Comments();
                    comments.setMemberName(prefsUtil.getString("pref_name"));
                    comments.setUserImage(prefsUtil.getString("pref_user_image"));
                    comments.setComment(mComment);
                    commentsList.add(0, comments);
                    // The list may not have been loaded yet
                    if (commentAdapter == null) {
                        commentAdapter = new CommentAdapter(FeedDetailsActivity.this, commentsList);
                        lvComment.setAdapter(commentAdapter);
                    } else {
                        commentAdapter.notifyDataSetChanged();
                    }
                    comment.setText((++countComment) + " comments");
                    // The input is cleared only on success, so text that failed to post stays in
                    // the field.
                    etComment.setText("");
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // The result has to be set before the activity finishes
        finishActivity();
        super.onBackPressed();
    }

    /**
     * With no posted comment no result is set, so the caller gets RESULT_CANCELED by default.
     * Otherwise the caller gets the position and the changed feed, so it can replace that row.
     */
    private void finishActivity() {
        if (isUpdate) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("position", position);
            returnIntent.putExtra("updatedFeed", feed);
            setResult(RESULT_OK, returnIntent);
        }
        finish();
    }
}
