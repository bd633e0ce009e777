package com.lorvinor.simplebubbleshooter.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
