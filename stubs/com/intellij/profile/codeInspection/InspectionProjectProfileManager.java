// Stand-in for the host IDE platform: gives a project its current inspection profile.
package com.intellij.profile.codeInspection;

import com.intellij.codeInspection.ex.InspectionProfileImpl;
import com.intellij.openapi.project.Project;

public class InspectionProjectProfileManager {
  private final InspectionProfileImpl currentProfile = new InspectionProfileImpl();

  public static InspectionProjectProfileManager getInstance(Project project) {
    return project.getService(InspectionProjectProfileManager.class);
  }

  public InspectionProfileImpl getCurrentProfile() {
    return currentProfile;
  }
}
