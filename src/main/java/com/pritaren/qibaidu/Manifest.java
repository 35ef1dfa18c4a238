/*
 * Holds the app's custom push message permission name as a single string constant.
 */
package com.pritaren.qibaidu;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.pritaren.qibaidu.permission.JPUSH_MESSAGE";
  }
}
