/*
 * Robolectric tests that drive the ad rounds of the KingCraft activity through its Gask instance,
 * advancing the main looper's virtual clock so delayed work runs only when a test asks for it.
 * Each test gets a freshly set-up activity and reads Gask's private fields by reflection to see
 * which ads count as loaded. Shown dialogs, their titles and the StartKingCraft.screen() string
 * tell which ad or placement appeared. Tests that call showAd directly pause the activity first so
 * that no timer round runs in between.
 */
package com.fendavel.athathailookwallpaper;

import static com.fendavel.athathailookwallpaper.StartKingCraft.closeAds;
import static com.fendavel.athathailookwallpaper.StartKingCraft.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ProgressBar;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KingCraftTest {

    /**
     * Both keys are compared with dialog titles, and loaded() uses them to choose which Gask flag
     * to read.
     */
    private static final String INTERSTITIAL = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String VIDEO = "ca-app-pub";

    /**
     * JUnit builds a new test instance for each test method, so every test starts from its own
     * activity and Gask.
     */
    private final ActivityController<KingCraft> app = Robolectric.buildActivity(KingCraft.class).setup();
    private final Gask gask = getField(app.get(), "gask");
    private final List<Dialog> shown = ShadowDialog.getShownDialogs();

    /**
     * Only tasks that fall due within the given span run, and the clock moves by exactly that
     * amount.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Any title other than VIDEO reads isInterLoaded, so Unity placement titles would map to the
     * interstitial flag.
     */
    private boolean loaded(String ad) {
        return getField(gask, ad.equals(VIDEO) ? "isVideoLoaded" : "isInterLoaded");
    }

    private static String title(Dialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void launchLoadsAnInterstitialAndARewardedAd() {
        idle(1000);
        assertTrue(loaded(INTERSTITIAL));
        assertTrue(loaded(VIDEO));
    }

    @Test
    public void adRoundsComeEvery100To130SecondsWhileInFront() {
        int[] rounds = {0};
        // Swapping in a counting subclass lets each timer round be counted without any ad being
        // shown.
        setField(app.get(), "gask", new Gask(app.get()) {
            @Override
            public void showAd() {
                rounds[0]++;
            }
        });
        idle(99_000);
        assertEquals(0, rounds[0]);
        idle(31_000);
        assertEquals(1, rounds[0]);
        idle(69_000);
        assertEquals(1, rounds[0]);
        app.pause();
        idle(300_000);
        assertEquals(1, rounds[0]);
        app.resume();
        idle(130_000);
        assertEquals(2, rounds[0]);
    }

    @Test
    public void loadedAdShowsOverTheLoadingDialogAndClosingItLoadsTheNext() {
        app.pause(); // no timer round in between
        idle(1000);
        Set<String> ads = new HashSet<>();
        // A round may show either ad or no loading dialog, so the loop repeats, up to 100 rounds,
        // until both ads have been seen. Rounds without a loading dialog are closed and skipped.
        for (int round = 0; round < 100 && ads.size() < 2; round++) {
            gask.showAd();
            Dialog loading = ShadowDialog.getLatestDialog();
            if (!(loading instanceof DialogLoading) || !loading.isShowing()) {
                closeAds();
                idle(1000);
                continue;
            }
            assertFalse(shadowOf(loading).isCancelable());
            assertTrue(loading.findViewById(11) instanceof ProgressBar);
            assertEquals("the game | Loading Ads...", screen());
            // Checking at 1199 ms and then at 1200 ms pins the loading dialog to exactly 1200 ms
            // before the ad covers it.
            idle(1199);
            assertEquals(loading, ShadowDialog.getLatestDialog());
            idle(1);
            String ad = title(ShadowDialog.getLatestDialog());
            ads.add(ad);
            assertEquals("the game | Loading Ads... | " + ad, screen());
            // While an ad is on screen its loaded flag is false. It becomes true again within a
            // second of closing.
            assertFalse(loaded(ad));
            // The video stays over the loading text for 5200 ms and the interstitial for 4200 ms.
            idle(ad.equals(VIDEO) ? 5200 : 4200);
            assertEquals("the game | " + ad, screen());
            closeAds();
            idle(1000);
            assertEquals("the game", screen());
            assertTrue(loaded(ad));
        }
        assertEquals(Set.of(INTERSTITIAL, VIDEO), ads);
    }

    @Test
    public void beforeTheLoadsAnswerNoLoadingDialogShowsAndTheVideoIsAskedForAgain() {
        RewardedAd first = getField(gask, "videoAd");
        // No idle runs between the calls, so none of the load callbacks arrive. A different
        // videoAd object then shows that showAd asked for the video again.
        for (int round = 0; round < 60; round++) {
            gask.showAd();
        }
        for (Dialog dialog : shown) {
            assertFalse(dialog instanceof DialogLoading);
        }
        assertNotSame(first, getField(gask, "videoAd"));
    }

    @Test
    public void createdRewardedAdLoadsAVideo() {
        idle(1000);
        // With the flag cleared first, only the new load can set it back to true.
        setField(gask, "isVideoLoaded", false);
        gask.createAndLoadRewardedAd("ca-app-pub-test");
        idle(1000);
        assertTrue(loaded(VIDEO));
    }

    @Test
    public void unityPlacementShowsInItsBranchAndWhenNoAdMobAdIsLoaded() {
        app.pause(); // no timer round in between
        idle(1000);
        Set<String> rounds = new HashSet<>();
        for (int round = 0; round < 200 && rounds.size() < 4; round++) {
            // Clearing both flags each round forces the branch used when no AdMob ad is loaded.
            setField(gask, "isInterLoaded", false);
            setField(gask, "isVideoLoaded", false);
            RewardedAd video = getField(gask, "videoAd");
            int before = shown.size();
            gask.showAd();
            assertEquals(before + 1, shown.size());
            String placement = title(shown.get(before));
            closeAds();
            idle(1000);
            // A label such as "Interstitial_Android then video" records the placement and whether
            // closing it reloaded the interstitial or replaced the rewarded ad.
            rounds.add(placement + (loaded(INTERSTITIAL) ? " then interstitial" : "")
                    + (getField(gask, "videoAd") != video ? " then video" : ""));
        }
        assertEquals(Set.of("Rewarded_Android", "Interstitial_Android",
                "Interstitial_Android then interstitial", "Interstitial_Android then video"), rounds);
    }
}
