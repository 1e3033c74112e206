/*
 * A context key that records a cast function and the topmost base key, so a chain of derived keys
 * can be matched against a single root key.
 */
package coroutine.core;

import app.functional.UnaryFunction;
import kotlin.coroutines.CoroutineContext;

public abstract class AbstractCoroutineKey implements CoroutineContext.Key {
    private final UnaryFunction safeCast;
    private final CoroutineContext.Key topmostKey;

    public AbstractCoroutineKey(CoroutineContext.Key baseKey, UnaryFunction safeCast) {
        this.safeCast = safeCast;
        // This flattens chains: if C is built on B and B is built on a plain key A, both B and C
        // store A, so isSubKeyOf matches A but not B.
        CoroutineContext.Key key = baseKey instanceof AbstractCoroutineKey ? ((AbstractCoroutineKey) baseKey).topmostKey : baseKey;
        this.topmostKey = key;
    }

    public final boolean isSubKeyOf(CoroutineContext.Key key) {
        return key == this || this.topmostKey == key;
    }

    public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
        return (CoroutineContext.Element) this.safeCast.apply(element);
    }
}
