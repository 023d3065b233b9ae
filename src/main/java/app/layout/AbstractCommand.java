/*
 * Base for commands that are switched on by activate and off by deactivate.
 */
package app.layout;

abstract class AbstractCommand {
  public abstract void activate();

  public abstract void deactivate();
}
