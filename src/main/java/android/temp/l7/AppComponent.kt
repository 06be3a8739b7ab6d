package android.temp.l7

/**
 * The app's dependency component, as BaseViewModel builds it on creation: `builder()` gives its builder and
 * the builder's `build()` builds it. Nothing is injected into the view models, so the built component holds nothing.
 */
class AppComponent private constructor() {

    class Builder {
        fun build(): AppComponent = AppComponent()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
