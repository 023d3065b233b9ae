/*
 * Predicate over SSHJ key exchange factories that accepts a factory only when its name is in the
 * given set.
 */
package com.intellij.ssh.impl.sshj

import net.schmizz.sshj.common.Factory
import net.schmizz.sshj.transport.kex.KeyExchange

internal class KeyExchangeNameFilter(private val names: Set<String>) : (Factory.Named<KeyExchange>) -> Boolean {
  override operator fun invoke(factory: Factory.Named<KeyExchange>) = factory.name in names
}
