/*
 * Class with no members, used as the parameter type of ServiceBuilder's constructor.
 */
package android.temp.analytics;

final class EmptyHelper {
}
