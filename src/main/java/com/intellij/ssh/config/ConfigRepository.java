package com.intellij.ssh.config;

public interface ConfigRepository {
  Config getConfig(String host);

  interface Config {
    /**
     * The first value given for the key, or null.
     */
    String getValue(String key);

    /**
     * Every value given for the key in order, or null when there is none.
     */
    String[] getValues(String key);
  }
}
