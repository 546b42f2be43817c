// Stand-in for Google Mobile Ads, written from Gask's calls: no network behind it.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
