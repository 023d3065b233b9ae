/*
 * Keeps the SSH configurations of a project, or of the application when project is null, as a
 * saved list and an edited list in ConfigsData. Lookups by name or id answer from the saved list,
 * and the find...Data methods answer from the edited one. setCurrentData, disposeCurrentData and
 * moveDataConfig replace data without a bus message. applyData and addDataConfig go through
 * configsChanged. getState and loadState store the saved configs as XML.
 */
package com.intellij.ssh.config.unified

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.remote.AuthType
import com.intellij.remote.PresentableId
import com.intellij.ssh.ui.unified.SshUiData
import com.intellij.util.xmlb.XmlSerializer
import org.jdom.Element

class SshConfigManagerImpl(private val project: Project? = null) : SshConfigManager {
  private var data = SshConfigManager.ConfigsData()
  /**
   * While collecting, changes only set changedWhileCollecting, and handleNotifications decides
   * whether one message goes out.
   */
  private var collectingNotifications = false
  private var changedWhileCollecting = false

  override fun getConfigs(): List<SshConfig> = data.lastSavedData.map { it.config }

  override fun getLastSavedAndCurrentData(): SshConfigManager.ConfigsData = data

  override fun setCurrentData(data: List<SshUiData>, notify: SshConfigManager.Listener) {
    this.data = this.data.createWithCurrentData(data)
    // Only the passed listener hears of the change, not the message bus.
    notify.sshConfigsChanged()
  }

  override fun applyData(data: List<SshUiData>, notify: SshConfigManager.Listener?) {
    val keptIds = data.map { it.config.id }.toSet()
    // Saved configs whose id is missing from the new list first have their auth data erased from
    // the password safe.
    this.data.lastSavedData.filter { it.config.id !in keptIds }.forEach { it.config.eraseAuthDataFromPasswordSafe() }
    // Both lists become the given one.
    this.data = SshConfigManager.ConfigsData(data, data)
    notify?.sshConfigsChanged()
    configsChanged()
  }

  override fun disposeCurrentData() {
    data = data.createWithCurrentData(data.lastSavedData)
  }

  override fun addDataConfig(data: SshUiData) {
    this.data = this.data.createMerged(SshConfigManager.ConfigsData(data))
    configsChanged()
  }

  override fun findConfigByName(name: String?): SshConfig? = configs.firstOrNull { it.name == name }

  override fun findConfigById(id: String?): SshConfig? = configs.firstOrNull { it.id == id }

  override fun findConfig(id: PresentableId?): SshConfig? = id?.let { findConfigById(it.id) ?: findConfigByName(it.name) }

  override fun findCurrentDataByName(name: String?): SshUiData? = data.currentData.firstOrNull { it.config.name == name }

  override fun findCurrentData(id: PresentableId?): SshUiData? = SshConfigManager.findData(id, data.currentData)

  override fun findCurrentDataById(id: String?): SshUiData? = data.currentData.firstOrNull { it.config.id == id }

  override fun moveDataConfig(data: SshUiData): SshUiData {
    // The entry leaves the edited list. The returned copy, flipped between project and application
    // level, is not added anywhere here.
    this.data = this.data.createWithCurrentData(this.data.currentData - data)
    return SshUiData(data.config.clone().apply { isProjectLevel = !isProjectLevel })
  }

  override fun register(force: Boolean, name: String?, username: String?, host: String?, port: String?, authType: AuthType?, keyFile: String?,
                        socksProxy: String?, preferIPv6: Boolean, isProjectLevel: Boolean, comment: String?, id: String?): SshConfig {
    // Without force, an existing config is returned: by id when an id is given and found,
    // otherwise by name.
    if (!force) {
      (id?.let { findConfigById(it) } ?: findConfigByName(name))?.let { return it }
    }
    // Port -1 is passed at creation, then replaced from the port string.
    val config = SshConfig.create(isProjectLevel, host, -1, username, authType ?: AuthType.KEY_PAIR, keyFile)
    config.setLiteralPort(port)
    if (id != null) config.id = id
    config.setCustomName(name)
    addDataConfig(SshUiData(config))
    return config
  }

  override fun getConfigFromInitialMappingNameToId(nameOrId: String): SshConfig? = findConfigById(nameOrId) ?: findConfigByName(nameOrId)

  override fun startCollectingNotifications() {
    collectingNotifications = true
  }

  override fun handleNotifications(notify: Boolean) {
    collectingNotifications = false
    // The flag is reset either way, so with notify false the changes made while collecting are
    // never announced.
    if (notify && changedWhileCollecting) configsChanged()
    changedWhileCollecting = false
  }

  fun getState(): Element = Element("configs").apply { configs.forEach { addContent(XmlSerializer.serialize(it)) } }

  fun loadState(state: Element) {
    val loaded = state.getChildren("sshConfig").map { SshUiData(XmlSerializer.deserialize(it as Element, SshConfig::class.java)) }
    // The saved and edited lists both start as the loaded configs.
    data = SshConfigManager.ConfigsData(loaded, loaded)
  }

  private fun configsChanged() {
    if (collectingNotifications) {
      changedWhileCollecting = true
      return
    }
    (project ?: ApplicationManager.getApplication()).messageBus.syncPublisher(SshConfigManager.SSH_CONFIGS).sshConfigsChanged()
  }
}
