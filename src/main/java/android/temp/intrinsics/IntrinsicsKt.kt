/*
 * Returns the COROUTINE_SUSPENDED value of SuspendState, typed as Any.
 */
package android.temp.intrinsics

public inline fun  coroutineSuspended():Any= SuspendState.COROUTINE_SUSPENDED
