/*
 * Iterator that can also return its next element as a byte.
 */
package android.temp.analytics;

import java.util.Iterator;

public interface ByteIterator extends Iterator {
    byte nextByte();
}
