package com.talroza.spanishverbs;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
