/*
 * Holds one SSH connection entry (host, ports, user, auth type, key path and display name) that
 * the IntelliJ XML serializer persists, while passwords and passphrases go to PasswordSafe under
 * keys built from the host, literal port and id. Each port is kept twice, as persisted text and as
 * a derived int, and every setter refreshes the other form. NameFormat turns the fields into a
 * name such as "bob@host:22 key", and parseContent reads that text back into a config. AuthData
 * carries secrets and their save flags between the safe, the config and RemoteCredentials.
 */
package com.intellij.ssh.config.unified;

import com.intellij.credentialStore.CredentialAttributes;
import com.intellij.credentialStore.Credentials;
import com.intellij.ide.passwordSafe.PasswordSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.AuthType;
import com.intellij.remote.PresentableId;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteCredentialsHolder;
import com.intellij.ssh.ui.unified.SshConfigConfigurable;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;
import com.intellij.util.xmlb.annotations.Transient;

import java.util.Objects;
import java.util.UUID;

import kotlin.Pair;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.credentialStore.CredentialAttributesKt.generateServiceName;
import static com.intellij.openapi.util.Comparing.strEqual;
import static com.intellij.openapi.util.text.StringUtil.isEmpty;
import static com.intellij.openapi.util.text.StringUtil.notNullize;
import static com.intellij.openapi.util.text.StringUtil.nullize;
import static com.intellij.openapi.util.text.StringUtil.parseInt;
import static com.intellij.ssh.SshBundle.message;
import static com.intellij.ssh.config.unified.SshConfig.NameFormat.CUSTOM;
import static com.intellij.ssh.config.unified.SshConfig.NameFormat.DESCRIPTIVE;
import static com.intellij.ssh.config.unified.SshConfig.NameFormat.INITIAL;
import static java.util.Objects.requireNonNull;

@Tag("sshConfig")
public class SshConfig implements Cloneable {
  public static final int DEFAULT_PORT = 22;
  @NonNls public static final String DEFAULT_KEY_PATH = "/.ssh/id_rsa";
  /**
   * Marks "no port". The port setters clamp every negative value to this, so the int ports never
   * go below -1.
   */
  private static final int UNSET_PORT = -1;

  /**
   * Set once per instance from a random UUID and part of the PasswordSafe key, so copies that keep
   * the id also share stored secrets.
   */
  private @NotNull String id;
  private boolean projectLevel;

  private @NotNull String host = "";
  /**
   * Persisted text form of the port; it may hold text that does not parse, in which case port
   * stays UNSET_PORT.
   */
  private @NotNull String literalPort = "";
  private int port = UNSET_PORT;

  private @NotNull String literalLocalPort = "";
  private int localPort = UNSET_PORT;

  private @NotNull String username = "";

  private @NotNull AuthType authType = AuthType.KEY_PAIR;
  private @NotNull String keyPath = "";

  /**
   * Chooses how getName and the presentable names are built; it is not part of equals or hashCode,
   * so configs that differ only here compare equal.
   */
  private @NotNull
  NameFormat nameFormat;
  /**
   * Only meaningful while nameFormat is CUSTOM; blank input is stored as null.
   */
  private @Nullable String customName;

  @Attribute("id")
  public @NotNull String getId() {
    return id;
  }

  public void setId(@NotNull String id) {
    this.id = id;
  }

  @Transient
  public boolean isProjectLevel() {
    return projectLevel;
  }

  public void setProjectLevel(boolean projectLevel) {
    this.projectLevel = projectLevel;
  }

  @Attribute("host")
  public @NotNull String getHost() {
    return host;
  }

  public void setHost(@Nullable String host) {
    this.host = notNullize(host);
  }

  @Transient
  public int getPort() {
    return port;
  }

  /**
   * Keeps both forms in step: setPort(-5) stores -1 and literalPort "-1", so an unset port set
   * this way prints as "-1" rather than empty.
   */
  public void setPort(int port) {
    this.port = Math.max(port, UNSET_PORT);
    literalPort = String.valueOf(this.port);
  }

  @Attribute("port")
  public @NotNull String getLiteralPort() {
    return literalPort;
  }

  /**
   * parseInt falls back to UNSET_PORT on null or unparsable text, so "abc" keeps literalPort "abc"
   * with port -1, and "2222" gives 2222.
   */
  public void setLiteralPort(@Nullable String literalPort) {
    this.literalPort = notNullize(literalPort);
    port = Math.max(parseInt(literalPort, UNSET_PORT), UNSET_PORT);
  }

  @Attribute("localPort")
  public @NotNull String getLiteralLocalPort() {
    return literalLocalPort;
  }

  /**
   * Same rule as the remote port: "" or junk gives localPort -1, and formatAddress then leaves the
   * local port out.
   */
  public void setLiteralLocalPort(@Nullable String literalLocalPort) {
    this.literalLocalPort = notNullize(literalLocalPort);
    localPort = Math.max(parseInt(literalLocalPort, UNSET_PORT), UNSET_PORT);
  }

  @Transient
  public int getLocalPort() {
    return localPort;
  }

  /**
   * Clamps and rewrites the text form, so setLocalPort(-1) stores literalLocalPort "-1".
   */
  public void setLocalPort(int localPort) {
    this.localPort = Math.max(localPort, UNSET_PORT);
    literalLocalPort = String.valueOf(this.localPort);
  }

  @Attribute("username")
  public @NotNull String getUsername() {
    return username;
  }

  public void setUsername(@Nullable String username) {
    this.username = notNullize(username);
  }

  @Attribute("authType")
  public @NotNull AuthType getAuthType() {
    return authType;
  }

  public void setAuthType(@NotNull AuthType authType) {
    this.authType = authType;
  }

  @Attribute("keyPath")
  public @NotNull String getKeyPath() {
    return keyPath;
  }

  public void setKeyPath(@Nullable String keyPath) {
    this.keyPath = notNullize(keyPath);
  }

  /**
   * Each constant builds a stable name (used for ids and parsing), a short display name and an
   * optional display suffix from the config's current fields.
   */
  public enum NameFormat {
    /**
     * Compact legacy form: user "bob", host "h", port "22", key auth gives "bob@h:22 (k)".
     */
    INITIAL {
      @Override
      public @NotNull String getName(@NotNull SshConfig config) {
        String attributes = switch (config.getAuthType()) {
          case PASSWORD -> "p";
          case KEY_PAIR -> "k";
          case OPEN_SSH -> "o";
          default -> throw new IllegalStateException("Unexpected AuthType " + config.getAuthType());
        };
        return formatAddress(config, "username", "host", "port") + " (" + attributes + ")";
      }

      @Override
      public @NotNull @Nls String getPresentableShortName(@NotNull SshConfig config) {
        return DESCRIPTIVE.getPresentableShortName(config);
      }

      @Override
      public @Nls @NotNull String getPresentableAddition(@NotNull SshConfig config) {
        return DESCRIPTIVE.getPresentableAddition(config);
      }
    },
    /**
     * Readable form: the same config gives "bob@h:22 key", and password or agent auth give
     * "password" or "agent".
     */
    DESCRIPTIVE {
      @Override
      public @NotNull String getName(@NotNull SshConfig config) {
        String attributes = switch (config.getAuthType()) {
          case PASSWORD -> "password";
          case KEY_PAIR -> "key";
          case OPEN_SSH -> "agent";
          default -> throw new IllegalStateException("Unexpected AuthType " + config.getAuthType());
        };
        return formatAddress(config, "username", "host", "port") + " " + attributes;
      }

      @Override
      public @NotNull @Nls String getPresentableShortName(@NotNull SshConfig config) {
        // Same layout as getName, but empty fields show localized placeholders instead of the
        // fixed "<username>" style markers.
        return formatAddress(config,
                             message("ssh.config.name.presentation.placeholder.username"),
                             message("ssh.config.name.presentation.placeholder.host"),
                             message("ssh.config.name.presentation.placeholder.port"));
      }

      @Override
      public @Nls @NotNull String getPresentableAddition(@NotNull SshConfig config) {
        return switch (config.getAuthType()) {
          case PASSWORD -> message("ssh.config.name.presentation.auth.password");
          case KEY_PAIR -> message("ssh.config.name.presentation.auth.key");
          case OPEN_SSH -> message("ssh.config.name.presentation.auth.openssh.agent");
          default -> throw new IllegalStateException("Unexpected AuthType " + config.getAuthType());
        };
      }
    },
    /**
     * Uses the stored custom name when present, otherwise behaves like DESCRIPTIVE, so clearing
     * customName alone still yields a usable name.
     */
    CUSTOM {
      @Override
      public @NotNull String getName(@NotNull SshConfig config) {
        if (config.customName != null) {
          return config.customName;
        }
        return DESCRIPTIVE.getName(config);
      }

      @Override
      public @NotNull @Nls String getPresentableShortName(@NotNull SshConfig config) {
        return getName(config);
      }

      // With a custom name there is no suffix (null); without one, the generated descriptive name
      // is offered as the suffix.
      @Override
      public @Nls @Nullable String getPresentableAddition(@NotNull SshConfig config) {
        if (config.customName != null) {
          return null;
        }
        return DESCRIPTIVE.getName(config);
      }
    };

    public abstract @NotNull String getName(@NotNull SshConfig config);

    public abstract @NotNull @Nls String getPresentableShortName(@NotNull SshConfig config);

    public abstract @Nls @Nullable String getPresentableAddition(@NotNull SshConfig config);

    private static @NotNull String formatAddress(@NotNull SshConfig config, String usernameLabel, String hostLabel, String portLabel) {
      return makeNotEmpty(config.getUsername(), "<" + usernameLabel + ">") +
             "@" +
             makeNotEmpty(config.getHost(), "<" + hostLabel + ">") +
             ":" +
             makeNotEmpty(config.getLiteralPort(), "<" + portLabel + ">") +
             (config.getLocalPort() == SshConfig.UNSET_PORT ? "" : (":" + config.getLocalPort()));
    }
  }

  @Deprecated
  @Attribute("nameFormat")
  public @NotNull NameFormat getSerializedNameFormat() {
    return nameFormat;
  }

  /**
   * A null format read from storage falls back to INITIAL, matching what the no-argument
   * constructor sets.
   */
  @Deprecated
  public void setSerializedNameFormat(@Nullable NameFormat nameFormat) {
    this.nameFormat = nameFormat != null ? nameFormat : INITIAL;
  }

  @Deprecated
  @Attribute("customName")
  public @Nullable String getSerializedCustomName() {
    return customName;
  }

  @Deprecated
  public void setSerializedCustomName(@Nullable String customName) {
    this.customName = nullize(customName, true);
  }

  /**
   * Whitespace-only input counts as null; clearing drops CUSTOM back to DESCRIPTIVE, while an
   * INITIAL or DESCRIPTIVE format is left as it is.
   */
  public void setCustomName(@Nullable String customName) {
    customName = nullize(customName, true);
    if (customName == null) {
      this.customName = null;
      if (nameFormat == CUSTOM) {
        nameFormat = DESCRIPTIVE;
      }
    }
    else {
      applyCustomName(customName);
    }
  }

  /**
   * Fills in a name only when this config has no custom name yet, so an existing user-chosen name
   * is never overwritten; blank input does nothing.
   */
  public void mergeCustomName(@Nullable String customName) {
    boolean alreadyCustomName = this.customName != null && nameFormat == CUSTOM;
    if (alreadyCustomName) return;

    customName = nullize(customName, true);
    if (customName == null) return;
    applyCustomName(customName);
  }

  /**
   * A name equal to the current generated descriptive name is not pinned: the config switches to
   * DESCRIPTIVE so the name keeps following later field changes.
   */
  private void applyCustomName(@NotNull String customName) {
    if (customName.equals(NameFormat.DESCRIPTIVE.getName(this))) {
      this.customName = null;
      this.nameFormat = DESCRIPTIVE;
    }
    else {
      this.customName = customName;
      this.nameFormat = CUSTOM;
    }
  }

  /**
   * Fills the key path only when this config has none and the argument is non-empty; an existing
   * path always wins.
   */
  public void mergeKeyPath(@Nullable String keyPath) {
    if (!isEmpty(this.keyPath)) return;
    if (isEmpty(keyPath)) return;
    this.keyPath = keyPath;
  }

  @Transient
  public @NotNull String getName() {
    return nameFormat.getName(this);
  }

  public @Nls @NotNull String getPresentableShortName() {
    return nameFormat.getPresentableShortName(this);
  }

  public @Nls @Nullable String getPresentableAddition() {
    return nameFormat.getPresentableAddition(this);
  }

  public @Nls @NotNull String getPresentableFullName() {
    String addition = getPresentableAddition();
    return addition == null ? getPresentableShortName() : getPresentableShortName() + " " + addition;
  }

  /**
   * Reads only the secret that matches the current auth type; agent auth leaves the returned
   * AuthData empty with both save flags false.
   */
  public @NotNull AuthData getAuthDataFromForPasswordSafe() {
    AuthData authData = new AuthData();
    switch (authType) {
      case PASSWORD -> {
        Pair<Credentials, Boolean> data = getPasswordCredentialsFromPasswordSafe();
        authData.setPasswordAuth(data.getFirst(), data.getSecond());
      }
      case KEY_PAIR -> {
        Pair<Credentials, Boolean> data = getPassphraseCredentialsFromPasswordSafe();
        authData.setKeyAuth(data.getFirst(), data.getSecond());
      }
    }
    return authData;
  }

  /**
   * Returns the stored password or passphrase for the current auth type, or null when nothing is
   * stored or the type uses the agent.
   */
  public @Nullable Credentials getCredentials() {
    return switch (authType) {
      case PASSWORD -> getPasswordCredentialsFromPasswordSafe().getFirst();
      case KEY_PAIR -> getPassphraseCredentialsFromPasswordSafe().getFirst();
      default -> null;
    };
  }

  /**
   * Compares connection data but not id, name format or custom name; with nullEmptyEquals,
   * strEqual is used for the strings instead of Objects.equals.
   */
  public boolean hasEqualData(SshConfig otherConfig, boolean nullEmptyEquals) {
    if (this == otherConfig) return true;
    return isProjectLevel() == otherConfig.isProjectLevel() &&
           getPort() == otherConfig.getPort() &&
           equalData(nullEmptyEquals, getHost(), otherConfig.getHost()) &&
           equalData(nullEmptyEquals, getLiteralPort(), otherConfig.getLiteralPort()) &&
           equalData(nullEmptyEquals, getLiteralLocalPort(), otherConfig.getLiteralLocalPort()) &&
           equalData(nullEmptyEquals, getKeyPath(), otherConfig.getKeyPath()) &&
           equalData(nullEmptyEquals, getUsername(), otherConfig.getUsername()) &&
           getAuthType() == otherConfig.getAuthType();
  }

  /**
   * Identity includes id and customName but not nameFormat or the int ports, which follow from the
   * literal ports through the setters.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SshConfig config = (SshConfig)o;
    return projectLevel == config.projectLevel &&
           id.equals(config.id) &&
           host.equals(config.host) &&
           literalPort.equals(config.literalPort) &&
           literalLocalPort.equals(config.literalLocalPort) &&
           username.equals(config.username) &&
           authType == config.authType &&
           keyPath.equals(config.keyPath) &&
           Objects.equals(customName, config.customName);
  }

  @Override
  public int hashCode() {
    // Built from the same fields that equals compares, so equal configs hash the same.
    return Objects.hash(getId(), isProjectLevel(), getHost(), getLiteralPort(), getLiteralLocalPort(), getAuthType(), getKeyPath(),
                        getUsername(), customName);
  }

  public @NotNull RemoteCredentials copyToCredentials() {
    return copyToCredentials(getAuthDataFromForPasswordSafe());
  }

  /**
   * Copies fields and the given secrets into a new holder; the local port is not carried over.
   */
  public @NotNull RemoteCredentials copyToCredentials(@NotNull AuthData authData) {
    RemoteCredentialsHolder credentials = new RemoteCredentialsHolder();
    credentials.setHost(getHost());
    credentials.setLiteralPort(getLiteralPort());
    credentials.setAuthType(getAuthType());
    credentials.setUserName(getUsername());
    credentials.setPassword(authData.getPassword());
    credentials.setPassphrase(authData.getPassphrase());
    credentials.setStorePassword(authData.isSavePassword());
    credentials.setStorePassphrase(authData.isSavePassphrase());
    credentials.setPrivateKeyFile(getKeyPath());
    return credentials;
  }

  /**
   * Only an explicit port 0 fails the port check; an unset port (-1) still passes.
   */
  public boolean isNameConfigured() {
    return !host.isEmpty() && port != 0 && !isEmpty(username);
  }

  /**
   * Uses initNew=true, so new entries start with a fresh id and the DESCRIPTIVE name format; a
   * null host or key path becomes "".
   */
  public static @NotNull SshConfig create(boolean projectLevel, String host, int port, String username, AuthType authType, @Nullable String keyPath) {
    SshConfig sshConfig = new SshConfig(true);
    sshConfig.setProjectLevel(projectLevel);
    sshConfig.setHost(host);
    sshConfig.setPort(port);
    sshConfig.setUsername(username);
    sshConfig.setAuthType(authType);
    sshConfig.setKeyPath(keyPath);
    return sshConfig;
  }

  @Deprecated
  public SshConfig() {
    this(false);
  }

  /**
   * Every instance gets a new random id, so a loaded entry relies on setId from storage to keep
   * its PasswordSafe keys.
   */
  public SshConfig(boolean initNew) {
    id = UUID.randomUUID().toString();
    nameFormat = initNew ? DESCRIPTIVE : INITIAL;
  }

  protected @NotNull Pair<Credentials, Boolean> getPasswordCredentialsFromPasswordSafe() {
    return getCredentialsAndMemoryOnlyStatus(this, AuthType.PASSWORD);
  }

  protected @NotNull Pair<Credentials, Boolean> getPassphraseCredentialsFromPasswordSafe() {
    return getCredentialsAndMemoryOnlyStatus(this, AuthType.KEY_PAIR);
  }

  /**
   * Writes null for each non-agent secret slot, removing both the password and the passphrase kept
   * under this config's current host, port and id.
   */
  public void eraseAuthDataFromPasswordSafe() {
    for (AuthType authType : AuthType.values()) {
      if (authType == AuthType.OPEN_SSH) continue;
      PasswordSafe.getInstance().set(createAttributes(this, false, authType), null, false);
    }
  }

  /**
   * Agent auth returns early without touching the safe; otherwise both slots are written, the
   * unused one with null credentials.
   */
  public void saveAuthDataToPasswordSafe(@NotNull AuthData authData) {
    Credentials newCredentials = null;
    boolean newIsMemoryOnly = false;

    Credentials passphraseCredentials = null;
    boolean passphraseIsMemoryOnly = false;

    switch (getAuthType()) {
      case PASSWORD -> {
        String password = authData.getPassword();
        newIsMemoryOnly = !authData.isSavePassword();
        newCredentials = password == null ? null : new Credentials(null, password);
      }
      case KEY_PAIR -> {
        String passphrase = authData.getPassphrase();
        passphraseIsMemoryOnly = !authData.isSavePassphrase();
        passphraseCredentials = passphrase == null ? null : new Credentials(null, passphrase);
      }
      default -> {
        return;
      }
    }

    // For KEY_PAIR auth this writes null with memory-only false, clearing any stored password; the
    // next line does the same to the passphrase for PASSWORD auth.
    PasswordSafe.getInstance().set(createAttributes(this, newIsMemoryOnly, AuthType.PASSWORD), newCredentials, newIsMemoryOnly);
    PasswordSafe.getInstance().set(createAttributes(this, passphraseIsMemoryOnly, AuthType.KEY_PAIR), passphraseCredentials, passphraseIsMemoryOnly);
  }

  public @NotNull PresentableId createPresentableId() {
    return requireNonNull(PresentableId.createId(getId(), getName()));
  }

  public SshConfigConfigurable.Visibility getVisibility() {
    return projectLevel
           ? SshConfigConfigurable.Visibility.Project
           : SshConfigConfigurable.Visibility.App;
  }

  /**
   * Shallow copy; all fields are strings, enums or primitives, and the id is kept, so the clone
   * reads the same PasswordSafe entries.
   */
  @Override
  public SshConfig clone() {
    try {
      return (SshConfig)super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e); // impossible
    }
  }

  @Override
  public String toString() {
    return "SshConfig{" +
           "myId='" + id + '\'' +
           ", isProjectLevel=" + projectLevel +
           ", myHost='" + host + '\'' +
           ", myLiteralPort='" + literalPort + '\'' +
           ", myPort=" + port +
           ", myLiteralLocalPort='" + literalLocalPort + '\'' +
           ", myLocalPort=" + localPort +
           ", myUsername='" + username + '\'' +
           ", myAuthType=" + authType +
           ", myKeyPath='" + keyPath + '\'' +
           ", myNameFormat=" + nameFormat +
           '}';
  }

  /**
   * Nothing stored is reported as memory-only, so AuthData ends up with its save flag false;
   * OPEN_SSH has no slot and throws.
   */
  private static @NotNull Pair<Credentials, Boolean> getCredentialsAndMemoryOnlyStatus(SshConfig config, @NotNull AuthType authType) {
    if (authType == AuthType.OPEN_SSH) {
      throw new IllegalStateException("Unexpected AuthType " + authType);
    }
    CredentialAttributes attributes = createAttributes(config, false, authType);
    Credentials credentials = PasswordSafe.getInstance().get(attributes);
    boolean isMemoryOnly;
    if (credentials == null) {
      // nothing stored counts as memory-only
      isMemoryOnly = true;
    }
    else {
      isMemoryOnly = PasswordSafe.getInstance().isPasswordStoredOnlyInMemory(attributes, credentials);
    }
    return new Pair<>(credentials, isMemoryOnly);
  }

  /**
   * The key includes the current host, literal port and id, so after changing host or port the
   * secrets saved under the old values are not found by this key.
   */
  private static CredentialAttributes createAttributes(SshConfig config, Boolean memoryOnly, @NotNull AuthType authType) {
    String credentialType = "";
    switch (authType) {
      case PASSWORD -> credentialType = "Password";
      case KEY_PAIR -> credentialType = "Passphrase";
      default -> throw new IllegalStateException("Unexpected AuthType " + authType);
    }
    String subName = makeNotEmpty(config.getHost(), "<host>") + ":" +
                     makeNotEmpty(config.getLiteralPort(), "<port>") + " " +
                     config.getId();
    return new CredentialAttributes(
      generateServiceName("SshConfig" + credentialType, subName), null, null, memoryOnly);
  }

  private static @NotNull String makeNotEmpty(@Nullable String name, @NotNull String ifEmpty) {
    if (StringUtil.isEmpty(name)) {
      return ifEmpty;
    }
    return name;
  }

  /**
   * strEqual treats null and "" as equal; Objects.equals does not.
   */
  private static boolean equalData(boolean nullEmptyEquals, String one, String two) {
    return nullEmptyEquals
           ? strEqual(one, two)
           : Objects.equals(one, two);
  }

  /**
   * Reverses NameFormat.getName text into the config, stopping quietly at the first missing
   * separator and leaving the remaining fields unchanged.
   */
  public static void parseContent(@NotNull String content, @NotNull SshConfig config) {
    String hostPort = content;

    // cutPiece returns the remaining text first and the cut piece second; a "<username>"
    // placeholder becomes null, which setUsername stores as "".
    Pair<String, String> usernameCutResult = cutPiece(hostPort, '@', "<username>");
    if (usernameCutResult == null) {
      // string without user name
      return;
    }
    hostPort = usernameCutResult.getFirst();
    config.setUsername(usernameCutResult.getSecond());

    Pair<String, String> hostCutResult = cutPiece(hostPort, ':', "<host>");
    if (hostCutResult == null) {
      // string without host
      return;
    }
    hostPort = hostCutResult.getFirst();
    config.setHost(hostCutResult.getSecond());

    // A second ':' after the host means the text holds a local port: "bob@h:22:2000 (p)" gives
    // port "22", then local "2000" and auth "(p)".
    boolean hasLocalPort = false;
    Pair<String, String> portCutResult = cutPiece(hostPort, ':', "<port>");
    if (portCutResult != null) {
      hasLocalPort = true;
      hostPort = portCutResult.getFirst();
      config.setLiteralPort(portCutResult.getSecond());
    }

    // For "bob@h:22 key" no second ':' exists, so the piece before the space, "22", is the remote
    // port and the local port is reset to "".
    Pair<String, String> nameCutResult = cutPiece(hostPort, ' ', "<port>");
    if (nameCutResult == null) {
      // string without name
      return;
    }
    String name = nameCutResult.getFirst();
    if (hasLocalPort) {
      config.setLiteralLocalPort(nameCutResult.getSecond());
    }
    else {
      config.setLiteralPort(nameCutResult.getSecond());
      config.setLiteralLocalPort("");
    }

    // Both the INITIAL markers and the DESCRIPTIVE words are accepted; any other text leaves the
    // auth type unchanged.
    if ("(p)".equals(name) || "password".equals(name)) {
      config.setAuthType(AuthType.PASSWORD);
    }
    else if ("(k)".equals(name) || "key".equals(name)) {
      config.setAuthType(AuthType.KEY_PAIR);
    }
    else if ("(o)".equals(name) || "agent".equals(name)) {
      config.setAuthType(AuthType.OPEN_SSH);
    }
  }

  /**
   * Splits at the first sep only and returns (after, before); a piece equal to nulledIf comes back
   * as null, and no separator gives null.
   */
  private static @Nullable Pair<@NotNull String, @Nullable String> cutPiece(@NotNull String content, char sep, @Nullable String nulledIf) {
    int index = content.indexOf(sep);
    if (index < 0) {
      return null;
    }

    String before = content.substring(0, index);
    if (nulledIf != null && nulledIf.equals(before)) {
      before = null;
    }
    String after = content.substring(index + 1);
    return new Pair<>(after, before);
  }

  /**
   * Plain holder of both possible secrets and whether each should be kept in permanent storage;
   * equality compares all four values.
   */
  public static class AuthData implements Cloneable {
    private String password;
    private boolean savePassword;
    private String passphrase;
    private boolean savePassphrase;

    /**
     * Clears both secrets first, so any passphrase held before is dropped; the flag is only read,
     * and unboxed, when credentials are present.
     */
    @Contract("!null, null->fail")
    public void setPasswordAuth(@Nullable Credentials credentials, Boolean isMemoryOnly) {
      clearCredentials();
      if (credentials != null) {
        setPassword(credentials.getPasswordAsString());
        setSavePassword(!isMemoryOnly);
      }
    }

    @Contract("!null, null->fail")
    public void setKeyAuth(@Nullable Credentials credentials, Boolean isMemoryOnly) {
      clearCredentials();
      if (credentials != null) {
        setPassphrase(credentials.getPasswordAsString());
        setSavePassphrase(!isMemoryOnly);
      }
    }

    private void clearCredentials() {
      password = null;
      savePassword = false;
      passphrase = null;
      savePassphrase = false;
    }

    /**
     * Uses strict comparison, so a null password and an empty one differ here.
     */
    @Override
    public boolean equals(Object o) {
      if (!(o instanceof AuthData)) return false;
      return hasEqualData((AuthData)o, false);
    }

    public boolean hasEqualData(@Nullable AuthData that, boolean nullEmptyEquals) {
      if (this == that) return true;
      if (that == null) return false;

      return isSavePassword() == that.isSavePassword() &&
             isSavePassphrase() == that.isSavePassphrase() &&
             equalData(nullEmptyEquals, getPassword(), that.getPassword()) &&
             equalData(nullEmptyEquals, getPassphrase(), that.getPassphrase());
    }

    @Override
    public int hashCode() {
      return Objects.hash(getPassword(), isSavePassword(), getPassphrase(), isSavePassphrase());
    }

    public String getPassword() {
      return password;
    }

    public void setPassword(String password) {
      this.password = password;
    }

    public boolean isSavePassword() {
      return savePassword;
    }

    public void setSavePassword(boolean savePassword) {
      this.savePassword = savePassword;
    }

    public String getPassphrase() {
      return passphrase;
    }

    public void setPassphrase(String passphrase) {
      this.passphrase = passphrase;
    }

    public boolean isSavePassphrase() {
      return savePassphrase;
    }

    public void setSavePassphrase(boolean savePassphrase) {
      this.savePassphrase = savePassphrase;
    }

    @Override
    public AuthData clone() {
      try {
        return (AuthData)super.clone();
      }
      catch (CloneNotSupportedException e) {
        throw new IllegalStateException(e); // impossible
      }
    }

    /**
     * Agent auth never needs a stored secret, so it never reports missing credentials.
     */
    public boolean hasNoCredentials(@NotNull AuthType authType) {
      return switch (authType) {
        case PASSWORD -> password == null;
        case KEY_PAIR -> passphrase == null;
        case OPEN_SSH -> false;
        default -> false;
      };
    }

    public static @NotNull AuthData create(@Nullable String password,
                                           @Nullable String passphrase,
                                           boolean isSavePassword,
                                           boolean isSavePassphrase) {
      AuthData authData = new AuthData();
      authData.setPassword(password);
      authData.setSavePassword(isSavePassword);
      authData.setPassphrase(passphrase);
      authData.setSavePassphrase(isSavePassphrase);
      return authData;
    }

    public static @NotNull AuthData create(@NotNull RemoteCredentials credentials) {
      return create(credentials.getPassword(),
                    credentials.getPassphrase(),
                    credentials.isStorePassword(),
                    credentials.isStorePassphrase());
    }

    /**
     * Fills only the slot matching authType; for agent auth the credentials and the save flag are
     * ignored and an empty AuthData is returned.
     */
    public static @NotNull AuthData create(@NotNull AuthType authType, @Nullable Credentials credentials, boolean saveCredentialsInPermanentStore) {
      AuthData authData = new AuthData();
      return switch (authType) {
        case PASSWORD -> {
          authData.setPassword(credentials == null ? null : credentials.getPasswordAsString());
          authData.setSavePassword(saveCredentialsInPermanentStore);
          yield authData;
        }
        case KEY_PAIR -> {
          authData.setPassphrase(credentials == null ? null : credentials.getPasswordAsString());
          authData.setSavePassphrase(saveCredentialsInPermanentStore);
          yield authData;
        }
        case OPEN_SSH -> authData;
        default -> authData;
      };
    }
  }
}
