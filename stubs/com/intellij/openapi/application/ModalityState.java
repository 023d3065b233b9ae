// Stand-in for the host IDE platform: the modality a UI task waits for; this stand-in has no modal dialogs.
package com.intellij.openapi.application;

public final class ModalityState {
  public static final ModalityState NON_MODAL = new ModalityState();

  public static ModalityState nonModal() {
    return NON_MODAL;
  }

  public static ModalityState defaultModalityState() {
    return NON_MODAL;
  }
}
