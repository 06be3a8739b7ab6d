/*
 * Single boolean flag, as returned by FlagsHolder.get.
 */
package android.temp.analytics;

public interface SimpleFlag {
    
	boolean isEnabled();
}
