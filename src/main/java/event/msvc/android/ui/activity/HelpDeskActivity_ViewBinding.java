/*
 * Binds a HelpDeskActivity's views to its fields and releases them later. The constructor looks up
 * each view by id in the given root and casts it to the field's type; unbind sets every one of
 * those fields back to null. Create it after the activity's layout is set, and call unbind only
 * once, because a second call throws.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class HelpDeskActivity_ViewBinding implements Unbinder {
  private HelpDeskActivity target;

  public HelpDeskActivity_ViewBinding(HelpDeskActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; otherwise
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HelpDeskActivity_ViewBinding(HelpDeskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recycler_view_chat, "field 'recyclerViewChat'", RecyclerView.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_questions, "field 'etQuestion'", EditText.class);
    // The submit control is an ImageView, not a Button, so the field is typed that way.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'btnSubmit'", ImageView.class);
    // progressBar is a RelativeLayout overlay, not a ProgressBar, like HomeActivity's field of the
    // same name.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mainLayout'", RelativeLayout.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpDeskActivity target = this.target;
    // After the first unbind, target is null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer holds the activity even
    // while it lives on.
    this.target = null;

    // Nulling each view field releases the activity's references to its views.
    target.recyclerViewChat = null;
    target.etQuestion = null;
    target.btnSubmit = null;
    target.progressBar = null;
    target.ivNotification = null;
    target.tvSubHeading = null;
    target.tvTitle = null;
    target.mainLayout = null;
    target.bgImage = null;
    target.rlCommon = null;
    target.toolbar = null;
  }
}
