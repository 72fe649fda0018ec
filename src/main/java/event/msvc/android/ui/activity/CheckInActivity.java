/*
 * Shows a check-in page that sends the device's location to the server. onCreate styles the header
 * from the "page_data" entry, builds a GoogleApiClient for location services, asks for location
 * permission, prompts the user when no location provider is on, and fetches the page styling.
 * onStart and onStop connect and disconnect the client, and onConnected and onLocationChanged keep
 * lat and lng current. Tapping the button sends a "checkin" request with the coordinates.
 * onPageResponse tells the three replies apart by requestType: "page" styles the button, "checkin"
 * sends a follow-up "final" request for the first listing, and "final" swaps the button for a
 * success label.
 */
package event.msvc.android.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.List;

public class CheckInActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,CommonContractor.View {

    private static final String TAG = "CheckInActivity";
    private GoogleApiClient mGoogleApiClient;
   private Location mLocation;
    private LocationManager mLocationManager;
    private LocationRequest mLocationRequest;
    /**
     * Both intervals are 2000 ms and are passed to the LocationRequest in startLocationUpdates.
     */
    private long UPDATE_INTERVAL = 2 * 1000;  /* 2 secs */
    private long FASTEST_INTERVAL = 2000; /* 2 sec */
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.btn_name)
    TextView tvButton;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    private PrefsUtil prefsUtil;
    private CommonPresenter commonPresenter;
    private PageDataList pageData;
    private List<PageDataList> listings;
    /**
     * Names the request in flight: "page", "checkin" or "final". onPageResponse branches on it, so
     * it must be set before each pageRequest call. It holds only one value, so each reply is
     * routed by whichever value was set last.
     */
    private String requestType;
    AlertDialog dialog;
    /**
     * Last known coordinates, null until the first fix. They are always set together, and
     * onClickBtn tests lat alone.
     */
    Double lat,lng;
    /**
     * Reassigned on each isLocationEnabled call.
     */
    LocationManager locationManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        ButterKnife.bind(this);
        commonPresenter = new CommonPresenter(this);
        prefsUtil = new PrefsUtil(this);
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        initViews();
        // The client is built here, connected in onStart and disconnected in onStop. Location
        // callbacks arrive only while it is connected.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The permission prompt answers later, in onRequestPermissionsResult, which re-runs
        // onConnected if the client is already connected.
        getLocationPermission();
        // Only the dialog matters here: it appears when neither the GPS nor the network provider
        // is enabled.
        checkLocation();
        if (Utils.isNetworkAvailable(this)) {
            getPageData();
        } else
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    private void getPageData() {
        // Marks the reply as the styling response, so onPageResponse colors the button.
        requestType="page";
        progressBar.setVisibility(View.VISIBLE);
        PageDataRequest pageDataRequest=new PageDataRequest(prefsUtil.getString("pref_token"),pageData.getPageType(),
                pageData.getContentType(),prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"),prefsUtil.getString("pref_event_id"),pageData.getEventTabId(),pageData.getBtnId());
        commonPresenter.pageRequest(pageDataRequest);
    }

    /**
     * Sends the current lat/lng through the coordinate overload instead of the button id. Before
     * any fix it sends nothing and says the location is not detected.
     */
    @OnClick(R.id.btn_name)
    void onClickBtn(){
        if (lat == null) {
            Toast.makeText(this, "Location not Detected", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before sending, so the reply goes to the "checkin" branch.
        requestType="checkin";
        progressBar.setVisibility(View.VISIBLE);
      PageDataRequest pageDataRequest=new PageDataRequest(prefsUtil.getString("pref_token"),pageData.getPageType(),
                pageData.getContentType(),prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"),prefsUtil.getString("pref_event_id"),pageData.getEventTabId(),lat,lng);
        commonPresenter.pageRequest(pageDataRequest);
    }

    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        if (HomeActivity.notificationData.size() > 0)
            ivNotification.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        if (pageData.getHeaderVisible() == 1) {
            toolbar.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor()))
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor()))
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        if (!TextUtils.isEmpty(pageData.getBgImage()))
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image")))
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
    }

    /**
     * Returns quietly when neither location permission is granted. After a later grant,
     * onRequestPermissionsResult calls this method again.
     */
    @Override
    public void onConnected(Bundle bundle) {
        // Check Permissions Now
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Starts periodic updates first, then reads the last cached fix. Later fixes arrive in
        // onLocationChanged.
        startLocationUpdates();
      mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLocation == null) {
            startLocationUpdates();
        }
        // A cached fix fills lat and lng at once, so the button works before the first update
        // arrives.
        if (mLocation != null) {
            progressBar.setVisibility(View.GONE);
            lat=mLocation.getLatitude();lng=mLocation.getLongitude();

        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Location not Detected", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG, "Connection Suspended");
        // Reconnects right after a suspension; onConnected then runs again and restarts the
        // updates.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs; lat and lng keep their last values.
        Log.i(TAG, "Connection failed. Error: " + connectionResult.getErrorCode());
    }

    @Override
    public void onLocationChanged(Location location) {

        String msg = "Updated Location: " +
                Double.toString(location.getLatitude()) + "," +
                Double.toString(location.getLongitude());
        // You can now create a LatLng Object for use with maps
        lat=location.getLatitude();lng=location.getLongitude();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
    }


    /**
     * Shows the settings prompt when location is off, then checks the providers again for the
     * returned value.
     */
    private boolean checkLocation() {
        if (!isLocationEnabled())
            showAlert();
        return isLocationEnabled();
    }

    private void showAlert() {
        // The positive button opens the system location settings; Cancel only closes the dialog.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Enable Location")
                .setMessage("Please Enable Location to use this app")
                .setPositiveButton("Location Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(myIntent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    }
                });
        dialog.show();
    }

    protected void startLocationUpdates() {

        // Asks for high-accuracy fixes every 2 s, and no faster than every 2 s.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);

        // Request location updates
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                mLocationRequest, this);
    }

    private boolean isLocationEnabled() {
        // Location counts as enabled when either the GPS or the network provider is on.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)  ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void getLocationPermission() {
        // Asks for both fine and coarse location only when neither is granted. Request code 101 is
        // the code onRequestPermissionsResult checks.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    101);
        }
    }

    /**
     * A grant for request 101 starts the updates as onConnected does; it returns at its own check
     * otherwise.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && mGoogleApiClient.isConnected())
            onConnected(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The client is created in onCreate, which runs before onStart.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnecting stops the location callbacks while the screen is hidden. onStart
        // reconnects, and onConnected restarts the updates.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onPageResponse(PageDataResponse pageDataResponse) {
        // The overlay is hidden on every reply. A null response or a false status leaves the
        // screen as it is, with no message.
        progressBar.setVisibility(View.GONE);
        if (pageDataResponse != null) {
            if (pageDataResponse.isStatus()) {
                if (requestType.equalsIgnoreCase("page")) {
                    // "page" reply: sets the button's text color, then builds a GradientDrawable
                    // with an optional fill and a 1 px border. An empty color leaves that part of
                    // the drawable at its default.
                    if (!TextUtils.isEmpty(pageDataResponse.getPageData().getColor()))
                        tvButton.setTextColor(Color.parseColor(pageDataResponse.getPageData().getColor()));
                    if (!TextUtils.isEmpty(pageDataResponse.getPageData().getSubHeading())) {
                        tvSubHeading.setVisibility(View.VISIBLE);
                        tvSubHeading.setText(pageDataResponse.getPageData().getSubHeading());
                    }
                    if (!TextUtils.isEmpty(pageDataResponse.getPageData().getSubHeadingColor()))
                        tvSubHeading.setTextColor(Color.parseColor(pageDataResponse.getPageData().getSubHeadingColor()));
                    GradientDrawable drawable = new GradientDrawable();
                    if (!TextUtils.isEmpty(pageDataResponse.getPageData().getBtnBgColor()))
                        drawable.setColor(Color.parseColor(pageDataResponse.getPageData().getBtnBgColor()));
                    if (!TextUtils.isEmpty(pageDataResponse.getPageData().getBorderColor()))
                        drawable.setStroke(1, Color.parseColor(pageDataResponse.getPageData().getBorderColor()));
                    tvButton.setBackground(drawable);
                } else if (requestType.equalsIgnoreCase("checkin")) {
                    // "checkin" reply: the first listing names the page that the follow-up request
                    // targets, sent with an empty button id. With no listings nothing more is sent
                    // and the button stays.
                    listings=pageDataResponse.getPageData().getListings();
                    if (listings.size()>0){
                        // Switched before sending, so the reply goes to the "final" branch.
                        requestType="final";
                        PageDataRequest pageDataRequest=new PageDataRequest(prefsUtil.getString("pref_token"),listings.get(0).getPageType(),
                                listings.get(0).getContentType(),prefsUtil.getString("pref_user_id"),
                                prefsUtil.getString("pref_mobile"),prefsUtil.getString("pref_event_id"),listings.get(0).getEventTabId(),"");
                        commonPresenter.pageRequest(pageDataRequest);
                    }
                } else if (requestType.equalsIgnoreCase("final")) {
                    // "final" reply: hides the button and shows the response label as the success
                    // text, colored when the response gives a color.
                    tvButton.setVisibility(View.GONE);
                    tvSuccess.setVisibility(View.VISIBLE);
                    tvSuccess.setText(pageDataResponse.getPageData().getLabel());
                    if (!TextUtils.isEmpty(pageDataResponse.getPageData().getColor()))
                        tvSuccess.setTextColor(Color.parseColor(pageDataResponse.getPageData().getColor()));
                }
            }
        }
    }
}
