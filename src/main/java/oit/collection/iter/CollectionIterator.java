/*
 * Adapts a collection's own iterator to OuterIterator by passing each call on to it. As a result,
 * remove deletes from the backing collection whenever that iterator allows it.
 */
package oit.collection.iter;

import java.util.Collection;
import java.util.Iterator;

public class CollectionIterator extends OuterIterator {
    Iterator superI;
    CollectionIterator(Collection c) {
        superI = c.iterator();
    }
    public boolean hasNext() {
        return superI.hasNext();
    }

    @Override
    public Object next() {
        return superI.next();
    }

    @Override
    public void remove() {
        superI.remove();
    }
}
