package com.cyvedor.vr_game;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
