/*
 * Opens an SSH session with the SSHJ library from a SessionConfig and the matching OpenSSH host
 * config. connectSshj narrows the algorithms and sets keep-alive, timeouts, proxy command and
 * host-key checking. It then connects, gathers authentication methods and tries them in groups.
 * Every step is recorded in a text summary that goes to the debug log and into any failure. The
 * helpers below supply key files, a Kerberos-based GSSAPI method and fixed-password answers.
 */
package com.intellij.ssh.impl.sshj

import com.intellij.openapi.util.text.StringUtil
import com.intellij.ssh.OpenSshLikeHostKeyVerifier
import com.intellij.ssh.OpenSshLikeHostKeyVerifierImpl
import com.intellij.ssh.PromiscuousSshHostKeyVerifier
import com.intellij.ssh.ProxyCommandSocketFactory
import com.intellij.ssh.SessionConfig
import com.intellij.ssh.SshPasswordProvider
import com.intellij.ssh.SshSession
import com.intellij.ssh.SshTransportException
import com.intellij.ssh.config.OpenSSHConfigUtil
import com.intellij.ssh.getEffectiveProxyCommand
import com.intellij.ssh.getHomeSshDirectory
import com.intellij.ssh.legacy.SftpIdentityInfo
import com.intellij.ssh.makeHostKeyVerifier
import com.jcraft.jsch.agentproxy.AgentProxy
import java.io.File
import java.io.IOException
import javax.security.auth.login.AppConfigurationEntry
import javax.security.auth.login.Configuration
import javax.security.auth.login.LoginContext
import javax.security.auth.login.LoginException
import net.schmizz.sshj.common.Factory
import net.schmizz.sshj.transport.verification.PromiscuousVerifier
import net.schmizz.sshj.userauth.UserAuthException
import net.schmizz.sshj.userauth.method.AuthGssApiWithMic
import net.schmizz.sshj.userauth.method.AuthKeyboardInteractive
import net.schmizz.sshj.userauth.method.AuthMethod
import net.schmizz.sshj.userauth.method.AuthPassword
import net.schmizz.sshj.userauth.password.PasswordFinder
import net.schmizz.sshj.userauth.password.Resource
import org.ietf.jgss.Oid

/**
 * A client config with keep-alive turned off.
 */
internal class KeyCheckingSshClientConfig : SshjClientConfig() {
  init {
    keepAliveProvider = DisabledKeepAliveProvider()
  }
}

/**
 * For id_rsa with id_rsa.pub, only the private key path is shown. A public key under another name
 * is appended after a comma.
 */
internal val SftpIdentityInfo.compactKeyFileNames: String
  get() = privateKey?.path + (publicKey?.takeIf { it.path != "${privateKey?.path}.pub" }?.let { ", ${it.path}" } ?: "")

/**
 * Each UTF-8 byte becomes one char from 0 to 255. ASCII is unchanged, while "é" gives two chars,
 * U+00C3 and U+00A9.
 */
internal fun toUtf8CharArray(value: String): CharArray =
  value.toByteArray(Charsets.UTF_8).map { (it.toInt() and 0xff).toChar() }.toCharArray()

/**
 * Adds the key files, or the agent key's comment, to the method name for the summary.
 */
internal fun getDescriptiveName(authMethod: AuthMethod): String = when (authMethod) {
  is PlatformAuthPublickey -> "${authMethod.name} ${authMethod.getIdentity().compactKeyFileNames}"
  is PlatformAuthAgent -> "${authMethod.name} from agent ${String(authMethod.getIdentity().comment)}"
  else -> authMethod.name
}

fun connectSshj(sessionConfig: SessionConfig): SshSession {
  val hostConfig = sessionConfig.openSSHConfig?.getConfig(sessionConfig.host)
  // HostName, with %h expanded, replaces the host only for connecting and key paths. The host
  // config is looked up under the host as given.
  val host = hostConfig?.getValue("HostName")?.let { OpenSSHConfigUtil.resolveHostName(it, sessionConfig.host) } ?: sessionConfig.host
  val connectionInfo = "${sessionConfig.username}@$host:${sessionConfig.port}"
  val briefInfo = StringBuilder("SSHJ connection to $connectionInfo")
  val configValue = ConfigValueLookup(sessionConfig, hostConfig)
  val configInt = ConfigIntLookup(configValue)
  sessionConfig.config?.takeIf { it.isNotEmpty() }?.let { properties ->
    briefInfo.append("\n* Session config: ")
      .append(properties.keys.sortedWith(SortedByStringComparator()).joinToString(transform = JschConfigEntryFormatter(properties)))
  }

  val clientConfig = SshjClientConfig()
  val writeList = ConfigListWriter(briefInfo)
  // A value starting with "+" yields no names and leaves the library's default list untouched.
  // Otherwise, names only filter and factories keep the library order.
  configNames(configValue("KexAlgorithms"))?.let { names ->
    clientConfig.keyExchangeFactories = writeList(clientConfig.keyExchangeFactories.filter(KeyExchangeNameFilter(names)), "KexAlgorithms")
  }
  configNames(configValue("HostKeyAlgorithms"))?.let { names ->
    clientConfig.signatureFactories = writeList(clientConfig.signatureFactories.filter { SignatureNameExtractor(it) in names }, "HostKeyAlgorithms")
  }
  configNames(configValue("Ciphers"))?.let { names ->
    clientConfig.cipherFactories = writeList(clientConfig.cipherFactories.filterByName(names), "Ciphers")
  }
  configNames(configValue("MACs"))?.let { names ->
    clientConfig.macFactories = writeList(clientConfig.macFactories.filterByName(names), "MACs")
  }

  // A session interval in milliseconds wins over the config's ServerAliveInterval in seconds.
  // 15000 gives 15, and anything under 1000 gives 0, which disables keep-alive.
  val aliveIntervalSeconds = sessionConfig.serverAliveInterval?.let { it / 1000 } ?: configInt("ServerAliveInterval")
  clientConfig.keepAliveProvider = if (aliveIntervalSeconds != null && aliveIntervalSeconds > 0) {
    val countMax = sessionConfig.serverAliveCountMax ?: configInt("ServerAliveCountMax")
    briefInfo.append("\n* Keep-alive every $aliveIntervalSeconds s, count max $countMax")
    ConfigurableKeepAliveProvider("SSHJ keep-alive for $connectionInfo", aliveIntervalSeconds, countMax)
  }
  else DisabledKeepAliveProvider()

  val client = PlatformSSHClient(clientConfig)
  try {
    (sessionConfig.timeout ?: configInt("ConnectTimeout")?.let { it * 1000 })?.takeIf { it > 0 }?.let {
      // ConnectTimeout is in seconds, so 10 gives 10000 ms for both the connect and the transport.
      // Zero or less leaves the defaults.
      client.connectTimeout = it
      client.transport.timeoutMs = it
    }
    // "none", quoted or not, means no proxy command.
    hostConfig?.getEffectiveProxyCommand()?.takeIf { StringUtil.unquoteString(it, '"') != "none" }?.let {
      briefInfo.append("\n* ProxyCommand: $it")
      client.socketFactory = ProxyCommandSocketFactory(it, sessionConfig.username)
    }

    val callBeforeIO = { SSHJ_LOG.debug("Asking the user while connecting to $connectionInfo") }
    val passwordProvider = sessionConfig.sshPasswordProvider
    // Without a password provider, both host-key questions are answered no.
    when (val verifier = sessionConfig.makeHostKeyVerifier()) {
      is PromiscuousSshHostKeyVerifier -> client.addHostKeyVerifier(PromiscuousVerifier())
      is OpenSshLikeHostKeyVerifier -> client.addHostKeyVerifier(OpenSshLikeHostKeyVerifierImpl.create(
        verifier.knownHostsFiles!![0],
        verifier.hashKnownHosts!!,
        verifier.strictHostKeyChecking!!,
        passwordProvider?.let { YesNoPrompt(verifier, callBeforeIO, it) } ?: { _: String -> false },
        passwordProvider?.let { YesNoPrompt(verifier, callBeforeIO, it) } ?: { _: String -> false },
      ))
    }
    client.connect(host, sessionConfig.port)

    val authMethods = ArrayList<AuthMethod>()
    val writeIdentity = BriefInfoWriter(briefInfo)
    val passwordFinder = passwordProvider?.let { SshjPasswordFinder(it) }
    // A key file that cannot be read is noted in the summary and left out, without failing the
    // connection.
    for (identity in identities(sessionConfig, hostConfig?.getValues("IdentityFile")?.toList(), host)) {
      try {
        // The provider is asked for a passphrase only when the identity carries none.
        authMethods.add(PlatformAuthPublickey.create(client, identity, passwordFinder.takeIf { identity.passPhrase == null }))
        writeIdentity(identity)
      }
      catch (e: IOException) {
        writeIdentity(identity, error = e)
      }
    }
    // Every identity the agent lists becomes its own method, after the key files.
    sessionConfig.agentProxyConnectorFactory?.get()?.let { (connector, socketName) ->
      val agentProxy = AgentProxy(connector)
      val agentIdentities = agentProxy.identities
      briefInfo.append("\n* SSH agent ${socketName ?: ""} with ${agentIdentities.size} identities")
      agentIdentities.forEach { authMethods.add(PlatformAuthAgent(agentProxy, it)) }
    }
    // The comparison is exact, so "Yes" does not turn GSSAPI on.
    if (configValue("GSSAPIAuthentication") == "yes") {
      gssApiAuthMethod(briefInfo)?.let { authMethods.add(it) }
    }
    // A password in the session config serves both the keyboard-interactive and password methods.
    // Otherwise, the provider's password and the provider itself serve them.
    val password = sessionConfig.password ?: passwordProvider?.password
    val interactiveProvider = sessionConfig.password?.let { PasswordOnlyProvider(it) } ?: passwordProvider
    interactiveProvider?.let { authMethods.add(AuthKeyboardInteractive(KeyboardInteractivePasswordProvider(callBeforeIO, it))) }
    password?.let { authMethods.add(AuthPassword(FixedPasswordFinder(it))) }

    // Methods with the same extracted name share a group, and groups keep the order in which their
    // first method was added.
    val groups = LinkedHashMap<String, AuthMethodGroup>()
    authMethods.forEach { groups.computeIfAbsent(AuthMethodNameExtractor(it), AuthMethodGroupCreator).add(it) }
    // Groups are tried in order. A partial success restarts from the first group, since the server
    // then wants another method. A pass with only failures ends the loop.
    authLoop@ while (!client.isAuthenticated) {
      for (group in groups.values) {
        when (group.authenticate(briefInfo, client, sessionConfig.username)) {
          AuthMethodGroup.AuthResult.SUCCESS -> break@authLoop
          AuthMethodGroup.AuthResult.PARTIAL_SUCCESS -> continue@authLoop
          AuthMethodGroup.AuthResult.FAILURE, AuthMethodGroup.AuthResult.WASTED -> {}
        }
      }
      break
    }
    SSHJ_LOG.debug(briefInfo.toString())
    if (!client.isAuthenticated) {
      // The cause carries the whole summary, so the failure shows every method tried.
      throw SshTransportException("Authentication failed for $connectionInfo", UserAuthException(briefInfo.toString()), connectionInfo)
    }
    return SshjSshConnection(hostConfig, client, sessionConfig.username)
  }
  catch (e: Exception) {
    // Any failure closes the client and comes out as an SshTransportException, wrapping the
    // original unless it already is one.
    SSHJ_LOG.debug("Failed: $briefInfo", e)
    try {
      client.close()
    }
    catch (closeError: IOException) {
      SSHJ_LOG.debug("Failed to close $client: ${closeError.message}")
    }
    throw if (e is SshTransportException) e else SshTransportException(e, connectionInfo)
  }
}

/**
 * "aes128-ctr, aes256-ctr" gives {aes128-ctr, aes256-ctr}; blanks between commas are dropped.
 */
private fun configNames(value: String?): Set<String>? =
  value?.takeUnless { it.startsWith("+") }?.split(",")?.map(TrimStringFunction)?.filter(NotEmptyStringPredicate)?.toSet()

private fun <T> List<Factory.Named<T>>.filterByName(names: Set<String>) = filter { FactoryNameExtractor(it) in names }

private fun identities(sessionConfig: SessionConfig, identityFiles: List<String>?, host: String): List<SftpIdentityInfo> {
  // Explicit identities win. A session password without them means no key files at all. Otherwise,
  // the IdentityFile entries are used, unquoted and expanded, or else the three default names in
  // the home SSH directory. Only files that exist are kept.
  sessionConfig.identities?.let { return it.toList() }
  if (sessionConfig.password != null) return emptyList()
  val files = identityFiles
                ?.map { File(OpenSSHConfigUtil.resolveIdentityFile(StringUtil.unquoteString(it, '"'), host, sessionConfig.username)) }
              ?: listOf("id_rsa", "id_ecdsa", "id_ed25519").map(ResolveAgainstFile(getHomeSshDirectory().toFile()))
  return files.filter(FileExistsCheck).map(ToIdentityInfo)
}

private fun gssApiAuthMethod(briefInfo: StringBuilder): AuthMethod? = try {
  // JAAS setup with Krb5LoginModule reading the ticket cache.
  val configuration = object : Configuration() {
    override fun getAppConfigurationEntry(name: String) = arrayOf(AppConfigurationEntry(
      "com.sun.security.auth.module.Krb5LoginModule", AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, mapOf("useTicketCache" to "true")))
  }
  val loginContext = LoginContext("sshj", null, NoPasswordCallbackHandler(), configuration)
  loginContext.login()
  AuthGssApiWithMic(loginContext, listOf(Oid("1.2.840.113554.1.2.2")))
}
catch (e: LoginException) {
  // A failed Kerberos login only drops GSSAPI, and the reason is noted in the summary.
  briefInfo.append("\n* GSSAPI login failed: ${e.message}")
  null
}

/**
 * Always gives the same password and never asks for a retry.
 */
private class FixedPasswordFinder(private val password: String) : PasswordFinder {
  override fun reqPassword(resource: Resource<*>?): CharArray = toUtf8CharArray(password)

  override fun shouldRetry(resource: Resource<*>?): Boolean = false
}

/**
 * Answers with the fixed password only: there is no passphrase, every yes/no question is declined,
 * no message is shown, and askUserForPassword returns null.
 */
private class PasswordOnlyProvider(override val password: String) : SshPasswordProvider {
  override val passphrase: String? get() = null

  override fun promptYesNo(message: String): Boolean = false

  override fun showMessage(message: String) {}

  override fun askUserForPassword(message: String): Array<out String>? = null
}
