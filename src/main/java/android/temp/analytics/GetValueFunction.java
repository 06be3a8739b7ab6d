/*
 * Script function getValue(key, fallback). It looks up the key's string form in a ValueStore and
 * returns the stored string, or the fallback if nothing is stored.
 */
package android.temp.analytics;

import java.util.List;

final class GetValueFunction extends NamedFunction {
    final ValueStore store;

    GetValueFunction(StoreFunctions functions, String name, ValueStore store) {
        super("getValue");
        this.store = store;
    }

    @Override
    public final Value invoke(Scope scope, List list) {
        RuntimeUtil.checkArgCount("getValue", 2, list);
        Value key = scope.evaluate((Value) list.get(0));
        // Both arguments are evaluated before the lookup, so the fallback expression runs even
        // when the key is found.
        Value fallback = scope.evaluate((Value) list.get(1));
        String result = this.store.get(key.toStringValue());
        if (result != null) {
            return new StringValue(result);
        }
        return fallback;
    }
}
