/*
 * Illegal-argument error for an unpaired surrogate, carrying its index and a length.
 */
package android.temp.analytics;

final class UnpairedSurrogateException extends IllegalArgumentException {
    UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + "" + length);
    }
}
