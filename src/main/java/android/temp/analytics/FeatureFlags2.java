package android.temp.analytics;

/**
 * Declares three independent boolean checks for implementations to answer.
 */
public interface FeatureFlags2 {
   boolean isEnabledA();

   boolean isEnabledB();

   boolean isEnabledC();
}
