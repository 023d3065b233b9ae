/*
 * Extracts the name from any named SSHJ factory.
 */
package com.intellij.ssh.impl.sshj

import net.schmizz.sshj.common.Factory

object FactoryNameExtractor : (Factory.Named<*>) -> String {
  override fun invoke(factory: Factory.Named<*>) = factory.name
}
