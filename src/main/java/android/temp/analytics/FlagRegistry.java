/*
 * Supplies the Settings built from a ConfigFactory through a memoized provider. The static helpers
 * all read through the single INSTANCE. ensureReady reads isEnabled and discards it, and isReady
 * returns isActive of the same settings.
 */
package android.temp.analytics;

public final class FlagRegistry implements Provider {
   private static final FlagRegistry INSTANCE = new FlagRegistry();
   private final Provider provider;

   public FlagRegistry() {
      Provider factoryProvider = Providers.of(new ConfigFactory());
      this.provider = Providers.memoize(factoryProvider);
   }

   // Touches the flag and always reports success.
   public static boolean ensureReady() {
      INSTANCE.getFlags().isEnabled();
      return true;
   }

   public static boolean isReady() {
      return INSTANCE.getFlags().isActive();
   }

   @Override
   public final Settings getFlags() {
      return (Settings)this.provider.getFlags();
   }
}
