package com.ralterel.sdk;

import com.google.android.gms.ads.internal.util.zzau;

/**
 * Consumer that ignores the values passed to it.
 *
 * @param <T> the type of the ignored values
 */
public final class NoOpConsumer<T> implements zzau<T> {
  /**
   * Intentionally empty; any value, including null, is accepted and dropped.
   */
  @Override
  public final void zzg(final T _ignored) {
  }
}
