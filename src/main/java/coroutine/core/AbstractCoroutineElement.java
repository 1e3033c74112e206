/*
 * A base coroutine context element that keeps the key given at construction and returns it from
 * getKey, while minusKey, fold, plus and get each pass this element to the matching DefaultImpls
 * helper; a subclass only has to supply its key.
 */
package coroutine.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class AbstractCoroutineElement implements CoroutineContext.Element {
    private final CoroutineContext.Key key;

    public AbstractCoroutineElement(CoroutineContext.Key key) {
        this.key = key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return DefaultImpls.minusKey(this, key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key getKey() {
        return key;
    }
}
