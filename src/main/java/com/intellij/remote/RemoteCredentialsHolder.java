/*
 * A mutable implementation of RemoteCredentials with one setter per field. Host and port text
 * never hold null, the port number is parsed from its text on each read, and authentication
 * defaults to PASSWORD.
 */
package com.intellij.remote;

import com.intellij.openapi.util.text.StringUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteCredentialsHolder implements RemoteCredentials {
  private @NotNull String host = "";
  private @NotNull String literalPort = "";
  private @Nullable String userName;
  private @Nullable String password;
  private @Nullable String passphrase;
  /**
   * New holders use password authentication until setAuthType changes it.
   */
  private @NotNull AuthType authType = AuthType.PASSWORD;
  private @Nullable String privateKeyFile;
  private boolean storePassword;
  private boolean storePassphrase;
  private boolean skippingHostKeyVerification;

  @Override
  public @NotNull String getHost() {
    return host;
  }

  public void setHost(@Nullable String host) {
    // notNullize stores an empty string in place of null, so getHost never returns null.
    this.host = StringUtil.notNullize(host);
  }

  @Override
  public int getPort() {
    // Parsed anew from literalPort on each call. Text that is not an integer, such as "22a", gives
    // -1, while "2222" gives 2222.
    return StringUtil.parseInt(literalPort, -1);
  }

  @Override
  public @NotNull String getLiteralPort() {
    return literalPort;
  }

  public void setLiteralPort(@Nullable String literalPort) {
    // Handles null the same way as setHost; the text is stored as given, so a bad port shows only
    // when getPort parses it.
    this.literalPort = StringUtil.notNullize(literalPort);
  }

  @Override
  public @Nullable String getUserName() {
    return userName;
  }

  public void setUserName(@Nullable String userName) {
    this.userName = userName;
  }

  @Override
  public @Nullable String getPassword() {
    return password;
  }

  public void setPassword(@Nullable String password) {
    // Stored as given, including null; unlike host, no conversion is applied.
    this.password = password;
  }

  @Override
  public @Nullable String getPassphrase() {
    return passphrase;
  }

  public void setPassphrase(@Nullable String passphrase) {
    this.passphrase = passphrase;
  }

  @Override
  public @NotNull AuthType getAuthType() {
    return authType;
  }

  public void setAuthType(@NotNull AuthType authType) {
    this.authType = authType;
  }

  @Override
  public @Nullable String getPrivateKeyFile() {
    return privateKeyFile;
  }

  public void setPrivateKeyFile(@Nullable String privateKeyFile) {
    this.privateKeyFile = privateKeyFile;
  }

  @Override
  public boolean isStorePassword() {
    return storePassword;
  }

  public void setStorePassword(boolean storePassword) {
    this.storePassword = storePassword;
  }

  @Override
  public boolean isStorePassphrase() {
    return storePassphrase;
  }

  public void setStorePassphrase(boolean storePassphrase) {
    this.storePassphrase = storePassphrase;
  }

  @Override
  public boolean isSkippingHostKeyVerification() {
    return skippingHostKeyVerification;
  }

  public void setSkippingHostKeyVerification(boolean skippingHostKeyVerification) {
    this.skippingHostKeyVerification = skippingHostKeyVerification;
  }
}
