/*
 * Defines the service that holds SSH configurations, obtained per project or application-wide,
 * with message-bus topics for change and auth events. ConfigsData is a snapshot of two lists, the
 * last-saved and the current UI data. Each list is deduplicated by configured name and indexed by
 * that name. Callers derive new snapshots with createWithCurrentData or createMerged instead of
 * changing one in place.
 */
package com.intellij.ssh.config.unified;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.remote.AuthType;
import com.intellij.remote.PresentableId;
import com.intellij.ssh.ui.unified.SshUiData;
import com.intellij.util.messages.Topic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SshConfigManager {

  /**
   * Both topics are publishing channels for the Listener and SshConfigAuthListener interfaces
   * declared below.
   */
  Topic<Listener> SSH_CONFIGS = createSshConfigsTopic();

  static Topic<Listener> createSshConfigsTopic() {
    return Topic.create("ssh config changes", Listener.class);
  }

  Topic<SshConfigAuthListener> SSH_CONFIG_AUTH = Topic.create("ssh config auth change", SshConfigAuthListener.class);

  /**
   * Compares the id string against each config's id and returns the first match. A null id, or one
   * whose id string is null, yields null without scanning.
   */
  @Nullable
  static SshUiData findData(@Nullable PresentableId id, @NotNull List<SshUiData> data) {
    if (id == null || id.getId() == null) return null;
    for (SshUiData datum : data) {
      if (id.getId().equals(datum.getConfig().getId())) {
        return datum;
      }
    }
    return null;
  }

  @NotNull
  static SshConfigManager getInstance(@Nullable Project project) {
    if (project == null) {
      return ServiceManager.getService(SshConfigManager.class);
    }
    return ServiceManager.getService(project, SshConfigManager.class);
  }

  @NotNull
  List<SshConfig> getConfigs();

  @NotNull
  ConfigsData getLastSavedAndCurrentData();

  void setCurrentData(List<SshUiData> data, @NotNull Listener notify);

  void applyData(@NotNull List<SshUiData> data, @Nullable Listener notify);

  void disposeCurrentData();

  void addDataConfig(@NotNull SshUiData data);

  @Nullable
  SshConfig findConfigByName(String name);

  @Nullable
  SshConfig findConfigById(String id);

  @Nullable
  SshConfig findConfig(@Nullable PresentableId id);

  @Nullable
  SshUiData findCurrentDataByName(@Nullable String name);

  @Nullable
  SshUiData findCurrentData(@Nullable PresentableId id);

  @Nullable
  SshUiData findCurrentDataById(@Nullable String id);

  SshUiData moveDataConfig(@NotNull SshUiData data);

  @NotNull
  SshConfig register(boolean force, String name, String username, String host, String port, AuthType authType, String keyFile,
                     String socksProxy, boolean preferIPv6, boolean isProjectLevel, @Nullable String comment, @Nullable String id);

  @Nullable
  SshConfig getConfigFromInitialMappingNameToId(@NotNull String nameOrId);

  void startCollectingNotifications();

  void handleNotifications(boolean notify);

  class ConfigsData {
    @NotNull
    private final List<SshUiData> lastSavedData;
    /**
     * Contains only entries whose name is configured; unnamed configs appear in the list but never
     * in this map.
     */
    private final Map<String, SshUiData> lastSavedByName;
    @NotNull
    private final List<SshUiData> currentData;
    private final Map<String, SshUiData> currentByName;

    /**
     * Empty snapshot: both lists are immutable empty lists and both maps are empty.
     */
    public ConfigsData() {
      lastSavedData = Collections.emptyList();
      currentData = Collections.emptyList();
      lastSavedByName = new HashMap<>();
      currentByName = new HashMap<>();
    }

    public ConfigsData(@NotNull List<SshUiData> lastSavedData, @NotNull List<SshUiData> currentData) {

      // The two lists resolve duplicate names differently: last-saved keeps the first entry with a
      // name, while current keeps the last.
      Pair<List<SshUiData>, Map<String, SshUiData>> lastSavedDataAndMap = createNonDuplicatingData(lastSavedData, true);
      this.lastSavedData = lastSavedDataAndMap.getFirst();
      this.lastSavedByName = lastSavedDataAndMap.getSecond();

      Pair<List<SshUiData>, Map<String, SshUiData>> currentDataAndMap = createNonDuplicatingData(currentData, false);
      this.currentData = currentDataAndMap.getFirst();
      this.currentByName = currentDataAndMap.getSecond();
    }

    @NotNull
    private static Pair<@NotNull List<SshUiData>, @NotNull Map<String, SshUiData>>
    createNonDuplicatingData(@NotNull List<SshUiData> data, boolean lastSaved) {
      List<SshUiData> newData = new ArrayList<>(data.size());
      Map<String, SshUiData> byOldName = new HashMap<>();

      for (SshUiData current : data) {
        if (current.getConfig().isNameConfigured()) {
          String oldName = current.getConfig().getName();
          SshUiData old = byOldName.get(oldName);
          if (old == null) {
            newData.add(current);
            byOldName.put(oldName, current);
          } else if (!lastSaved) {
            newData.remove(old);
            newData.add(current);
            byOldName.put(oldName, current);
          }
        }
        else {
          newData.add(current);
        }
      }
      // The list is copied into an unmodifiable view, but the map is returned as the mutable
      // HashMap built here.
      return new Pair<>(Collections.unmodifiableList(new ArrayList<>(newData)), byOldName);
    }

    /**
     * Uses the same object as both the last-saved and the current entry. It is indexed by name
     * only when the name is configured.
     */
    public ConfigsData(@NotNull SshUiData data) {
      lastSavedData = Collections.singletonList(data);
      currentData = Collections.singletonList(data);
      lastSavedByName = new HashMap<>();
      currentByName = new HashMap<>();

      if (data.getConfig().isNameConfigured()) {
        String configName = data.getConfig().getName();
        lastSavedByName.put(configName, data);
        currentByName.put(configName, data);
      }
    }

    @NotNull
    public List<SshUiData> getLastSavedData() {
      return lastSavedData;
    }

    @NotNull
    public List<SshUiData> getCurrentData() {
      return currentData;
    }

    @NotNull
    public ConfigsData createWithCurrentData(@NotNull List<SshUiData> newData) {
        // The last-saved list is already deduplicated, so running it through the constructor again
        // leaves it unchanged.
        return new ConfigsData(lastSavedData, newData);
    }

    /**
     * This snapshot's entries come first, so on a name clash the last-saved list keeps this
     * snapshot's entry. The current list keeps the entry from another.
     */
    public ConfigsData createMerged(ConfigsData another) {
      List<SshUiData> newLastSaved = new ArrayList<>(lastSavedData);
      newLastSaved.addAll(another.lastSavedData);

      List<SshUiData> newCurrent = new ArrayList<>(currentData);
      newCurrent.addAll(another.currentData);

      return new ConfigsData(newLastSaved, newCurrent);
    }
  }

  interface Listener {

    /**
     * @deprecated use {@link #sshConfigsChanged()} instead. This method will be removed at 2020.2.
     */
    @Deprecated
    @ApiStatus.ScheduledForRemoval(inVersion = "2020.2")
    default void sshConfigsChanged(@NotNull ConfigsData data,
                           @NotNull Map<String, @Nullable SshUiData> idToConfigMap) {
      // Ignores both arguments and forwards to the no-argument form, so implementors only need to
      // override that one.
      sshConfigsChanged();
    }

    /**
     * The default does nothing, so a listener may override only the events it cares about.
     */
    default void sshConfigsChanged() { }
  }

  interface SshConfigAuthListener {
    void sshConfigAuthDataChanged(@NotNull SshConfig newSshConfig);
  }
}
