/*
 * Ties PostFeedActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that on unbind. Each field is looked up by id under a root view and cast to its declared
 * type, and a missing or mismatched view fails at once with a message that names the field. The
 * four clickable views are kept in fields so unbind can detach their listeners and null every
 * reference.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class PostFeedActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind then throws.
     */
    private PostFeedActivity target;

    /**
     * Each of these four fields holds a view that received a click listener, kept only so unbind
     * can remove it.
     */
    private View view2131230947;

    private View view2131231224;

    private View view2131230982;

    private View view2131230991;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content is
     * found.
     */
    public PostFeedActivity_ViewBinding(PostFeedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostFeedActivity_ViewBinding(final PostFeedActivity target, View source) {
        this.target = target;

        View view;
        // The description text ends up in the exception thrown when the id is missing or the view
        // has another type.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickClose'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view2131230947 = view;
        // DebouncingOnClickListener ignores rapid repeated taps and forwards one click to the
        // activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        // Views without a click handler are looked up and cast in a single step.
        target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
        target.tvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.placeHolderText, "field 'tvPlaceHolder'", TextView.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUser'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.etPostTitle = Utils.findRequiredViewAsType(source, R.id.et_post_title, "field 'etPostTitle'", EditText.class);
        target.llPost = Utils.findRequiredViewAsType(source, R.id.ll_post, "field 'llPost'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onPostClick'");
        target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
        view2131231224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPostClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onClickImage'");
        target.llImage = Utils.castView(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
        view2131230982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onClickVideo'");
        target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        view2131230991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVideo();
            }
        });
        target.rlPreview = Utils.findRequiredViewAsType(source, R.id.rl_preview, "field 'rlPreview'", RelativeLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.videoProgressBar = Utils.findRequiredViewAsType(source, R.id.video_progress_bar, "field 'videoProgressBar'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'tvProgress'", TextView.class);
    }

    @Override
    public void unbind() {
        PostFeedActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.llClose = null;
        target.tvPlaceHolder = null;
        target.ivUser = null;
        target.userName = null;
        target.etPostTitle = null;
        target.llPost = null;
        target.tvPost = null;
        target.llImage = null;
        target.llVideo = null;
        target.rlPreview = null;
        target.videoView = null;
        target.imageView = null;
        target.videoProgressBar = null;
        target.progressBar = null;
        target.tvProgress = null;

        // The anonymous listeners hold the activity, so clearing them stops these views from
        // keeping it alive.
        view2131230947.setOnClickListener(null);
        view2131230947 = null;
        view2131231224.setOnClickListener(null);
        view2131231224 = null;
        view2131230982.setOnClickListener(null);
        view2131230982 = null;
        view2131230991.setOnClickListener(null);
        view2131230991 = null;
    }
}
