/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.dorvezo.dyw;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE = "com.dorvezo.dyw.permission.JPUSH_MESSAGE";
  }
}
