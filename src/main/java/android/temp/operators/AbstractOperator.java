package android.temp.operators;

import android.temp.flow.Source;
import android.temp.util.Checks;

/**
 * Base for operators that read from a Source of T and emit R.
 */
abstract class AbstractOperator<T, R> extends Source<R> {

    AbstractOperator(Source<T> source) {
        // Every subclass passes its source through this check at construction.
        Checks.requireNonNull(source, "source is null");
    }

}
