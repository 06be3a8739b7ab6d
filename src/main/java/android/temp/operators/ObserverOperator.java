/*
 * A same-type operator over a non-null Source that also accepts values as a Consumer of that type.
 */
package android.temp.operators;

import android.temp.flow.Source;
import android.temp.functions.Consumer;

public final class ObserverOperator<T> extends AbstractOperator<T, T> implements Consumer<T> {
    public ObserverOperator(Source<T> source) {
        super(source);
    }

    @Override
    public void accept(T t) {

    }
}
