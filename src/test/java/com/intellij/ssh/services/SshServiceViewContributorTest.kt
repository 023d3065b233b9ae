/*
 * Checks that SshServiceViewContributor shows an open session and its local tunnel. Opening the
 * tunnel fires one service event for this contributor, and the session appears as a node grouped
 * under user@host:port. The node's single child is the tunnel, labelled localhost → host:port. The
 * finally block removes the tunnel and disconnects even when an assertion fails.
 */
package com.intellij.ssh.services

import com.intellij.execution.services.ServiceEventListener
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.ssh.PromiscuousSshHostKeyVerifier
import com.intellij.ssh.SessionConfig
import com.intellij.ssh.SshConnectionService
import com.intellij.ssh.legacy.SftpIdentityInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File

/**
 * Runs against the private sshd started by .ci/with-sshd.
 */
class SshServiceViewContributorTest {
  @Test
  fun `services view lists an open session and its tunnel`() {
    val resets = mutableListOf<Class<*>>()
    // Records which contributor each service event names.
    ApplicationManager.getApplication().messageBus.subscribe(ServiceEventListener.TOPIC, ServiceEventListener { resets += it.contributorClass })
    val host = System.getenv("SSH_TEST_HOST")
    val port = System.getenv("SSH_TEST_PORT").toInt()
    val user = System.getenv("SSH_TEST_USER")
    val session = SshConnectionService.getInstance().connect(
      SessionConfig(user, host, port, hostKeyVerifier = PromiscuousSshHostKeyVerifier,
                    identities = arrayOf(SftpIdentityInfo(File(System.getenv("SSH_TEST_KEY"))))))
    // Forwards a random local port to the server's own address and port, giving the session one
    // forwarding to list.
    val localPort = session.addLocalTunnelWithRandomLocalPort(host, port)
    assertEquals(listOf(SshServiceViewContributor::class.java), resets)
    try {
      val project = Project("test")
      val contributor = SshServiceViewContributor()
      // The node is picked as the single service whose session has a forwarding.
      val node = contributor.getServices(project).single { it.asService().portForwardingList.isNotEmpty() }
      assertEquals(listOf("$user@$host:$port"), contributor.getGroups(node))

      val tunnel = node.getServices(project).single()
      assertEquals(PortForwardingInfo(true, "localhost:$localPort", "$host:$port"), tunnel)
      val text = node.getServiceDescriptor(project, tunnel).presentation.presentableText
      assertEquals("localhost:$localPort \u2192 $host:$port", text)
    }
    finally {
      session.removeLocalTunnel(localPort)
      session.disconnect()
    }
  }
}
