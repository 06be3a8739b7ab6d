/*
 * A same-type operator over a Source, which must be non-null.
 */
package android.temp.operators;

import android.temp.flow.Source;

public final class PrimaryOperator<T> extends AbstractOperator<T, T> {
    public PrimaryOperator(Source<T> source) {
        super(source);
    }
}
