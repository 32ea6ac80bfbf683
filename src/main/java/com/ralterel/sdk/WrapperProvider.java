package com.ralterel.sdk;

/**
 * Supplies a {@link WrappedWindow} object built from a {@link WindowSource} provider.
 */
public final class WrapperProvider implements Provider2 {

  public final InstanceProvider<WindowSource> sourceProvider;

  public WrapperProvider(final InstanceProvider<WindowSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final Object get() {
    // A new wrapper is built on each call from the current source.
    return new WrappedWindow(sourceProvider.get());
  }
}
