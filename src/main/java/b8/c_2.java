/*
 * Exposes three sequence helpers, converting an iterator to a once-only Sequence, a Sequence to an
 * Iterable and a Sequence to a read-only List, by delegating to f_2 and h_2.
 */
package b8;

import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public abstract class c_2 extends h_2 {
    public static Sequence a(Iterator source) {
        return f_2.a(source);
    }

    public static Iterable c(Sequence sequence) {
        return h_2.c(sequence);
    }

    public static List e(Sequence sequence) {
        return h_2.e(sequence);
    }
}
