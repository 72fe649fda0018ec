/*
 * Tests of CommonPresenter.pageRequest against the server that AppTestSupport starts. The shared
 * helper builds a page request from the values that logIn saved, waits until the presenter calls
 * back, and returns whatever it passed. One test checks a parsed page; the other points the API
 * URL at an unreachable port and checks that the callback gets null.
 */
package event.msvc.android.core;

import static event.msvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import event.msvc.android.AppTestSupport;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.utils.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
        AppTestSupport.logIn();
    }

    @After
    public void pointBackAtServer() {
        // The API URL is a system property that outlives each test, so it is set back to the
        // server here after the test that redirects it.
        System.setProperty(ApiClient.API_URL_PROPERTY, AppTestSupport.server().baseUrl());
    }

    private PageDataResponse requestVenuePage() {
        // Token, user id and mobile come from the preferences that AppTestSupport.logIn filled.
        PrefsUtil prefs = new PrefsUtil(AppTestSupport.context());
        AtomicBoolean called = new AtomicBoolean();
        AtomicReference<PageDataResponse> answer = new AtomicReference<>();
        new CommonPresenter(response -> {
            // The answer is stored before the flag is set, so once waitFor sees the flag the
            // answer is readable, even when it is null.
            answer.set(response);
            called.set(true);
        }).pageRequest(new PageDataRequest(prefs.getString("pref_token"), "venue", "venue",
                prefs.getString("pref_user_id"), prefs.getString("pref_mobile"), "1", 1123, ""));
        waitFor(called::get);
        return answer.get();
    }

    @Test
    public void pageRequestCallsBackWithTheParsedPage() {
        PageDataResponse response = requestVenuePage();
        assertTrue(response.isStatus());
        assertFalse(response.getPageData().getListings().isEmpty());
    }

    @Test
    public void pageRequestCallsBackWithNullWhenTheServerCantBeReached() {
        // Nothing listens on port 1 of the loopback address, so the request fails to connect and
        // the presenter reports the failure as a null response.
        System.setProperty(ApiClient.API_URL_PROPERTY, "http://127.0.0.1:1/");
        assertNull(requestVenuePage());
    }
}
