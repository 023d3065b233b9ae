/*
 * Covers SshConfigManagerImpl and SshConfig. Registering a config notifies listeners, and the
 * saved XML state leaves out the password, which goes to the password safe. A manager loaded from
 * that state finds an equal config by its name. The tests also parse a config from its name text
 * and check that configs without host or user get no name and are not merged.
 */
package com.intellij.ssh.config.unified

import com.intellij.openapi.application.ApplicationManager
import com.intellij.remote.AuthType
import com.intellij.ssh.ui.unified.SshUiData
import org.jdom.output.XMLOutputter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SshConfigTest {
  @Test
  fun `registered config is stored as XML and read back, its secret kept in the password safe`() {
    var notified = 0
    // Counts SSH_CONFIGS change events on the application message bus.
    ApplicationManager.getApplication().messageBus.subscribe(SshConfigManager.SSH_CONFIGS, object : SshConfigManager.Listener {
      override fun sshConfigsChanged() {
        notified++
      }
    })
    // Installs a fresh manager, which getInstance(null) then returns.
    ApplicationManager.getApplication().setService(SshConfigManager::class.java, SshConfigManagerImpl())
    val manager = SshConfigManager.getInstance(null) as SshConfigManagerImpl
    val config = manager.register(false, null, "bob", "127.0.0.1", "2222", AuthType.PASSWORD, null, null, false, false, null, null)
    config.saveAuthDataToPasswordSafe(SshConfig.AuthData.create("s3cret", null, true, false))
    // Exactly one change event is expected for the registration and password save together.
    assertEquals(1, notified)

    val state = manager.getState()
    // The secret must not appear anywhere in the serialized state.
    assertFalse(XMLOutputter().outputString(state).contains("s3cret"))
    val loaded = SshConfigManagerImpl().apply { loadState(state) }.findConfigByName("bob@127.0.0.1:2222 password")!!

    assertEquals(config, loaded)
    assertEquals("bob@127.0.0.1:2222 password", loaded.presentableFullName)
    // Port 2222, given as text at registration, comes back as a number. The password and its store
    // flag are read back from the password safe.
    val credentials = loaded.copyToCredentials()
    assertEquals("s3cret", credentials.password)
    assertTrue(credentials.isStorePassword)
    assertEquals(2222, credentials.port)
  }

  @Test
  fun `name text is parsed back into a config`() {
    val config = SshConfig(true)
    // In user@host:port:localPort (k), the third number is the local port and (k) selects key-pair
    // auth.
    SshConfig.parseContent("alice@example.org:22:2000 (k)", config)
    assertEquals("example.org", config.host)
    assertEquals(22, config.port)
    assertEquals(2000, config.localPort)
    assertEquals(AuthType.KEY_PAIR, config.authType)
  }

  @Test
  fun `config with an empty host or user is not named and never deduplicated`() {
    val noHost = SshConfig.create(false, "", 22, "bob", AuthType.PASSWORD, null)
    val noUser = SshConfig.create(false, "h", 22, "", AuthType.PASSWORD, null)
    assertFalse(noHost.isNameConfigured)
    assertFalse(noUser.isNameConfigured)
    // Two entries with equal content, one a clone, both survive, because configs without a name
    // are not deduplicated.
    val data = listOf(SshUiData(noUser), SshUiData(noUser.clone()))
    assertEquals(2, SshConfigManager.ConfigsData(data, data).currentData.size)
  }
}
