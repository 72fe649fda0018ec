/*
 * Assigns every BindView field of ExhibitorDetailActivity from views found under a source view,
 * and unbind sets them back to null. Nothing is wired for clicks, so no listener needs removing.
 * Each lookup fails with an exception naming the field when its id is missing or the view has a
 * different type. The quoted strings serve only as those names.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import event.msvc.android.R;

public class ExhibitorDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is nulled in unbind so that a second unbind can be detected.
   */
  private ExhibitorDetailActivity target;

  /**
   * Searches the whole window by using the activity's decor view as the source.
   */
  public ExhibitorDetailActivity_ViewBinding(ExhibitorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup pairs a layout id with a field. A field's name need not match its id: view2 and
   * view3 come from ll_view and ll_view1.
   */
  public ExhibitorDetailActivity_ViewBinding(ExhibitorDetailActivity target, View source) {
    this.target = target;

    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", TextView.class);
    // The photo view is bound as CircularImageView, so the layout must use that type for the
    // lookup to succeed.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_attendees, "field 'ivImage'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvDesignation = Utils.findRequiredViewAsType(source, R.id.tv_designation, "field 'tvDesignation'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.tvRequestMeeting = Utils.findRequiredViewAsType(source, R.id.tv_request_meeting, "field 'tvRequestMeeting'", TextView.class);
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // These four are fetched with findRequiredView and no type check, because the fields are plain
    // View. Any view type with these ids is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.ll_view, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.ll_view1, "field 'view3'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Runs only once. target is cleared first, so a repeated call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ExhibitorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the views. A field read after
    // this point is null.
    target.ivBackground = null;
    target.toolbar = null;
    target.ivBack = null;
    target.rlCommon = null;
    target.tvTitle = null;
    target.tvSubHeading = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvDesignation = null;
    target.linearLayout = null;
    target.tvRequestMeeting = null;
    target.tvSendMessage = null;
    target.tvFollow = null;
    target.view = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
