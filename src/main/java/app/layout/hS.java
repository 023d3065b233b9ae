/*
 * Declares one method that receives a ProfileContext; Profile holds one field of this type.
 */
package app.layout;

public interface hS {
  void activate(ProfileContext context);
}
