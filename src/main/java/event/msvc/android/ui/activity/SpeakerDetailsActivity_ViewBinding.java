/*
 * Connects SpeakerDetailsActivity's annotated fields and click handlers to views in its layout,
 * and removes those connections in unbind. The constructor looks up each id under the given root
 * and casts it to the field's type; if a view is missing, it fails with the quoted field
 * description. It keeps the three clickable views so unbind can remove their listeners. unbind can
 * succeed only once, because it clears target first.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class SpeakerDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were already cleared.
     */
    private SpeakerDetailsActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can detach them.
     */
    private View view7f0a0179;
    private View view7f0a01ee;
    private View view7f0a020d;

    @UiThread
    public SpeakerDetailsActivity_ViewBinding(SpeakerDetailsActivity target) {
        // This form uses the window's decor view as the search root, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpeakerDetailsActivity_ViewBinding(final SpeakerDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        // Uses findRequiredView and then castView because the raw view is also needed to attach
        // the click listener.
        view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
        target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
        view7f0a01ee = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has
        // been processed, so rapid taps call the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNotification();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.placeHolderText, "field 'tvPlaceHolder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onClickLabel'");
        target.tvLabel = Utils.castView(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
        view7f0a020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLabel();
            }
        });
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUser'", ImageView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        // iv_back has only a handler and no field, so it is looked up but never assigned to the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        view7f0a0179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeakerDetailsActivity target = this.target;
        // Nulling target before clearing the fields makes a second unbind fail here at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlCommon = null;
        target.toolbar = null;
        target.ivNotification = null;
        target.tvTitle = null;
        target.tvPlaceHolder = null;
        target.tvLabel = null;
        target.ivUser = null;
        target.ivBackground = null;
        target.tvDescription = null;

        // Detaching the listeners drops the anonymous handlers' references to the activity.
        view7f0a01ee.setOnClickListener(null);
        view7f0a01ee = null;
        view7f0a020d.setOnClickListener(null);
        view7f0a020d = null;
        view7f0a0179.setOnClickListener(null);
        view7f0a0179 = null;
    }
}
