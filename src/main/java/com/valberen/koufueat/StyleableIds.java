package com.valberen.koufueat;

/**
 * final fixes only each array reference; its elements stay writable, and every reader shares them.
 */
public final class StyleableIds {
  public static final int[] styleableA = {0x7f0400c0, 0x7f0400c1, 0x7f0400c2, 0x7f0400c3, 0x7f0400c4};
  public static final int[] styleableB = {0x7f04034b};
  public static final int[] styleableC = {0x7f040466};
  public static final int[] styleableD = {0x7f040039, 0x7f040215, 0x7f04036f, 0x7f040473, 0x7f040487};
  public static final int[] styleableE = {0x7f040313};
  public static final int[] styleableF = {0x7f040167, 0x7f0401b3, 0x7f0402e0, 0x7f0402ec};
  /**
   * The customFont attribute of the custom text views; index 0 is the font id.
   */
  public static final int[] customFont = R.styleable.customFont;
}
