/*
 * Stateless no-argument function object whose invocation does nothing and returns Unit.
 */
package android.temp.rewards

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
