// Stand-in for the host IDE platform: a local command line (executable, parameters, environment,
// working directory, input file) with user data.
package com.intellij.execution.configurations;

import com.intellij.openapi.util.UserDataHolderBase;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeneralCommandLine extends UserDataHolderBase {
  private String exePath;
  private final List<String> parameters = new ArrayList<>();
  private final Map<String, String> environment = new LinkedHashMap<>();
  private File workDirectory;
  private File inputFile;
  private boolean passParentEnvironment = true;

  public GeneralCommandLine(String... command) {
    this(List.of(command));
  }

  public GeneralCommandLine(List<String> command) {
    if (!command.isEmpty()) {
      exePath = command.get(0);
      parameters.addAll(command.subList(1, command.size()));
    }
  }

  public String getExePath() {
    return exePath;
  }

  public Map<String, String> getEnvironment() {
    return environment;
  }

  public GeneralCommandLine withEnvironment(String key, String value) {
    environment.put(key, value);
    return this;
  }

  public File getWorkDirectory() {
    return workDirectory;
  }

  public GeneralCommandLine withWorkDirectory(File workDirectory) {
    this.workDirectory = workDirectory;
    return this;
  }

  public File getInputFile() {
    return inputFile;
  }

  public GeneralCommandLine withInput(File inputFile) {
    this.inputFile = inputFile;
    return this;
  }

  public boolean isPassParentEnvironment() {
    return passParentEnvironment;
  }

  public GeneralCommandLine withParentEnvironment(boolean passParentEnvironment) {
    this.passParentEnvironment = passParentEnvironment;
    return this;
  }

  public List<String> getCommandLineList(String exeOverride) {
    List<String> result = new ArrayList<>();
    result.add(exeOverride != null ? exeOverride : exePath);
    result.addAll(parameters);
    return result;
  }

  public String getCommandLineString() {
    // Joins with bare spaces, so an argument containing a space stays unquoted, unlike the
    // platform's version.
    return String.join(" ", getCommandLineList(null));
  }
}
