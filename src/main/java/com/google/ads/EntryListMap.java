/*
 * Holds entries in two places, an ordered list and a hash map for the rest. Removal by index works
 * only on the list.
 */
package com.google.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Keeps entries in a list first and the rest in an overflow map. */
final class EntryListMap {
    final List<Object> entryList = new ArrayList<>();
    final Map<Object, Object> overflowEntries = new HashMap<>();

    /**
     * Nothing makes this container immutable, so there is nothing to check.
     */
    void checkMutable() {
    }

    void removeEntryAt(int index) {
        // Later list entries shift down by one, so their indexes change.
        entryList.remove(index);
    }

    /** Iterates over the list entries, then over the map entries. */
    Iterator iterator() {
        return new MixedEntryIterator(this);
    }
}
