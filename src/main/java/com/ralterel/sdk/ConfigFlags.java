/*
 * Keeps only the enabled flag of the four constructor arguments.
 */
package com.ralterel.sdk;

public final class ConfigFlags {

  public final boolean enabled;

  public ConfigFlags(
      final boolean enabled, final int gravity, final int type, final int extra) {
    this.enabled = enabled;
  }
}
