/*
 * Connects LampLighting's @BindView fields and @OnClick methods to the views under a root view,
 * and undoes that in unbind. The constructor looks up each view by id and assigns it to the
 * activity's field. For the three clickable views it also installs a debouncing listener that
 * calls the matching handler. Those clickable views are kept in this object's fields so unbind can
 * remove their listeners after clearing the activity's references.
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

public class LampLighting_ViewBinding implements Unbinder {
  private LampLighting target;

  private View view7f0800ee;

  private View view7f0800df;

  private View view7f080051;

  public LampLighting_ViewBinding(LampLighting target) {
    // Uses the activity window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LampLighting_ViewBinding(final LampLighting target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type;
    // the quoted text names the member in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    // Found first as a plain View and then cast, because this view is both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    view7f0800ee = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one before
    // calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bg_image, "field 'ivBackground' and method 'onClickBg'");
    target.ivBackground = Utils.castView(view, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    view7f080051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg();
      }
    });
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    // iv_back has no field, only a listener, so it is kept solely in view7f0800df.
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
    LampLighting target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlCommon = null;
    target.ivNotification = null;
    target.tvSubHeading = null;
    target.tvTitle = null;
    target.ivBackground = null;
    target.ivLight = null;
    target.progressBar = null;

    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f080051.setOnClickListener(null);
    view7f080051 = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
