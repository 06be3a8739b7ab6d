package android.temp.util

// Screen width in pixels, used to size dialog windows
var width = 0

// Intentionally does nothing
fun reserve(value: Int) {}

/** The screen size in pixels, stored at start-up by Context.storeScreenSize; dialogs size their windows by it. */
object ScreenSize {
    var screenHeight = 0

    fun setWidth(value: Int) {
        width = value
    }

    fun setHeight(value: Int) {
        screenHeight = value
    }
}
