// Stand-in for the host IDE platform: a local command line with user data.
package com.intellij.execution.configurations;

import com.intellij.openapi.util.UserDataHolderBase;

public class GeneralCommandLine extends UserDataHolderBase {
}
