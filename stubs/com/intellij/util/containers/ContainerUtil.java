// Stand-in for the host IDE platform: collection factories.
package com.intellij.util.containers;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ContainerUtil {
  public static <T> Set<T> createWeakSet() {
    return Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
  }

  /**
   * Holds values strongly, unlike the platform's soft-value map.
   */
  public static <K, V> ConcurrentMap<K, V> createConcurrentSoftValueMap() {
    return new ConcurrentHashMap<>();
  }
}
