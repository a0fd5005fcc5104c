package com.welmelor.bigRpg;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
