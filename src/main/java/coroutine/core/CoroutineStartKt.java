/*
 * Starts a coroutine by creating it from the block, receiver and completion without interception,
 * wrapping it with its interceptor, and resuming it with a boxed Unit to begin the block.
 */
package coroutine.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import result.Result;

public abstract class CoroutineStartKt {
    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion) {
        Continuation unintercepted = IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
        Continuation intercepted = IntrinsicsKt.intercepted(unintercepted);
        Result.Companion companion = Result.Companion;
        intercepted.resumeWith(Result.box(Unit.INSTANCE));
    }
}
