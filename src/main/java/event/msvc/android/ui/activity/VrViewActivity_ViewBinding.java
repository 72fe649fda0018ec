/*
 * Binds the views of a VrViewActivity into its fields and wires two tap handlers, then undoes all
 * of it in unbind. The constructor looks up each view by id under a root view and casts it to the
 * field's type. It keeps the back and volume views in private fields so unbind can detach their
 * listeners later. The constructor must run first and unbind only once, since a second unbind
 * throws.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.vr.sdk.widgets.video.VrVideoView;

import event.msvc.android.R;

public class VrViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private VrViewActivity target;

  /**
   * Back button view, kept only so unbind can remove its click listener.
   */
  private View view7f0a0062;

  /**
   * Volume toggle view, kept for the same listener removal in unbind.
   */
  private View view7f0a03ca;

  public VrViewActivity_ViewBinding(VrViewActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public VrViewActivity_ViewBinding(final VrViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has another type, and the error names
    // the field from the quoted description.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.videoWidgetView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoWidgetView'", VrVideoView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mainLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    // The back view serves as both the ivBack field and the click source, so it is found once with
    // a plain lookup and then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a0062 = view;
    // The listener is debounced, so rapid repeat taps don't call onBackClick several times in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    // The volume toggle is handled like the back button: the field is assigned, and a tap calls
    // setVolumeToggle.
    view = Utils.findRequiredView(source, R.id.volume_toggle, "field 'volumeToggle' and method 'setVolumeToggle'");
    target.volumeToggle = Utils.castView(view, R.id.volume_toggle, "field 'volumeToggle'", ImageButton.class);
    view7f0a03ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVolumeToggle();
      }
    });
  }

  @Override
  public void unbind() {
    VrViewActivity target = this.target;
    // Guards against a second unbind. Because target is cleared first, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.videoWidgetView = null;
    target.statusText = null;
    target.mainLayout = null;
    target.tvTitle = null;
    target.tvSubHeading = null;
    target.progressBar = null;
    target.ivNotification = null;
    target.ivBack = null;
    target.rlCommon = null;
    target.ivBackground = null;
    target.volumeToggle = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    view7f0a0062.setOnClickListener(null);
    view7f0a0062 = null;
    view7f0a03ca.setOnClickListener(null);
    view7f0a03ca = null;
  }
}
