/*
 * Connects QuestionActivity's annotated fields and click handlers to views found under a root
 * view, by default the window's decor view. Each lookup throws with a message naming the field or
 * method if the id is missing or the view has the wrong type. Each clickable view gets a
 * DebouncingOnClickListener that forwards to the matching activity method. unbind reverses all of
 * this once, clearing fields and listeners, and throws on a second call.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null to detect a repeat call.
   */
  private QuestionActivity target;

  /**
   * These four fields keep the views that received click listeners so that unbind can detach them.
   */
  private View view2131230958;

  private View view2131230878;

  private View view2131230817;

  private View view2131230943;

  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    // findRequiredView followed by castView keeps the plain View for the listener and stores the
    // typed view in the field.
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    view2131230958 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_category, "field 'etCategory' and method 'onClickCategory'");
    target.etCategory = Utils.castView(view, R.id.et_category, "field 'etCategory'", EditText.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCategory();
      }
    });
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    // iv_back has a click handler but no field, so only the view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // The first call nulls target, so a second call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommon = null;
    target.ivNotification = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvSubHeading = null;
    target.ivBackground = null;
    target.tvDescription = null;
    target.tvCategory = null;
    target.etCategory = null;
    target.etQuestion = null;
    target.btnSubmit = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous classes' references to the activity held through
    // target.
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
  }
}
