/*
 * Runs a currency converter screen. The page description from the launching intent styles the
 * header and background. A page request then goes through CommonPresenter, and its answer arrives
 * in onPageResponse, which fills three currency buttons with labels and rates and applies the
 * page's colours. The amount field, the three buttons and the switch icon all recompute the result
 * from shared state: the selected button (1 to 3), the matching rate field, and the direction flag
 * that chooses between multiplying and dividing by that rate. Until a successful response arrives
 * all three rates stay 1.0, so the result repeats the amount.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.text.DecimalFormat;

/**
 * Acts as the view side of the common contract: CommonPresenter is built with this activity and
 * reports back through onPageResponse.
 */
public class CurrencyActivity extends AppCompatActivity implements CommonContractor.View {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so none may be touched before that
     * call, and each id must exist in activity_currency with a matching view type.
     */
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.rl_currency)
    RelativeLayout rlCurrency;
    /**
     * Shows the current country above the input, but only in reverse mode; onClickSwitch toggles
     * it between visible and invisible.
     */
    @BindView(R.id.title)
    TextView heading;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.country)
    TextView tvCountry;
    @BindView(R.id.country1)
    TextView tvCountry1;
    @BindView(R.id.country2)
    TextView tvCountry2;
    /**
     * Labels the input: the current country in forward mode, the word Amount in reverse mode.
     */
    @BindView(R.id.tv_current_country)
    TextView tvCurrentCountry;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.switch_t)
    ImageView switchImage;
    /**
     * Serves as a loading overlay: shown when the page request starts, and hidden as soon as any
     * response arrives, even a null one.
     */
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;

    /**
     * Stays null until a successful response; onClickSwitch copies it into the heading or the
     * input label.
     */
    private String currentCountry;
    /**
     * Rates for the first, second and third currency buttons, in the order of the response list;
     * each stays 1.0 until onPageResponse parses it.
     */
    double rate = 1.0;
    double rate1 = 1.0;
    double rate2 = 1.0;
    /**
     * True means result = amount × rate, so 10 × 0.5 gives 5.00; false means result = amount ÷
     * rate, so 10 ÷ 0.5 gives 20.00.
     */
    boolean isCurrentConversionActive = true;
    boolean isReverseConversionTrue = false;
    /**
     * Which button is highlighted and whose rate applies: 1 for tvCountry, 2 for tvCountry1, 3 for
     * tvCountry2. It starts at 1, matching onPageResponse, which highlights only tvCountry.
     */
    private int selected = 1;
    /**
     * Always prints two decimals, so 1.5 becomes 1.50 and 3.14159 becomes 3.14.
     */
    final DecimalFormat precision = new DecimalFormat("0.00");
    /**
     * Colour strings from the response, each passed to Color.parseColor where used; an empty or
     * null string keeps the layout's colour.
     */
    private String btnSelectedBgColor, btnTextSelected, txtColor;
    private CommonPresenter commonPresenter;
    private PrefsUtil prefsUtil;
    private PageDataList pageData;

    /**
     * The order of steps matters: views are bound before initViews touches them, and the page
     * description is read before both initViews and getPageData dereference it. The intent must
     * therefore carry a PageDataList under page_data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);
        ButterKnife.bind(this);
        commonPresenter = new CommonPresenter(this);
        prefsUtil = new PrefsUtil(this);
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        initViews();
        // Without a network no request is made, so onPageResponse never runs and the three rates
        // stay 1.0.
        if (Utils.isNetworkAvailable(this)) {
            getPageData();
        } else {
            Toast.makeText(CurrencyActivity.this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
        // Recomputes the result on every edit. Text with a digit goes through Double.parseDouble,
        // which the field's decimal input then always satisfies.
        amount.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (amount.getText().toString().matches(".*\\d.*")) {
                    Double val = Double.parseDouble(amount.getText().toString());
                    // Direction is chosen first, then the rate by selected. For example, amount 10
                    // with selected 2 and rate1 0.5 shows 5.00 in forward mode and 20.00 in
                    // reverse mode.
                    if (isCurrentConversionActive) {
                        if (selected == 1) {
                            tvResult.setText("" + precision.format(val * rate));
                        } else if (selected == 2) {
                            tvResult.setText("" + precision.format(val * rate1));
                        } else if (selected == 3) {
                            tvResult.setText("" + precision.format(val * rate2));
                        }
                    } else {
                        if (selected == 1) {
                            tvResult.setText("" + precision.format(val / rate));
                        } else if (selected == 2) {
                            tvResult.setText("" + precision.format(val / rate1));
                        } else if (selected == 3) {
                            tvResult.setText("" + precision.format(val / rate2));
                        }
                    }
                } else {
                    // An empty field, or one with no digit yet (a lone point), clears the result
                    // rather than leaving a stale value.
                    tvResult.setText("");
                }
            }

            // Only the after-change hook does any work; these two exist because the interface
            // requires them.
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }

    /**
     * Opens the first notification entry. initViews makes this icon visible when the list has
     * entries, and get(0) needs at least one.
     */
    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {

        finish();
    }

    /**
     * Builds the request from stored session values (token, user id, mobile, event id) and from
     * the page description's page type, content type, tab id and button id. The presenter answers
     * through onPageResponse, which hides the overlay shown here.
     */
    private void getPageData() {
        progressBar.setVisibility(View.VISIBLE);
        PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"), pageData.getPageType(), pageData.getContentType(),
                prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"), pageData.getEventTabId(), pageData.getBtnId());
        commonPresenter.pageRequest(pageDataRequest);
    }

    /**
     * Flips the direction and relabels the input, then recomputes the result with round instead of
     * DecimalFormat, so 10 ÷ 0.5 reads 20.0 here but 20.00 after the next edit. The flags are
     * flipped before the recompute, so the inner isCurrentConversionActive check always takes the
     * branch for the new direction.
     */
    @OnClick(R.id.switch_t)
    void onClickSwitch() {
        if (isCurrentConversionActive) {
            // Forward to reverse: the country moves into the heading and the input is labelled
            // Amount.
            heading.setVisibility(View.VISIBLE);
            heading.setText(currentCountry);
            tvCurrentCountry.setText("Amount");
            isReverseConversionTrue = true;
            isCurrentConversionActive = false;
            if (amount.getText().toString().matches(".*\\d.*")) {
                Double val = Double.parseDouble(amount.getText().toString());

                if (isCurrentConversionActive) {
                    if (selected == 1) {
                        double result = round(val * rate, 2);
                        tvResult.setText("" + result);
                    } else if (selected == 2) {
                        double result = round(val * rate1, 2);
                        tvResult.setText("" + result);
                    } else if (selected == 3) {
                        double result = round(val * rate2, 2);
                        tvResult.setText("" + result);
                    }
                } else {
                    if (selected == 1) {
                        double result = round(val / rate, 2);
                        tvResult.setText("" + result);
                    } else if (selected == 2) {
                        double result = round(val / rate1, 2);
                        tvResult.setText("" + result);
                    } else if (selected == 3) {
                        double result = round(val / rate2, 2);
                        tvResult.setText("" + result);
                    }
                }


            } else {

                tvResult.setText("");
            }
        } else {
            // Reverse to forward: the heading is hidden with INVISIBLE, so it keeps its space, and
            // the input label goes back to the country.
            heading.setVisibility(View.INVISIBLE);
            tvCurrentCountry.setText(currentCountry);
            isCurrentConversionActive = true;
            isReverseConversionTrue = false;


            if (amount.getText().toString().matches(".*\\d.*")) {
                Double val = Double.parseDouble(amount.getText().toString());

                if (isCurrentConversionActive) {
                    if (selected == 1) {
                        double result = round(val * rate, 2);
                        tvResult.setText("" + result);
                    } else if (selected == 2) {
                        double result = round(val * rate1, 2);
                        tvResult.setText("" + result);
                    } else if (selected == 3) {
                        double result = round(val * rate2, 2);
                        tvResult.setText("" + result);
                    }
                } else {
                    if (selected == 1) {
                        double result = round(val / rate, 2);
                        tvResult.setText("" + result);
                    } else if (selected == 2) {
                        double result = round(val / rate1, 2);
                        tvResult.setText("" + result);
                    } else if (selected == 3) {
                        double result = round(val / rate2, 2);
                        tvResult.setText("" + result);
                    }
                }


            } else {
                tvResult.setText("");
            }
        }

    }

    /**
     * Selects the first currency; clicking the button that is already selected does nothing.
     * Otherwise it resets the look of the other two buttons, highlights this one and recomputes
     * with rate when the amount holds a digit. With no digit the result is left as it was.
     */
    @OnClick(R.id.country)
    void onClickCountry() {
        if (selected != 1) {
            selected = 1;
            // The unselected buttons take the text colour of selectTv: the page's colour, or the
            // layout's when the page gives none. Like onPageResponse, the selected colours apply
            // only when the page gives them.
            tvCountry1.setBackgroundResource(R.drawable.white_drawable);
            tvCountry1.setTextColor(selectTv.getCurrentTextColor());
            tvCountry2.setBackgroundResource(R.drawable.white_drawable);
            tvCountry2.setTextColor(selectTv.getCurrentTextColor());
            if (!TextUtils.isEmpty(btnSelectedBgColor))
                tvCountry.setBackgroundColor(Color.parseColor(btnSelectedBgColor));
            if (!TextUtils.isEmpty(btnTextSelected))
                tvCountry.setTextColor(Color.parseColor(btnTextSelected));
            if (amount.getText().toString().matches(".*\\d.*")) {
                if (isCurrentConversionActive) {
                    Double val = Double.parseDouble(amount.getText().toString());
                    tvResult.setText("" + precision.format(val * rate));
                } else {
                    Double val = Double.parseDouble(amount.getText().toString());
                    tvResult.setText("" + precision.format(val / rate));
                }
            }
        }
    }

    /**
     * Follows the same steps as onClickCountry, for the second button and rate1.
     */
    @OnClick(R.id.country1)
    void onClickCountry1() {
        if (selected != 2) {
            selected = 2;

            tvCountry.setBackgroundResource(R.drawable.white_drawable);
            tvCountry.setTextColor(selectTv.getCurrentTextColor());
            tvCountry2.setBackgroundResource(R.drawable.white_drawable);
            tvCountry2.setTextColor(selectTv.getCurrentTextColor());
            if (!TextUtils.isEmpty(btnSelectedBgColor))
                tvCountry1.setBackgroundColor(Color.parseColor(btnSelectedBgColor));
            if (!TextUtils.isEmpty(btnTextSelected))
                tvCountry1.setTextColor(Color.parseColor(btnTextSelected));
            if (amount.getText().toString().matches(".*\\d.*")) {
                if (isCurrentConversionActive) {
                    Double val = Double.parseDouble(amount.getText().toString());
                    tvResult.setText("" + precision.format(val * rate1));
                } else {
                    Double val = Double.parseDouble(amount.getText().toString());
                    tvResult.setText("" + precision.format(val / rate1));
                }
            }

        }
    }

    /**
     * Follows the same steps as onClickCountry, for the third button and rate2.
     */
    @OnClick(R.id.country2)
    void onClickCountry2() {
        if (selected != 3) {
            selected = 3;
            tvCountry1.setBackgroundResource(R.drawable.white_drawable);
            tvCountry1.setTextColor(selectTv.getCurrentTextColor());
            tvCountry.setBackgroundResource(R.drawable.white_drawable);
            tvCountry.setTextColor(selectTv.getCurrentTextColor());
            if (!TextUtils.isEmpty(btnSelectedBgColor))
                tvCountry2.setBackgroundColor(Color.parseColor(btnSelectedBgColor));
            if (!TextUtils.isEmpty(btnTextSelected))
                tvCountry2.setTextColor(Color.parseColor(btnTextSelected));

            if (amount.getText().toString().matches(".*\\d.*")) {
                if (isCurrentConversionActive) {
                    Double val = Double.parseDouble(amount.getText().toString());
                    tvResult.setText("" + precision.format(val * rate2));
                } else {
                    Double val = Double.parseDouble(amount.getText().toString());
                    tvResult.setText("" + precision.format(val / rate2));
                }
            }

        }

    }

    /**
     * Applies the bold font and the page description's header settings before any response
     * arrives. Each colour is applied only when its string is non-empty.
     */
    private void initViews() {
        amount.setTypeface(Utils.getFont(this, "bold"));
        selectTv.setTypeface(Utils.getFont(this, "bold"));
        tvResult.setTypeface(Utils.getFont(this, "bold"));
        tvCurrentCountry.setTypeface(Utils.getFont(this, "bold"));
        heading.setTypeface(Utils.getFont(this, "bold"));
        tvCountry.setTypeface(Utils.getFont(this, "bold"));
        tvCountry1.setTypeface(Utils.getFont(this, "bold"));
        tvCountry2.setTypeface(Utils.getFont(this, "bold"));
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        // The icon is made visible only here; nothing in this class hides it again.
        if (HomeActivity.notificationData.size() > 0) {
            ivNotification.setVisibility(View.VISIBLE);
        }
        // The title is shown only when getHeaderVisible() is exactly 1; any other value leaves the
        // layout's visibility.
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        // A non-empty sub-heading shows the view and sets its text and font size together.
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor())) {
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }

        if (!TextUtils.isEmpty(pageData.getSubHeadingColor())) {
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }

        if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }

        // Picks the background image in order: the page's own image, then the one stored in
        // preferences, otherwise the layout's image stays.
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        } else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))) {
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }
    }

    /**
     * Hides the overlay first so it clears on every outcome. A null response shows a network-error
     * toast. A false status shows the server message, except code 208, which goes to Utils.clear
     * instead.
     */
    @Override
    public void onPageResponse(PageDataResponse pageDataResponse) {
        progressBar.setVisibility(View.GONE);
        if (pageDataResponse != null) {
            if (pageDataResponse.isStatus()) {
                rlCurrency.setVisibility(View.VISIBLE);
                btnSelectedBgColor = pageDataResponse.getPageData().getSelectedBtnBgColor();
                btnTextSelected = pageDataResponse.getPageData().getSelectedBtnTxtColor();
                txtColor = pageDataResponse.getPageData().getColor();

                // Reads exactly the first three currency entries, so the list needs at least three
                // and each rate must parse as a number. Entries 0, 1 and 2 feed tvCountry,
                // tvCountry1 and tvCountry2 and rate, rate1 and rate2. An amount typed earlier is
                // not recomputed here.
                rate = Double.parseDouble(pageDataResponse.getPageData().getCurrencyDataList().get(0).getRate());
                rate1 = Double.parseDouble(pageDataResponse.getPageData().getCurrencyDataList().get(1).getRate());
                rate2 = Double.parseDouble(pageDataResponse.getPageData().getCurrencyDataList().get(2).getRate());
                tvCountry.setText(pageDataResponse.getPageData().getCurrencyDataList().get(0).getLabel());
                tvCountry1.setText(pageDataResponse.getPageData().getCurrencyDataList().get(1).getLabel());
                tvCountry2.setText(pageDataResponse.getPageData().getCurrencyDataList().get(2).getLabel());
                tvCurrentCountry.setText(pageDataResponse.getPageData().getCurrentCountry());
                currentCountry = pageDataResponse.getPageData().getCurrentCountry();

                // The page colour goes to the inputs, the labels, the switch icon and the strokes
                // of the two unselected buttons. tvCountry is left out because the lines after
                // paint it as the selected button. The casts need those backgrounds to be
                // GradientDrawable.
                if (!TextUtils.isEmpty(txtColor)) {
                    ((GradientDrawable) amount.getBackground()).setStroke(1, Color.parseColor(txtColor));
                    selectTv.setTextColor(Color.parseColor(txtColor));
                    ((GradientDrawable) tvResult.getBackground()).setStroke(1, Color.parseColor(txtColor));
                    tvResult.setHintTextColor(Color.parseColor(txtColor));
                    tvResult.setTextColor(Color.parseColor(txtColor));
                    amount.setHintTextColor(Color.parseColor(txtColor));
                    amount.setTextColor(Color.parseColor(txtColor));
                    heading.setTextColor(Color.parseColor(txtColor));
                    tvCurrentCountry.setTextColor(Color.parseColor(txtColor));
                    tvCountry1.setTextColor(Color.parseColor(txtColor));
                    tvCountry2.setTextColor(Color.parseColor(txtColor));
                    switchImage.setColorFilter(Color.parseColor(txtColor));
                    ((GradientDrawable) tvCountry1.getBackground()).setStroke(1, Color.parseColor(txtColor));
                    ((GradientDrawable) tvCountry2.getBackground()).setStroke(1, Color.parseColor(txtColor));
                }
                if (!TextUtils.isEmpty(btnSelectedBgColor)) {
                    tvCountry.setBackgroundColor(Color.parseColor(btnSelectedBgColor));
                }
                if (!TextUtils.isEmpty(btnTextSelected)) {
                    tvCountry.setTextColor(Color.parseColor(btnTextSelected));
                }
            } else {
                if (pageDataResponse.getCode() == 208)
                    Utils.clear(this, false);
                else
                    Toast.makeText(this, pageDataResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scales by 10^places, rounds to the nearest long and scales back: round(12.3456, 2) gives
     * 1234.56, then 1235, then 12.35. Negative places throw IllegalArgumentException. A scaled
     * value beyond the long range clamps, because Math.round does.
     */
    public double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
}
