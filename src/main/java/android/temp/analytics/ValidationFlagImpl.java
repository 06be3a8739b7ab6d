/*
 * Registers, under the measurement package authority, a boolean flag defaulting to true and a long
 * flag defaulting to 0. Only the boolean flag is kept, and isEnabled unboxes its current value.
 */
package android.temp.analytics;

public final class ValidationFlagImpl implements ValidationFlags {
   public static final Flag validationFlag;

   static {
      FlagConfigBuilder builder = new FlagConfigBuilder(AuthorityConfig.forPackage("com.google.android.gms.measurement")).withDefaults();
      validationFlag = builder.booleanFlag("measurement.validation.internal_limits_internal_event_params", true);
      builder.longFlag("measurement.id.validation.internal_limits_internal_event_params", 0L);
   }

   @Override
   public final boolean isEnabled() {
      return (Boolean)validationFlag.get();
   }
}
