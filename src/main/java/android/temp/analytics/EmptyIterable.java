/*
 * Iterable whose iterators all come from EmptyIterators.emptyIterator.
 */
package android.temp.analytics;

import java.util.Iterator;

final class EmptyIterable implements Iterable {
	
    @Override
    public final Iterator iterator() {
        return EmptyIterators.emptyIterator();
    }
}
