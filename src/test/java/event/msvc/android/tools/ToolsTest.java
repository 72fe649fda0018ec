/*
 * Exercises three tool screens: the currency converter, location check-in, and document upload.
 * Each test launches its screen from a page number after setUp logs in and waits for the page to
 * load. It then drives the views and reads the on-screen text, the latest toast, or the test
 * server's snapshot of what it stored. grantLocation and pickDocument are shared steps.
 * pickDocument writes a real file to the cache directory and feeds it back as the chooser's
 * result.
 */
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
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        // The converter container turning visible marks the page load as done, so typing starts
        // only after that.
        waitFor(() -> a.findViewById(R.id.rl_currency).getVisibility() == View.VISIBLE);
        TextView result = a.findViewById(R.id.tv_result);

        ((EditText) a.findViewById(R.id.amount)).setText("."); // a lone point is no amount yet
        // The result follows the typed text with no button. A lone point leaves the result empty
        // rather than showing zero.
        assertEquals("", result.getText().toString());
        ((EditText) a.findViewById(R.id.amount)).setText("1000");
        assertEquals("12.00", result.getText().toString()); // INR to USD: 1000 x 0.012
        tap(a.findViewById(R.id.country1));
        assertEquals("11.00", result.getText().toString()); // EUR: 1000 x 0.011

        tap(a.findViewById(R.id.switch_t)); // EUR to INR: 1000 / 0.011
        // 1000 / 0.011 is 90909.0909…, shown to two decimals as 90909.09.
        assertEquals("90909.09", result.getText().toString());
        // After the switch, the title reads INR.
        assertEquals("INR", ((TextView) a.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void currencyWithoutPageColoursSwitchesCurrency() {
        // Page 1126 has no colour settings. The currency button must still switch the conversion,
        // here to SGD.
        CurrencyActivity a = Robolectric.buildActivity(CurrencyActivity.class,
                AppTestSupport.pageIntent(CurrencyActivity.class, 1126)).setup().get();
        waitFor(() -> a.findViewById(R.id.rl_currency).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(R.id.amount)).setText("100");
        tap(a.findViewById(R.id.country1));
        assertEquals("1.60", ((TextView) a.findViewById(R.id.tv_result)).getText().toString()); // SGD: 100 x 0.016
    }

    @Test
    public void checkInAsksForLocationThenSendsItAndShowsTheStatus() {
        // A fixed location is fed to the shadow LocationManager before the screen starts, so a fix
        // already exists when the screen looks for one.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.076);
        here.setLongitude(72.8777);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) AppTestSupport.context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(here);

        CheckInActivity a = Robolectric.buildActivity(CheckInActivity.class,
                AppTestSupport.pageIntent(CheckInActivity.class, 1104)).setup().get();
        TextView subHeading = a.findViewById(R.id.tv_sub_heading);
        // The sub-heading is set from the page answer, so this wait marks the page as loaded.
        waitFor(() -> subHeading.getText().toString().equals("Tap to check in at the venue"));
        // The screen asks for location permission on its own at start. Its request code must match
        // the 101 passed back below.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        // Permission is granted on the application before the callback, so any later permission
        // check by the screen passes, as it would after a user accepts.
        grantLocation();
        a.onRequestPermissionsResult(101, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        tap(a.findViewById(R.id.btn_name));
        TextView success = a.findViewById(R.id.tv_success);
        waitFor(() -> success.getVisibility() == View.VISIBLE);

        // Only the prefix is checked. The actual text is passed as the assertion message to show
        // if it fails.
        assertTrue(success.getText().toString(), success.getText().toString().startsWith("Checked in at "));
        // The server snapshot keeps the check-in under key 1/101, and its latitude must equal the
        // simulated one within 1e-9.
        JsonObject checkIn = AppTestSupport.server().snapshot().getAsJsonObject("checkIns").getAsJsonObject("1/101");
        assertEquals(19.076, checkIn.get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void checkInBeforeAnyLocationSaysNotDetected() {
        // Permission is granted, but no location is simulated, so the screen has no fix to use.
        grantLocation();
        CheckInActivity a = Robolectric.buildActivity(CheckInActivity.class,
                AppTestSupport.pageIntent(CheckInActivity.class, 1104)).setup().get();
        // The toast appears without any tap, once the screen has tried to get a location.
        waitFor(() -> "Location not Detected".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is reset so the next assertion sees a toast raised by the tap itself, not the
        // earlier one.
        ShadowToast.reset();
        tap(a.findViewById(R.id.btn_name)); // no fix yet: nothing to send
        assertEquals("Location not Detected", ShadowToast.getTextOfLatestToast());
    }

    private static void grantLocation() {
        // Grants fine location on the application shadow, which Robolectric's permission checks
        // consult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void uploadSendsThePickedDocument() throws IOException {
        UploadActivity a = Robolectric.buildActivity(UploadActivity.class,
                AppTestSupport.pageIntent(UploadActivity.class, 1122)).setup().get();
        TextView label = a.findViewById(R.id.tv_label);
        // The label is filled from the page answer, so an empty label means the page has not
        // loaded.
        waitFor(() -> label.getText().length() > 0);

        // The content only has to be non-empty. The next test shows that an empty file is refused.
        pickDocument(a, "id-card.pdf", "%PDF-1.4 id card");
        // The screen closes after the upload succeeds.
        waitFor(a::isFinishing);

        assertEquals("Document uploaded", ShadowToast.getTextOfLatestToast());
        // The stored path must end with the picked file's name, under key 1/101/photo_id.
        assertTrue(AppTestSupport.server().snapshot().getAsJsonObject("uploads").get("1/101/photo_id")
                .getAsString().endsWith("id-card.pdf"));
    }

    /** Picks a document from the upload screen's chooser and waits for the server's answer. */
    private static void pickDocument(UploadActivity a, String name, String text) throws IOException {
        // Opens the source chooser dialog. tv_docs picks the document route, which starts a picker
        // intent that the shadow records.
        tap(a.findViewById(R.id.btn_upload));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_docs).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        // The file is placed in the activity's cache directory, so Uri.fromFile hands the screen a
        // file URI to it.
        File doc = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write(text.getBytes());
        }
        // Toasts are cleared before the result is delivered, so the wait below catches only the
        // reaction to this pick.
        ShadowToast.reset();
        // Delivers the picker's result as if the user had chosen the file.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        // Any toast means the screen has reacted, whether with success, a refusal or an error.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void uploadWithoutAFileSaysNotSelected() throws IOException {
        UploadActivity a = Robolectric.buildActivity(UploadActivity.class,
                AppTestSupport.pageIntent(UploadActivity.class, 1122)).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_label)).getText().length() > 0);
        pickDocument(a, "empty.pdf", ""); // refused: the screen stays for another pick
        assertEquals("Please choose a file to upload", ShadowToast.getTextOfLatestToast());
        // A second pick, cancelled this time, gives a different message from the one for the empty
        // file.
        tap(a.findViewById(R.id.btn_upload));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_docs).performClick();
        // RESULT_CANCELED with null data is what a dismissed picker returns.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("File is not selected, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadFromAScreenOpenedOfflineIsRefusedByTheServer() throws IOException {
        ConnectivityManager network = (ConnectivityManager) AppTestSupport.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline when the screen starts.
        shadowOf(network).setActiveNetworkInfo(null);
        UploadActivity a = Robolectric.buildActivity(UploadActivity.class,
                AppTestSupport.pageIntent(UploadActivity.class, 1122)).setup().get();
        pickDocument(a, "id-card.pdf", "%PDF-1.4 id card"); // no page, so no document id
        // The refusal comes as the server's answer, reported in a toast.
        assertEquals("Unknown document", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoThatCouldNotBeSavedIsNotUploaded() throws IOException {
        UploadActivity a = Robolectric.buildActivity(UploadActivity.class,
                AppTestSupport.pageIntent(UploadActivity.class, 1122)).setup().get();
        // folders where the photo of the next seconds would go: it can't be written
        SimpleDateFormat photo = new SimpleDateFormat("'IMG_'yyyyMMdd_HHmmss'.jpg'", Locale.getDefault());
        // s runs 0, 1000, … 9000 ms, giving ten names one second apart. A directory is created
        // under each name, so writing a photo to any of those names fails.
        for (long now = System.currentTimeMillis(), s = 0; s < 10_000; s += 1000)
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    photo.format(new Date(now + s))).mkdirs();
        tap(a.findViewById(R.id.btn_upload));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // The camera result carries a 4×4 bitmap in the data extra, the form a thumbnail takes.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // A photo that cannot be written produces the same message as a cancelled pick.
        assertEquals("File is not selected, please try again", ShadowToast.getTextOfLatestToast());
    }
}
