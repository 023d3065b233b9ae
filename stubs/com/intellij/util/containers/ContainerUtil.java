// Stand-in for the host IDE platform: collection factories.
package com.intellij.util.containers;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ContainerUtil {
  public static <T> Set<T> createWeakSet() {
    return Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
  }
}
