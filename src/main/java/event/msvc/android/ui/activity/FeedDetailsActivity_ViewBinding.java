/*
 * Wires FeedDetailsActivity's views and click handlers. The constructor looks up each bound id
 * under a root view, casts it to the field's type and assigns it, then attaches listeners that
 * call onClickClose and onClickSubmit; unbind undoes all of this. The two clickable views are kept
 * in fields so unbind can remove their listeners, and target being non-null shows that unbind has
 * not yet run.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import event.msvc.android.R;

public class FeedDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private FeedDetailsActivity target;

  /**
   * This and the next field hold the close and submit views, so unbind can detach their listeners
   * after the target's fields are cleared.
   */
  private View view7f0800e3;

  private View view7f0801a1;

  /**
   * Uses the window's decor view as the search root, so the layout must be set first, which is why
   * onCreate calls setContentView before binding.
   */
  public FeedDetailsActivity_ViewBinding(FeedDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedDetailsActivity_ViewBinding(final FeedDetailsActivity target, View source) {
    this.target = target;

    View view;
    // When the id is missing or the view has another class, the lookup fails with an exception
    // whose message uses the description string naming the field.
    target.placeHolderText = Utils.findRequiredViewAsType(source, R.id.placeHolderText, "field 'placeHolderText'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImage'", ImageView.class);
    target.vid = Utils.findRequiredViewAsType(source, R.id.rView, "field 'vid'", JZVideoPlayerStandard.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_feed_title, "field 'tvFeedTitle'", TextView.class);
    target.tvDateVenue = Utils.findRequiredViewAsType(source, R.id.date_venue, "field 'tvDateVenue'", TextView.class);
    target.ivFeedImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivFeedImage'", ImageView.class);
    target.tvFeedContent = Utils.findRequiredViewAsType(source, R.id.feed_content, "field 'tvFeedContent'", TextView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.llYouTube = Utils.findRequiredViewAsType(source, R.id.ll_you_tube, "field 'llYouTube'", LinearLayout.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // For clickable views, lookup and cast are two steps so the plain view can be kept and given
    // the listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0800e3 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call the
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'ivSubmit' and method 'onClickSubmit'");
    target.ivSubmit = Utils.castView(view, R.id.submit, "field 'ivSubmit'", ImageView.class);
    view7f0801a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_questions, "field 'etComment'", EditText.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvComment'", ListView.class);
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedDetailsActivity target = this.target;
    // A second call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds views after unbind.
    target.placeHolderText = null;
    target.ivUserImage = null;
    target.vid = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvFeedTitle = null;
    target.tvDateVenue = null;
    target.ivFeedImage = null;
    target.tvFeedContent = null;
    target.llImg = null;
    target.llYouTube = null;
    target.like = null;
    target.comment = null;
    target.tvLike = null;
    target.tvComment = null;
    target.ivClose = null;
    target.ivSubmit = null;
    target.etComment = null;
    target.lvComment = null;
    target.llClose = null;

    // Listeners are removed through the saved views, because the target's fields are already null.
    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
    view7f0801a1.setOnClickListener(null);
    view7f0801a1 = null;
  }
}
