// Stand-in for the outside graph library (b.util): yields the elements of another iterator that a Filter accepts.
package b.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class FilteringIterator implements Iterator {
  private final Iterator source;
  private final Filter filter;
  private Object next;
  private boolean ready;

  public FilteringIterator(Iterator source, Filter filter) {
    this.source = source;
    this.filter = filter;
  }

  public boolean hasNext() {
    while (!ready && source.hasNext()) {
      Object item = source.next();
      if (filter.accepts(item)) {
        next = item;
        ready = true;
      }
    }
    return ready;
  }

  public Object next() {
    if (!hasNext()) throw new NoSuchElementException();
    ready = false;
    return next;
  }
}
