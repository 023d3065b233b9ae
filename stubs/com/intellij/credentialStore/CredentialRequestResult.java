// Stand-in for the host IDE platform: what the password dialog returned.
package com.intellij.credentialStore;

public final class CredentialRequestResult {
  private final Credentials credentials;

  public CredentialRequestResult(Credentials credentials) {
    this.credentials = credentials;
  }

  public Credentials getCredentials() {
    return credentials;
  }
}
