package com.peldara.maker.nuttyapps;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
