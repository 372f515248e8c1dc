package com.eltanix.govuz;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
