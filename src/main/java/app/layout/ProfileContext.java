/*
 * Holds one profile, reached through static package accessors; onProfileChanged is an empty hook
 * that subclasses may override.
 */
package app.layout;

public class ProfileContext {
  private Profile profile;

  static Profile getProfile(ProfileContext context) {
    return context.profile;
  }

  static void setProfile(ProfileContext context, Profile profile) {
    context.profile = profile;
  }

  protected void onProfileChanged() {
  }
}
