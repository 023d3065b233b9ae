/*
 * Pairs an optional id with an optional name. createId returns null only when both are null, so
 * any instance it returns has at least one of them set.
 */
package com.intellij.remote;

import org.jetbrains.annotations.Nullable;

public final class PresentableId {
  private final @Nullable String id;
  private final @Nullable String name;

  private PresentableId(@Nullable String id, @Nullable String name) {
    this.id = id;
    this.name = name;
  }

  public static @Nullable PresentableId createId(@Nullable String id, @Nullable String name) {
    if (id == null && name == null) return null;
    return new PresentableId(id, name);
  }

  public @Nullable String getId() {
    return id;
  }

  public @Nullable String getName() {
    return name;
  }
}
