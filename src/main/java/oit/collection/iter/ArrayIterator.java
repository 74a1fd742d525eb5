/*
 * Walks an array by moving a position up from zero. The array is held, not copied, so later writes
 * to it show through, and remove is unsupported.
 */
package oit.collection.iter;

public class ArrayIterator extends OuterIterator {
    Object[] data;
    int position = 0;
    ArrayIterator(Object[] o) {
        data = o;
    }
    public boolean hasNext() {
        return data.length>position;
    }
    public Object next() {
        return data[position++];
    }
    public void remove() {
        throw new UnsupportedOperationException("method not implemented yet");
    }
}
