/*
 * Tests a registry of named profiles built from maps of strategy factories. A registered profile
 * is applied to a context, looked up, listed and removed. A profile that lacks a required strategy
 * is refused.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ProfileRegistryTest {

  @Test
  void registeredProfileIsAppliedToAContext() {
    ProfileRegistry registry = new ProfileRegistry(new RegistryAccess());
    List<String> events = new ArrayList<>();
    Map factories = registry.defaultFactories();
    // This factory records an activation, and the expected list shows activation comes before the
    // context's change callback.
    factories.put(hS.class, (hS) context -> events.add("activate"));
    registry.register("edit", factories);
    ProfileContext context = new ProfileContext() {
      protected void onProfileChanged() {
        events.add("changed");
      }
    };

    registry.apply(context, "edit");
    // The second apply of the same profile adds no events.
    registry.apply(context, "edit");

    assertEquals(List.of("activate", "changed"), events);
    assertSame(factories.get(PathCalculator.class), ProfileContext.getProfile(context).pathCalculator);
    assertSame(factories.get(BendHandler.class), registry.lookup("edit", BendHandler.class));
    assertEquals(java.util.Set.of("edit"), registry.getProfileNames());
    registry.remove("edit");
    assertTrue(registry.getProfileNames().isEmpty());
    // Once removed, the name can no longer be applied.
    assertThrows(IllegalArgumentException.class, () -> registry.apply(context, "edit"));
  }

  @Test
  void profileWithoutMandatoryStrategiesIsRefused() {
    ProfileRegistry registry = new ProfileRegistry(new RegistryAccess());
    Map factories = registry.defaultFactories();
    // Without BendHandler, registration fails and no profile is left behind.
    factories.remove(BendHandler.class);

    assertThrows(IllegalArgumentException.class, () -> registry.register("broken", factories));
    assertTrue(registry.getProfileNames().isEmpty());
  }
}
