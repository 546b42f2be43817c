package com.fendavel.athathailookwallpaper;

public final class BuildConfig {

    public static final boolean DEBUG = true;
}
