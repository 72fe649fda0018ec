/*
 * Fills ContextActivity's annotated view fields from its layout and routes taps on the
 * notification icon, the Next button and the back icon to onClickNotification, onClickNext and
 * onClickBack. Each clickable view is kept in a private field so unbind can detach its listener.
 * unbind may run once: it nulls the target first, throws if called again, then clears every bound
 * field and removes the three listeners.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class ContextActivity_ViewBinding implements Unbinder {
  private ContextActivity target;

  private View ivNotificationView;

  private View btnNextView;

  private View ivBackView;

  /**
   * Binds against the decor view, so it must run after setContentView; ContextActivity's onCreate
   * binds right after setting its layout.
   */
  public ContextActivity_ViewBinding(ContextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContextActivity_ViewBinding(final ContextActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    ivNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
    target.lvOptions = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'lvOptions'", ListView.class);
    // One lookup feeds both the btnNext field and the tap handler, which calls onClickNext and so
    // saveAnswer; debouncing drops repeat taps that arrive before the first is handled.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    // iv_back has no field. Only its click is bound, to onClickBack, which finishes the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the activity's fields can
    // still be nulled below.
    ContextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlCommon = null;
    target.ivNotification = null;
    target.tvSubHeading = null;
    target.tvTitle = null;
    target.ivBackground = null;
    target.tvQuestion = null;
    target.etAnswer = null;
    target.lvOptions = null;
    target.btnNext = null;
    target.progressBar = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivNotificationView.setOnClickListener(null);
    ivNotificationView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
