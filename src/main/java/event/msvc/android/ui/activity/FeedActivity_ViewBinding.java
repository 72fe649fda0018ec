/*
 * Connects FeedActivity's annotated fields to the views in its layout and the back button to
 * onClickBack, and clears them again on unbind. The one-argument constructor searches the
 * activity's decor view, while the two-argument one searches any given root. Each lookup throws an
 * exception naming the field when the id is missing or the view has another type.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class FeedActivity_ViewBinding implements Unbinder {
    private FeedActivity target;

    /**
     * Kept so unbind can remove the back button's click listener.
     */
    private View view7f0800df;

    public FeedActivity_ViewBinding(FeedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedActivity_ViewBinding(final FeedActivity target, View source) {
        this.target = target;

        View view;
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
        target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvFallBack = Utils.findRequiredViewAsType(source, R.id.fallback, "field 'tvFallBack'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        view7f0800df = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so quick
        // repeated taps call onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        FeedActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackground = null;
        target.toolbar = null;
        target.ivNotification = null;
        target.rlCommon = null;
        target.tvTitle = null;
        target.tvSubHeading = null;
        target.recyclerView = null;
        target.tvFallBack = null;
        target.progressBar = null;

        // Removing the listener stops the button from calling into the activity after unbind.
        view7f0800df.setOnClickListener(null);
        view7f0800df = null;
    }
}
