/*
 * Holds, unchangeably, whether a link is active.
 */
package app.layout;

public class Link {
  private final boolean active;

  public Link(boolean active) {
    this.active = active;
  }

  public boolean isActive() {
    return active;
  }
}
