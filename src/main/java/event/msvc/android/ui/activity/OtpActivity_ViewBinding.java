/*
 * Connects OtpActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each view by id, stores it in the matching activity field, and attaches
 * debounced click listeners that call onClickResend and onClickContinue. unbind undoes this by
 * clearing the fields and detaching the listeners. It may run only once, and a second call throws.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;
import event.msvc.android.customview.PinEntryEditText;

public class OtpActivity_ViewBinding implements Unbinder {
  private OtpActivity target;

  /**
   * Keeps the clickable views so that unbind can detach their listeners after the activity fields
   * are cleared.
   */
  private View view7f0801f1;

  private View view7f080057;

  public OtpActivity_ViewBinding(OtpActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes the lookup fail, and the quoted text names
    // the field in the error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'ivBack'", ImageView.class);
    target.otp_desc_tv = Utils.findRequiredViewAsType(source, R.id.tv_otp_desc, "field 'otp_desc_tv'", TextView.class);
    target.otp_details_tv = Utils.findRequiredViewAsType(source, R.id.tv_otp, "field 'otp_details_tv'", TextView.class);
    target.valid_tv = Utils.findRequiredViewAsType(source, R.id.tv_valid, "field 'valid_tv'", TextView.class);
    // The view is looked up once and then cast, because the same view serves both as a field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.tv_new_code, "field 'new_code_tv' and method 'onClickResend'");
    target.new_code_tv = Utils.castView(view, R.id.tv_new_code, "field 'new_code_tv'", TextView.class);
    view7f0801f1 = view;
    // The debouncing listener ignores a rapid repeat click, which limits repeated resend or verify
    // requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResend();
      }
    });
    target.otpView = Utils.findRequiredViewAsType(source, R.id.otp_view, "field 'otpView'", PinEntryEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClickContinue'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    view7f080057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    target.progressBackground = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBackground'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OtpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.otp_desc_tv = null;
    target.otp_details_tv = null;
    target.valid_tv = null;
    target.new_code_tv = null;
    target.otpView = null;
    target.btnContinue = null;
    target.progressBackground = null;
    target.mainLayout = null;

    // Removing the listeners means the views no longer hold the activity through their click
    // callbacks.
    view7f0801f1.setOnClickListener(null);
    view7f0801f1 = null;
    view7f080057.setOnClickListener(null);
    view7f080057 = null;
  }
}
