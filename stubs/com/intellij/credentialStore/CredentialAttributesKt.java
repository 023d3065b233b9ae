// Stand-in for the host IDE platform: builds the service name of a stored secret.
package com.intellij.credentialStore;

public final class CredentialAttributesKt {
  public static String generateServiceName(String subsystem, String key) {
    return subsystem + " \u2014 " + key;
  }
}
