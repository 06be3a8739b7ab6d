/*
 * A same-type operator over a Source, which must be non-null.
 */
package android.temp.operators;

import android.temp.flow.Source;

public final class SecondaryOperator<T> extends AbstractOperator<T, T> {
    public SecondaryOperator(Source<T> source) {
        super(source);
    }
}
