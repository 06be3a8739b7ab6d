/*
 * Base for operators that wrap one upstream Observable and emit values of a possibly different
 * type.
 */
package android.temp.operators;

import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;

abstract class AbstractOperator<T, R> extends Observable<R> {

    final Observable<T> source;

    AbstractOperator(Observable<T> source) {
        // Fails at construction with a NullPointerException when source is null, so subclasses can
        // use source without checking it.
        this.source = ObjectHelper.requireNonNull(source, "source is null");
    }

}
