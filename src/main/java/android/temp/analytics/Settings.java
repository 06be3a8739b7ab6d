package android.temp.analytics;

/**
 * Exposes two boolean settings, read through FlagRegistry's shared instance.
 */
public interface Settings {
   boolean isEnabled();

   boolean isActive();
}
