package event.msvc.android.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

/**
 * On open, requests the "register"/"form" page data. The first response sends one follow-up
 * request for the same page with empty tab and button ids.
 */
public class SignInActivity extends AppCompatActivity implements CommonContractor.View {

  private PrefsUtil prefsUtil;
  private CommonPresenter commonPresenter;
  private PageDataList pageData = null;
  private boolean followUpSent = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_in);
    ButterKnife.bind(this);
    prefsUtil = new PrefsUtil(this);
    commonPresenter = new CommonPresenter(this);
    if (getIntent() != null) {
      // Null when the "page_data" extra is absent. getPageData reads the tab and button ids from
      // it, or sends them empty without it.
      pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
    }
    if (Utils.isNetworkAvailable(this)) {
      getPageData();
    } else {
      Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
    }
  }

  private void getPageData() {
    // Token, user id, mobile and event id come from stored preferences. Tab and button ids come
    // from the page entry that launched this screen, and are empty strings without one.
    PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"),
            "register",
            "form",
            prefsUtil.getString("pref_user_id"),
            prefsUtil.getString("pref_mobile"),
            prefsUtil.getString("pref_event_id"),
            pageData == null ? "" : String.valueOf(pageData.getEventTabId()),
            pageData == null ? "" : pageData.getBtnId());
    commonPresenter.pageRequest(pageDataRequest);
  }

  @Override
  public void onPageResponse(PageDataResponse response) {
    if (followUpSent) {
      return;
    }
    followUpSent = true;
    // Same page and content type as getPageData, but the tab and button ids are empty strings.
    PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"),
            "register",
            "form",
            prefsUtil.getString("pref_user_id"),
            prefsUtil.getString("pref_mobile"),
            prefsUtil.getString("pref_event_id"),
            "",
            "");
    commonPresenter.pageRequest(pageDataRequest);
  }
}
