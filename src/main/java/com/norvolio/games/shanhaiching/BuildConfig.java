package com.norvolio.games.shanhaiching;

public final class BuildConfig {
   public static final boolean DEBUG = false;
}
