/*
 * Connects UploadActivity's annotated fields and click handlers to views in its layout, and
 * disconnects them again. The constructor looks up each required view by id, casts it to the
 * field's type and, for the three clickable views, installs a DebouncingOnClickListener that calls
 * the matching activity method. unbind nulls those fields, removes the listeners and may run only
 * once.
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

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  private View viewIvNotification;

  private View viewBtnUpload;

  private View viewIvBack;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * window.
   */
  public UploadActivity_ViewBinding(UploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    View view;
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    // This view is both a field and a click target. It is found once, cast separately, and kept in
    // viewIvNotification so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    viewIvNotification = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap calls the handler once.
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
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'uploadClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", TextView.class);
    viewBtnUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    // The back arrow has only a click handler and no field. Its view is kept solely so unbind can
    // clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call nulls target. Afterward the
   * activity's bound fields are null and the three click views no longer call into it.
   */
  @Override
  public void unbind() {
    UploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommon = null;
    target.ivNotification = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvSubHeading = null;
    target.ivBackground = null;
    target.tvLabel = null;
    target.btnUpload = null;
    target.progressBar = null;

    viewIvNotification.setOnClickListener(null);
    viewIvNotification = null;
    viewBtnUpload.setOnClickListener(null);
    viewBtnUpload = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
