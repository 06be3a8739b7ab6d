/*
 * Abstract source of an Android Context and a task-runner supplier.
 */
package android.temp.analytics;

import android.content.Context;

abstract class ContextProvider {
    abstract Context getContext();

    abstract ValueSupplier getTaskRunner();
}
