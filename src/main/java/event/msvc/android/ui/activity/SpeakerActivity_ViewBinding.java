/*
 * Binds SpeakerActivity's views with ButterKnife. The constructor looks up each view by id under a
 * root view, assigns it into the activity's package-private fields, and attaches debounced click
 * listeners for the notification icon and the back arrow. Those two views are kept here so unbind
 * can detach their listeners. unbind nulls every field, and a second call throws
 * IllegalStateException.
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

public class SpeakerActivity_ViewBinding implements Unbinder {
  private SpeakerActivity target;

  private View view2131230958;

  private View view2131230943;

  public SpeakerActivity_ViewBinding(SpeakerActivity target) {
    // Uses the window's decor view as the root, so SpeakerActivity must call setContentView before
    // binding, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public SpeakerActivity_ViewBinding(final SpeakerActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    // iv_notification is both a field and a click target, so it is found once and cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvSpeaker = Utils.findRequiredViewAsType(source, R.id.speaker_list, "field 'lvSpeaker'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    // iv_back has no field in the activity; it is looked up only to attach the listener that calls
    // onClickBack.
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
    SpeakerActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.toolbar = null;
    target.rlCommon = null;
    target.ivNotification = null;
    target.tvSubHeading = null;
    target.tvTitle = null;
    target.lvSpeaker = null;
    target.progressBar = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous classes.
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
  }
}
