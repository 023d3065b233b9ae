// Stand-in for the host IDE platform: the password store, kept in memory, remembering which secrets
// were to stay in memory only.
package com.intellij.ide.passwordSafe;

import com.intellij.credentialStore.CredentialAttributes;
import com.intellij.credentialStore.Credentials;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PasswordSafe {
  private static final PasswordSafe INSTANCE = new PasswordSafe();
  /**
   * The platform's password safe can persist secrets to the OS keychain or a KeePass file; this
   * stub keeps every secret only here, in memory.
   */
  private final Map<CredentialAttributes, Credentials> store = new ConcurrentHashMap<>();
  private final Set<CredentialAttributes> memoryOnly = ConcurrentHashMap.newKeySet();

  public static PasswordSafe getInstance() {
    return INSTANCE;
  }

  public Credentials get(CredentialAttributes attributes) {
    return store.get(attributes);
  }

  public void set(CredentialAttributes attributes, Credentials credentials, boolean isMemoryOnly) {
    memoryOnly.remove(attributes);
    if (credentials == null) {
      store.remove(attributes);
      return;
    }
    store.put(attributes, credentials);
    if (isMemoryOnly || attributes.isPasswordMemoryOnly()) memoryOnly.add(attributes);
  }

  public boolean isPasswordStoredOnlyInMemory(CredentialAttributes attributes, Credentials credentials) {
    return memoryOnly.contains(attributes);
  }
}
