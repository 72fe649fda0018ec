/*
 * Connects each view field of an AltFeedAdapter.ViewHolder to its view in a feed row, and later
 * releases them. The constructor looks up twenty-one views in the row by ID and stores each one on
 * the holder. unbind clears the same fields and drops the holder reference, so the two must run in
 * that order and unbind can run only once.
 */
package event.msvc.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import event.msvc.android.R;

public class AltFeedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private AltFeedAdapter.ViewHolder target;

  public AltFeedAdapter$ViewHolder_ViewBinding(AltFeedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted field description when the ID is absent
    // from source or the view is not of the given class. A layout change that drops or retypes one
    // of these views therefore breaks holder creation, not a later bind.
    target.placeHolderText = Utils.findRequiredViewAsType(source, R.id.placeHolderText, "field 'placeHolderText'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImage'", ImageView.class);
    target.vid = Utils.findRequiredViewAsType(source, R.id.rView, "field 'vid'", JZVideoPlayerStandard.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.ivFeedType = Utils.findRequiredViewAsType(source, R.id.feed_type_image, "field 'ivFeedType'", ImageView.class);
    target.tvFeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_feed_title, "field 'tvFeedTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDateVenue = Utils.findRequiredViewAsType(source, R.id.date_venue, "field 'tvDateVenue'", TextView.class);
    target.ivFeedImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivFeedImage'", ImageView.class);
    target.tvFeedContent = Utils.findRequiredViewAsType(source, R.id.feed_content, "field 'tvFeedContent'", TextView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.llYouTube = Utils.findRequiredViewAsType(source, R.id.ll_you_tube, "field 'llYouTube'", LinearLayout.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.rlPostFeed = Utils.findRequiredViewAsType(source, R.id.rl__post_feed, "field 'rlPostFeed'", RelativeLayout.class);
    target.cvPost = Utils.findRequiredViewAsType(source, R.id.cv_post, "field 'cvPost'", CardView.class);
    target.cvFeed = Utils.findRequiredViewAsType(source, R.id.cv_feed, "field 'cvFeed'", CardView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the nulling below still has
    // a target.
    AltFeedAdapter.ViewHolder target = this.target;
    // A second call, or any call after the reference was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be released even if the holder object lives on. The
    // assignments here mirror the constructor's one for one.
    target.placeHolderText = null;
    target.ivUserImage = null;
    target.vid = null;
    target.tvUserName = null;
    target.ivFeedType = null;
    target.tvFeedTitle = null;
    target.tvTime = null;
    target.tvDateVenue = null;
    target.ivFeedImage = null;
    target.tvFeedContent = null;
    target.llImg = null;
    target.llYouTube = null;
    target.like = null;
    target.comment = null;
    target.tvLike = null;
    target.tvComment = null;
    target.rlPostFeed = null;
    target.cvPost = null;
    target.cvFeed = null;
    target.ivLike = null;
    target.imgLike = null;
  }
}
