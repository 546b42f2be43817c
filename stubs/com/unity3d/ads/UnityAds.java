// Stand-in for Unity Ads, written from Gask's calls: no network behind it.
package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnityAds {

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    private static final List<String> PLACEMENTS = Arrays.asList("Interstitial_Android", "Rewarded_Android");
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        // The game id and test mode are ignored: after 500 ms the stub marks itself ready and
        // announces its two fixed placements, but only to listeners added by then, where real
        // Unity Ads loads placements from its servers.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ready = true;
            for (IUnityAdsListener listener : listeners) {
                PLACEMENTS.forEach(listener::onUnityAdsReady);
            }
        }, 500);
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static boolean isReady(String placementId) {
        return ready && PLACEMENTS.contains(placementId);
    }

    /**
     * Shows even when not ready, and every dismissal finishes as COMPLETED; UnityAdsError has no
     * values, so onUnityAdsError never fires. The listener list and ready flag are static and
     * never cleared here.
     */
    public static void show(Activity activity, String placementId) {
        Dialog ad = new Dialog(activity);
        ad.setTitle(placementId);
        ad.setOnDismissListener(dialog -> listeners.forEach(l -> l.onUnityAdsFinish(placementId, FinishState.COMPLETED)));
        ad.show();
        listeners.forEach(l -> l.onUnityAdsStart(placementId));
    }
}
