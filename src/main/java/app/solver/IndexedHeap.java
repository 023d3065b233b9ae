/*
 * A binary min-heap of queue entries in a fixed array, ordered by KeyComparator. Each entry stores
 * its own slot, which swap keeps current, so remove and update re-sift it in place without
 * searching; a removed entry's slot becomes -1.
 */
package app.solver;

class IndexedHeap {
    private final QueueEntry[] heap;
    private final KeyComparator keys;
    private int size;

    IndexedHeap( int capacity, KeyComparator keys ) {
        heap = new QueueEntry[capacity];
        this.keys = keys;
    }

    QueueEntry insert( Object key, Object data ) {
        QueueEntry entry = new QueueEntry( key, data );
        entry.index = size;
        // Inserting past the capacity given at construction throws ArrayIndexOutOfBoundsException.
        heap[size++] = entry;
        up( entry.index );
        return entry;
    }

    boolean isEmpty() {
        return size == 0;
    }

    QueueEntry poll() {
        // On an empty heap, heap[0] is null, so remove throws NullPointerException.
        QueueEntry top = heap[0];
        remove( top );
        return top;
    }

    void remove( QueueEntry entry ) {
        int i = entry.index;
        // Removing the same entry a second time returns here and changes nothing.
        if ( i < 0 ) {
            return;
        }
        entry.index = -1;
        size--;
        if ( i != size ) {
            heap[i] = heap[size];
            heap[i].index = i;
            up( i );
            down( heap[i].index );
        }
        heap[size] = null;
    }

    void update( QueueEntry entry, Object key ) {
        entry.key = key;
        if ( entry.index >= 0 ) {
            up( entry.index );
            down( entry.index );
        }
    }

    private void up( int i ) {
        // The parent of slot i is (i - 1) / 2 and its children are 2i + 1 and 2i + 2, so slot 4
        // has parent 1 and children 9 and 10.
        while ( i > 0 && less( i, ( i - 1 ) / 2 ) ) {
            swap( i, ( i - 1 ) / 2 );
            i = ( i - 1 ) / 2;
        }
    }

    private void down( int i ) {
        while ( true ) {
            int child = 2 * i + 1;
            if ( child >= size ) {
                return;
            }
            if ( child + 1 < size && less( child + 1, child ) ) {
                child++;
            }
            if ( !less( child, i ) ) {
                return;
            }
            swap( i, child );
            i = child;
        }
    }

    private boolean less( int i, int j ) {
        return keys.compare( heap[i].key, heap[j].key ) < 0;
    }

    private void swap( int i, int j ) {
        QueueEntry entry = heap[i];
        heap[i] = heap[j];
        heap[j] = entry;
        heap[i].index = i;
        heap[j].index = j;
    }
}
