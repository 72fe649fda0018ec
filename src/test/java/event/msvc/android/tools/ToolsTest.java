package event.msvc.android.tools;

import static event.msvc.android.AppTestSupport.tap;
import static event.msvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import event.msvc.android.AppTestSupport;
import event.msvc.android.R;
import event.msvc.android.ui.activity.CheckInActivity;
import event.msvc.android.ui.activity.CurrencyActivity;
import event.msvc.android.ui.activity.UploadActivity;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
        AppTestSupport.logIn();
    }

    @Test
    public void currencyMultipliesThenDividesByTheChosenRate() {
        CurrencyActivity a = Robolectric.buildActivity(CurrencyActivity.class,
                AppTestSupport.pageIntent(CurrencyActivity.class, 1109)).setup().get();
        waitFor(() -> a.findViewById(R.id.rl_currency).getVisibility() == View.VISIBLE);
        TextView result = a.findViewById(R.id.tv_result);

        ((EditText) a.findViewById(R.id.amount)).setText("1000");
        assertEquals("12.00", result.getText().toString()); // INR to USD: 1000 x 0.012
        tap(a.findViewById(R.id.country1));
        assertEquals("11.00", result.getText().toString()); // EUR: 1000 x 0.011

        tap(a.findViewById(R.id.switch_t)); // EUR to INR: 1000 / 0.011
        assertEquals("90909.09", result.getText().toString());
        assertEquals("INR", ((TextView) a.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void checkInAsksForLocationThenSendsItAndShowsTheStatus() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.076);
        here.setLongitude(72.8777);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) AppTestSupport.context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(here);

        CheckInActivity a = Robolectric.buildActivity(CheckInActivity.class,
                AppTestSupport.pageIntent(CheckInActivity.class, 1104)).setup().get();
        TextView subHeading = a.findViewById(R.id.tv_sub_heading);
        waitFor(() -> subHeading.getText().toString().equals("Tap to check in at the venue"));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        grantLocation();
        a.onRequestPermissionsResult(101, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        tap(a.findViewById(R.id.btn_name));
        TextView success = a.findViewById(R.id.tv_success);
        waitFor(() -> success.getVisibility() == View.VISIBLE);

        assertTrue(success.getText().toString(), success.getText().toString().startsWith("Checked in at "));
        JsonObject checkIn = AppTestSupport.server().snapshot().getAsJsonObject("checkIns").getAsJsonObject("1/101");
        assertEquals(19.076, checkIn.get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void checkInBeforeAnyLocationSaysNotDetected() {
        grantLocation();
        Robolectric.buildActivity(CheckInActivity.class, AppTestSupport.pageIntent(CheckInActivity.class, 1104)).setup();
        waitFor(() -> "Location not Detected".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void uploadSendsThePickedDocument() throws IOException {
        UploadActivity a = Robolectric.buildActivity(UploadActivity.class,
                AppTestSupport.pageIntent(UploadActivity.class, 1122)).setup().get();
        TextView label = a.findViewById(R.id.tv_label);
        waitFor(() -> label.getText().length() > 0);

        tap(a.findViewById(R.id.btn_upload));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_docs).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        File doc = new File(a.getCacheDir(), "id-card.pdf");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("%PDF-1.4 id card".getBytes());
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        waitFor(a::isFinishing);

        assertEquals("Document uploaded", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.server().snapshot().getAsJsonObject("uploads").get("1/101/photo_id")
                .getAsString().endsWith("id-card.pdf"));
    }

    @Test
    public void uploadWithoutAFileSaysNotSelected() {
        UploadActivity a = Robolectric.buildActivity(UploadActivity.class,
                AppTestSupport.pageIntent(UploadActivity.class, 1122)).setup().get();
        tap(a.findViewById(R.id.btn_upload));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_docs).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("File is not selected, please try again", ShadowToast.getTextOfLatestToast());
    }
}
