package android.temp.l7

/**
 * The app's dependency component, as BaseViewModel builds it on creation: `d.a()` is its builder and the
 * builder's `a()` builds it. Nothing is injected into the view models, so the built component holds nothing.
 */
class d private constructor() {

    class Builder {
        fun a(): d = d()
    }

    companion object {
        @JvmStatic
        fun a(): Builder = Builder()
    }
}
