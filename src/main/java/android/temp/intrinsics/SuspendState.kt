/*
 * Three marker states; coroutineSuspended() returns COROUTINE_SUSPENDED.
 */
package android.temp.intrinsics

public enum class SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED,
}
