/*
 * Provider that builds a new ObjectReporterImpl on each get call. It passes in the context, the
 * set of listener entries and the reporter settings taken from its three injected providers.
 */
package com.ralterel.sdk;

import android.content.Context;

import java.util.Set;

/**
 * Creates instances of reporter classes.
 */
public final class ReporterFactory implements Provider2 {
  public final InstanceProvider<Context> contextProvider;
  public final InstanceProvider<Set<ListenerEntry<EventListener>>> contextMenuCreators;
  public final InstanceProvider<ReporterSettings> settingsProvider;

  public ReporterFactory(
      final InstanceProvider<Context> contextProvider,
      final InstanceProvider<Set<ListenerEntry<EventListener>>> contextMenuCreators,
      final InstanceProvider<ReporterSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.contextMenuCreators = contextMenuCreators;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final Object get() {
    // Each call queries all three providers again, and no reporter instance is cached here.
    return new ObjectReporterImpl(contextProvider.get(), contextMenuCreators.get(), settingsProvider.get());
  }
}
