/*
 * Connects CurrencyActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each id in the source view and casts the view to the field's type. For the
 * six clickable views it also attaches a DebouncingOnClickListener that calls the matching method.
 * unbind reverses this, and may run only once. The view fields keep the clickable views so their
 * listeners can still be removed after the activity's fields are set to null.
 */
package event.msvc.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import event.msvc.android.R;

public class CurrencyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * cleared.
     */
    private CurrencyActivity target;

    /**
     * Each field keeps one clicked view (notification, the three country buttons, switch, back) so
     * unbind can remove its listener.
     */
    private View view2131230958;
    private View view2131230842;
    private View view2131230843;
    private View view2131230844;
    private View view2131231140;
    private View view2131230943;

    public CurrencyActivity_ViewBinding(CurrencyActivity target) {
        // Uses the window's decor view as the source, so the activity's content view must already
        // be set; CurrencyActivity calls ButterKnife.bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public CurrencyActivity_ViewBinding(final CurrencyActivity target, View source) {
        this.target = target;

        // The required lookups fail with the quoted description when the id is missing or the view
        // has another type, so a layout change that drops or retypes a view breaks binding here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
        View view;
        // Each clickable view is found once, cast for its field and given a listener. The
        // debouncing listener drops rapid repeat clicks, so a quick double tap calls the method
        // once.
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
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'ivBackground'", ImageView.class);
        target.rlCurrency = Utils.findRequiredViewAsType(source, R.id.rl_currency, "field 'rlCurrency'", RelativeLayout.class);
        target.heading = Utils.findRequiredViewAsType(source, R.id.title, "field 'heading'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
        target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.country, "field 'tvCountry' and method 'onClickCountry'");
        target.tvCountry = Utils.castView(view, R.id.country, "field 'tvCountry'", TextView.class);
        view2131230842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountry();
            }
        });
        view = Utils.findRequiredView(source, R.id.country1, "field 'tvCountry1' and method 'onClickCountry1'");
        target.tvCountry1 = Utils.castView(view, R.id.country1, "field 'tvCountry1'", TextView.class);
        view2131230843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountry1();
            }
        });
        view = Utils.findRequiredView(source, R.id.country2, "field 'tvCountry2' and method 'onClickCountry2'");
        target.tvCountry2 = Utils.castView(view, R.id.country2, "field 'tvCountry2'", TextView.class);
        view2131230844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountry2();
            }
        });
        target.tvCurrentCountry = Utils.findRequiredViewAsType(source, R.id.tv_current_country, "field 'tvCurrentCountry'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.switch_t, "field 'switchImage' and method 'onClickSwitch'");
        target.switchImage = Utils.castView(view, R.id.switch_t, "field 'switchImage'", ImageView.class);
        view2131231140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSwitch();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'progressBar'", RelativeLayout.class);
        // The back button has no field on the activity, only a click method, so the view is kept
        // solely in view2131230943 for unbind.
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
        CurrencyActivity target = this.target;
        // A second call finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null stops the activity from holding its views after unbind.
        target.toolbar = null;
        target.rlCommon = null;
        target.ivNotification = null;
        target.tvSubHeading = null;
        target.tvTitle = null;
        target.ivBackground = null;
        target.rlCurrency = null;
        target.heading = null;
        target.amount = null;
        target.selectTv = null;
        target.tvCountry = null;
        target.tvCountry1 = null;
        target.tvCountry2 = null;
        target.tvCurrentCountry = null;
        target.tvResult = null;
        target.switchImage = null;
        target.progressBar = null;

        // Listeners are removed through the kept views because the activity's own fields are
        // already null by this point.
        view2131230958.setOnClickListener(null);
        view2131230958 = null;
        view2131230842.setOnClickListener(null);
        view2131230842 = null;
        view2131230843.setOnClickListener(null);
        view2131230843 = null;
        view2131230844.setOnClickListener(null);
        view2131230844 = null;
        view2131231140.setOnClickListener(null);
        view2131231140 = null;
        view2131230943.setOnClickListener(null);
        view2131230943 = null;
    }
}
