package com.jalnonia.statusbarexpander;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
