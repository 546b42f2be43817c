// Stand-in for Google Mobile Ads, written from Gask's calls: no network behind it.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        // Always reports success after 500 ms with the request ignored; the real SDK loads over
        // the network and can call onRewardedAdFailedToLoad.
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onRewardedAdLoaded(), 500);
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        Dialog ad = new Dialog(activity);
        ad.setTitle(adUnitId);
        // Every dismissal grants a reward and then reports closing, and onRewardedAdFailedToShow
        // is never called here, whereas the real SDK rewards only a watched video.
        ad.setOnDismissListener(dialog -> {
            callback.onUserEarnedReward(new RewardItem() {
            });
            callback.onRewardedAdClosed();
        });
        ad.show();
        callback.onRewardedAdOpened();
    }
}
