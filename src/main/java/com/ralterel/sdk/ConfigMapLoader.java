/*
 * Builds a ConfigMap from the comma-separated key list in the registry settings, mapping each key
 * to the value zzca.zzep returns for it. A null or empty list returns an empty map before the API
 * level is checked.
 */
package com.ralterel.sdk;

import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.zzca;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 *  This class loads a map from the configuration flags.
 */
public final class ConfigMapLoader implements Callable {
  public static final Callable instance = new ConfigMapLoader();

  @Override
  public final Object call() {
    final Map<String, Object> internalMap = new HashMap<>();
    final String keys = Registry.instance.settings.get(Settings.KEY_LIST);
    String applicationPackageName = keys;

    if (TextUtils.isEmpty(applicationPackageName)) {
      return new ConfigMap(internalMap);
    }

    // Keys are only read from API level given by the setting onwards
    final int sdkAPILevel = Build.VERSION.SDK_INT;
    final int goodAPILevel = Registry.instance.settings.get(Settings.KEY_LIST_MIN_SDK);
    if (sdkAPILevel < goodAPILevel) {
      return new ConfigMap(internalMap);
    }

    // The -1 limit keeps trailing empty entries, so "a,b," yields three keys, the last one empty.
    String[] packageNameParts = applicationPackageName.split(",", -1);
    for (String _packageNamePart : packageNameParts) {
      // A key listed twice replaces its earlier entry with a fresh lookup.
      internalMap.put(_packageNamePart, zzca.zzep(_packageNamePart));
    }

    return new ConfigMap(internalMap);
  }
}
