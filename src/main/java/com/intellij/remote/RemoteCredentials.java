/*
 * A read-only view of connection settings: host, port as a number and as text, user, secrets, auth
 * type, key file, and the storage and host-key flags.
 */
package com.intellij.remote;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RemoteCredentials {
  @NotNull String getHost();

  int getPort();

  @NotNull String getLiteralPort();

  @Nullable String getUserName();

  @Nullable String getPassword();

  @Nullable String getPassphrase();

  @NotNull AuthType getAuthType();

  @Nullable String getPrivateKeyFile();

  boolean isStorePassword();

  boolean isStorePassphrase();

  boolean isSkippingHostKeyVerification();
}
