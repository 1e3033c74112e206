/*
 * Wraps an Iterator as a Sequence that can be iterated only once.
 */
package b8;

import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;

abstract class f_2 {
    public static Sequence a(Iterator source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // The anonymous sequence hands out the same iterator on every call, which is why it is
        // constrained to a single use.
        return b(new Sequence() {
            @Override
            public Iterator iterator() {
                return source;
            }
        });
    }

    /**
     * An already constrained sequence is returned as is, so wrapping twice adds no layer; a
     * ConstrainedOnceSequence throws IllegalStateException on its second iterator call.
     */
    public static final Sequence b(Sequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return (sequence instanceof ConstrainedOnceSequence) ? sequence : new ConstrainedOnceSequence(sequence);
    }
}
