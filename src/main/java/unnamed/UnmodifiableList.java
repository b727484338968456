/*
 * Wraps a list in a read-only view and implements List by forwarding each method it declares to
 * that view, adding the RandomAccess marker so callers may index instead of iterating. Reads
 * return the wrapped list's results; mutating calls reach the view's own refusal.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableList implements List, RandomAccess {
    /**
     * Holds the read-only view, not the list passed in, so every call below goes through its
     * checks.
     */
    public final List internalList;

    public UnmodifiableList(List list) {
        // The view rejects changes with UnsupportedOperationException.
        this.internalList = DesugarCollections.unmodifiableList(list);
    }

    /**
     * Like every mutator here (add, addAll, clear, remove, removeAll, retainAll, set), this throws
     * UnsupportedOperationException from the view rather than changing the list.
     */
    public final boolean add(Object obj) {
        return this.internalList.add(obj);
    }

    public final void add(int i, Object obj) {
        this.internalList.add(i, obj);
    }

    public final boolean addAll(int i, Collection collection) {
        return this.internalList.addAll(i, collection);
    }

    public final boolean addAll(Collection collection) {
        return this.internalList.addAll(collection);
    }

    public final void clear() {
        this.internalList.clear();
    }

    public final boolean contains(Object obj) {
        return this.internalList.contains(obj);
    }

    public final boolean containsAll(Collection collection) {
        return this.internalList.containsAll(collection);
    }

    /**
     * Equality and hash come from the view, so this list equals any List holding the same elements
     * in the same order, and hashes like one.
     */
    public final boolean equals(Object obj) {
        return this.internalList.equals(obj);
    }

    public final Object get(int i) {
        return this.internalList.get(i);
    }

    public final int hashCode() {
        return this.internalList.hashCode();
    }

    public final int indexOf(Object obj) {
        return this.internalList.indexOf(obj);
    }

    public final boolean isEmpty() {
        return this.internalList.isEmpty();
    }

    /**
     * Iterators from here and from listIterator also reject remove, set and add.
     */
    public final Iterator iterator() {
        return this.internalList.iterator();
    }

    public final int lastIndexOf(Object obj) {
        return this.internalList.lastIndexOf(obj);
    }

    public final ListIterator listIterator() {
        return this.internalList.listIterator();
    }

    public final ListIterator listIterator(int i) {
        return this.internalList.listIterator(i);
    }

    public final Object remove(int i) {
        return this.internalList.remove(i);
    }

    public final boolean remove(Object obj) {
        return this.internalList.remove(obj);
    }

    public final boolean removeAll(Collection collection) {
        return this.internalList.removeAll(collection);
    }

    public final boolean retainAll(Collection collection) {
        return this.internalList.retainAll(collection);
    }

    public final Object set(int i, Object obj) {
        return this.internalList.set(i, obj);
    }

    public final int size() {
        return this.internalList.size();
    }

    /**
     * The sublist is itself read-only.
     */
    public final List subList(int i, int i2) {
        return this.internalList.subList(i, i2);
    }

    public final Object[] toArray() {
        return this.internalList.toArray();
    }

    public final Object[] toArray(Object[] objArr) {
        return this.internalList.toArray(objArr);
    }
}
