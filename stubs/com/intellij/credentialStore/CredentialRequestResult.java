// Stand-in for the host IDE platform: what the password dialog returned.
package com.intellij.credentialStore;

public final class CredentialRequestResult {
  private final Credentials credentials;
  private final boolean save;

  public CredentialRequestResult(Credentials credentials, boolean save) {
    this.credentials = credentials;
    this.save = save;
  }

  public Credentials getCredentials() {
    return credentials;
  }

  public boolean isSave() {
    return save;
  }
}
