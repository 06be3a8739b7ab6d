package android.temp.intrinsics

import android.temp.coroutines.Continuation
import android.temp.continuations.ContinuationImpl

/** Returns the intercepted continuation when one is available, otherwise this continuation. */
fun <T> Continuation<T>.unwrapContinuation(): Continuation<T> = (this as? ContinuationImpl)?.intercepted() ?: this
