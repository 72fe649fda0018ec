/*
 * Binds SurveyActivity's fields and its two click handlers to views under a root, and releases
 * them in unbind. Each lookup fails with the quoted description if the id is missing or the view
 * has a different type. The back and notification views are kept so their listeners can be removed
 * later. The single-argument constructor searches the window's decor view, so setContentView must
 * run first, as SurveyActivity.onCreate does before ButterKnife.bind.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class SurveyActivity_ViewBinding implements Unbinder {
    private SurveyActivity target;

    /**
     * Kept only so unbind can detach the back and notification listeners.
     */
    private View view7f0a0179;
    private View view7f0a01ee;

    @UiThread
    public SurveyActivity_ViewBinding(SurveyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SurveyActivity_ViewBinding(final SurveyActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
        // Back is both a field and a handler on this screen, so the view is cast into ivBack and
        // also given a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0a0179 = view;
        // The debouncing listener drops repeat taps that arrive before the previous tap is
        // processed, so finish is requested once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
        target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
        view7f0a01ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNotification();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        // The progress_background id is bound to the progressBar field; the view in the layout
        // must be a RelativeLayout, or the type check fails.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SurveyActivity target = this.target;
        // A second unbind throws here, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rlCommon = null;
        target.ivBack = null;
        target.ivNotification = null;
        target.tvTitle = null;
        target.tvSubHeading = null;
        target.ivBackground = null;
        target.listView = null;
        target.progressBar = null;

        // Removing the listeners releases the handlers' hold on the activity after unbind.
        view7f0a0179.setOnClickListener(null);
        view7f0a0179 = null;
        view7f0a01ee.setOnClickListener(null);
        view7f0a01ee = null;
    }
}
