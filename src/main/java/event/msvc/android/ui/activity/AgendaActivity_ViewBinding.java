/*
 * Connects AgendaActivity's view fields and its two click handlers to views in a hierarchy, and
 * undoes those links in unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor assigns each field from the given source and attaches
 * debounced click listeners to the notification and back views. unbind nulls each field, removes
 * both listeners, and may run only once.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import event.msvc.android.R;

public class AgendaActivity_ViewBinding implements Unbinder {
  private AgendaActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0800ee;

  private View view7f0800df;

  public AgendaActivity_ViewBinding(AgendaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgendaActivity_ViewBinding(final AgendaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // message names the field it was meant for.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mainLayout'", RelativeLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    view7f0800ee = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap calls
    // onClickNotification once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.llSingleDay = Utils.findRequiredViewAsType(source, R.id.ll_single_day, "field 'llSingleDay'", LinearLayout.class);
    target.tvSingleDay = Utils.findRequiredViewAsType(source, R.id.tv_single_day, "field 'tvSingleDay'", TextView.class);
    target.tvSingleDayDate = Utils.findRequiredViewAsType(source, R.id.tv_single_day_date, "field 'tvSingleDayDate'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    // Only the back view's listener is attached; no field of the activity receives it.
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
    AgendaActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.ivBackground = null;
    target.toolbar = null;
    target.rlCommon = null;
    target.ivNotification = null;
    target.tvTitle = null;
    target.tvSubHeading = null;
    target.llSingleDay = null;
    target.tvSingleDay = null;
    target.tvSingleDayDate = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.progressBar = null;

    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
