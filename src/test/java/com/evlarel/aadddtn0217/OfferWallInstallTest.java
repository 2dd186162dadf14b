package com.evlarel.aadddtn0217;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.valdelix.stubs.server.StandInServers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The wall shows the server's offers; a tapped offer downloads its app, and its install report's points reach the reward listener. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallInstallTest {
    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void tappedOfferDownloadsAndItsInstallIsRewarded() throws Exception {
        StandInServers.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-8");
        final List<String> rewards = new ArrayList<>();
        AdManager wall = new AdManager(app, "wall-app", "secret", "user-8", (adType, cents) -> rewards.add(adType + ":" + cents));
        Robolectric.buildService(AdsService.class).create();
        wall.connect();
        wall.showOffers();

        Intent opened = shadowOf(app).getNextStartedActivity();
        AdsOffersWebView screen = Robolectric.buildActivity(AdsOffersWebView.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(app.getFilesDir(), "com.example.demogame.apk").length() > 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(40, StandInServers.offerWallPoints("wall-app", "user-8"));
        assertEquals(Arrays.asList("offer:40.0"), rewards);
    }
}
