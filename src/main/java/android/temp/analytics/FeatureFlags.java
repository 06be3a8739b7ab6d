/*
 * Interface with five boolean flag queries, none taking arguments.
 */
package android.temp.analytics;

public interface FeatureFlags {
    boolean isLoggable();

    boolean isEnabled();
    
    boolean isCached();
    
    boolean isInitialized();
	
    boolean isDebug();
}
