/*
 * Content observer that sets the shared SettingsCache.changed flag on every change notification,
 * whatever the selfChange value.
 */
package android.temp.analytics;

import android.database.ContentObserver;
import android.os.Handler;

final class LogContentObserver extends ContentObserver {
    LogContentObserver(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        SettingsCache.changed.set(true);
    }
}
