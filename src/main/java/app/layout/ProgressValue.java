/*
 * Declares setting a progress value as a double and reading back evaluated and current values.
 */
package app.layout;

interface ProgressValue {
  void setProgress(double progress);

  double evaluate();

  double currentValue();
}
