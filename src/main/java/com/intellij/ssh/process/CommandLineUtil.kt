/*
 * Prefixes a shell command with an env invocation that carries the command line's environment
 * variables, each key and value escaped and double-quoted.
 */
@file:JvmName("CommandLineUtil")

package com.intellij.ssh.process

import com.intellij.execution.configurations.GeneralCommandLine

fun addEnvCommand(commandLine: GeneralCommandLine, command: String): String {
  var quoteCommand = command
  val variables = StringBuilder()
  for ((key, value) in commandLine.environment) {
    if (variables.isNotEmpty()) {
      variables.append(" ")
    }
    if (value == null) continue
    val quoteKey = escapeForShell(key)
    val quoteValue = escapeForShell(value).run {
      // When the parent environment is inherited, PATH gets the existing PATH appended after
      // escaping, so /opt/bin becomes /opt/bin:$PATH and the shell expands it.
      if (commandLine.isPassParentEnvironment && "PATH".equals(quoteKey, ignoreCase = true)) "$this:${'$'}PATH" else this
    }
    variables.append("\"").append(quoteKey).append("\"").append("=").append("\"").append(quoteValue).append("\"")
  }
  if (variables.isNotEmpty()) {
    val cmd = StringBuilder("env ")
    // Without the parent environment, env -i starts empty so only the listed variables reach the
    // command.
    if (!commandLine.isPassParentEnvironment) {
      cmd.append("-i ")
    }
    cmd.append(variables.toString()).append(" ").append(quoteCommand)
    quoteCommand = cmd.toString()
  }
  return quoteCommand
}

// Escapes the characters that stay special inside a double-quoted shell string.
private fun escapeForShell(s: String): String {
  return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\$", "\\\$").replace("`", "\\`")
}
