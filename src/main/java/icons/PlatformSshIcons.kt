/*
 * Holds the port forwarding icon, loaded through IconLoader relative to this class.
 */
package icons

import com.intellij.openapi.util.IconLoader
import javax.swing.Icon

object PlatformSshIcons {
  @JvmField
  val PortForwarding: Icon = IconLoader.getIcon("/icons/portForwarding.svg", PlatformSshIcons::class.java)
}
