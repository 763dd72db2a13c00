package com.dalnezo.start;

/**
 *
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name is prefixed with the application id in BuildConfig.APPLICATION_ID.
     */
    public static final String TT_PANGOLIN = "com.yzy.hhjdjs.mi.openadsdk.permission.TT_PANGOLIN";
  }
}
