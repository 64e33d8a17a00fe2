/*
 * Sorted key set backed by a SortedMap. It answers comparator, first and last straight from the
 * map. headSet, subSet and tailSet each wrap the matching submap in a new view with the same
 * owner, and because SortedMap returns backed views, changes show through in both directions.
 */
package app.ads3;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySetView extends MapKeySet implements SortedSet {
    public final MultimapBase owner;

    public SortedKeySetView(MultimapBase owner, SortedMap sortedMap) {
        super(owner, sortedMap);
        this.owner = owner;
    }

    @Override
    public final Comparator comparator() {
        return sortedMap().comparator();
    }

    public SortedMap sortedMap() {
        return (SortedMap) this.map;
    }

    /**
     * Throws NoSuchElementException on an empty map, as SortedMap.firstKey does; last() behaves
     * the same way.
     */
    @Override
    public final Object first() {
        return sortedMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return new SortedKeySetView(this.owner, sortedMap().headMap(toElement));
    }

    @Override
    public final Object last() {
        return sortedMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new SortedKeySetView(this.owner, sortedMap().subMap(fromElement, toElement));
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new SortedKeySetView(this.owner, sortedMap().tailMap(fromElement));
    }
}
