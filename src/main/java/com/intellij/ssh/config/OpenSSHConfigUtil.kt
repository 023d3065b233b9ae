/*
 * Helpers for OpenSSH option values: ProxyJump lists and their ProxyCommand form, "~" and %-token
 * expansion in HostName and IdentityFile, and LocalForward/RemoteForward specs. All of them split
 * host and port through splitHostPort, which also accepts a bracketed host.
 */
package com.intellij.ssh.config

import com.intellij.util.SystemProperties

data class JumpHost(val user: String?, val host: String, val port: Int?)

data class ForwardInfo(val bindHost: String, val bindPort: Int, val host: String, val port: Int)

object OpenSSHConfigUtil {
  /**
   * Reads a ProxyJump value: "none", or comma-separated hops "[user@]host[:port]" or
   * "ssh://[user@]host[:port]".
   */
  @JvmStatic
  fun parseJump(value: String): List<JumpHost> {
    if (value.trim().equals("none", ignoreCase = true)) return emptyList()
    return value.split(',').map { it.trim().removePrefix("ssh://") }.filter { it.isNotEmpty() }.map { hop ->
      val user = hop.substringBeforeLast('@', "").takeIf { it.isNotEmpty() }
      val (host, port) = splitHostPort(hop.substringAfterLast('@'))
      JumpHost(user, host, port)
    }
  }

  /**
   * The last hop is reached through the ones before it, and it forwards stdio to the target.
   */
  @JvmStatic
  fun toProxyCommand(jumps: List<JumpHost>): String {
    val last = jumps.lastOrNull() ?: return "none"
    // With hops h1 and h2, this builds "ssh -J h1 -W %h:%p h2". One hop with user u and port 22
    // gives "ssh -l u -p 22 -W %h:%p h".
    return buildString {
      append("ssh")
      if (jumps.size > 1) {
        append(" -J ").append(jumps.dropLast(1).joinToString(",") { jump ->
          (jump.user?.let { "$it@" } ?: "") + jump.host + (jump.port?.let { ":$it" } ?: "")
        })
      }
      last.user?.let { append(" -l ").append(it) }
      last.port?.let { append(" -p ").append(it) }
      append(" -W %h:%p ").append(last.host)
    }
  }

  @JvmStatic
  fun resolveHostName(hostName: String, host: String): String = expandTokens(hostName, mapOf('h' to host))

  /**
   * Expands a leading "~" and the tokens %d (local home), %u (local user), %h (remote host), %r
   * (remote user) and %%.
   */
  @JvmStatic
  fun resolveIdentityFile(identityFile: String, hostName: String, userName: String): String {
    val home = SystemProperties.getUserHome()
    // Only "~" and "~/..." are expanded; "~user/..." stays as written.
    val path = if (identityFile == "~" || identityFile.startsWith("~/")) home + identityFile.substring(1) else identityFile
    return expandTokens(path, mapOf('d' to home, 'u' to SystemProperties.getUserName(), 'h' to hostName, 'r' to userName))
  }

  /**
   * Reads a LocalForward or RemoteForward value "[bind_address:]port host:hostport"; without a bind
   * address the forwarding binds "localhost".
   */
  @JvmStatic
  fun parseOpenSshConfigForwardInfo(value: String): ForwardInfo {
    val parts = value.trim().split(Regex("\\s+"))
    require(parts.size == 2) { "Invalid forwarding specification: $value" }
    // A bind part without a colon is the port alone. For example, "8080 db:5432" gives bind
    // localhost:8080 and target db:5432.
    val (bindHost, bindPort) = splitHostPort(parts[0]).let { (host, port) ->
      if (port == null) "localhost" to host.toInt() else host to port
    }
    val (host, port) = splitHostPort(parts[1])
    // A target without a port fails with IllegalArgumentException, as does a value that is not
    // exactly two parts.
    requireNotNull(port) { "Invalid forwarding target: ${parts[1]}" }
    return ForwardInfo(bindHost, bindPort, host, port)
  }

  private fun splitHostPort(value: String): Pair<String, Int?> {
    if (value.startsWith("[")) {
      val end = value.indexOf(']')
      // "[host]:22" gives ("host", 22), and "[host]" gives ("host", null).
      return value.substring(1, end) to value.substring(end + 1).removePrefix(":").takeIf { it.isNotEmpty() }?.toInt()
    }
    val colon = value.lastIndexOf(':')
    // A non-numeric port throws NumberFormatException.
    return if (colon < 0) value to null else value.substring(0, colon) to value.substring(colon + 1).toInt()
  }

  private fun expandTokens(value: String, tokens: Map<Char, String>): String = buildString {
    var i = 0
    while (i < value.length) {
      val c = value[i]
      val next = value.getOrNull(i + 1)
      // "%%" gives "%" and a known token gives its value. Any other "%" is copied and scanning
      // goes on after it. For example, "%h-x" with h = db gives "db-x".
      when {
        c == '%' && next == '%' -> append('%')
        c == '%' && next != null && next in tokens -> append(tokens.getValue(next))
        else -> {
          append(c)
          i++
          continue
        }
      }
      i += 2
    }
  }
}
