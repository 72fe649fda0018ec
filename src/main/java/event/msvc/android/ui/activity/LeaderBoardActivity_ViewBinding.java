/*
 * Wires LeaderBoardActivity's @BindView fields and its single @OnClick handler to views under a
 * root view, and clears them in unbind. Every bound view is looked up by id and assigned to the
 * activity. Only btn_start_quiz gets a debouncing click listener, which calls onStartQuizClick.
 * That view is kept in view7f080060 so unbind can detach the listener.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  private View view7f080060;

  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    // The one-argument form roots the lookups at the window's decor view, so setContentView must
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  public LeaderBoardActivity_ViewBinding(final LeaderBoardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that message.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    // Looked up as a View then cast, since the same view is needed both for the field and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_start_quiz, "field 'btnStartQuiz' and method 'onStartQuizClick'");
    target.btnStartQuiz = Utils.castView(view, R.id.btn_start_quiz, "field 'btnStartQuiz'", Button.class);
    view7f080060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartQuizClick();
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LeaderBoardActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.toolbar = null;
    target.ivNotification = null;
    target.rlCommon = null;
    target.tvTitle = null;
    target.tvSubHeading = null;
    target.btnStartQuiz = null;
    target.gridView = null;
    target.progressBar = null;

    view7f080060.setOnClickListener(null);
    view7f080060 = null;
  }
}
