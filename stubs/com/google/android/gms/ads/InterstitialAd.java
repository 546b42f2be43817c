// Stand-in for Google Mobile Ads, written from Gask's calls: no network behind it.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Unlike the real SDK, which fetches over the network and may report a failure, this stub
        // ignores the request and always calls onAdLoaded after 500 ms.
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onAdLoaded(), 500);
    }

    public void show() {
        // Shown as a plain Dialog titled with the unit id rather than a full-screen ad; closing it
        // fires onAdClosed.
        Dialog ad = new Dialog(context);
        ad.setTitle(adUnitId);
        ad.setOnDismissListener(dialog -> listener.onAdClosed());
        ad.show();
        listener.onAdOpened();
    }
}
