/*
 * Connects a MatchQuizActivity to the views in its layout and later disconnects them. The
 * constructor looks up each required view by id under a root view and stores it in the activity's
 * fields. It also attaches a click listener that forwards taps on the save button to onSave.
 * unbind reverses this by nulling every field and removing that listener, and it may run only
 * once.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;
import event.msvc.android.customview.TouchListView;

public class MatchQuizActivity_ViewBinding implements Unbinder {
  private MatchQuizActivity target;

  private View view7f08005c;

  public MatchQuizActivity_ViewBinding(MatchQuizActivity target) {
    // With no root given, the activity window's decor view is used, so lookups search the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public MatchQuizActivity_ViewBinding(final MatchQuizActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.tlv = Utils.findRequiredViewAsType(source, R.id.touch_listview, "field 'tlv'", TouchListView.class);
    // The save button is fetched as a plain View first because it has two uses: it is cast into
    // btnSave and it receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    // Kept so that unbind can detach the listener from this same view later.
    view7f08005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MatchQuizActivity target = this.target;
    // target is set to null on the first call, so any second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.toolbar = null;
    target.ivNotification = null;
    target.rlCommon = null;
    target.tvTitle = null;
    target.tvSubHeading = null;
    target.tlv = null;
    target.btnSave = null;
    target.progressBar = null;

    // The listener captures the activity, so it is removed to stop the button from keeping the
    // activity reachable.
    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
  }
}
