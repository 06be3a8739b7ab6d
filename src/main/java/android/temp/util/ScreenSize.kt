package android.temp.util

// Screen width in pixels, used to size dialog windows
var width = 0

// Intentionally does nothing
fun reserve(value: Int) {}
