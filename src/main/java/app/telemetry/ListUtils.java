/*
 * Static list helpers in the role of Kotlin's collection functions. Many methods are aliases of
 * one another, so the behaviours that differ are the ones a maintainer must watch: whether the
 * result can be changed (fixed-size views versus fresh ArrayLists), what happens on an empty list
 * (null versus NoSuchElementException), and that sums truncate to int.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * List helpers that the compiled Kotlin code calls (the role of Kotlin's CollectionsKt, under the
 * names the callers use).
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // One item gives an immutable singleton list; any other count gives a fixed-size view of
        // the varargs array, which is empty for zero items.
        return items.length == 1 ? Collections.singletonList(items[0]) : Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        // The list writes through to the array: set works, but add and remove throw.
        return Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> toList(T... items) {
        // Copies into a new ArrayList, so the result can grow; passing an array argument picks
        // this overload over the Iterable one.
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Copies element by element, so any Iterable works and the caller's source is left unchanged.
     */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> List<T> toMutableList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> copyOf(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        // The size is known only for a Collection; for any other Iterable the caller's default is
        // returned, for example a Set of 3 gives 3 and a plain Iterable gives defaultSize.
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    /**
     * Despite its name, this returns a size hint and not a collection.
     */
    public static int toCollection(Iterable<?> items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static <T> T get(List<? extends T> list, int index) {
        return list.get(index);
    }

    public static <T> T getItem(List<? extends T> list, int index) {
        return list.get(index);
    }

    public static <T> T getOrNull(List<? extends T> list, int index) {
        // An index out of range gives null, as does a null element, so a null result cannot tell
        // the two apart.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        // A null list is accepted here, unlike firstOf, where it throws NullPointerException.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static <T> T firstOf(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static <T> T lastOf(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static <T> T getLast(List<? extends T> list) {
        return lastOf(list);
    }

    public static int indexOf(List<?> list, Object item) {
        return list.indexOf(item);
    }

    public static <T extends Comparable<? super T>> T max(Iterable<? extends T> items) {
        Iterator<? extends T> iterator = items.iterator();
        // An empty iterable gives null; only a strictly greater element replaces the current one,
        // so among equal maxima the first wins, and a null element throws at compareTo.
        if (!iterator.hasNext()) {
            return null;
        }
        T max = iterator.next();
        while (iterator.hasNext()) {
            T next = iterator.next();
            if (max.compareTo(next) < 0) {
                max = next;
            }
        }
        return max;
    }

    public static int sum(Iterable<? extends Number> items) {
        int sum = 0;
        for (Number item : items) {
            // intValue truncates each item, so 1.9 and 2.9 sum to 3, and an int sum past the
            // maximum wraps around without an error.
            sum += item.intValue();
        }
        return sum;
    }

    public static int sumInt(Iterable<? extends Number> items) {
        return sum(items);
    }

    public static int sumOfInts(Iterable<? extends Number> items) {
        return sum(items);
    }

    public static float sumFloat(Iterable<? extends Number> items) {
        float sum = 0f;
        for (Number item : items) {
            sum += item.floatValue();
        }
        return sum;
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        // Lists of size 0 or 1 are left as they are and never sorted.
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        List<T> list = toList(items);
        // The sort works on a fresh copy, so the source is untouched; Collections.sort is stable,
        // so equal elements keep their order.
        Collections.sort(list, comparator);
        return list;
    }

    public static <T> List<T> take(Iterable<? extends T> items, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            // The size check comes after fetching the next item, so when more items exist, one
            // item beyond count is read but not added. For example, count 2 on [a, b, c] adds a
            // and b, then reads c and stops.
            if (list.size() == count) {
                break;
            }
            list.add(item);
        }
        return list;
    }

    public static void throwIndexOverflow() {
        // Always throws; it has no normal return.
        throw new ArithmeticException("Index overflow has happened.");
    }
}
