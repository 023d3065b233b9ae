package com.intellij.remote;

import org.jetbrains.annotations.Nullable;

import java.util.Objects;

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

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PresentableId)) return false;
    return Objects.equals(id, ((PresentableId)o).id) && Objects.equals(name, ((PresentableId)o).name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, name);
  }
}
