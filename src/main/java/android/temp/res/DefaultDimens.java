/*
 * Holds defaultDimen, a compile-time constant copied into callers, so changing it needs those
 * callers recompiled.
 */
package android.temp.res;

public final class DefaultDimens {
  public static final int defaultDimen = 2131034112;
}
