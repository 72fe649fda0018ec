/*
 * Assigns VideoActivity's progress overlay, cancel icon and video view from a root view. It also
 * wires the cancel icon to onCancelActionClick through a debounced listener. The cancel view is
 * kept in view7f080065 so unbind can detach that listener. unbind clears the fields and throws if
 * called a second time.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View view7f080065;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Defaults to searching the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    // The cancel view backs both the cancelAction field and the click method, so it is looked up
    // once as a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancelAction' and method 'onCancelActionClick'");
    target.cancelAction = Utils.castView(view, R.id.cancel_action, "field 'cancelAction'", ImageView.class);
    view7f080065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelActionClick();
      }
    });
    target.vWelcome = Utils.findRequiredViewAsType(source, R.id.vv_welcome, "field 'vWelcome'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields turns any repeat unbind into the
    // IllegalStateException above.
    this.target = null;

    target.progressBar = null;
    target.cancelAction = null;
    target.vWelcome = null;

    view7f080065.setOnClickListener(null);
    view7f080065 = null;
  }
}
