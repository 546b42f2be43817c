// Stand-in for Google Mobile Ads, written from Gask's calls: no network behind it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
