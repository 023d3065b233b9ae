/*
 * Builds and configures JSch SSH sessions and turns SSH failures into readable messages.
 * setUpSession creates a fresh JSch instance and loads known hosts and identities. It reads the
 * OpenSSH entry for the host, creates the Session, and then layers settings on it in a fixed
 * order: credentials and the prompt adapter, proxy and socket factory, OpenSSH algorithms and
 * options, caller properties, host key checking, keep-alive, timeout and ProxyCommand. Adapters
 * convert between SshPasswordProvider and JSch UserInfo in both directions, and single-prompt
 * keyboard-interactive requests are answered by recognising PAM password prompts. getMessage picks
 * the most specific reason from one level of exception cause.
 */
@file:JvmName("SshConnectionUtil")

package com.intellij.ssh

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.SystemInfo
import com.intellij.openapi.util.text.StringUtil
import com.intellij.ssh.config.ConfigRepository
import com.intellij.ssh.config.OpenSSHClientConfig
import com.intellij.ssh.config.OpenSSHConfigUtil
import com.intellij.ssh.diagnostic.orWebDeploymentLogger
import com.intellij.ssh.impl.agent.CompositeIdentityRepository
import com.intellij.ssh.legacy.SftpIdentityInfo
import com.intellij.ssh.sockets.SocketUtils
import com.jcraft.jsch.JSch
import com.jcraft.jsch.JSchException
import com.jcraft.jsch.KnownHostsForPlatform
import com.jcraft.jsch.Session
import com.jcraft.jsch.SftpException
import com.jcraft.jsch.UIKeyboardInteractive
import com.jcraft.jsch.UserInfo
import com.jcraft.jsch.agentproxy.RemoteIdentityRepository

import java.io.File
import java.net.ConnectException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.security.cert.CertificateExpiredException
import java.text.MessageFormat
import java.util.Base64
import java.util.Properties
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLHandshakeException

/**
 * Used for the keep-alive count only when neither the session config nor the OpenSSH
 * ServerAliveCountMax supplies a parseable value.
 */
const val DEFAULT_SERVER_ALIVE_COUNT_MAX = 1000

const val SHELL_CHANNEL_TYPE = "shell"
const val EXEC_CHANNEL_TYPE = "exec"
const val SFTP_CHANNEL_TYPE = "sftp"

private val log = Logger.getInstance("#com.intellij.ssh.SshConnectionUtil").orWebDeploymentLogger()

/**
 * Folds the three values with the usual 31-multiplier scheme, and each null contributes 0.
 * Identities are hashed by content, so two arrays with equal elements give equal results. Example:
 * null password, null identities and a factory hash of 7 give (0*31+0)*31+7 = 7.
 */
fun calcIdentitiesHashCode(password: String?,
                           identities: Array<out SftpIdentityInfo>?,
                           agentProxyConnectorFactory: AgentProxyConnectorFactory?): Int {
  var result = password?.hashCode() ?: 0
  result = 31 * result + (identities?.contentHashCode() ?: 0)
  result = 31 * result + (agentProxyConnectorFactory?.hashCode() ?: 0)
  return result
}

private fun ByteArray?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

/**
 * Returns the OpenSSH entry for the host, or null when there is no OpenSSH config or no entry,
 * together with a configured session that has not been connected yet.
 */
fun setUpSession(sessionConfig: SessionConfig): Pair<ConfigRepository.Config?, Session> {
  val jsch = JSch()

  val sshCfgDir = getDefaultSshDirectory()
  // An explicit knownHostsFile replaces the known_hosts file in the SSH directory. A failure to
  // load it throws SshTransportException before any session exists.
  configureKnownHostsFile(jsch, sshCfgDir, sessionConfig.knownHostsFile)

  val identities = sessionConfig.identities
  if (identities != null) {
    // Because identities is non-null here, addIdentities never takes its id_rsa fallback from this
    // call.
    addIdentities(jsch, sshCfgDir, identities)
  }

  val config = sessionConfig.openSSHConfig?.getConfig(sessionConfig.host)

  // With no repository, getSession applies no host settings by itself. The OpenSSH values are
  // copied onto the session by hand further down.
  jsch.setConfigRepository(null)

  // The HostName from the OpenSSH entry replaces the alias for connecting. The original
  // sessionConfig.host is still used for the config lookup and for the socket factory lookup.
  @Suppress("NAME_SHADOWING")
  val host = config?.resolveConfigHostName(sessionConfig.host) ?: sessionConfig.host

  // Keys from IdentityFile are added only when the caller gave neither identities nor a password,
  // so explicit credentials are never mixed with keys from the config.
  if (identities == null && sessionConfig.password == null && config != null) {
    addIdentityFilesFromConfig(jsch, config, host, sessionConfig.username)
  }

  var fileName: String? = null
  sessionConfig.agentProxyConnectorFactory?.let {
    // A null result from the factory skips the agent. Otherwise the agent repository is combined
    // with the existing one, so keys loaded from files stay usable.
    val (connector, file) = it.get() ?: return@let
    fileName = file
    val oldRepo = jsch.identityRepository
    jsch.setIdentityRepository(CompositeIdentityRepository(oldRepo, RemoteIdentityRepository(connector)))
  }

  // The session targets the resolved host. The port always comes from sessionConfig, even when the
  // OpenSSH entry has a Port.
  val session = jsch.getSession(sessionConfig.username, host, sessionConfig.port)

  if (sessionConfig.password != null) {
    session.setPassword(sessionConfig.password)
  }
  val provider = sessionConfig.sshPasswordProvider
  if (provider != null) {
    session.userInfo = provider.toJschUserInfo()
  }

  if (sessionConfig.proxy != null) {
    @Suppress("DEPRECATION")
    session.setProxy(sessionConfig.proxy)
  }
  val socketFactory = sessionConfig.socketFactory ?: SocketUtils.getSftpSocketFactory(sessionConfig.host)
  if (socketFactory != null) {
    session.setSocketFactory(socketFactory)
  }

  // set up openssh config
  if (config != null) {
    // Uses OpenSSH list semantics through extendCSVParameter: an absent value yields the built-in
    // list, a value starting with '+' is appended to it, and any other value replaces it.
    session.setExtendedConfig(config,
                              "KexAlgorithms",
                              "ecdh-sha2-nistp256,ecdh-sha2-nistp384,ecdh-sha2-nistp521," +
                              "diffie-hellman-group14-sha1," +
                              "diffie-hellman-group-exchange-sha256,diffie-hellman-group-exchange-sha1")
    session.setExtendedConfig(config,
                              "HostKeyAlgorithms",
                              "ecdsa-sha2-nistp256,ecdsa-sha2-nistp384,ecdsa-sha2-nistp521,ssh-ed25519,ssh-rsa")

    // These keys are copied only when the entry defines them, so JSch keeps its own defaults
    // otherwise.
    session.setConfigIfPresent(config, "cipher.c2s")
    session.setConfigIfPresent(config, "cipher.s2c")
    session.setConfigIfPresent(config, "mac.c2s")
    session.setConfigIfPresent(config, "mac.s2c")
    session.setConfigIfPresent(config, "compression.c2s")
    session.setConfigIfPresent(config, "compression.s2c")
    session.setConfigIfPresent(config, "compression_level")
    session.setConfigIfPresent(config, "MaxAuthTries")
    session.setConfigIfPresent(config, "ClearAllForwardings")
    session.setConfigIfPresent(config, "ForwardAgent")
  }

  // custom config
  val customConfig = sessionConfig.config
  // Caller properties are applied after the OpenSSH values, so they override any key set above. An
  // empty Properties object is skipped.
  if (customConfig != null && customConfig.size > 0) session.setConfig(customConfig)

  val verifier = sessionConfig.makeHostKeyVerifier()
  // For an OpenSshLikeHostKeyVerifier, only the first known-hosts file is loaded, and the
  // strict-checking option comes from the verifier. Verifier types not listed here leave the
  // session's host key settings untouched.
  when (verifier) {
    is OpenSshLikeHostKeyVerifier -> {
      val keyRepository = KnownHostsForPlatform(jsch)
      keyRepository.setKnownHosts(verifier.knownHostsFiles!![0].absolutePath)
      session.hostKeyRepository = keyRepository
      session.setConfig("StrictHostKeyChecking", verifier.strictHostKeyChecking!!.openSshConfigOption)
    }
    is PromiscuousSshHostKeyVerifier -> {
      session.setConfig("StrictHostKeyChecking", "dummy-hack-value")
    }
  }

  // host key verification related
  val alias = config?.getValue("HostKeyAlias")
  if (alias != null) {
    session.setHostKeyAlias(alias)
  }

  // Precedence is the explicit session value first (milliseconds), then the OpenSSH value (seconds,
  // turned into milliseconds). A config number that does not parse counts as absent.
  val keepAliveTimeout = sessionConfig.serverAliveInterval ?: config?.getIntConfigValue("ServerAliveInterval")?.let { it * 1000 }
  if (keepAliveTimeout != null) {
    session.setServerAliveInterval(keepAliveTimeout)
  }
  // The count follows the same order but ends at DEFAULT_SERVER_ALIVE_COUNT_MAX, so it is always
  // set.
  session.setServerAliveCountMax(
    sessionConfig.serverAliveCountMax ?: config?.getIntConfigValue("ServerAliveCountMax") ?: DEFAULT_SERVER_ALIVE_COUNT_MAX)

  // An explicit timeout (milliseconds) wins. Otherwise ConnectTimeout is used, and "none" in any
  // case or a non-numeric value leaves the JSch default. Example: "30" seconds is passed to
  // setTimeout as 30000 milliseconds.
  val timeout = sessionConfig.timeout ?: run {
    val connectTimeout: String? = config?.getValue("ConnectTimeout")?.lowercase()
    if (connectTimeout == null || connectTimeout == "none") {
      null
    }
    else {
      try {
        Integer.parseInt(connectTimeout) * 1000
      }
      catch (e: NumberFormatException) {
        null
      }
    }
  }
  if (timeout != null) {
    session.setTimeout(timeout)
  }

  // This proxy is set after the one from sessionConfig.proxy, so it replaces that proxy when both
  // exist. "none", quoted or unquoted, disables it.
  val proxyCommand = config?.getEffectiveProxyCommand()
  if (proxyCommand != null && proxyCommand.unquote() != "none") {
    session.setProxy(ProxyCommand(proxyCommand, session.userName))
  }

  session.setDaemonThread(sessionConfig.daemonThread)

  // The message is built only at debug level. Passphrases show as "***", and a password is
  // reported only as present.
  if (log.isDebugEnabled) {
    var msg =
      "Setting up JSch ssh connection to $host:${sessionConfig.port} for ${sessionConfig.username}" +
      (sessionConfig.password?.let { ", with password" } ?: "") +
      (fileName?.let { ", with SSH agent $fileName" } ?: "")

    if (identities != null) {
      msg += ", with identities"
      for (idInfo in identities) {
        msg += " {" + idInfo.privateKey + ", " + idInfo.publicKey + ", " + (idInfo.passPhrase?.let { "***" } ?: "no") + '}'
      }
    }

    if (identities == null && sessionConfig.password == null) {
      msg += ", without identities and password, adding identities from OpenSSH config"
    }
    @Suppress("DEPRECATION") if (sessionConfig.proxy != null) {
      msg += ", with proxy ${sessionConfig.proxy}"
    }
    if (socketFactory != null) {
      msg += ", with socketFactory $socketFactory"
    }
    if (keepAliveTimeout != null) {
      msg += ", with keepAliveTimeout $keepAliveTimeout"
    }
    msg += ", with serverAliveCountMax ${session.serverAliveCountMax}"
    msg += ", with timeout $timeout"
    if (proxyCommand != null) {
      msg += ", with proxyCommand $proxyCommand"
    }
    msg += ", with daemonThread ${sessionConfig.daemonThread}"
    if (config != null) {
      msg += "\nWith openSSH config "
      val keys = arrayOf(
        "KexAlgorithms",
        "HostKeyAlgorithms",
        "cipher.c2s", "cipher.s2c",
        "mac.c2s", "mac.s2c",
        "compression.c2s", "compression.s2c", "compression_level",
        "MaxAuthTries",
        "ClearAllForwardings",
        "ForwardAgent"
      )
      for (key in keys) {
        config.getValue(key)?.let {
          msg += ", $key=$it"
        }
      }
      config.getValue("HostKeyAlias")?.let {
        msg += " with hostKeyAlias $it"
      }
    }
    msg += ", with $verifier"
    if (customConfig != null && customConfig.size > 0) {
      msg += "\nWith config"
      for ((key, value) in customConfig) {
        msg += " $key = $value,"
      }
    }
    log.debug(msg)
  }
  return Pair(config, session)
}

/**
 * Scans entries in order and returns the first ProxyCommand or ProxyJump, with key names matched
 * case-insensitively. Whichever of the two appears first wins, and a ProxyJump is turned into an
 * equivalent command. Returns null when neither key is present.
 */
fun OpenSSHClientConfig.HostConfig.getEffectiveProxyCommand(): String? {
  for ((key, value) in stream().iterator()) {
    when {
      key.equals("ProxyCommand", ignoreCase = true) -> return value
      key.equals("ProxyJump", ignoreCase = true) -> {
        return OpenSSHConfigUtil.toProxyCommand(OpenSSHConfigUtil.parseJump(value)).also {
          log.debug("Setting implicit ProxyCommand from ProxyJump: $it")
        }
      }
    }
  }
  return null
}

private fun Session.setExtendedConfig(config: ConfigRepository.Config, param: String, default: String) {
  setConfig(param, config.getValue(param).extendCSVParameter(default))
}

/**
 * Example: with default "a,b", a null value gives "a,b", "+c" gives "a,b,c", and "c" gives "c".
 * Any other leading character is passed through unchanged.
 */
fun String?.extendCSVParameter(defaultValue: String): String = when {
  this == null -> defaultValue
  startsWith("+") -> "$defaultValue,${this.substring(1)}"
  else -> this
}

/**
 * Returns null when the entry has no HostName, so the caller falls back to the host it was given.
 */
private fun ConfigRepository.Config.resolveConfigHostName(host: String) = getValue("HostName")?.let {
  OpenSSHConfigUtil.resolveHostName(it, host)
}

@Deprecated("Moved to SshSession.applyPortForwardings()")
fun SshSession.applyPortForwardings() {
  this.applyPortForwardings()
}

private fun Session.setConfigIfPresent(config: ConfigRepository.Config, param: String) =
  config.getValue(param)?.let { setConfig(param, it) }

/**
 * Every IdentityFile value has its double quotes stripped and is added in order. A file that fails
 * to load is logged and skipped rather than failing setup.
 */
private fun addIdentityFilesFromConfig(jsch: JSch, config: ConfigRepository.Config, hostName: String, userName: String) {
  val items = config.getValues("IdentityFile") ?: return
  items.map { it.unquote() }.forEach { identityFile -> jsch.addIdentityFile(identityFile, hostName, userName) }
}

private fun String.unquote() = StringUtil.unquoteString(this, '\"')

/**
 * Any exception from resolving or loading the key is swallowed. The stack trace is logged only at
 * debug level; otherwise only the message is logged, at info level.
 */
private fun JSch.addIdentityFile(identityFile: String, hostName: String, userName: String) {
  try {
    addIdentity(OpenSSHConfigUtil.resolveIdentityFile(identityFile, hostName, userName))
  }
  catch (e: Exception) {
    if (log.isDebugEnabled) {
      log.debug("Identity file $identityFile cannot be added and will be ignored", e)
    }
    else {
      log.info("Identity file $identityFile cannot be added and will be ignored: ${e.message}")
    }
  }
}

/**
 * Default properties: zlib is offered first in both directions with none as a fallback, and
 * HashKnownHosts is off.
 */
fun createConfig(): Properties = Properties().apply {
  setProperty("compression.s2c", "zlib,none")
  setProperty("compression.c2s", "zlib,none")
  setProperty("HashKnownHosts", "no")
}

/**
 * Produces an Int for int-based timeout APIs. Negative input throws, and large values are clamped
 * instead of overflowing. Example: 3 days gives 259,200,000 ms, which fits, while Long.MAX_VALUE
 * seconds saturates in convert and becomes Int.MAX_VALUE.
 */
fun toTimeoutInMillis(timeout: Long, timeUnit: TimeUnit): Int {
  val timeoutInMillis = TimeUnit.MILLISECONDS.convert(timeout, timeUnit)
  if (timeoutInMillis < 0) throw IllegalArgumentException("Invalid timeout value: $timeoutInMillis")
  return if (timeoutInMillis > Int.MAX_VALUE) Int.MAX_VALUE else timeoutInMillis.toInt()
}

@Deprecated("Use the same function from ssh.kt")
fun isPassphraseMayBeRequired(privateKeyPath: String) = isPassphraseMayBeRequired(privateKeyPath, SshBackendLibrary.get())

@Deprecated("Use the same function from ssh.kt")
fun isPrivateKeyNotEncrypted(privateKeyPath: String) = isPrivateKeyNotEncrypted(privateKeyPath, SshBackendLibrary.get())

fun Any.id(): String = "@" + Integer.toHexString(hashCode())

/**
 * For an explicit array, every entry is added. For null, only id_rsa in sshDir is tried, and only
 * if it is a readable regular file.
 */
fun addIdentities(jsch: JSch, sshDir: File, identities: Array<SftpIdentityInfo>?) {
  if (identities != null) {
    for (idInfo in identities) addIdentityInfo(jsch, idInfo)
  }
  else {
    val idFile = File(sshDir, "id_rsa")
    if (idFile.isFile && idFile.canRead()) {
      addIdentityInfo(jsch, SftpIdentityInfo(idFile))
    }
  }
}

/**
 * Unlike keys from IdentityFile entries, an explicit identity that fails to load aborts setup with
 * SshTransportException.
 */
private fun addIdentityInfo(jsch: JSch, info: SftpIdentityInfo) {
  try {
    val passPhrase = info.passPhrase
    val privateKeyPath = info.privateKey

    jsch.addIdentity(privateKeyPath?.absolutePath, info.publicKey?.absolutePath, passPhrase)
  }
  catch (e: JSchException) {
    throw SshTransportException("Failed to load identity file", e)
  }
}

/**
 * Search order: the vfs.sftp.sshdir system property if that directory exists, then the home SSH
 * directory, then on Windows a Cygwin home .ssh for the current user name.
 */
private fun getDefaultSshDirectory(): File {
  val sshCfgPath = System.getProperty("vfs.sftp.sshdir")
  if (sshCfgPath != null) {
    val sshDir = File(sshCfgPath)
    if (sshDir.exists()) return sshDir
  }

  val homeSshDirFile = getHomeSshDirectory().toFile()
  if (homeSshDirFile.exists()) {
    return homeSshDirFile
  }
  if (SystemInfo.isWindows) {
    val userName = System.getProperty("user.name")
    val sshDir = File("C:\\cygwin\\home\\$userName\\.ssh")
    if (sshDir.exists()) return sshDir
  }
  return File("")
}

/**
 * An explicit file is always applied, and its failure throws. The default known_hosts is used only
 * if it is a readable regular file; otherwise no known hosts are loaded here.
 */
private fun configureKnownHostsFile(jsch: JSch, sshCfgDir: File, knownHostsFile: File?) =
  knownHostsFile?.let { applyKnownHostsFile(jsch, it) } ?: File(sshCfgDir, "known_hosts").let {
    if (it.isFile && it.canRead()) applyKnownHostsFile(jsch, it)
  }

private fun applyKnownHostsFile(jsch: JSch, knownHostsFile: File) {
  try {
    jsch.setKnownHosts(knownHostsFile.absolutePath)
  }
  catch (e: JSchException) {
    throw SshTransportException("Using of known_hosts file ${knownHostsFile.absolutePath} failed", e)
  }
}

/**
 * A non-numeric value gives null so callers fall through to their next source.
 */
private fun ConfigRepository.Config.getIntConfigValue(key: String): Int? = getValue(key)?.let {
  try {
    Integer.parseInt(it)
  }
  catch (e: NumberFormatException) {
    null
  }
}

@Deprecated("JSch library will be removed")
fun SshPasswordProvider.toJschUserInfo(): UserInfo {
  return object : UserInfo, UIKeyboardInteractive {
    override fun getPassphrase(): String? = this@toJschUserInfo.passphrase

    override fun getPassword(): String? = this@toJschUserInfo.password

    override fun promptPassword(message: String): Boolean = true

    override fun promptPassphrase(message: String): Boolean = true

    override fun promptYesNo(message: String): Boolean = this@toJschUserInfo.promptYesNo(message)

    override fun showMessage(message: String) = this@toJschUserInfo.showMessage(message)

    override fun promptKeyboardInteractive(destination: String?,
                                           name: String?,
                                           instruction: String?,
                                           prompt: Array<out String>,
                                           echo: BooleanArray): Array<out String>? =
      this@toJschUserInfo.promptKeyboardInteractive(destination, name, instruction, prompt, echo)
  }
}

/**
 * Loaded on first use from a classpath resource. Blank lines and lines starting with '#' are
 * skipped, and every other line is base64-decoded as UTF-8, so the set holds the plain prompt
 * strings.
 */
private val linuxPamPasswordPromptTranslations: Set<String> by lazy {
  SshSession::class.java.classLoader
    .getResource("com/intellij/ssh/pam_unix_password_prompt_translations")
    .openStream()
    .use { stream ->
      stream.bufferedReader(Charsets.UTF_8).lineSequence()
        .filter { it.isNotBlank() }
        .filterNot { it.startsWith("#") }
        .map {
          // each line holds a base64-encoded UTF-8 prompt
          String(Base64.getDecoder().decode(it), Charsets.UTF_8)
        }
        .toSet()
    }
}

private fun String.isPasswordPrompt() = this == "Password:" || "^Password for [^ ]+@[^ ]+:$".toRegex().matches(this)
fun isPamUnixPasswordPrompted(message: String) = message in linuxPamPasswordPromptTranslations || message.isPasswordPrompt()

/**
 * Only single-prompt requests get an answer. A recognised password prompt gets the stored password
 * without asking the user, and null declines when no password is stored. Any other single prompt
 * is shown to the user with the destination. Zero or several prompts are logged as unsupported and
 * declined, and echo is never consulted.
 */
fun promptKeyboardInteractive(prompt: Array<out String>,
                              echo: BooleanArray,
                              destination: String?,
                              name: String?,
                              instruction: String?,
                              promptProvider: SshPasswordProvider): Array<out String>? {
  if (prompt.size == 1) {
    val isUnixPasswordPrompted = isPamUnixPasswordPrompted(prompt[0])
    if (log.isDebugEnabled) {
      // The prompt is also logged as base64 of its UTF-8 bytes, so its exact bytes can be compared
      // with the encoded translation lines.
      log.debug("Password prompt `${prompt[0]}` (base64 utf8 ${Base64.getEncoder().encodeToString(prompt[0].toByteArray())}) is ${if (isUnixPasswordPrompted) "treated" else "NOT treated"} as unix password")
    }
    if (isUnixPasswordPrompted) {
      val password = promptProvider.password
      return if (password != null) arrayOf(password) else null
    }
    else {
      return promptProvider.askUserForPassword("Authenticating to $destination.\n${prompt[0]}")
    }
  }
  val message = StringBuilder().append("Unsupported keyboard interactive request: ")
    .append("destination=\"").append(destination).append("\", ")
    .append("name=\"").append(name).append("\", ")
    .append("instruction=\"").append(instruction).append("\", ")
  if (prompt.isNotEmpty()) {
    message.append("prompt=[\"").append(StringUtil.join(prompt, "\",\"")).append("\"]")
  }
  else {
    message.append("prompt=[]")
  }
  log.warn(message.toString())

  return null
}

/**
 * Reverse adapter. askUserForPassword can only delegate when the UserInfo also implements
 * SshPasswordProvider; otherwise it returns null, which declines the request.
 */
fun UserInfo.toSshPasswordProvider(): SshPasswordProvider {
  val userInfo = this

  return object : SshPasswordProvider {

    override val passphrase: String?
      get() = userInfo.passphrase

    override val password: String?
      get() = userInfo.password

    override fun promptYesNo(message: String): Boolean {
      return userInfo.promptYesNo(message)
    }

    override fun showMessage(message: String) {
      userInfo.showMessage(message)
    }

    override fun askUserForPassword(message: String): Array<out String>? {
      if (userInfo is SshPasswordProvider) {
        return userInfo.askUserForPassword(message)
      }
      return null
    }
  }
}

/**
 * The reason text is taken from the direct cause only when it is one of the listed SSH or network
 * types. In that case the cause's own cause is preferred, then the cause itself, then the
 * throwable's message. With full set, the result is the throwable message followed by the reason
 * in parentheses when they differ. Otherwise only the reason is returned, with line breaks
 * removed.
 */
fun getMessage(throwable: Throwable?, full: Boolean): String {
  var messageText = throwable!!.message
  val rootCause = throwable.cause
  if (rootCause !== throwable) {
    if (rootCause is SftpException || rootCause is JSchException || rootCause is ConnectException || rootCause is UnknownHostException || rootCause is SshTransportException) {
      var reason: String? = null
      if (rootCause.cause != null) {
        reason = getReasonMessage(rootCause.cause!!)
      }
      // This also covers an inner cause whose message is null, so the wrapper's own message is
      // used instead.
      if (reason == null || rootCause.cause == null) {
        reason = getReasonMessage(rootCause)
      }
      messageText = reason ?: throwable.message
    }
  }
  // Checked after the block above, so a certificate message with the expired or invalid prefix
  // overrides any reason chosen there. Blank certificate messages are ignored.
  if (rootCause is SSLHandshakeException) {
    val certExceptionReason = rootCause.cause

    if (certExceptionReason is CertificateException) {
        if (!StringUtil.isEmptyOrSpaces(certExceptionReason.message)) {
          val prefix = if (certExceptionReason is CertificateExpiredException) "${SshBundle.message("expired.certificate")} " else
                       "${SshBundle.message("invalid.certificate")} "
          messageText = prefix + certExceptionReason.message
        }
    }
  }
  val rootCauseString = messageText ?: SshBundle.message("unknown.reason")
  return if (full) {
    if (rootCauseString != throwable.message) {
      MessageFormat.format("{0} ({1})", throwable.message, rootCauseString)
    }
    else {
      // Line breaks are removed only when the reason equals the message. The parenthesised form
      // keeps them.
      throwable.message!!.replace("\n", "").replace("\r", "")
    }
  }
  else {
    rootCauseString.replace("\n", "").replace("\r", "")
  }
}

/**
 * An UnknownHostException always yields the bundle's host-not-found text, whatever its own message
 * says.
 */
private fun getReasonMessage(e: Throwable): String? {
  return if (e is UnknownHostException) {
    SshBundle.message("host.not.found")
  }
  else e.message
}
