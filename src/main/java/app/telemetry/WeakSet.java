/*
 * Set whose elements are the keys of a WeakHashMap, so an element drops out once the garbage
 * collector clears it. size and isEmpty report the map's current state, while iterator returns a
 * snapshot of the non-null keys taken when it is called.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public class WeakSet<E> implements Iterable<E> {

    private final WeakHashMap<E, Object> items = new WeakHashMap<E, Object>();
    private final Object lock = new Object();

    /**
     * @return true if empty
     */
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * @return size of the set currently
     */
    public int size() {
        return items.size();
    }

    @Override
    public Iterator<E> iterator() {
        // Copying into a list holds strong references to the elements for the length of the
        // iteration, so later changes to the map, including cleared entries, can't disturb it.
        ArrayList<E> objs = new ArrayList<E>(items.size());
        for (E it : items.keySet()) {
            if (it != null) {
                objs.add(it);
            }
        }
        return objs.iterator();
    }
}
