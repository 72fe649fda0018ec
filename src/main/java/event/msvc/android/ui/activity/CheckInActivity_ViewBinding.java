/*
 * Looks up the check-in screen's views inside a root view, stores them in CheckInActivity's fields
 * and attaches three click handlers, then undoes all of that in unbind. The activity-only
 * constructor uses the window's decor view as the root, so it has to run after the activity has
 * set its content view. Each view that gets a listener is also kept in a field of this class, so
 * unbind can still remove the listener after it has nulled the activity's fields. unbind works
 * once; a second call throws.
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

public class CheckInActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private CheckInActivity target;

  /**
   * Notification icon, kept so unbind can detach the listener set below.
   */
  private View view7f0800ee;

  private View view7f080059;

  private View view7f0800df;

  /**
   * Binds against the whole window, so every id below must be somewhere in the inflated layout.
   */
  public CheckInActivity_ViewBinding(CheckInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: an id missing from the layout, or a view of another type, makes
   * the lookup throw, and the quoted text names the field or method in that error.
   */
  public CheckInActivity_ViewBinding(final CheckInActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    view7f0800ee = view;
    // The handler only forwards to the activity; DebouncingOnClickListener drops a second click
    // that arrives before the first has finished posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    // This view backs both the tvButton field and the onClickBtn handler, so it is fetched once,
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_name, "field 'tvButton' and method 'onClickBtn'");
    target.tvButton = Utils.castView(view, R.id.btn_name, "field 'tvButton'", TextView.class);
    view7f080059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn();
      }
    });
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    // The back arrow is bound to a method only, so no activity field receives it; this class's
    // field is its sole reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view7f0800df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CheckInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared before the listeners are removed; the listener views
    // are reached through this class's own fields, so the order does not matter.
    target.toolbar = null;
    target.rlCommon = null;
    target.ivNotification = null;
    target.tvSubHeading = null;
    target.ivBackground = null;
    target.progressBar = null;
    target.tvButton = null;
    target.tvSuccess = null;

    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f080059.setOnClickListener(null);
    view7f080059 = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
