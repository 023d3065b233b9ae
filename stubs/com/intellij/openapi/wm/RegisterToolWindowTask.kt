// Stand-in for the host IDE platform: what registering a tool window takes.
package com.intellij.openapi.wm

class RegisterToolWindowTask(
    val id: String,
    val anchor: ToolWindowAnchor = ToolWindowAnchor.BOTTOM,
    val canWorkInDumbMode: Boolean = true,
)
