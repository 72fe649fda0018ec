/*
 * Connects ExhibitorActivity's BindView fields to views found under a source view and routes the
 * back icon's clicks to onClickBack. unbind clears the fields and the listener again. The quoted
 * strings only describe the field in the error that a failed lookup raises.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class ExhibitorActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null in unbind so a second unbind can be
   * detected.
   */
  private ExhibitorActivity target;

  /**
   * Holds the back icon only so that unbind can remove its click listener.
   */
  private View view7f0800df;

  /**
   * Uses the activity window's decor view as the source, so every id is searched across the whole
   * window.
   */
  public ExhibitorActivity_ViewBinding(ExhibitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExhibitorActivity_ViewBinding(final ExhibitorActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // The back icon is looked up once and serves both as the ivBack field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0800df = view;
    // The debouncing listener drops repeat taps that arrive before the first is handled, so
    // onClickBack does not start HomeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.lvAttendees = Utils.findRequiredViewAsType(source, R.id.lv_attendees, "field 'lvAttendees'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
  }

  /**
   * Can run only once. target is cleared first, so a repeated call throws instead of touching
   * views that are already released.
   */
  @Override
  public void unbind() {
    ExhibitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.toolbar = null;
    target.ivBack = null;
    target.rlCommon = null;
    target.tvTitle = null;
    target.tvSubHeading = null;
    target.lvAttendees = null;
    target.progressBar = null;

    // Detaches the listener so the view no longer holds the activity.
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
