/*
 * Feeds the Services view a top-level SSH Sessions node listing every session from the connection
 * service, each grouped under a server node labelled user@host:port. Sessions are wrapped in
 * session contributors that supply their children, and the list is empty when the registry flag is
 * off.
 */
package com.intellij.ssh.services

import com.intellij.execution.services.ServiceViewDescriptor
import com.intellij.execution.services.ServiceViewGroupingContributor
import com.intellij.execution.services.SimpleServiceViewDescriptor
import com.intellij.icons.AllIcons.Debugger
import com.intellij.icons.AllIcons.Webreferences
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.registry.Registry
import com.intellij.ssh.SshConnectionService

class SshServiceViewContributor : ServiceViewGroupingContributor<SshSessionServiceViewContributor, String> {
  override fun getViewDescriptor(project: Project): ServiceViewDescriptor = sessionsDescriptor

  override fun getServices(project: Project): List<SshSessionServiceViewContributor> {
    return if (sshConnectionsEnabled) {
      SshConnectionService.getInstance().sessions.map { SshSessionServiceViewContributor(it) }
    }
    else {
      emptyList()
    }
  }

  override fun getServiceDescriptor(project: Project, service: SshSessionServiceViewContributor): ServiceViewDescriptor =
    SshSessionServiceViewContributor.sessionDescriptor

  /**
   * Each session falls into exactly one group, so sessions sharing user, host and port share a
   * node, such as root@build:22.
   */
  override fun getGroups(contributor: SshSessionServiceViewContributor): List<String> = with(contributor.asService()) {
    listOf("$userName@$host:$port")
  }

  override fun getGroupDescriptor(group: String): ServiceViewDescriptor = SimpleServiceViewDescriptor(group, Webreferences.Server)

  companion object {
    // The registry flag is read once when the companion initializes, so later changes to it are
    // not seen here.
    private val sshConnectionsEnabled: Boolean = Registry.`is`("ide.service.view.show.ssh.connections")
    private val sessionsDescriptor: SimpleServiceViewDescriptor = SimpleServiceViewDescriptor("SSH Sessions", Debugger.Console)
    val isEnabled: Boolean
      get() = sshConnectionsEnabled
    val contributorDescriptor: SimpleServiceViewDescriptor
      get() = sessionsDescriptor
  }
}
