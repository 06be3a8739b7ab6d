/*
 * A same-type operator over a non-null Source, built with a buffer size, two boolean flags and an
 * Action.
 */
package android.temp.operators;

import android.temp.flow.Source;
import android.temp.functions.Action;

public final class ReplayObservable<T> extends AbstractOperator<T, T> {
    public ReplayObservable(Source<T> source,
            int bufferSize,
            boolean bounded,
            boolean useUnbounded,
            Action scheduler) {
        super(source);
    }
}
