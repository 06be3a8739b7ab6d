/*
 * Public class with no fields, methods or declared constructor.
 */
package android.temp.analytics;

public final class EmptyConfig {
}
