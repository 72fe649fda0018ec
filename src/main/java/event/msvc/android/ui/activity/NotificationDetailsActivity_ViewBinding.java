/*
 * Connects a NotificationDetailsActivity to its layout's views and disconnects them again. The
 * constructor finds each required view by id under the root and stores it in the activity's
 * fields. It attaches click listeners that forward to onClickNotification, onClickVideo,
 * onClickCancel and onClickBack, and keeps each of those four views in its own field. unbind nulls
 * every field, then removes the four listeners, and it can run only once.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jsibbold.zoomage.ZoomageView;

import event.msvc.android.R;

public class NotificationDetailsActivity_ViewBinding implements Unbinder {
  private NotificationDetailsActivity target;

  private View view7f08012a;

  private View view7f080168;

  private View view7f0800e2;

  private View view7f0800df;

  public NotificationDetailsActivity_ViewBinding(NotificationDetailsActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDetailsActivity_ViewBinding(final NotificationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'tvNotificationTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // A view with both a field and a handler is fetched once as a plain View, cast into the field,
    // then given the listener, so the field and the listener share one object.
    view = Utils.findRequiredView(source, R.id.notification, "field 'ivImage' and method 'onClickNotification'");
    target.ivImage = Utils.castView(view, R.id.notification, "field 'ivImage'", ImageView.class);
    view7f08012a = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_bg, "field 'rlVideo' and method 'onClickVideo'");
    target.rlVideo = Utils.castView(view, R.id.rl_video_bg, "field 'rlVideo'", RelativeLayout.class);
    view7f080168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideo();
      }
    });
    // Views without handlers are fetched directly as their type. A missing id, or a view of
    // another class, makes the lookup throw.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_with_video, "field 'webView'", WebView.class);
    target.rlZoomView = Utils.findRequiredViewAsType(source, R.id.rl_zoom_view, "field 'rlZoomView'", RelativeLayout.class);
    target.zvImage = Utils.findRequiredViewAsType(source, R.id.zv_image, "field 'zvImage'", ZoomageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClickCancel'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f0800e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    // The back arrow has no field. It is looked up only so that its listener can be set now and
    // removed later.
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
    NotificationDetailsActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlCommon = null;
    target.ivNotification = null;
    target.tvSubHeading = null;
    target.tvTitle = null;
    target.ivBackground = null;
    target.tvNotificationTitle = null;
    target.tvDescription = null;
    target.ivImage = null;
    target.rlVideo = null;
    target.webView = null;
    target.rlZoomView = null;
    target.zvImage = null;
    target.ivCancel = null;
    target.progressBar = null;

    // Each stored view loses its listener, which captures the activity. The view fields are then
    // nulled so the binding holds no views either.
    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
    view7f080168.setOnClickListener(null);
    view7f080168 = null;
    view7f0800e2.setOnClickListener(null);
    view7f0800e2 = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
