// Stand-in for the host IDE platform: marks an action to be listed after the others.
package com.intellij.codeInsight.intention;

public interface LowPriorityAction {
}
