/*
 * Walks an EntryListMap's entryList by index and then its overflowEntries map entries, with remove
 * going through the owner. hasNext checks the list first and uses the map iterator only when the
 * map is not empty; that iterator is created on first need. remove needs a preceding next, calls
 * checkMutable, and for a list entry steps index back by one, so the following next reads the same
 * slot again.
 */
package com.google.ads;

import java.util.Iterator;

/** Iterates over the owner's list entries first, then over its map entries. */
final class MixedEntryIterator implements Iterator {
    private boolean removable;
    private Iterator mapIterator;
    private final EntryListMap owner;
    private int index;

    MixedEntryIterator(EntryListMap owner) {
        this.owner = owner;
        // Starts at -1 so the first next moves to index 0.
        index = -1;
    }

    private final Iterator getMapIterator() {
        if (mapIterator == null) {
            mapIterator = this.owner.overflowEntries.entrySet().iterator();
        }
        return mapIterator;
    }

    @Override
    public final boolean hasNext() {
        return this.index + 1 < owner.entryList.size() || !this.owner.overflowEntries.isEmpty() && getMapIterator().hasNext();
    }

    @Override
    public final Object next() {
        removable = true;
        this.index++;
        return this.index < this.owner.entryList.size() ? this.owner.entryList.get(this.index) : getMapIterator().next();
    }

    @Override
    public final void remove() {
        if (removable) {
            removable = false;
            this.owner.checkMutable();
            if (index < owner.entryList.size()) {
                owner.removeEntryAt(this.index--);
                return;
            }
            getMapIterator().remove();
            return;
        }
        throw new IllegalStateException("remove() was called before next()");
    }
}
