package com.ralterel.sdk;

/** Holds a shared {@link SharedInstance}. */
public final class InstanceHolder {
  /**
   * One instance created when the class loads and shared by every caller.
   */
  public static final SharedInstance instance = new SharedInstance();
}
