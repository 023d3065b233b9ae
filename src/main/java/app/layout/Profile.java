/*
 * Bundles a name with strategy slots, a path calculator and a bend handler. All are
 * package-visible fields, and every slot except the name starts null.
 */
package app.layout;

final class Profile {
  final String name;
  eO eOStrategy;
  x xStrategy;
  j5 j5Strategy;
  jM jMStrategy;
  hh hhStrategy;
  PathCalculator pathCalculator;
  lN lNStrategy;
  jV jVStrategy;
  ad adStrategy;
  ep epStrategy;
  BendHandler bendHandler;
  iX iXStrategy;
  J jStrategy;
  hS hSStrategy;
  cj cjStrategy;
  gT gTStrategy;

  Profile(String name) {
    this.name = name;
  }
}
