/*
 * Holds forty int arrays, each followed by int constants that give positions within that array, so
 * a value is read as STYLEABLE_nn[STYLEABLE_nn_ATTR_k]. There are no methods and no mutable fields
 * of its own, so no call order or setup is needed. Every array is in strictly ascending order with
 * no repeats, and each constant equals its own numeric suffix. The constants are correct only
 * while the arrays keep their present order and length: inserting or removing a value shifts every
 * later position. Some values recur in several arrays at different positions, and some positions
 * have no constant at all.
 */
package android.temp.resources;

/**
 * Generated attribute arrays of styleable resources, each followed by the index of every
 * attribute within its array.
 */
public final class ResourceIds {

  /**
   * Eight values, with the three smaller ones first as in every mixed array here. Constants 0 to 7
   * cover every position, so STYLEABLE_01[STYLEABLE_01_ATTR_3] is 2130968958. That same value sits
   * at index 4 in STYLEABLE_13, index 9 in STYLEABLE_18, index 1 in STYLEABLE_29 and index 8 in
   * STYLEABLE_30, so a position is only meaningful with the array it was declared for.
   */
  public static final int[] STYLEABLE_01 = {
    16842964, 16843919, 16844096, 2130968958, 2130968980, 2130969231, 2130969232, 2130969517
  };
  /**
   * Like every index here, this is a compile-time constant, so Java copies the literal into each
   * class that reads it. Changing the number means recompiling those classes too, or they keep the
   * old position.
   */
  public static final int STYLEABLE_01_ATTR_0 = 0;
  public static final int STYLEABLE_01_ATTR_1 = 1;
  public static final int STYLEABLE_01_ATTR_2 = 2;
  public static final int STYLEABLE_01_ATTR_3 = 3;
  public static final int STYLEABLE_01_ATTR_4 = 4;
  public static final int STYLEABLE_01_ATTR_5 = 5;
  public static final int STYLEABLE_01_ATTR_6 = 6;
  public static final int STYLEABLE_01_ATTR_7 = 7;

  /**
   * Three values, each with a constant. The array reference is final, but its elements are not,
   * and every reader of the field shares the same array object, so a write to an element is seen
   * everywhere.
   */
  public static final int[] STYLEABLE_02 = {
    2130969227, 2130969228, 2130969229
  };
  public static final int STYLEABLE_02_ATTR_0 = 0;
  public static final int STYLEABLE_02_ATTR_1 = 1;
  public static final int STYLEABLE_02_ATTR_2 = 2;

  /**
   * Twelve values with constants 0 to 11. The highest valid index is 11, which holds 2130969709;
   * an index of 12 or more would throw ArrayIndexOutOfBoundsException.
   */
  public static final int[] STYLEABLE_03 = {
    2130968641, 2130968651, 2130968652, 2130968654, 2130968655, 2130968656, 2130969079, 2130969080,
    2130969302, 2130969364, 2130969708, 2130969709
  };
  public static final int STYLEABLE_03_ATTR_0 = 0;
  public static final int STYLEABLE_03_ATTR_1 = 1;
  public static final int STYLEABLE_03_ATTR_2 = 2;
  public static final int STYLEABLE_03_ATTR_3 = 3;
  public static final int STYLEABLE_03_ATTR_4 = 4;
  public static final int STYLEABLE_03_ATTR_5 = 5;
  public static final int STYLEABLE_03_ATTR_6 = 6;
  public static final int STYLEABLE_03_ATTR_7 = 7;
  public static final int STYLEABLE_03_ATTR_8 = 8;
  public static final int STYLEABLE_03_ATTR_9 = 9;
  public static final int STYLEABLE_03_ATTR_10 = 10;
  public static final int STYLEABLE_03_ATTR_11 = 11;

  /**
   * Two values: one from the smaller range at index 0 and one from the larger range at index 1.
   */
  public static final int[] STYLEABLE_04 = {
    16843072, 2130969118
  };
  public static final int STYLEABLE_04_ATTR_0 = 0;
  public static final int STYLEABLE_04_ATTR_1 = 1;

  /**
   * Twenty-two values, but the constants stop at ATTR_20, which is 2130969467. Index 21, which
   * holds 2130969470, has no constant of its own.
   */
  public static final int[] STYLEABLE_05 = {
    16843039, 16843040, 16843840, 2130968649, 2130968663, 2130968664, 2130968665, 2130968666,
    2130968667, 2130968669, 2130968670, 2130968671, 2130969057, 2130969259, 2130969260, 2130969261,
    2130969377, 2130969379, 2130969380, 2130969383, 2130969467, 2130969470
  };
  public static final int STYLEABLE_05_ATTR_0 = 0;
  public static final int STYLEABLE_05_ATTR_1 = 1;
  public static final int STYLEABLE_05_ATTR_2 = 2;
  public static final int STYLEABLE_05_ATTR_3 = 3;
  public static final int STYLEABLE_05_ATTR_4 = 4;
  public static final int STYLEABLE_05_ATTR_5 = 5;
  public static final int STYLEABLE_05_ATTR_6 = 6;
  public static final int STYLEABLE_05_ATTR_7 = 7;
  public static final int STYLEABLE_05_ATTR_8 = 8;
  public static final int STYLEABLE_05_ATTR_9 = 9;
  public static final int STYLEABLE_05_ATTR_10 = 10;
  public static final int STYLEABLE_05_ATTR_11 = 11;
  public static final int STYLEABLE_05_ATTR_12 = 12;
  public static final int STYLEABLE_05_ATTR_13 = 13;
  public static final int STYLEABLE_05_ATTR_14 = 14;
  public static final int STYLEABLE_05_ATTR_15 = 15;
  public static final int STYLEABLE_05_ATTR_16 = 16;
  public static final int STYLEABLE_05_ATTR_17 = 17;
  public static final int STYLEABLE_05_ATTR_18 = 18;
  public static final int STYLEABLE_05_ATTR_19 = 19;
  public static final int STYLEABLE_05_ATTR_20 = 20;

  /**
   * Forty-two values. Constants run from 0 to 41 except 38. Index 37 holds 2130969467 and index 38
   * holds 2130969470.
   */
  public static final int[] STYLEABLE_06 = {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968731, 2130968732,
    2130968736, 2130968737, 2130968739, 2130968740, 2130968741, 2130968743, 2130968744, 2130968745,
    2130968746, 2130968747, 2130968748, 2130968749, 2130968754, 2130968755, 2130968756, 2130968758,
    2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968971,
    2130969070, 2130969083, 2130969087, 2130969443, 2130969467, 2130969470, 2130969476, 2130969617,
    2130969632
  };
  public static final int STYLEABLE_06_ATTR_0 = 0;
  public static final int STYLEABLE_06_ATTR_1 = 1;
  public static final int STYLEABLE_06_ATTR_2 = 2;
  public static final int STYLEABLE_06_ATTR_3 = 3;
  public static final int STYLEABLE_06_ATTR_4 = 4;
  public static final int STYLEABLE_06_ATTR_5 = 5;
  public static final int STYLEABLE_06_ATTR_6 = 6;
  public static final int STYLEABLE_06_ATTR_7 = 7;
  public static final int STYLEABLE_06_ATTR_8 = 8;
  public static final int STYLEABLE_06_ATTR_9 = 9;
  public static final int STYLEABLE_06_ATTR_10 = 10;
  public static final int STYLEABLE_06_ATTR_11 = 11;
  public static final int STYLEABLE_06_ATTR_12 = 12;
  public static final int STYLEABLE_06_ATTR_13 = 13;
  public static final int STYLEABLE_06_ATTR_14 = 14;
  public static final int STYLEABLE_06_ATTR_15 = 15;
  public static final int STYLEABLE_06_ATTR_16 = 16;
  public static final int STYLEABLE_06_ATTR_17 = 17;
  public static final int STYLEABLE_06_ATTR_18 = 18;
  public static final int STYLEABLE_06_ATTR_19 = 19;
  public static final int STYLEABLE_06_ATTR_20 = 20;
  public static final int STYLEABLE_06_ATTR_21 = 21;
  public static final int STYLEABLE_06_ATTR_22 = 22;
  public static final int STYLEABLE_06_ATTR_23 = 23;
  public static final int STYLEABLE_06_ATTR_24 = 24;
  public static final int STYLEABLE_06_ATTR_25 = 25;
  public static final int STYLEABLE_06_ATTR_26 = 26;
  public static final int STYLEABLE_06_ATTR_27 = 27;
  public static final int STYLEABLE_06_ATTR_28 = 28;
  public static final int STYLEABLE_06_ATTR_29 = 29;
  public static final int STYLEABLE_06_ATTR_30 = 30;
  public static final int STYLEABLE_06_ATTR_31 = 31;
  public static final int STYLEABLE_06_ATTR_32 = 32;
  public static final int STYLEABLE_06_ATTR_33 = 33;
  public static final int STYLEABLE_06_ATTR_34 = 34;
  public static final int STYLEABLE_06_ATTR_35 = 35;
  public static final int STYLEABLE_06_ATTR_36 = 36;
  public static final int STYLEABLE_06_ATTR_37 = 37;
  /**
   * The sequence jumps from 37 to 39 here. The later constants still match the positions in the
   * full array, so ATTR_39 is 2130969476 and not the value at index 38.
   */
  public static final int STYLEABLE_06_ATTR_39 = 39;
  public static final int STYLEABLE_06_ATTR_40 = 40;
  public static final int STYLEABLE_06_ATTR_41 = 41;

  /**
   * Seven values, all with constants. 2130969464 and 2130969485 sit at indexes 4 and 6 here but at
   * 1 and 2 in STYLEABLE_19, so each array's own constants must be used.
   */
  public static final int[] STYLEABLE_07 = {
    2130968730, 2130968750, 2130968751, 2130968752, 2130969464, 2130969484, 2130969485
  };
  public static final int STYLEABLE_07_ATTR_0 = 0;
  public static final int STYLEABLE_07_ATTR_1 = 1;
  public static final int STYLEABLE_07_ATTR_2 = 2;
  public static final int STYLEABLE_07_ATTR_3 = 3;
  public static final int STYLEABLE_07_ATTR_4 = 4;
  public static final int STYLEABLE_07_ATTR_5 = 5;
  public static final int STYLEABLE_07_ATTR_6 = 6;

  /**
   * Two values with constants 0 and 1. Any other index is out of range.
   */
  public static final int[] STYLEABLE_08 = {
    2130968775, 2130968778
  };
  public static final int STYLEABLE_08_ATTR_0 = 0;
  public static final int STYLEABLE_08_ATTR_1 = 1;

  /**
   * Three values. 2130969290 at index 1 is also the only entry of STYLEABLE_31, where it sits at
   * index 0.
   */
  public static final int[] STYLEABLE_09 = {
    2130968776, 2130969290, 2130969465
  };
  public static final int STYLEABLE_09_ATTR_0 = 0;
  public static final int STYLEABLE_09_ATTR_1 = 1;
  public static final int STYLEABLE_09_ATTR_2 = 2;

  /**
   * Twenty-three values with constants 0 to 22. Indexes 4 to 11 hold the consecutive values
   * 2130968982 to 2130968989, but the gaps elsewhere mean a position can't be found by subtracting
   * from a base.
   */
  public static final int[] STYLEABLE_10 = {
    2130968790, 2130968791, 2130968792, 2130968878, 2130968982, 2130968983, 2130968984, 2130968985,
    2130968986, 2130968987, 2130968988, 2130968989, 2130968996, 2130969053, 2130969305, 2130969452,
    2130969454, 2130969518, 2130969657, 2130969659, 2130969660, 2130969667, 2130969671
  };
  public static final int STYLEABLE_10_ATTR_0 = 0;
  public static final int STYLEABLE_10_ATTR_1 = 1;
  public static final int STYLEABLE_10_ATTR_2 = 2;
  public static final int STYLEABLE_10_ATTR_3 = 3;
  public static final int STYLEABLE_10_ATTR_4 = 4;
  public static final int STYLEABLE_10_ATTR_5 = 5;
  public static final int STYLEABLE_10_ATTR_6 = 6;
  public static final int STYLEABLE_10_ATTR_7 = 7;
  public static final int STYLEABLE_10_ATTR_8 = 8;
  public static final int STYLEABLE_10_ATTR_9 = 9;
  public static final int STYLEABLE_10_ATTR_10 = 10;
  public static final int STYLEABLE_10_ATTR_11 = 11;
  public static final int STYLEABLE_10_ATTR_12 = 12;
  public static final int STYLEABLE_10_ATTR_13 = 13;
  public static final int STYLEABLE_10_ATTR_14 = 14;
  public static final int STYLEABLE_10_ATTR_15 = 15;
  public static final int STYLEABLE_10_ATTR_16 = 16;
  public static final int STYLEABLE_10_ATTR_17 = 17;
  public static final int STYLEABLE_10_ATTR_18 = 18;
  public static final int STYLEABLE_10_ATTR_19 = 19;
  public static final int STYLEABLE_10_ATTR_20 = 20;
  public static final int STYLEABLE_10_ATTR_21 = 21;
  public static final int STYLEABLE_10_ATTR_22 = 22;

  /**
   * Two values with constants 0 and 1.
   */
  public static final int[] STYLEABLE_11 = {
    2130969158, 2130969159
  };
  public static final int STYLEABLE_11_ATTR_0 = 0;
  public static final int STYLEABLE_11_ATTR_1 = 1;

  /**
   * Two values. The first, 2130968661, is also the only entry of STYLEABLE_14.
   */
  public static final int[] STYLEABLE_12 = {
    2130968661, 2130968662
  };
  public static final int STYLEABLE_12_ATTR_0 = 0;
  public static final int STYLEABLE_12_ATTR_1 = 1;

  /**
   * Seventeen values. The constants skip indexes 13 and 14, which hold 2130969467 and 2130969470.
   */
  public static final int[] STYLEABLE_13 = {
    16842766, 2130968649, 2130968650, 2130968675, 2130968958, 2130968971, 2130969002, 2130969003,
    2130969070, 2130969081, 2130969304, 2130969420, 2130969443, 2130969467, 2130969470, 2130969476,
    2130969704
  };
  public static final int STYLEABLE_13_ATTR_0 = 0;
  public static final int STYLEABLE_13_ATTR_1 = 1;
  public static final int STYLEABLE_13_ATTR_2 = 2;
  public static final int STYLEABLE_13_ATTR_3 = 3;
  public static final int STYLEABLE_13_ATTR_4 = 4;
  public static final int STYLEABLE_13_ATTR_5 = 5;
  public static final int STYLEABLE_13_ATTR_6 = 6;
  public static final int STYLEABLE_13_ATTR_7 = 7;
  public static final int STYLEABLE_13_ATTR_8 = 8;
  public static final int STYLEABLE_13_ATTR_9 = 9;
  public static final int STYLEABLE_13_ATTR_10 = 10;
  public static final int STYLEABLE_13_ATTR_11 = 11;
  public static final int STYLEABLE_13_ATTR_12 = 12;
  /**
   * The constants jump from 12 to 15. ATTR_15 therefore still points at 2130969476, the value
   * right after the two positions without a name, and ATTR_16 points at the last element,
   * 2130969704.
   */
  public static final int STYLEABLE_13_ATTR_15 = 15;
  public static final int STYLEABLE_13_ATTR_16 = 16;

  /**
   * One value, so 0 is the only valid index.
   */
  public static final int[] STYLEABLE_14 = {
    2130968661
  };
  public static final int STYLEABLE_14_ATTR_0 = 0;

  /**
   * Two values with constants 0 and 1.
   */
  public static final int[] STYLEABLE_15 = {
    2130969135, 2130969235
  };
  public static final int STYLEABLE_15_ATTR_0 = 0;
  public static final int STYLEABLE_15_ATTR_1 = 1;

  /**
   * Three values: two from the smaller range and then 2130969054 at index 2.
   */
  public static final int[] STYLEABLE_16 = {
    16843017, 16843264, 2130969054
  };
  public static final int STYLEABLE_16_ATTR_0 = 0;
  public static final int STYLEABLE_16_ATTR_1 = 1;
  public static final int STYLEABLE_16_ATTR_2 = 2;

  /**
   * Three values. The smaller-range value comes first, at index 0.
   */
  public static final int[] STYLEABLE_17 = {
    16843296, 2130969481, 2130969482
  };
  public static final int STYLEABLE_17_ATTR_0 = 0;
  public static final int STYLEABLE_17_ATTR_1 = 1;
  public static final int STYLEABLE_17_ATTR_2 = 2;

  /**
   * Twenty-one values. Indexes 1 to 4 hold the same four values that STYLEABLE_21 holds at 0 to 3,
   * one position further along. Indexes 17 and 18, which hold 2130969467 and 2130969470, have no
   * constants.
   */
  public static final int[] STYLEABLE_18 = {
    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968649, 2130968650, 2130968887,
    2130968958, 2130969082, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969443,
    2130969467, 2130969470, 2130969519, 2130969520
  };
  public static final int STYLEABLE_18_ATTR_0 = 0;
  public static final int STYLEABLE_18_ATTR_1 = 1;
  public static final int STYLEABLE_18_ATTR_2 = 2;
  public static final int STYLEABLE_18_ATTR_3 = 3;
  public static final int STYLEABLE_18_ATTR_4 = 4;
  public static final int STYLEABLE_18_ATTR_5 = 5;
  public static final int STYLEABLE_18_ATTR_6 = 6;
  public static final int STYLEABLE_18_ATTR_7 = 7;
  public static final int STYLEABLE_18_ATTR_8 = 8;
  public static final int STYLEABLE_18_ATTR_9 = 9;
  public static final int STYLEABLE_18_ATTR_10 = 10;
  public static final int STYLEABLE_18_ATTR_11 = 11;
  public static final int STYLEABLE_18_ATTR_12 = 12;
  public static final int STYLEABLE_18_ATTR_13 = 13;
  public static final int STYLEABLE_18_ATTR_14 = 14;
  public static final int STYLEABLE_18_ATTR_15 = 15;
  public static final int STYLEABLE_18_ATTR_16 = 16;
  /**
   * The constants jump from 16 to 19. ATTR_19 and ATTR_20 name the last two elements, 2130969519
   * and 2130969520.
   */
  public static final int STYLEABLE_18_ATTR_19 = 19;
  public static final int STYLEABLE_18_ATTR_20 = 20;

  /**
   * Three values. 2130969464 and 2130969485 share their positions with STYLEABLE_07, where they
   * sit at 4 and 6 instead of 1 and 2.
   */
  public static final int[] STYLEABLE_19 = {
    2130968729, 2130969464, 2130969485
  };
  public static final int STYLEABLE_19_ATTR_0 = 0;
  public static final int STYLEABLE_19_ATTR_1 = 1;
  public static final int STYLEABLE_19_ATTR_2 = 2;

  /**
   * Ten values. The constants start at ATTR_1, not ATTR_0, so index 0 (16843277) has no name.
   * Index 5 (2130969362) has none either.
   */
  public static final int[] STYLEABLE_20 = {
    16843277, 2130968912, 2130968913, 2130968914, 2130968915, 2130969362, 2130969429, 2130969736,
    2130969737, 2130969738
  };
  public static final int STYLEABLE_20_ATTR_1 = 1;
  public static final int STYLEABLE_20_ATTR_2 = 2;
  public static final int STYLEABLE_20_ATTR_3 = 3;
  public static final int STYLEABLE_20_ATTR_4 = 4;
  /**
   * The constants jump from 4 to 6. ATTR_6 is 2130969429, the value after the unnamed index 5.
   */
  public static final int STYLEABLE_20_ATTR_6 = 6;
  public static final int STYLEABLE_20_ATTR_7 = 7;
  public static final int STYLEABLE_20_ATTR_8 = 8;
  public static final int STYLEABLE_20_ATTR_9 = 9;

  /**
   * Ten values with constants 0 to 9. The last, 2130969141, also sits at index 11 in STYLEABLE_29
   * and index 25 in STYLEABLE_30.
   */
  public static final int[] STYLEABLE_21 = {
    16843191, 16843192, 16843193, 16843194, 2130969116, 2130969128, 2130969129, 2130969136,
    2130969137, 2130969141
  };
  public static final int STYLEABLE_21_ATTR_0 = 0;
  public static final int STYLEABLE_21_ATTR_1 = 1;
  public static final int STYLEABLE_21_ATTR_2 = 2;
  public static final int STYLEABLE_21_ATTR_3 = 3;
  public static final int STYLEABLE_21_ATTR_4 = 4;
  public static final int STYLEABLE_21_ATTR_5 = 5;
  public static final int STYLEABLE_21_ATTR_6 = 6;
  public static final int STYLEABLE_21_ATTR_7 = 7;
  public static final int STYLEABLE_21_ATTR_8 = 8;
  public static final int STYLEABLE_21_ATTR_9 = 9;

  /**
   * Three values. STYLEABLE_23 holds the same values without the middle one.
   */
  public static final int[] STYLEABLE_22 = {
    2130968706, 2130968726, 2130969706
  };
  public static final int STYLEABLE_22_ATTR_0 = 0;
  public static final int STYLEABLE_22_ATTR_1 = 1;
  public static final int STYLEABLE_22_ATTR_2 = 2;

  /**
   * Two values. 2130969706 is at index 1 here but at index 2 in STYLEABLE_22, and
   * STYLEABLE_22_ATTR_2 used on this array would be past its end and throw.
   */
  public static final int[] STYLEABLE_23 = {
    2130968706, 2130969706
  };
  public static final int STYLEABLE_23_ATTR_0 = 0;
  public static final int STYLEABLE_23_ATTR_1 = 1;

  /**
   * The two values that recur most across arrays, at 0 and 1 here. Elsewhere they sit at 13 and 14
   * in STYLEABLE_13, 17 and 18 in STYLEABLE_18, 28 and 29 in STYLEABLE_30, and 57 and 58 in
   * STYLEABLE_39.
   */
  public static final int[] STYLEABLE_24 = {
    2130969467, 2130969470
  };
  public static final int STYLEABLE_24_ATTR_0 = 0;
  public static final int STYLEABLE_24_ATTR_1 = 1;

  /**
   * Three values. They differ from STYLEABLE_26 only at index 0, so indexes 1 and 2 name the same
   * values in both arrays.
   */
  public static final int[] STYLEABLE_25 = {
    16843958, 16844159, 2130969234
  };
  public static final int STYLEABLE_25_ATTR_0 = 0;
  public static final int STYLEABLE_25_ATTR_1 = 1;
  public static final int STYLEABLE_25_ATTR_2 = 2;

  /**
   * Three values, sharing indexes 1 and 2 with STYLEABLE_25. Index 0, 16842804, is also the first
   * element of STYLEABLE_06 and STYLEABLE_40.
   */
  public static final int[] STYLEABLE_26 = {
    16842804, 16844159, 2130969234
  };
  public static final int STYLEABLE_26_ATTR_0 = 0;
  public static final int STYLEABLE_26_ATTR_1 = 1;
  public static final int STYLEABLE_26_ATTR_2 = 2;

  /**
   * Five values with constants 0 to 4, all from the larger range.
   */
  public static final int[] STYLEABLE_27 = {
    2130969255, 2130969257, 2130969357, 2130969528, 2130969658
  };
  public static final int STYLEABLE_27_ATTR_0 = 0;
  public static final int STYLEABLE_27_ATTR_1 = 1;
  public static final int STYLEABLE_27_ATTR_2 = 2;
  public static final int STYLEABLE_27_ATTR_3 = 3;
  public static final int STYLEABLE_27_ATTR_4 = 4;

  /**
   * Five values. The last, 2130969467 at index 4, has a constant here even though it has none in
   * several larger arrays.
   */
  public static final int[] STYLEABLE_28 = {
    16843093, 16843097, 16843173, 2130969258, 2130969467
  };
  public static final int STYLEABLE_28_ATTR_0 = 0;
  public static final int STYLEABLE_28_ATTR_1 = 1;
  public static final int STYLEABLE_28_ATTR_2 = 2;
  public static final int STYLEABLE_28_ATTR_3 = 3;
  public static final int STYLEABLE_28_ATTR_4 = 4;

  /**
   * Fourteen values, many of them also in STYLEABLE_30 at different positions. For example,
   * 2130969115 is index 3 here and index 10 there.
   */
  public static final int[] STYLEABLE_29 = {
    2130968649, 2130968958, 2130969114, 2130969115, 2130969120, 2130969121, 2130969125, 2130969126,
    2130969127, 2130969139, 2130969140, 2130969141, 2130969148, 2130969309
  };
  public static final int STYLEABLE_29_ATTR_0 = 0;
  public static final int STYLEABLE_29_ATTR_1 = 1;
  public static final int STYLEABLE_29_ATTR_2 = 2;
  public static final int STYLEABLE_29_ATTR_3 = 3;
  public static final int STYLEABLE_29_ATTR_4 = 4;
  public static final int STYLEABLE_29_ATTR_5 = 5;
  public static final int STYLEABLE_29_ATTR_6 = 6;
  public static final int STYLEABLE_29_ATTR_7 = 7;
  public static final int STYLEABLE_29_ATTR_8 = 8;
  public static final int STYLEABLE_29_ATTR_9 = 9;
  public static final int STYLEABLE_29_ATTR_10 = 10;
  public static final int STYLEABLE_29_ATTR_11 = 11;
  public static final int STYLEABLE_29_ATTR_12 = 12;
  public static final int STYLEABLE_29_ATTR_13 = 13;

  /**
   * Thirty-five values. Constants cover every index except 28 and 29, which hold 2130969467 and
   * 2130969470.
   */
  public static final int[] STYLEABLE_30 = {
    16842931, 16842964, 16842973, 16843039, 2130968678, 2130968929, 2130968930, 2130968949,
    2130968958, 2130969063, 2130969115, 2130969117, 2130969119, 2130969120, 2130969121, 2130969122,
    2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
    2130969138, 2130969141, 2130969142, 2130969309, 2130969467, 2130969470, 2130969522, 2130969523,
    2130969524, 2130969525, 2130969679
  };
  public static final int STYLEABLE_30_ATTR_0 = 0;
  public static final int STYLEABLE_30_ATTR_1 = 1;
  public static final int STYLEABLE_30_ATTR_2 = 2;
  public static final int STYLEABLE_30_ATTR_3 = 3;
  public static final int STYLEABLE_30_ATTR_4 = 4;
  public static final int STYLEABLE_30_ATTR_5 = 5;
  public static final int STYLEABLE_30_ATTR_6 = 6;
  public static final int STYLEABLE_30_ATTR_7 = 7;
  public static final int STYLEABLE_30_ATTR_8 = 8;
  public static final int STYLEABLE_30_ATTR_9 = 9;
  public static final int STYLEABLE_30_ATTR_10 = 10;
  public static final int STYLEABLE_30_ATTR_11 = 11;
  public static final int STYLEABLE_30_ATTR_12 = 12;
  public static final int STYLEABLE_30_ATTR_13 = 13;
  public static final int STYLEABLE_30_ATTR_14 = 14;
  public static final int STYLEABLE_30_ATTR_15 = 15;
  public static final int STYLEABLE_30_ATTR_16 = 16;
  public static final int STYLEABLE_30_ATTR_17 = 17;
  public static final int STYLEABLE_30_ATTR_18 = 18;
  public static final int STYLEABLE_30_ATTR_19 = 19;
  public static final int STYLEABLE_30_ATTR_20 = 20;
  public static final int STYLEABLE_30_ATTR_21 = 21;
  public static final int STYLEABLE_30_ATTR_22 = 22;
  public static final int STYLEABLE_30_ATTR_23 = 23;
  public static final int STYLEABLE_30_ATTR_24 = 24;
  public static final int STYLEABLE_30_ATTR_25 = 25;
  public static final int STYLEABLE_30_ATTR_26 = 26;
  public static final int STYLEABLE_30_ATTR_27 = 27;
  /**
   * The constants jump from 27 to 30. ATTR_30 is 2130969522, and ATTR_34 names the last element,
   * 2130969679.
   */
  public static final int STYLEABLE_30_ATTR_30 = 30;
  public static final int STYLEABLE_30_ATTR_31 = 31;
  public static final int STYLEABLE_30_ATTR_32 = 32;
  public static final int STYLEABLE_30_ATTR_33 = 33;
  public static final int STYLEABLE_30_ATTR_34 = 34;

  /**
   * One value, the same one STYLEABLE_09 holds at index 1.
   */
  public static final int[] STYLEABLE_31 = {
    2130969290
  };
  public static final int STYLEABLE_31_ATTR_0 = 0;

  /**
   * One value, so 0 is the only valid index.
   */
  public static final int[] STYLEABLE_32 = {
    2130969108
  };
  public static final int STYLEABLE_32_ATTR_0 = 0;

  /**
   * One value, so 0 is the only valid index.
   */
  public static final int[] STYLEABLE_33 = {
    2130968668
  };
  public static final int STYLEABLE_33_ATTR_0 = 0;

  /**
   * Ten values: 2130968882 to 2130968886, then 2130968888 to 2130968892. 2130968887 is left out
   * and instead sits at index 8 in STYLEABLE_18. From index 5 onward, a position is one less than
   * the value minus 2130968882.
   */
  public static final int[] STYLEABLE_34 = {
    2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968888, 2130968889, 2130968890,
    2130968891, 2130968892
  };
  public static final int STYLEABLE_34_ATTR_0 = 0;
  public static final int STYLEABLE_34_ATTR_1 = 1;
  public static final int STYLEABLE_34_ATTR_2 = 2;
  public static final int STYLEABLE_34_ATTR_3 = 3;
  public static final int STYLEABLE_34_ATTR_4 = 4;
  public static final int STYLEABLE_34_ATTR_5 = 5;
  public static final int STYLEABLE_34_ATTR_6 = 6;
  public static final int STYLEABLE_34_ATTR_7 = 7;
  public static final int STYLEABLE_34_ATTR_8 = 8;
  public static final int STYLEABLE_34_ATTR_9 = 9;

  /**
   * Eight values with constants 0 to 7. One smaller-range value comes first, then seven from the
   * larger range ending at 2130969300.
   */
  public static final int[] STYLEABLE_35 = {
    16843039, 2130968610, 2130968624, 2130968646, 2130968649, 2130968650, 2130968958, 2130969300
  };
  public static final int STYLEABLE_35_ATTR_0 = 0;
  public static final int STYLEABLE_35_ATTR_1 = 1;
  public static final int STYLEABLE_35_ATTR_2 = 2;
  public static final int STYLEABLE_35_ATTR_3 = 3;
  public static final int STYLEABLE_35_ATTR_4 = 4;
  public static final int STYLEABLE_35_ATTR_5 = 5;
  public static final int STYLEABLE_35_ATTR_6 = 6;
  public static final int STYLEABLE_35_ATTR_7 = 7;

  /**
   * Twenty-six values, mostly consecutive. Index 21 is 2130969561, but the array then skips to
   * 2130969563 at 22 and 2130969565 at 23. So subtracting 2130969540 gives the position only up to
   * index 21, and the named constants must be used after that.
   */
  public static final int[] STYLEABLE_36 = {
    2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547,
    2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555,
    2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969563, 2130969565,
    2130969566, 2130969567
  };
  public static final int STYLEABLE_36_ATTR_0 = 0;
  public static final int STYLEABLE_36_ATTR_1 = 1;
  public static final int STYLEABLE_36_ATTR_2 = 2;
  public static final int STYLEABLE_36_ATTR_3 = 3;
  public static final int STYLEABLE_36_ATTR_4 = 4;
  public static final int STYLEABLE_36_ATTR_5 = 5;
  public static final int STYLEABLE_36_ATTR_6 = 6;
  public static final int STYLEABLE_36_ATTR_7 = 7;
  public static final int STYLEABLE_36_ATTR_8 = 8;
  public static final int STYLEABLE_36_ATTR_9 = 9;
  public static final int STYLEABLE_36_ATTR_10 = 10;
  public static final int STYLEABLE_36_ATTR_11 = 11;
  public static final int STYLEABLE_36_ATTR_12 = 12;
  public static final int STYLEABLE_36_ATTR_13 = 13;
  public static final int STYLEABLE_36_ATTR_14 = 14;
  public static final int STYLEABLE_36_ATTR_15 = 15;
  public static final int STYLEABLE_36_ATTR_16 = 16;
  public static final int STYLEABLE_36_ATTR_17 = 17;
  public static final int STYLEABLE_36_ATTR_18 = 18;
  public static final int STYLEABLE_36_ATTR_19 = 19;
  public static final int STYLEABLE_36_ATTR_20 = 20;
  public static final int STYLEABLE_36_ATTR_21 = 21;
  public static final int STYLEABLE_36_ATTR_22 = 22;
  public static final int STYLEABLE_36_ATTR_23 = 23;
  public static final int STYLEABLE_36_ATTR_24 = 24;
  public static final int STYLEABLE_36_ATTR_25 = 25;

  /**
   * Sixteen values. Constants exist only for 0 to 10, 12 and 14. Indexes 11, 13 and 15 have no
   * name, and 15 is the last element, 2130969627.
   */
  public static final int[] STYLEABLE_37 = {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
    16843108, 16843692, 16844165, 2130969042, 2130969051, 2130969572, 2130969627
  };
  public static final int STYLEABLE_37_ATTR_0 = 0;
  public static final int STYLEABLE_37_ATTR_1 = 1;
  public static final int STYLEABLE_37_ATTR_2 = 2;
  public static final int STYLEABLE_37_ATTR_3 = 3;
  public static final int STYLEABLE_37_ATTR_4 = 4;
  public static final int STYLEABLE_37_ATTR_5 = 5;
  public static final int STYLEABLE_37_ATTR_6 = 6;
  public static final int STYLEABLE_37_ATTR_7 = 7;
  public static final int STYLEABLE_37_ATTR_8 = 8;
  public static final int STYLEABLE_37_ATTR_9 = 9;
  public static final int STYLEABLE_37_ATTR_10 = 10;
  /**
   * The constants jump from 10 to 12 and then to 14. ATTR_12 is 2130969042 and ATTR_14 is
   * 2130969572, each keeping its place in the full array.
   */
  public static final int STYLEABLE_37_ATTR_12 = 12;
  public static final int STYLEABLE_37_ATTR_14 = 14;

  /**
   * One value, so 0 is the only valid index.
   */
  public static final int[] STYLEABLE_38 = {
    2130969622
  };
  public static final int STYLEABLE_38_ATTR_0 = 0;

  /**
   * Sixty-seven values, the largest array here. Constants cover 0 to 66 except 57 and 58, which
   * hold 2130969467 and 2130969470. The first seven values are from the smaller range, so
   * larger-range values start at index 7.
   */
  public static final int[] STYLEABLE_39 = {
    16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968682, 2130968683,
    2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691,
    2130968692, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968963,
    2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968972, 2130968973, 2130968974,
    2130968975, 2130968976, 2130968977, 2130968978, 2130968981, 2130969065, 2130969066, 2130969067,
    2130969068, 2130969073, 2130969074, 2130969075, 2130969076, 2130969388, 2130969389, 2130969390,
    2130969391, 2130969392, 2130969401, 2130969402, 2130969403, 2130969410, 2130969411, 2130969412,
    2130969467, 2130969470, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969532,
    2130969533, 2130969534
  };
  public static final int STYLEABLE_39_ATTR_0 = 0;
  public static final int STYLEABLE_39_ATTR_1 = 1;
  public static final int STYLEABLE_39_ATTR_2 = 2;
  public static final int STYLEABLE_39_ATTR_3 = 3;
  public static final int STYLEABLE_39_ATTR_4 = 4;
  public static final int STYLEABLE_39_ATTR_5 = 5;
  public static final int STYLEABLE_39_ATTR_6 = 6;
  public static final int STYLEABLE_39_ATTR_7 = 7;
  public static final int STYLEABLE_39_ATTR_8 = 8;
  public static final int STYLEABLE_39_ATTR_9 = 9;
  public static final int STYLEABLE_39_ATTR_10 = 10;
  public static final int STYLEABLE_39_ATTR_11 = 11;
  public static final int STYLEABLE_39_ATTR_12 = 12;
  public static final int STYLEABLE_39_ATTR_13 = 13;
  public static final int STYLEABLE_39_ATTR_14 = 14;
  public static final int STYLEABLE_39_ATTR_15 = 15;
  public static final int STYLEABLE_39_ATTR_16 = 16;
  public static final int STYLEABLE_39_ATTR_17 = 17;
  public static final int STYLEABLE_39_ATTR_18 = 18;
  public static final int STYLEABLE_39_ATTR_19 = 19;
  public static final int STYLEABLE_39_ATTR_20 = 20;
  public static final int STYLEABLE_39_ATTR_21 = 21;
  public static final int STYLEABLE_39_ATTR_22 = 22;
  public static final int STYLEABLE_39_ATTR_23 = 23;
  public static final int STYLEABLE_39_ATTR_24 = 24;
  public static final int STYLEABLE_39_ATTR_25 = 25;
  public static final int STYLEABLE_39_ATTR_26 = 26;
  public static final int STYLEABLE_39_ATTR_27 = 27;
  public static final int STYLEABLE_39_ATTR_28 = 28;
  public static final int STYLEABLE_39_ATTR_29 = 29;
  public static final int STYLEABLE_39_ATTR_30 = 30;
  public static final int STYLEABLE_39_ATTR_31 = 31;
  public static final int STYLEABLE_39_ATTR_32 = 32;
  public static final int STYLEABLE_39_ATTR_33 = 33;
  public static final int STYLEABLE_39_ATTR_34 = 34;
  public static final int STYLEABLE_39_ATTR_35 = 35;
  public static final int STYLEABLE_39_ATTR_36 = 36;
  public static final int STYLEABLE_39_ATTR_37 = 37;
  public static final int STYLEABLE_39_ATTR_38 = 38;
  public static final int STYLEABLE_39_ATTR_39 = 39;
  public static final int STYLEABLE_39_ATTR_40 = 40;
  public static final int STYLEABLE_39_ATTR_41 = 41;
  public static final int STYLEABLE_39_ATTR_42 = 42;
  public static final int STYLEABLE_39_ATTR_43 = 43;
  public static final int STYLEABLE_39_ATTR_44 = 44;
  public static final int STYLEABLE_39_ATTR_45 = 45;
  public static final int STYLEABLE_39_ATTR_46 = 46;
  public static final int STYLEABLE_39_ATTR_47 = 47;
  public static final int STYLEABLE_39_ATTR_48 = 48;
  public static final int STYLEABLE_39_ATTR_49 = 49;
  public static final int STYLEABLE_39_ATTR_50 = 50;
  public static final int STYLEABLE_39_ATTR_51 = 51;
  public static final int STYLEABLE_39_ATTR_52 = 52;
  public static final int STYLEABLE_39_ATTR_53 = 53;
  public static final int STYLEABLE_39_ATTR_54 = 54;
  public static final int STYLEABLE_39_ATTR_55 = 55;
  public static final int STYLEABLE_39_ATTR_56 = 56;
  /**
   * The constants jump from 56 to 59. ATTR_59 is 2130969505, and ATTR_66 names the last element,
   * 2130969534.
   */
  public static final int STYLEABLE_39_ATTR_59 = 59;
  public static final int STYLEABLE_39_ATTR_60 = 60;
  public static final int STYLEABLE_39_ATTR_61 = 61;
  public static final int STYLEABLE_39_ATTR_62 = 62;
  public static final int STYLEABLE_39_ATTR_63 = 63;
  public static final int STYLEABLE_39_ATTR_64 = 64;
  public static final int STYLEABLE_39_ATTR_65 = 65;
  public static final int STYLEABLE_39_ATTR_66 = 66;

  /**
   * Three values with constants 0 to 2. 16842804 at index 0 also starts STYLEABLE_06 and
   * STYLEABLE_26.
   */
  public static final int[] STYLEABLE_40 = {
    16842804, 2130968969, 2130968970
  };
  public static final int STYLEABLE_40_ATTR_0 = 0;
  public static final int STYLEABLE_40_ATTR_1 = 1;
  public static final int STYLEABLE_40_ATTR_2 = 2;
}
