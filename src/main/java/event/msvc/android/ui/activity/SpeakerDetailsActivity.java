/*
 * Shows one speaker's profile. The speaker, the colours, the background image and the page
 * settings arrive as intent extras in onCreate, and initViews applies them to the bound views, so
 * ButterKnife.bind must run before initViews. Tapping the button label opens WebViewActivity with
 * the same colour and background extras plus the speaker's button URL, so the next screen keeps
 * this screen's look. Back finishes the activity, and the notification icon navigates to the first
 * entry of HomeActivity.notificationData.
 */
package event.msvc.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.customview.CircleTransform;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.responsemodel.speakers.SpeakerData;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

public class SpeakerDetailsActivity extends AppCompatActivity {

    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.placeHolderText)
    TextView tvPlaceHolder;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.iv_user_img)
    ImageView ivUser;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    /**
     * Colour strings and background image URL read from the intent; they are kept as fields
     * because onClickLabel forwards them unchanged to WebViewActivity.
     */
    private String color, bgColor, bgImage;
    private SpeakerData speakerData;
    private PrefsUtil prefsUtil;
    private PageDataList pageData;

    @OnClick(R.id.iv_back)
    void onClickBack() {
        this.finish();
    }

    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        // Opens only the first entry; initViews makes this icon visible only when the shared list
        // has at least one entry.
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.tv_label)
    void onClickLabel() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("color", color);
        intent.putExtra("bgColor", bgColor);
        intent.putExtra("bgImage", bgImage);
        // fileUrl is the speaker's button URL; initViews shows the label that leads here only when
        // the speaker has non-empty button text.
        intent.putExtra("fileUrl", speakerData.getButton_url());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaker_details);
        // Binding has to happen before initViews, which calls methods on the bound views.
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        // Extras are read by fixed keys; initViews calls methods on both speaker and page_data, so
        // the starting screen must supply them.
        speakerData = (SpeakerData) getIntent().getSerializableExtra("speaker");
        color = getIntent().getStringExtra("color");
        bgColor = getIntent().getStringExtra("bgColor");
        bgImage = getIntent().getStringExtra("bgImage");
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        initViews();
    }

    private void initViews() {
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        tvDescription.setTypeface(Utils.getFont(this, "regular"));
        tvPlaceHolder.setTypeface(Utils.getFont(this, "bold"));
        tvLabel.setTypeface(Utils.getFont(this, "bold"));

        // Lets a long description scroll inside the TextView itself.
        tvDescription.setMovementMethod(new ScrollingMovementMethod());

        // Only a non-empty button label makes the label visible; this code never hides it.
        if (!TextUtils.isEmpty(speakerData.getButton_label())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(speakerData.getButton_label());
        }
        // Header visibility is an int flag: only the value 1 shows the title, and any other value
        // leaves it as the layout set it.
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (HomeActivity.notificationData.size() > 0) {
            ivNotification.setVisibility(View.VISIBLE);
        }

        // Background precedence is the intent's bgImage, then the saved pref_bg_image, else
        // nothing is loaded; fit() scales the image to the view's measured size.
        if (!TextUtils.isEmpty(bgImage)) {
            Picasso.get().load(bgImage).fit().into(ivBackground);
        } else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))) {
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }
        // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException otherwise, so a non-empty colour extra must be in one of those
        // forms.
        if (!TextUtils.isEmpty(bgColor))
            rlCommon.setBackgroundColor(Color.parseColor(bgColor));

        // One colour drives both the description and the title text.
        if (!TextUtils.isEmpty(color)) {
            tvDescription.setTextColor(Color.parseColor(color));
            tvTitle.setTextColor(Color.parseColor(color));
        }

        tvTitle.setText(speakerData.getSpeakerName());
        tvDescription.setText(speakerData.getAboutSpeaker());

        // Without an image URL, the placeholder shows Utils.acronym of the speaker name in place
        // of the picture.
        if(TextUtils.isEmpty(speakerData.getSpeakerImg())){
            tvPlaceHolder.setVisibility(View.VISIBLE);
            tvPlaceHolder.setText(Utils.acronym(speakerData.getSpeakerName()));
        } else {
            ivUser.setVisibility(View.VISIBLE);
            // An isRound value of 1 crops the image to a circle through CircleTransform and sets a
            // white circular drawable behind it; any other value loads the image unchanged.
            if (speakerData.getIsRound() == 1) {
                Picasso.get()
                        .load(speakerData.getSpeakerImg())
                        .transform(new CircleTransform())
                        .into(ivUser);
                ivUser.setBackground(getResources().getDrawable(R.drawable.circle_image_white));
            } else {
                Picasso.get().load(speakerData.getSpeakerImg())
                        .into(ivUser);
            }
        }
    }

}
