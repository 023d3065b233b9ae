/*
 * A heap entry with a mutable key and a slot index that becomes -1 once IndexedHeap removes it.
 */
package app.solver;

class QueueEntry {
    Object key;
    final Object data;
    int index;

    QueueEntry( Object key, Object data ) {
        this.key = key;
        this.data = data;
    }

    Object getKey() {
        return key;
    }
}
