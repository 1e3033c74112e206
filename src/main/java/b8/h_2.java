/*
 * Converts Kotlin sequences into an Iterable view or into collections by draining the sequence's
 * iterator.
 */
package b8;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

abstract class h_2 {
    /**
     * The returned Iterable asks the sequence for a new iterator on each loop, so a once-only
     * sequence fails on the second loop.
     */
    public static Iterable c(Sequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return new Iterable() {
            @Override
            public Iterator iterator() {
                return sequence.iterator();
            }
        };
    }

    /**
     * Adds every element in iteration order, as far as the destination accepts it, and returns
     * that same destination.
     */
    public static final Collection d(Sequence sequence, Collection destination) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            destination.add(element);
        }
        return destination;
    }

    /**
     * Zero elements give an empty list and one element gives a singleton list; larger results come
     * back as the collected ArrayList.
     */
    public static List e(Sequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // Collects into an ArrayList first, then hands the list to CollectionsKt.optimizeReadOnlyList.
        return CollectionsKt.optimizeReadOnlyList(f(sequence));
    }

    public static final List f(Sequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return (List) d(sequence, new ArrayList<>());
    }
}
