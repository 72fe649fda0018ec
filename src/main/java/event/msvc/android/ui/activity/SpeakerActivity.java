/*
 * Shows the speakers for the page entry passed in the "page_data" extra. onCreate binds the views,
 * styles the header from that entry in initViews, fetches speakers when the network is up, and
 * wires list taps. getSpeakers builds a PageDataRequest from stored preferences and the entry's
 * page type, content type, tab id and button id. A reply with status true fills speakerDataList
 * and a new SpeakerAdapter, while code 208 calls Utils.clear instead. Tapping a row whose isClick
 * is 1 opens SpeakerDetailsActivity with that speaker and the entry's colors.
 */
package event.msvc.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.responsemodel.speakers.SpeakerData;
import event.msvc.android.responsemodel.speakers.SpeakerResponse;
import event.msvc.android.ui.adapter.SpeakerAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpeakerActivity extends AppCompatActivity {

  @BindView(R.id.bg_image)
  ImageView ivBackground;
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
  @BindView(R.id.speaker_list)
  ListView lvSpeaker;
  @BindView(R.id.progress_background)
  RelativeLayout progressBar;

  private PrefsUtil prefsUtil;
  /**
   * Filled only from a successful reply. It is the same list given to the adapter, so a row
   * position indexes it directly.
   */
  private List<SpeakerData> speakerDataList;
  private SpeakerAdapter speakerAdapter;
  /**
   * Page entry from the launching intent; initViews, getSpeakers and the row click handler all
   * read it.
   */
  private PageDataList pageData;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_speaker);
    ButterKnife.bind(this);
    prefsUtil = new PrefsUtil(this);
    // Read before initViews and getSpeakers, since both read from it.
    pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
    initViews();
    // No toast is shown offline here; the list simply stays empty.
    if (Utils.isNetworkAvailable(this)) {
      getSpeakers();
    }
    lvSpeaker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only rows whose isClick is 1 navigate; taps on other rows do nothing.
        if (speakerDataList.get(i).getIsClick() == 1) {
          Intent intent = new Intent(SpeakerActivity.this, SpeakerDetailsActivity.class);
          intent.putExtra("speaker", speakerDataList.get(i));
          intent.putExtra("color", pageData.getHeaderColor());
          intent.putExtra("bgColor", pageData.getHeaderBgColor());
          intent.putExtra("bgImage", pageData.getBgImage());
          // The whole entry goes along as well as the separate color and image extras.
          intent.putExtra("page_data", pageData);
          startActivity(intent);
        }
      }
    });
  }

  @OnClick(R.id.iv_back)
  void onClickBack() {
    finish();
  }

  @OnClick(R.id.iv_notification)
  void onClickNotification() {
    // Opens the first shared notification entry; initViews shows this icon only when that list has
    // at least one item.
    Utils.navigate(SpeakerActivity.this, HomeActivity.notificationData.get(0));
  }

  private void getSpeakers() {
    progressBar.setVisibility(View.VISIBLE);
    // Token, user id, mobile and event id come from preferences, and the rest from the page entry.
    PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"),
            pageData.getPageType(),
            pageData.getContentType(),
            prefsUtil.getString("pref_user_id"),
            prefsUtil.getString("pref_mobile"),
            prefsUtil.getString("pref_event_id"),
            pageData.getEventTabId(),
            pageData.getBtnId());
    Webservice webservice = ApiClient.getRetrofitClient("https://conference-api.example/az-nsm-2022/api/v1/app/").create(Webservice.class);
    Call<SpeakerResponse> call = webservice.getSpeakers(pageDataRequest);
    call.enqueue(new Callback<SpeakerResponse>() {
        @Override
        public void onResponse(Call<SpeakerResponse> call, Response<SpeakerResponse> response) {
          progressBar.setVisibility(View.GONE);
          if (response.isSuccessful()) {
            // Each successful reply replaces the list and builds a new adapter over it.
            if (response.body().isStatus()) {
              speakerDataList = response.body().getSpeakerData();
              speakerAdapter = new SpeakerAdapter(SpeakerActivity.this, speakerDataList, pageData.getBgImage(), pageData.getBtnBgColor(), pageData.getBtnColor());
              lvSpeaker.setAdapter(speakerAdapter);
            } else if (response.body().getCode() == 208) {
              // session no longer valid
              Utils.clear(SpeakerActivity.this, false);
            }
          } else {
            // A non-2xx reply and a transport failure both show the same generic toast.
            Toast.makeText(SpeakerActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
          }
        }

        @Override
        public void onFailure(Call<SpeakerResponse> call, Throwable t) {
          progressBar.setVisibility(View.GONE);
          Toast.makeText(SpeakerActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    });
  }

  private void initViews() {
    tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
    tvTitle.setTypeface(Utils.getFont(this, "bold"));
    // The notification icon is made visible only when the shared list has items; otherwise the
    // layout's own visibility stays.
    if (HomeActivity.notificationData.size() > 0) {
      ivNotification.setVisibility(View.VISIBLE);
    }
    // The subheading is shown, with its text and font size, only when the entry has non-empty
    // subheading text.
    if (!TextUtils.isEmpty(pageData.getSubHeading())) {
      tvSubHeading.setVisibility(View.VISIBLE);
      tvSubHeading.setText(pageData.getSubHeading());
      tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
    }
    if (!TextUtils.isEmpty(pageData.getSubHeadingColor())) {
      // Colors are parsed with Color.parseColor, which takes strings such as "#RRGGBB".
      tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
    }
    if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
      tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
    }
    // The title is shown with the entry's label only when headerVisible equals 1.
    if (pageData.getHeaderVisible() == 1) {
      tvTitle.setVisibility(View.VISIBLE);
      tvTitle.setText(pageData.getLabel());
    }
    if (!TextUtils.isEmpty(pageData.getHeaderBgColor())) {
      rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
    }
    // Background priority: the entry's image, then the stored pref_bg_image, then none. fit()
    // scales the image to the ImageView's size.
    if (!TextUtils.isEmpty(pageData.getBgImage())) {
      Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
    } else {
      if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))) {
        Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
      }
    }
  }
}
