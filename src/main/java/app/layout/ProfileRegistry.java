/*
 * Keeps named profiles and switches a ProfileContext to one of them. Each profile is a bundle of
 * strategy objects, taken from a class-keyed map when the profile is registered. Callers register
 * a profile, often from defaultFactories, which supplies the two mandatory entries. They then
 * apply it to a context by name, or fetch single strategies with lookup. All state is the profiles
 * map plus a live read-only view of its keys. A separate default profile is built in the
 * constructor but never stored in that map.
 */
package app.layout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry for profiles that are identified by name.
 * <p>
 * A profile can be identified by name using {@link #register(String, java.util.Map)} ,
 * and then applied on a given {@link ProfileContext} with a call to {@link #apply(ProfileContext, String)}.
 * </p>
 */
public final class ProfileRegistry {
  /**
   * Built once with only the bend handler and path calculator set. It is not in profiles, so apply
   * and lookup can never reach it by name.
   */
  private final Profile defaultProfile;
  Map profiles;
  /**
   * Read-only view over profiles.keySet(), so it reflects later register and remove calls without
   * being rebuilt, and callers cannot change the registry through it.
   */
  Set profileNames;

  private ProfileRegistry() {
    defaultProfile = new Profile("DEFAULT");
    defaultProfile.bendHandler = new DefaultBendHandler();
    defaultProfile.pathCalculator = new DefaultPathCalculator();
    profiles = new HashMap();
    profileNames = Collections.unmodifiableSet(profiles.keySet());
  }

  /**
   * Creates a factory provider holding instances of {@link DefaultPathCalculator} and
   * {@link DefaultBendHandler} as respective strategies for path calculation and bend handling.
   *
   * @return a factory provider holding instances of {@link DefaultPathCalculator} and
   * {@link DefaultBendHandler} as respective strategies for path calculation and bend handling.
   */
  public Map defaultFactories() {
    // A fresh map on each call, so a caller may add or replace entries before passing it to
    // register without affecting anyone else. Its two entries are exactly the ones register
    // refuses to do without.
    Map map = new HashMap();
    map.put(BendHandler.class, new DefaultBendHandler());
    map.put(PathCalculator.class, new DefaultPathCalculator());
    return map;
  }

  /**
   * Registers a new profile identified by <code>name</code>.
   *
   * @param name                    the name of the new profile
   * @param strategyFactoryProvider a provider for factories that create the
   *                                handler strategies present in the profile.
   */
  public void register(String name, Map strategyFactoryProvider) {
    // Each get casts the map value to its key's type, so a value of the wrong type throws
    // ClassCastException. An absent key just leaves that strategy null.
    Profile profile = new Profile(name);

    // install the concrete strategies...
    profile.eOStrategy = (eO) strategyFactoryProvider.get(eO.class);

    profile.xStrategy = (x) strategyFactoryProvider.get(x.class);
    profile.j5Strategy = (j5) strategyFactoryProvider.get(j5.class);
    profile.jMStrategy = (jM) strategyFactoryProvider.get(jM.class);
    profile.hhStrategy = (hh) strategyFactoryProvider.get(hh.class);
    profile.pathCalculator = (PathCalculator) strategyFactoryProvider.get(PathCalculator.class);
    profile.lNStrategy = (lN) strategyFactoryProvider.get(lN.class);
    profile.jVStrategy = (jV) strategyFactoryProvider.get(jV.class);
    profile.adStrategy = (ad) strategyFactoryProvider.get(ad.class);
    profile.epStrategy = (ep) strategyFactoryProvider.get(ep.class);
    profile.bendHandler = (BendHandler) strategyFactoryProvider.get(BendHandler.class);
    profile.iXStrategy = (iX) strategyFactoryProvider.get(iX.class);
    profile.jStrategy = (J) strategyFactoryProvider.get(J.class);
    profile.hSStrategy = (hS) strategyFactoryProvider.get(hS.class);
    profile.cjStrategy = (cj) strategyFactoryProvider.get(cj.class);
    profile.gTStrategy = (gT) strategyFactoryProvider.get(gT.class);

    // some (critical) strategies are really mandatory...
    if (profile.pathCalculator == null) {
      throw new IllegalArgumentException("Need PathCalculator instance!");
    }
    if (profile.bendHandler == null) {
      throw new IllegalArgumentException("Need BendHandler instance!");
    }
    // Reached only when both mandatory strategies are present, so a failed registration leaves the
    // registry unchanged. An existing profile under the same name is replaced.
    profiles.put(name, profile);
  }

  /**
   * Looks up the given strategy object that is part of the
   * profile identified by <code>name</code>.
   *
   * @param name          the name of the profile to lookup
   * @param strategyClass the interface in question the strategy object is an
   *                      instance of
   * @return the given strategy object that is part of the profile identified by <code>name</code>.
   *         Returns <code>null</code> if <code>name</code> identifies no profile or
   *         there is no strategy object registered for it.
   */
  public Object lookup(String name, Class strategyClass) {
    // Class objects are compared by identity, so only the exact key classes listed below match. A
    // subtype, any other class, or an unknown name yields null.
    Profile profile = (Profile) profiles.get(name);
    if (profile == null) return null;
    if (strategyClass == eO.class) {
      return profile.eOStrategy;
    } else

    if (strategyClass == x.class) {
      return profile.xStrategy;
    } else

    if (strategyClass == j5.class) {
      return profile.j5Strategy;
    } else

    if (strategyClass == jM.class) {
      return profile.jMStrategy;
    } else

    if (strategyClass == hh.class) {
      return profile.hhStrategy;
    } else

    if (strategyClass == PathCalculator.class) {
      return profile.pathCalculator;
    } else

    if (strategyClass == lN.class) {
      return profile.lNStrategy;
    } else

    if (strategyClass == jV.class) {
      return profile.jVStrategy;
    } else

    if (strategyClass == ad.class) {
      return profile.adStrategy;
    } else

    if (strategyClass == ep.class) {
      return profile.epStrategy;
    } else

    if (strategyClass == BendHandler.class) {
      return profile.bendHandler;
    } else

    if (strategyClass == iX.class) {
      return profile.iXStrategy;
    } else

    if (strategyClass == J.class) {
      return profile.jStrategy;
    } else

    if (strategyClass == hS.class) {
      return profile.hSStrategy;
    } else

    if (strategyClass == cj.class) {
      return profile.cjStrategy;
    } else

    if (strategyClass == gT.class) {
      return profile.gTStrategy;
    } else

    {
      return null;
    }
  }

  Profile getDefaultProfile() {
    return defaultProfile;
  }

  /**
   * Activates the profile identified by <code>name</code> with respect to
   * the {@link ProfileContext context} passed in.
   *
   * @param context the context to activate the profile for
   * @param name    the profile specified by <code>name</code>.
   * @throws IllegalArgumentException if no profile is registered under <code>name</code>
   */
  public void apply(ProfileContext context, String name) {
    // Unknown names fail fast. Re-applying the profile the context already holds returns early, so
    // activation and onProfileChanged run only on a real change.
    Profile profile = (Profile) profiles.get(name);
    if (profile == null) {
      throw new IllegalArgumentException();
    } else if (ProfileContext.getProfile(context) == profile) return;
    // The context already holds the new profile when the hS strategy's activate runs and before
    // onProfileChanged is called. A profile without that strategy skips activation.
    ProfileContext.setProfile(context, profile);
    if (ProfileContext.getProfile(context).hSStrategy != null) ProfileContext.getProfile(context).hSStrategy.activate(context);
    context.onProfileChanged();
  }

  /**
   * @return the set of names that refer to registered profiles.
   */
  public Set getProfileNames() {
    return profileNames;
  }

  /**
   * Removes the given profile from this registry.
   *
   * @param name the name of the profile in question
   */
  public void remove(String name) {
    // Only drops the map entry, so a context that was given this profile keeps it. Unknown names
    // are ignored.
    profiles.remove(name);
  }

  // lets code outside this class create a registry through the private constructor
  ProfileRegistry(RegistryAccess access) {
    this();
  }
}
