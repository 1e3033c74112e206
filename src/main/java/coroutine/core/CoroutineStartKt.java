package coroutine.core;

import app.functional.BinaryFunction;
import coroutine.intrinsics.CoroutineIntrinsics;
import result.Result;
import result.Unit;

public abstract class CoroutineStartKt {
    /**
     * Wraps the block without interception, then intercepts it. Resuming with a successful Unit
     * result is what starts the body running.
     */
    public static final void startCoroutine(BinaryFunction block, Object receiver, Continuation completion) {
        Continuation unintercepted = CoroutineIntrinsics.createUnintercepted(block, receiver, completion);
        Continuation intercepted = CoroutineIntrinsics.intercepted(unintercepted);
        Result.Companion companion = Result.Companion;
        intercepted.resumeWith(Result.create(Unit.INSTANCE));
    }
}
