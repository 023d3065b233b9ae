// Stand-in for the host IDE platform: asks the user for a password (Swing dialog; none when headless)
// and saves it to the password store when asked to.
package com.intellij.credentialStore;

import com.intellij.ide.passwordSafe.PasswordSafe;
import com.intellij.openapi.project.Project;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import java.awt.GraphicsEnvironment;

public final class CredentialPromptDialog {
  public static CredentialRequestResult askCredentials(Project project, String title, String passwordFieldLabel,
                                                       CredentialAttributes attributes, boolean isSaveOnOk,
                                                       boolean isCheckExistingBeforeDialog, boolean isResetPassword,
                                                       String error) {
    if (isCheckExistingBeforeDialog && !isResetPassword) {
      Credentials stored = PasswordSafe.getInstance().get(attributes);
      if (stored != null && stored.getPasswordAsString() != null) return new CredentialRequestResult(stored);
    }
    if (GraphicsEnvironment.isHeadless()) return null;
    JPasswordField field = new JPasswordField();
    Object[] message = error == null ? new Object[]{passwordFieldLabel, field} : new Object[]{error, passwordFieldLabel, field};
    // A bare JOptionPane with no parent, ignoring project, stands in for the platform's own
    // password dialog.
    if (JOptionPane.showConfirmDialog(null, message, title, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return null;
    Credentials credentials = new Credentials(attributes.getUserName(), new String(field.getPassword()));
    if (isSaveOnOk) PasswordSafe.getInstance().set(attributes, credentials, false);
    return new CredentialRequestResult(credentials);
  }
}
