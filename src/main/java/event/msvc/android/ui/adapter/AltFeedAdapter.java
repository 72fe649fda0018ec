/*
 * Shows feed posts in a RecyclerView, one card per PageDataList entry. Each card has an author
 * avatar or initials, a title that may hold HTML links, a video player or image thumbnail chosen
 * by the post's type, like and comment counts, and a like icon tinted by its state. Like and
 * comment taps go, with the row position, to the Communicator supplied by the host, while image
 * and post-creation taps start activities directly. Fonts are applied once per holder in its
 * constructor, which reads the adapter's context, so that context must be set before any holder is
 * created.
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

public class AltFeedAdapter extends RecyclerView.Adapter<AltFeedAdapter.ViewHolder> {

    /**
     * Used for Glide loads, for the holder fonts and for starting ImagePreviewActivity and
     * PostFeedActivity.
     */
    private Context context;
    /**
     * Backing list read by every bind and by getItemCount. The adapter keeps the caller's list
     * reference, so later changes to that list show once the adapter is notified.
     */
    private List<PageDataList> feedDataList;

    /**
     * Page settings. Its header color tints a liked icon, and the whole object and its event tab
     * id are handed to PostFeedActivity.
     */
    private PageDataList pageData;
    private PageData currentPageData;
    /**
     * Receives like and comment taps, so it must be non-null before any row is tapped.
     */
    Communicator mListener;

    public AltFeedAdapter(Context applicationContext, List<PageDataList> feedDataList, PageDataList pageData, PageData currentPageData, Communicator mListener) {
        this.context = applicationContext;
        this.feedDataList = feedDataList;
        this.pageData = pageData;
        this.currentPageData = currentPageData;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_feed_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The title is parsed as HTML, and LinkMovementMethod makes any links in it respond to
        // taps.
        holder.tvFeedTitle.setText(Html.fromHtml(feedDataList.get(position).getFeedTitle()));
        holder.tvFeedTitle.setMovementMethod(LinkMovementMethod.getInstance());

        holder.tvUserName.setText(feedDataList.get(position).getAskedBy());
        holder.tvTime.setText(feedDataList.get(position).getDateAdded());

        // Both views get their visibility set on either branch because holders are reused. A row
        // that showed initials may next show a photo, and the reverse.
        if (TextUtils.isEmpty(feedDataList.get(position).getUserImage())) {
            holder.ivUserImage.setVisibility(View.GONE);
            holder.placeHolderText.setVisibility(View.VISIBLE);

            holder.placeHolderText.setText(Utils.acronym(feedDataList.get(position).getAskedBy()));
        } else {
            holder.ivUserImage.setVisibility(View.VISIBLE);
            holder.placeHolderText.setVisibility(View.GONE);

            // The photo is cropped by CircleTransform and loaded asynchronously into the avatar
            // view.
            Picasso.get().load(feedDataList.get(position).getUserImage()).transform(new CircleTransform()).into(holder.ivUserImage);
        }

        // Type 2 shows the video block and hides the image block, and type 1 does the reverse.
        // Type 0 and any other value hide both.
        if (feedDataList.get(position).getType() == 2) {
            holder.llYouTube.setVisibility(View.VISIBLE);
            holder.llImg.setVisibility(View.GONE);

            // The video URL is the post's filename, set up with the fullscreen screen-mode
            // constant and an empty title.
            holder.vid.setUp(feedDataList.get(position).getFilename(), JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");

            // Battery, time, fullscreen and back controls of the player are hidden inside the
            // card.
            holder.vid.batteryTimeLayout.setVisibility(View.GONE);
            holder.vid.fullscreenButton.setVisibility(View.GONE);
            holder.vid.batteryLevel.setVisibility(View.GONE);
            holder.vid.backButton.setVisibility(View.GONE);

            Glide.with(context).load(feedDataList.get(position).getThumbnail()).into(holder.vid.thumbImageView);

        } else if (feedDataList.get(position).getType() == 1) {
            holder.llImg.setVisibility(View.VISIBLE);
            holder.llYouTube.setVisibility(View.GONE);

            // Tapping the image block opens ImagePreviewActivity with the post's filename under
            // the key "image", while the block itself shows only the thumbnail.
            holder.llImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

        // A like state of 1 tints the icon with the page header color, or clears the tint when that
        // color is not set. Any other value gets a fixed grey. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (feedDataList.get(position).getIsLike() == 1) {
            if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
                holder.imgLike.setColorFilter(Color.parseColor(pageData.getHeaderColor()));
            } else {
                holder.imgLike.clearColorFilter();
            }
        } else {
            holder.imgLike.setColorFilter(Color.parseColor("#C7C7C7"));
        }

        // The like state and post id are read from the list at tap time and passed with the
        // position. The adapter itself changes neither the state nor the tint here.
        holder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.hitLike(position, feedDataList.get(position).getIsLike(), feedDataList.get(position).getPostId());
            }
        });

        // Tapping the comment count and tapping anywhere on the feed card both make the same
        // comment call with the row position.
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.comment(position);
            }
        });

        holder.cvFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.comment(position);
            }
        });

        // The new-post card belongs only to the first row. It is hidden explicitly elsewhere
        // because a holder that showed it at position 0 may be rebound to another position.
        if (position == 0) {
            holder.cvPost.setVisibility(View.VISIBLE);
        } else {
            holder.cvPost.setVisibility(View.GONE);
        }


        holder.cvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the event tab id and the whole page settings object. putExtra with
                // pageData requires PageDataList to be Parcelable or Serializable.
                Intent postFeedIntent = new Intent(context, PostFeedActivity.class);
                postFeedIntent.putExtra("eventTabId", pageData.getEventTabId());
                postFeedIntent.putExtra("page_data", pageData);
                context.startActivity(postFeedIntent);
            }
        });

        // Prefixing with an empty string turns each count into text, so setText gets a
        // CharSequence. For an int count, this avoids the overload that treats the number as a
        // string resource ID.
        holder.like.setText("" + feedDataList.get(position).getLikes());
        holder.comment.setText("" + feedDataList.get(position).getComments());

    }

    @Override
    public int getItemCount() {
        return feedDataList.size();
    }

    /**
     * A non-static inner class, so the constructor can read the adapter's context for fonts.
     * ButterKnife.bind fills each annotated field from the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.placeHolderText)
        TextView placeHolderText;
        @BindView(R.id.iv_user_img)
        ImageView ivUserImage;
        @BindView(R.id.rView)
        JZVideoPlayerStandard vid;
        @BindView(R.id.user_name)
        TextView tvUserName;
        @BindView(R.id.feed_type_image)
        ImageView ivFeedType;
        @BindView(R.id.tv_feed_title)
        TextView tvFeedTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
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

        public ViewHolder(View itemView) {
            super(itemView);

            // Must run before the setTypeface calls, which would otherwise hit null fields.
            ButterKnife.bind(this, itemView);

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

    /**
     * Callback for the host. position is the adapter position at bind time, isLike is the like
     * state read when tapped, and post_id is the post's id.
     */
    public interface Communicator {
        void comment(int position);

        void hitLike(int position, int isLike, int post_id);
    }

}
