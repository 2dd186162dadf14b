package com.evlarel.aadddtn0217;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.valdelix.stubs.server.StandInServers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The wall connects, points go up and down on the stand-in, and a granted award reaches the reward listener. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallPointsTest {
    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void pointsRoundTripAndAwardReachesRewardListener() {
        StandInServers.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        final List<String> rewards = new ArrayList<>();
        AdManager wall = new AdManager(app, "wall-app", "secret", "user-7", (adType, cents) -> rewards.add(adType + ":" + cents));

        wall.connect();
        wall.awardPoints(50);
        wall.spendPoints(20);
        wall.spendPoints(100);
        assertEquals(30, StandInServers.offerWallPoints("wall-app", "user-7"));

        StandInServers.offerWallAward("wall-app", "user-7", 15);
        wall.queryPoints();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("offer:15.0"), rewards);
    }
}
