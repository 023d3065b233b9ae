/*
 * Chains two iterators into one: forward yields all of the first and then the second, otherwise
 * the second and then the first.
 */
package app.layout;

import java.util.Iterator;
import java.util.NoSuchElementException;

class CombinedIterator implements Iterator {
  private Iterator current;
  private final Iterator last;

  CombinedIterator(Iterator first, Iterator second, boolean forward) {
    current = forward ? first : second;
    last = forward ? second : first;
  }

  public boolean hasNext() {
    // Once the current iterator runs dry it switches to the other one for good, and from then on
    // hasNext reports only that iterator's state.
    if (!current.hasNext()) current = last;
    return current.hasNext();
  }

  public Object next() {
    if (!hasNext()) throw new NoSuchElementException();
    return current.next();
  }
}
