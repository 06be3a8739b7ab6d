/*
 * A Source subclass whose only constructor takes a Call.
 */
package android.temp.operators;

import android.temp.flow.Call;
import android.temp.flow.Source;

public final class CreateObservable<T> extends Source<T> {
    public CreateObservable(Call<T> t) {

    }
}
