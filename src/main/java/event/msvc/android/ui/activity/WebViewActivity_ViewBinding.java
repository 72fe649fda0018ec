/*
 * Binds WebViewActivity's views by id into its fields and attaches tap handlers to the
 * notification icon and back button. It keeps those two views so unbind can detach their
 * listeners. Construction comes first, and unbind clears everything and throws if called again.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Notification icon view, kept so unbind can remove its listener.
   */
  private View view7f0a0128;

  private View view7f0a0062;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The decor view is the lookup root, so each id is searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    view7f0a0128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    // The back button is bound only to a method, not a field, so view7f0a0062 is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view7f0a0062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.rlCommon = null;
    target.ivNotification = null;
    target.webView = null;
    target.progressBar = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    view7f0a0128.setOnClickListener(null);
    view7f0a0128 = null;
    view7f0a0062.setOnClickListener(null);
    view7f0a0062 = null;
  }
}
