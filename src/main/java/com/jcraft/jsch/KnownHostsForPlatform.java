package com.jcraft.jsch;

/**
 * The known_hosts repository of JSch, opened to the SSH library, which lives outside this package.
 */
public class KnownHostsForPlatform extends KnownHosts {
  public KnownHostsForPlatform(JSch jsch) {
    super(jsch);
  }

  @Override
  public void setKnownHosts(String filename) throws JSchException {
    super.setKnownHosts(filename);
  }
}
