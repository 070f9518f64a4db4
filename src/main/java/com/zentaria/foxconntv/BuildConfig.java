package com.zentaria.foxconntv;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
