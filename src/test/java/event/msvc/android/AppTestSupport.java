package event.msvc.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.request.login.MobileRequest;
import event.msvc.android.request.login.VerifyOtpRequest;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.responsemodel.login.LoginResponse;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.server.EventServer;

/**
 * What the tests share: the server stand-in (one per test JVM, on a free port, with the app pointed at
 * it), a logged-in user, and a wait that lets the main looper run while a call is on its way.
 */
public final class AppTestSupport {

    public static final String MOBILE = "9876543210";

    private static EventServer server;

    private AppTestSupport() {
    }

    public static synchronized EventServer server() {
        if (server == null) {
            try {
                server = EventServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ApiClient.API_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /**
     * Starts the server stand-in and does the host's part that Robolectric leaves out: a device starts
     * the content providers that the manifest declares (Picasso's among them) with the application,
     * and runs every message posted to the main looper.
     */
    @SuppressWarnings("unchecked")
    public static void start() {
        server();
        Context context = context();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A device runs ButterKnife's "take taps again" message after every tap; Robolectric drops
        // it when a test ends, which would leave the next test's taps ignored.
        takeTapsAgain();
    }

    /**
     * Lets ButterKnife take the next tap without running the main looper, as a second tap that
     * comes before the reply to the first does.
     */
    public static void takeTapsAgain() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds, failing after a minute.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife takes no other tap until it has.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the user in through the server as the OTP screen does, and saves the same preferences.
     */
    public static void logIn() {
        try {
            webservice().login(new MobileRequest(MOBILE)).execute();
            LoginResponse.LoginData user = webservice().verifyOtp(
                    new VerifyOtpRequest(MOBILE, server().lastOtp(MOBILE), null)).execute().body().getLoginData();
            PrefsUtil prefsUtil = new PrefsUtil(context());
            prefsUtil.saveString("pref_token", user.getToken());
            prefsUtil.saveString("pref_user_id", user.getId());
            prefsUtil.saveString("pref_mobile", user.getMobile());
            prefsUtil.saveString("pref_event_id", "1");
            prefsUtil.saveBoolean("login", true);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The home tile of the given tab, as the home page hands it to Utils.navigate.
     */
    public static PageDataList tile(int eventTabId) {
        PrefsUtil prefsUtil = new PrefsUtil(context());
        try {
            List<PageDataList> tiles = webservice().getPage(new PageDataRequest(prefsUtil.getString("pref_token"),
                    "home", "home", prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile"),
                    "1", 1001, "")).execute().body().getPageData().getListings();
            for (PageDataList tile : tiles) {
                if (tile.getEventTabId() == eventTabId) {
                    return tile;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no tile " + eventTabId);
    }

    public static Webservice webservice() {
        return ApiClient.getRetrofitClient(server().baseUrl()).create(Webservice.class);
    }

    public static Intent pageIntent(Class<?> screen, int eventTabId) {
        return new Intent(context(), screen).putExtra("page_data", tile(eventTabId));
    }
}
