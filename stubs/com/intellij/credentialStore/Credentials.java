// Stand-in for the host IDE platform: a user name with a password.
package com.intellij.credentialStore;

public final class Credentials {
  private final String userName;
  private final String password;

  public Credentials(String userName, String password) {
    this.userName = userName;
    this.password = password;
  }

  public String getPasswordAsString() {
    return password;
  }
}
