/*
 * Binds a list of PageDataList feed posts to a RecyclerView of cards. onCreateViewHolder inflates
 * adapter_feed_layout, and the holder binds its views through ButterKnife and sets fonts once.
 * onBindViewHolder then fills each card from the post at that position: it chooses an avatar or
 * initials, picks a video player, an image or no media by post type, and tints the like icon.
 * Apart from opening activities, taps go to the Communicator, which is given the position and, for
 * likes, the current like state and post id.
 */
package event.msvc.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.customview.CircleTransform;
import event.msvc.android.responsemodel.common.PageData;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.activity.ImagePreviewActivity;
import event.msvc.android.ui.activity.PostFeedActivity;
import event.msvc.android.utils.Utils;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {
    private Context context;
    private List<PageDataList> feedDataList;
    /**
     * Page data for the feed itself: its header color tints liked icons, and it is passed to
     * PostFeedActivity along with its event tab id.
     */
    private PageDataList pageData;
    private PageData currentPageData;

    /**
     * Callback to the hosting screen; hitLike receives the post's current isLike value, so the
     * receiver can tell a like from an unlike.
     */
    public interface Communicator {
        void hitLike(int position, int isLiked, int postId);

        void comment(int position);
    }

    Communicator mListener;

    public FeedAdapter(Context context, List<PageDataList> feedDataList, PageDataList pageData, PageData currentPageData, Communicator mListener) {
        this.context = context;
        this.feedDataList = feedDataList;
        this.pageData = pageData;
        this.currentPageData = currentPageData;
        this.mListener = mListener;
    }

    @Override
    public FeedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_feed_layout, parent, false);
        return new FeedAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FeedAdapter.ViewHolder holder, final int position) {
        // The title is parsed as HTML and given LinkMovementMethod so links inside it respond to
        // taps instead of showing as plain text.
        holder.tvFeedTitle.setText(Html.fromHtml(feedDataList.get(position).getFeedTitle()));
        holder.tvFeedTitle.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tvUserName.setText(feedDataList.get(position).getAskedBy());
        holder.tvTime.setText(feedDataList.get(position).getDateAdded());


        // Without a user image, the avatar is hidden and initials built by Utils.acronym from the
        // asker's name are shown instead. Both visibilities are set in each branch because a
        // recycled holder may carry the other state.
        if (TextUtils.isEmpty(feedDataList.get(position).getUserImage())) {
            holder.ivUserImage.setVisibility(View.GONE);
            holder.placeHolderText.setVisibility(View.VISIBLE);
            holder.placeHolderText.setText(Utils.acronym(feedDataList.get(position).getAskedBy()));

        } else {
            holder.ivUserImage.setVisibility(View.VISIBLE);
            holder.placeHolderText.setVisibility(View.GONE);
            Picasso.get().load(feedDataList.get(position).getUserImage()).transform(new CircleTransform()).into(holder.ivUserImage);
        }

        // Type 2 shows the video player, type 1 shows the image area, and type 0 or any other
        // value hides both.
        if (feedDataList.get(position).getType() == 2) {
            holder.llYouTube.setVisibility(View.VISIBLE);
            holder.llImg.setVisibility(View.GONE);
            // The player is set up with the file name as its source and an empty title, then its
            // battery, fullscreen and back controls are hidden for the in-list view.
            holder.vid.setUp(feedDataList.get(position).getFilename(),
                    JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");
            holder.vid.batteryTimeLayout.setVisibility(View.GONE);
            holder.vid.fullscreenButton.setVisibility(View.GONE);
            holder.vid.batteryLevel.setVisibility(View.GONE);
            holder.vid.backButton.setVisibility(View.GONE);

            // Glide loads the post's thumbnail into the player's own thumbnail view.
            Glide.with(context)
                    .load(feedDataList.get(position).getThumbnail()).into(holder.vid.thumbImageView);
        } else if (feedDataList.get(position).getType() == 1) {
            holder.llImg.setVisibility(View.VISIBLE);
            holder.llYouTube.setVisibility(View.GONE);
            // The list shows the thumbnail, while a tap opens ImagePreviewActivity with the file
            // name under the "image" extra.
            holder.llImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    intent.putExtra("image", feedDataList.get(position).getFilename());
                    context.startActivity(intent);
                }
            });
            Picasso.get().load(feedDataList.get(position).getThumbnail()).into(holder.ivFeedImage);
        } else if (feedDataList.get(position).getType() == 0) {
            holder.llImg.setVisibility(View.GONE);
            holder.llYouTube.setVisibility(View.GONE);
        } else {
            holder.llImg.setVisibility(View.GONE);
            holder.llYouTube.setVisibility(View.GONE);
        }


        // A liked post (isLike 1) gets the header color as its tint when one is set; any other
        // value gets a fixed grey.
        if (feedDataList.get(position).getIsLike() == 1) {
            if (!TextUtils.isEmpty(pageData.getHeaderColor()))
                holder.imgLike.setColorFilter(Color.parseColor(pageData.getHeaderColor()));
        } else{
            holder.imgLike.setColorFilter(Color.parseColor("#C7C7C7"));
        }

        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like state and post id are read when the tap happens, from the list as it is
                // at that moment.
                mListener.hitLike(position, feedDataList.get(position).getIsLike(), feedDataList.get(position).getPostId());
            }
        });
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.comment(position);
            }
        });
        // Tapping anywhere on the card does the same as tapping the comment label.
        holder.cvFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.comment(position);
            }
        });

        // Only the first card shows the compose card, so the new-post entry appears once, at the
        // top of the feed; the else branch hides it on recycled holders.
        if (position == 0) {
            holder.cvPost.setVisibility(View.VISIBLE);
        } else
            holder.cvPost.setVisibility(View.GONE);
        holder.cvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PostFeedActivity gets the event tab id as its own extra and the whole page data
                // under "page_data".
                Intent i=new Intent(context,PostFeedActivity.class);
                i.putExtra("eventTabId", pageData.getEventTabId());
                i.putExtra("page_data", pageData);
                context.startActivity(i);
            }
        });

        holder.like.setText(feedDataList.get(position).getLikes());
        holder.comment.setText(feedDataList.get(position).getComments());

    }

    @Override
    public int getItemCount() {
        // Every post yields exactly one card, and the compose card rides on the first one.
        return feedDataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_img)
        ImageView ivUserImage;
        @BindView(R.id.rView)
        JZVideoPlayerStandard vid;
        @BindView(R.id.user_name)
        TextView tvUserName;
        @BindView(R.id.tv_feed_title)
        TextView tvFeedTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.feed_type_image)
        ImageView ivFeedType;
        @BindView(R.id.date_venue)
        TextView tvDateVenue;
        @BindView(R.id.iv_image)
        ImageView ivFeedImage;
        @BindView(R.id.feed_content)
        TextView tvFeedContent;
        @BindView(R.id.ll_img)
        LinearLayout llImg;
        @BindView(R.id.ll_you_tube)
        LinearLayout llYouTube;
        @BindView(R.id.like)
        TextView like;
        @BindView(R.id.comment)
        TextView comment;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.rl__post_feed)
        RelativeLayout rlPostFeed;
        @BindView(R.id.cv_post)
        CardView cvPost;
        @BindView(R.id.cv_feed)
        CardView cvFeed;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.img_like)
        ImageView imgLike;
        @BindView(R.id.placeHolderText)
        TextView placeHolderText;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(ViewHolder.this, convertView);
            // Fonts are set here, once per holder, since RecyclerView reuses holders across
            // positions.
            tvUserName.setTypeface(Utils.getFont(context, "medium"));
            tvDateVenue.setTypeface(Utils.getFont(context, "regular"));
            tvFeedTitle.setTypeface(Utils.getFont(context, "regular"));
            like.setTypeface(Utils.getFont(context, "regular"));
            tvLike.setTypeface(Utils.getFont(context, "regular"));
            comment.setTypeface(Utils.getFont(context, "regular"));
            tvComment.setTypeface(Utils.getFont(context, "regular"));
            tvTime.setTypeface(Utils.getFont(context, "regular"));
        }
    }
}
