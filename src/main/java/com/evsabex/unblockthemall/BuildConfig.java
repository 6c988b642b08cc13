package com.evsabex.unblockthemall;

public final class BuildConfig {

    public final static boolean DEBUG = false;
}
