// Stand-in for the outside graph library (b.util): a predicate over objects.
package b.util;

public interface Filter {
  boolean accepts(Object o);
}
