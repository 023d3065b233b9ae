/*
 * Extracts the algorithm name from a signature factory.
 */
package com.intellij.ssh.impl.sshj

import net.schmizz.sshj.common.Factory
import net.schmizz.sshj.signature.Signature

object SignatureNameExtractor : (Factory.Named<Signature>) -> String {
  override fun invoke(factory: Factory.Named<Signature>) = factory.name
}
