/*
 * Fills the view fields of a CommonActivity from its layout and attaches click handlers to the
 * notification icon, the video background and the back icon. The constructor looks up each view by
 * id in the source view and casts it to the field's declared type, so a missing or mistyped view
 * throws during binding rather than later on use. The three clickable views are also kept in
 * private fields so unbind can detach their listeners. unbind works once: it clears the target
 * reference first, throws on a second call, then nulls every bound field and removes the
 * listeners.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jsibbold.zoomage.ZoomageView;

import event.msvc.android.R;

import me.relex.circleindicator.CircleIndicator;

public class CommonActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private CommonActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View ivNotificationView;

  private View rlVideoBgView;

  private View ivBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public CommonActivity_ViewBinding(CommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonActivity_ViewBinding(final CommonActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // Looked up once as a plain View and then cast, because the same view serves both the field
    // and the click listener; the description string names both in any lookup error.
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    ivNotificationView = view;
    // The debouncing listener drops repeat taps that arrive before the first tap has been handled,
    // so onClickNotification is not run several times from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    target.rlTxtBtn = Utils.findRequiredViewAsType(source, R.id.rl_text_button, "field 'rlTxtBtn'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.rlDocs = Utils.findRequiredViewAsType(source, R.id.rl_docs, "field 'rlDocs'", RelativeLayout.class);
    target.weDocs = Utils.findRequiredViewAsType(source, R.id.wv_docs, "field 'weDocs'", WebView.class);
    target.lvBtn = Utils.findRequiredViewAsType(source, R.id.lv_button, "field 'lvBtn'", ListView.class);
    target.rlZoomImg = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlZoomImg'", RelativeLayout.class);
    target.wvSeatNo = Utils.findRequiredViewAsType(source, R.id.wv_seat_layout, "field 'wvSeatNo'", WebView.class);
    target.zvImg = Utils.findRequiredViewAsType(source, R.id.zv_image, "field 'zvImg'", ZoomageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.rlVideoTxt = Utils.findRequiredViewAsType(source, R.id.rl_video_text, "field 'rlVideoTxt'", RelativeLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    // Same pattern as the notification icon: one lookup feeds both the rlVideoBg field and the tap
    // that calls playVideo.
    view = Utils.findRequiredView(source, R.id.rl_video_bg, "field 'rlVideoBg' and method 'playVideo'");
    target.rlVideoBg = Utils.castView(view, R.id.rl_video_bg, "field 'rlVideoBg'", RelativeLayout.class);
    rlVideoBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.wvWithVideo = Utils.findRequiredViewAsType(source, R.id.wv_with_video, "field 'wvWithVideo'", WebView.class);
    target.rlImageButton = Utils.findRequiredViewAsType(source, R.id.rl_image_button, "field 'rlImageButton'", RelativeLayout.class);
    target.lvImgBtn = Utils.findRequiredViewAsType(source, R.id.lv_img_btn, "field 'lvImgBtn'", ListView.class);
    target.rlImageButtonL = Utils.findRequiredViewAsType(source, R.id.rl_image_button_l, "field 'rlImageButtonL'", RelativeLayout.class);
    target.lvImgBtnL = Utils.findRequiredViewAsType(source, R.id.lv_img_btn_l, "field 'lvImgBtnL'", ListView.class);
    target.rlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
    target.lvButtons = Utils.findRequiredViewAsType(source, R.id.lv_buttons, "field 'lvButtons'", ListView.class);
    target.rlVerButton = Utils.findRequiredViewAsType(source, R.id.rl_ver_button, "field 'rlVerButton'", RelativeLayout.class);
    // The field verButton holds the GridView with id grid_view; the name and id differ, so search
    // by id when tracing it in layouts.
    target.verButton = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'verButton'", GridView.class);
    target.rlSlider = Utils.findRequiredViewAsType(source, R.id.rl_view_pager, "field 'rlSlider'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
    // iv_back gets no field, only a click handler, and that handler calls onClickLogout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickLogout'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear the activity's fields.
    CommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.toolbar = null;
    target.ivNotification = null;
    target.rlCommon = null;
    target.tvTitle = null;
    target.tvSubHeading = null;
    target.rlTxtBtn = null;
    target.webView = null;
    target.rlDocs = null;
    target.weDocs = null;
    target.lvBtn = null;
    target.rlZoomImg = null;
    target.wvSeatNo = null;
    target.zvImg = null;
    target.ivImage = null;
    target.rlVideoTxt = null;
    target.ivThumbnail = null;
    target.rlVideoBg = null;
    target.ivPlay = null;
    target.wvWithVideo = null;
    target.rlImageButton = null;
    target.lvImgBtn = null;
    target.rlImageButtonL = null;
    target.lvImgBtnL = null;
    target.rlButton = null;
    target.lvButtons = null;
    target.rlVerButton = null;
    target.verButton = null;
    target.rlSlider = null;
    target.viewPager = null;
    target.indicator = null;
    target.progressBar = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivNotificationView.setOnClickListener(null);
    ivNotificationView = null;
    rlVideoBgView.setOnClickListener(null);
    rlVideoBgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
