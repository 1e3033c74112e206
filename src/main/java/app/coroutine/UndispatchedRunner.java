/*
 * Runs a suspend block with a receiver directly on the calling thread, without dispatching, under
 * the completion's thread context. It resumes the completion straight away when the block returns
 * a value or throws.
 */
package app.coroutine;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class UndispatchedRunner {
    public static final void runIntercepted(Function2 function, Object receiver, Continuation completion) {
        Continuation receiverContinuation = DebugProbesKt.probeCoroutineCreated(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();
            Object oldState = ThreadContextKt.updateThreadContext(context, null);
            try {
                Function2 castedBlock = (Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, 2);
                result = castedBlock.invoke(receiver, receiverContinuation);
            } finally {
                // Restored in finally so the thread context is put back even when the block
                // throws.
                ThreadContextKt.restoreThreadContext(context, oldState);
            }
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = ResultKt.createFailure(e);
            receiverContinuation.resumeWith(result);
            return;
        }
        // A suspended block resumes the continuation itself later, so resuming here as well would
        // deliver a second result.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            receiverContinuation.resumeWith(result);
        }
    }
}
