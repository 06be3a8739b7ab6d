/*
 * Declares a final message type that adds nothing to GeneratedBase.
 */
package android.temp.analytics;

public final class EmptyMessage extends GeneratedBase {
}
