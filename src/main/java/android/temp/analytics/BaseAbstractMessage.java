/*
 * Abstract layer over MessageSupport that adds no members of its own.
 */
package android.temp.analytics;

abstract class BaseAbstractMessage extends MessageSupport {
}
