package android.temp.rewards

public object NoOpAction : () -> Unit {
    override operator fun invoke() {
        /* intentionally blank */
    }
}
