/*
 * Looks up ClockActivity's views inside a root view, stores them in the activity's fields and
 * attaches click handlers for the notification icon and the back arrow; unbind reverses this. The
 * activity-only constructor roots the lookups at the window's decor view, so it needs the content
 * view to be set first. Each view with a listener is also kept here, so unbind can detach it after
 * clearing the activity's fields, and a second unbind throws.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class ClockActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which makes a second unbind fail.
   */
  private ClockActivity target;

  private View view7f0800ee;

  private View view7f0800df;

  public ClockActivity_ViewBinding(ClockActivity target) {
    // Delegates with the decor view, so lookups cover the entire inflated window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another type; the quoted text names
   * the field in that error.
   */
  public ClockActivity_ViewBinding(final ClockActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    view7f0800ee = view;
    // Clicks are forwarded to the activity through a debouncing listener that drops repeat clicks
    // arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    // The grid that onPageResponse later fills with a ClockAdapter.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    // The back arrow only has a handler and no activity field, so this class keeps the view for
    // unbind.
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
    ClockActivity target = this.target;
    // unbind is valid once only; the guard stops it from clearing an activity a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlCommon = null;
    target.ivNotification = null;
    target.tvSubHeading = null;
    target.tvTitle = null;
    target.ivBackground = null;
    target.gridView = null;
    target.progressBar = null;

    // Detaching listeners stops the anonymous handlers from keeping the activity reachable through
    // these views.
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
