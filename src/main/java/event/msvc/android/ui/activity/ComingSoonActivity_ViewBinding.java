/*
 * Looks up ComingSoonActivity's views inside a root view, stores them in the activity's fields and
 * attaches click handlers to the notification icon and the back arrow; unbind reverses this. The
 * activity-only constructor uses the window's decor view as the root, so the content view has to
 * be set first. Views that carry listeners are also kept here, so unbind can still reach them
 * after it has nulled the activity's fields.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class ComingSoonActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; nulled by unbind, so a second unbind throws.
   */
  private ComingSoonActivity target;

  /**
   * Notification icon, kept so unbind can remove its listener.
   */
  private View view7f0800ee;

  /**
   * Back arrow, which has no activity field; this is the only place it is kept.
   */
  private View view7f0800df;

  /**
   * Roots every lookup at the decor view of the activity's window.
   */
  public ComingSoonActivity_ViewBinding(ComingSoonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and throws on a missing id or a wrong view type, naming the field in
   * the message.
   */
  public ComingSoonActivity_ViewBinding(final ComingSoonActivity target, View source) {
    this.target = target;

    View view;
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'iv_background'", ImageView.class);
    // mainLayout is bound to the relative_layout id even though the activity itself never reads
    // it.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mainLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    view7f0800ee = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvComingSoon = Utils.findRequiredViewAsType(source, R.id.tv_coming_soon, "field 'tvComingSoon'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view7f0800df = view;
    // The back arrow only calls onClickBack, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ComingSoonActivity target = this.target;
    // Guards against a repeated unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity holds no view references
    // afterwards.
    target.iv_background = null;
    target.mainLayout = null;
    target.toolbar = null;
    target.rlCommon = null;
    target.ivNotification = null;
    target.tvSubHeading = null;
    target.tvTitle = null;
    target.tvComingSoon = null;
    target.progressBar = null;

    // Listeners are removed so the handlers, which capture the activity, no longer hang off these
    // views.
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
