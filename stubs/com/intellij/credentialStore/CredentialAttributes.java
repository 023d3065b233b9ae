// Stand-in for the host IDE platform: the key under which a secret is kept in the password store.
package com.intellij.credentialStore;

import java.util.Objects;

public final class CredentialAttributes {
  private final String serviceName;
  private final String userName;
  private final boolean passwordMemoryOnly;

  /**
   * The requestor is dropped here, whereas the platform's class keeps it as a property.
   */
  public CredentialAttributes(String serviceName, String userName, Class<?> requestor, boolean passwordMemoryOnly) {
    this.serviceName = serviceName;
    this.userName = userName;
    this.passwordMemoryOnly = passwordMemoryOnly;
  }

  public CredentialAttributes(Class<?> requestor, String userName) {
    this(requestor.getName(), userName, requestor, false);
  }

  public String getUserName() {
    return userName;
  }

  public boolean isPasswordMemoryOnly() {
    return passwordMemoryOnly;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CredentialAttributes a && serviceName.equals(a.serviceName) && Objects.equals(userName, a.userName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(serviceName, userName);
  }
}
