/*
 * A final class that declares no fields or methods.
 */
package app.layout;

final class RegistryAccess {
}
