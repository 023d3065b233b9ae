/*
 * Presents one SSH session in the Services view with its port forwardings as child nodes.
 * Forwardings from the session are converted to PortForwardingInfo values, and each gets a
 * descriptor whose text, tooltip and icon depend on whether it is local or remote.
 */
package com.intellij.ssh.services

import com.intellij.execution.services.ServiceViewDescriptor
import com.intellij.execution.services.ServiceViewProvidingContributor
import com.intellij.execution.services.SimpleServiceViewDescriptor
import com.intellij.icons.AllIcons.Debugger
import com.intellij.ide.projectView.PresentationData
import com.intellij.navigation.ItemPresentation
import com.intellij.openapi.project.Project
import com.intellij.ssh.SshBundle
import com.intellij.ssh.SshSession

import icons.PlatformSshIcons

class SshSessionServiceViewContributor(private val session: SshSession)
  : ServiceViewProvidingContributor<PortForwardingInfo, SshSession> {

  override fun getViewDescriptor(project: Project): ServiceViewDescriptor = sessionDescriptor

  override fun asService(): SshSession = session

  override fun getServices(project: Project): List<PortForwardingInfo> {
    return session.portForwardingList.map { it.toPortForwardingInfo() } +
           emptyList<String>().map { it.toRemotePortForwardingInfo() }
  }

  override fun getServiceDescriptor(project: Project, service: PortForwardingInfo): ServiceViewDescriptor =
    object : ServiceViewDescriptor {
      // The presentation is filled once in the initializer and the same object is returned by
      // every getPresentation call.
      private val presentationData = PresentationData()
      override fun getPresentation(): ItemPresentation = presentationData

      init {
        // Local forwardings pass target then source to the message, remote ones source then
        // target, so the message templates must expect that order.
        if (service.local) {
          presentationData.presentableText = SshBundle.message("ide.service.view.local.port.forwarding.text", service.to, service.from)
          presentationData.tooltip = SshBundle.message("ide.service.view.local.port.forwarding.tooltip", service.to, service.from)
          presentationData.setIcon(PlatformSshIcons.PortForwarding)
        }
        else {
          presentationData.presentableText = SshBundle.message("ide.service.view.remote.port.forwarding.text", service.from, service.to)
          presentationData.tooltip = SshBundle.message("ide.service.view.remote.port.forwarding.tooltip", service.from, service.to)
          presentationData.setIcon(PlatformSshIcons.PortForwarding)
        }
      }
    }

  companion object {
    /**
     * Shared with the grouping contributor, which returns it as the descriptor for every session
     * node.
     */
    val sessionDescriptor: SimpleServiceViewDescriptor = SimpleServiceViewDescriptor("SSH session", Debugger.Console)
  }
}
