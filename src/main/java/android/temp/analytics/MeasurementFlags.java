/*
 * Defines four measurement lifecycle flags in a factory scoped to the measurement package. Only
 * the app-in-background boolean is kept; it defaults to false and isAppInBackground reads and
 * unboxes it.
 */
package android.temp.analytics;

public final class MeasurementFlags implements LifecycleFlags {
    public static final FlagValue APP_BACKGROUND_FLAG;

    static {
        FlagFactory factory = new FlagFactory(FlagUris.forPackage("com.google.android.gms.measurement")).derive();
        factory.createLong("measurement.id.lifecycle.app_in_background_parameter", 0L);
        factory.createBoolean("measurement.lifecycle.app_backgrounded_tracking", true);
        APP_BACKGROUND_FLAG = factory.createBoolean("measurement.lifecycle.app_in_background_parameter", false);
        factory.createLong("measurement.id.lifecycle.app_backgrounded_tracking", 0L);
    }

    @Override
    public final boolean isAppInBackground() {
        return ((Boolean) APP_BACKGROUND_FLAG.get()).booleanValue();
    }
}
