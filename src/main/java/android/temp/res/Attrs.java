/*
 * Groups int arrays with int constants that name positions in them, so callers write
 * themeAttrs[themeAttrsIndex3] rather than a bare 3. Every constant equals the number that ends
 * its name, and every array holds its values in ascending order. Some values occur in several
 * arrays at different positions, so a position found in one array does not carry over to another.
 * Each index constant is a compile-time constant that callers copy into their own code, so a
 * renumbered constant takes effect only after those callers are recompiled.
 */
package android.temp.res;

/**
 * Styleable attribute arrays, each followed by the indices of its entries.
 */
public final class Attrs {
  /**
   * 29 values at positions 0 to 28; 18 positions are named, and 4, 5, 6, 8, 11, 16, 18, 19, 21, 23
   * and 24 are not. Inserting a value anywhere shifts every later position up by one, so each
   * constant at or past that point would then read the wrong entry.
   */
  public static final int[] themeAttrs = {2130968640, 2130968647, 2130968648, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869,
      2130968870, 2130968908, 2130968925, 2130968926, 2130968958, 2130969064, 2130969071, 2130969077,
      2130969078, 2130969082, 2130969101, 2130969124, 2130969254, 2130969358, 2130969408, 2130969421,
      2130969422, 2130969527, 2130969531, 2130969657, 2130969670};
  /**
   * Worked read: themeAttrs[themeAttrsIndex3] yields 2130968865, the fourth value; position 0
   * holds 2130968640, which is also position 0 of styleAttrs.
   */
  public static final int themeAttrsIndex0 = 0;
  public static final int themeAttrsIndex1 = 1;
  public static final int themeAttrsIndex2 = 2;
  public static final int themeAttrsIndex3 = 3;
  /**
   * Numbering jumps from 3 to 7, so positions 4 to 6, holding 2130968866 to 2130968868, have no
   * constant.
   */
  public static final int themeAttrsIndex7 = 7;
  public static final int themeAttrsIndex9 = 9;
  public static final int themeAttrsIndex10 = 10;
  public static final int themeAttrsIndex12 = 12;
  public static final int themeAttrsIndex13 = 13;
  public static final int themeAttrsIndex14 = 14;
  public static final int themeAttrsIndex15 = 15;
  public static final int themeAttrsIndex17 = 17;
  public static final int themeAttrsIndex20 = 20;
  public static final int themeAttrsIndex22 = 22;
  public static final int themeAttrsIndex25 = 25;
  public static final int themeAttrsIndex26 = 26;
  public static final int themeAttrsIndex27 = 27;
  public static final int themeAttrsIndex28 = 28;

  /**
   * A one-value array; its only value, 16842931, is also position 0 of containerAttrs.
   */
  public static final int[] windowAttrs = {16842931};
  public static final int windowAttrsIndex0 = 0;

  /**
   * A one-value array, so any index other than 0 throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] backgroundAttrs = {16843071};
  public static final int backgroundAttrsIndex0 = 0;

  /**
   * Six values at positions 0 to 5, with every position except 1 named. Its values at 0, 1, 3, 4
   * and 5 also sit in themeAttrs at 0, 1, 13, 26 and 28, so styleAttrsIndex3 and themeAttrsIndex13
   * read the same value from different arrays.
   */
  public static final int[] styleAttrs = {2130968640, 2130968647, 2130968786, 2130969064, 2130969531, 2130969670};
  public static final int styleAttrsIndex0 = 0;
  public static final int styleAttrsIndex2 = 2;
  public static final int styleAttrsIndex3 = 3;
  public static final int styleAttrsIndex4 = 4;
  public static final int styleAttrsIndex5 = 5;

  /**
   * Eight values, each of positions 0 to 7 named; textAttrsIndex7 is the last valid index.
   */
  public static final int[] textAttrs = {16842994, 2130968701, 2130968702, 2130969241, 2130969242, 2130969354, 2130969479, 2130969483};
  public static final int textAttrsIndex0 = 0;
  public static final int textAttrsIndex1 = 1;
  public static final int textAttrsIndex2 = 2;
  public static final int textAttrsIndex3 = 3;
  public static final int textAttrsIndex4 = 4;
  public static final int textAttrsIndex5 = 5;
  public static final int textAttrsIndex6 = 6;
  public static final int textAttrsIndex7 = 7;

  /**
   * Four values; constants cover positions 1 to 3 only, so position 0, holding 16843033, has no
   * name.
   */
  public static final int[] layoutAttrs = {16843033, 2130969502, 2130969655, 2130969656};
  public static final int layoutAttrsIndex1 = 1;
  public static final int layoutAttrsIndex2 = 2;
  public static final int layoutAttrsIndex3 = 3;

  /**
   * Four values, with every position from 0 to 3 named.
   */
  public static final int[] colorAttrs = {16843074, 2130969651, 2130969652, 2130969653};
  public static final int colorAttrsIndex0 = 0;
  public static final int colorAttrsIndex1 = 1;
  public static final int colorAttrsIndex2 = 2;
  public static final int colorAttrsIndex3 = 3;

  /**
   * Seven values, all of positions 0 to 6 named; its first value, 16842804, is also position 0 of
   * widgetAttrs.
   */
  public static final int[] paddingAttrs = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  public static final int paddingAttrsIndex0 = 0;
  public static final int paddingAttrsIndex1 = 1;
  public static final int paddingAttrsIndex2 = 2;
  public static final int paddingAttrsIndex3 = 3;
  public static final int paddingAttrsIndex4 = 4;
  public static final int paddingAttrsIndex5 = 5;
  public static final int paddingAttrsIndex6 = 6;

  /**
   * 21 values at positions 0 to 20; constants cover 1 to 14, 17 and 18, and leave 0, 15, 16, 19
   * and 20 unnamed. The unnamed values at 15, 16, 19 and 20 reappear as positions 12 to 15 of
   * tabAttrs, where all four are named.
   */
  public static final int[] widgetAttrs = {16842804, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638, 2130968939, 2130968940,
      2130968941, 2130968942, 2130968944, 2130968945, 2130968946, 2130968947, 2130969009, 2130969042,
      2130969051, 2130969149, 2130969234, 2130969572, 2130969627};
  /**
   * widgetAttrs[widgetAttrsIndex1] is 2130968634; constants 1 to 14 run without a gap.
   */
  public static final int widgetAttrsIndex1 = 1;
  public static final int widgetAttrsIndex2 = 2;
  public static final int widgetAttrsIndex3 = 3;
  public static final int widgetAttrsIndex4 = 4;
  public static final int widgetAttrsIndex5 = 5;
  public static final int widgetAttrsIndex6 = 6;
  public static final int widgetAttrsIndex7 = 7;
  public static final int widgetAttrsIndex8 = 8;
  public static final int widgetAttrsIndex9 = 9;
  public static final int widgetAttrsIndex10 = 10;
  public static final int widgetAttrsIndex11 = 11;
  public static final int widgetAttrsIndex12 = 12;
  public static final int widgetAttrsIndex13 = 13;
  public static final int widgetAttrsIndex14 = 14;
  /**
   * After 14 the numbering jumps to 17, so positions 15 and 16, holding 2130969042 and 2130969051,
   * have no constant.
   */
  public static final int widgetAttrsIndex17 = 17;
  public static final int widgetAttrsIndex18 = 18;

  /**
   * 125 values at positions 0 to 124, the largest array here. Only 14 positions are named: 0, 1,
   * 84 and the final eleven, 114 to 124. Any other entry is reached by a counted literal, and an
   * insertion shifts every named entry after it.
   */
  public static final int[] viewAttrs = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
      2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
      2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
      2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
      2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968632, 2130968676, 2130968694,
      2130968695, 2130968696, 2130968697, 2130968698, 2130968704, 2130968705, 2130968728, 2130968738,
      2130968799, 2130968800, 2130968801, 2130968803, 2130968804, 2130968805, 2130968806, 2130968823,
      2130968825, 2130968836, 2130968880, 2130968922, 2130968923, 2130968924, 2130968928, 2130968933,
      2130968951, 2130968952, 2130968955, 2130968956, 2130968957, 2130969077, 2130969095, 2130969237,
      2130969238, 2130969239, 2130969240, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
      2130969248, 2130969249, 2130969250, 2130969251, 2130969385, 2130969386, 2130969387, 2130969407,
      2130969409, 2130969428, 2130969430, 2130969431, 2130969432, 2130969460, 2130969461, 2130969462,
      2130969463, 2130969494, 2130969495, 2130969538, 2130969595, 2130969597, 2130969598, 2130969599,
      2130969601, 2130969602, 2130969603, 2130969604, 2130969615, 2130969616, 2130969672, 2130969673,
      2130969675, 2130969676, 2130969710, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729,
      2130969730, 2130969731, 2130969732, 2130969733, 2130969734};
  /**
   * Positions 0 and 1 hold the two smallest values, 16842839 and 16842926.
   */
  public static final int viewAttrsIndex0 = 0;
  public static final int viewAttrsIndex1 = 1;
  /**
   * Position 84 holds 2130969385, the fifth entry of the eleventh row of eight in the array (80 +
   * 4).
   */
  public static final int viewAttrsIndex84 = 84;
  /**
   * Every position from 114 to 124 is named; 114 holds 2130969710, and 124, the last index, holds
   * 2130969734.
   */
  public static final int viewAttrsIndex114 = 114;
  public static final int viewAttrsIndex115 = 115;
  public static final int viewAttrsIndex116 = 116;
  public static final int viewAttrsIndex117 = 117;
  public static final int viewAttrsIndex118 = 118;
  public static final int viewAttrsIndex119 = 119;
  public static final int viewAttrsIndex120 = 120;
  public static final int viewAttrsIndex121 = 121;
  public static final int viewAttrsIndex122 = 122;
  public static final int viewAttrsIndex123 = 123;
  public static final int viewAttrsIndex124 = 124;

  /**
   * A one-value array holding 2130968618; only index 0 is valid.
   */
  public static final int[] extraAttrs = {2130968618};
  public static final int extraAttrsIndex0 = 0;

  /**
   * Four values, with every position from 0 to 3 named.
   */
  public static final int[] groupAttrs = {16843015, 2130968699, 2130968706, 2130968707};
  public static final int groupAttrsIndex0 = 0;
  public static final int groupAttrsIndex1 = 1;
  public static final int groupAttrsIndex2 = 2;
  public static final int groupAttrsIndex3 = 3;

  /**
   * Nine values, all of positions 0 to 8 named; position 0 holds 16842927, which is also position
   * 0 of cardAttrs.
   */
  public static final int[] itemAttrs = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968926, 2130968931, 2130969308, 2130969475};
  public static final int itemAttrsIndex0 = 0;
  public static final int itemAttrsIndex1 = 1;
  public static final int itemAttrsIndex2 = 2;
  public static final int itemAttrsIndex3 = 3;
  public static final int itemAttrsIndex4 = 4;
  public static final int itemAttrsIndex5 = 5;
  public static final int itemAttrsIndex6 = 6;
  public static final int itemAttrsIndex7 = 7;
  public static final int itemAttrsIndex8 = 8;

  /**
   * Four values, but only positions 0 and 3 are named; positions 1 and 2, holding 16842996 and
   * 16842997, are read by number.
   */
  public static final int[] containerAttrs = {16842931, 16842996, 16842997, 16843137};
  public static final int containerAttrsIndex0 = 0;
  public static final int containerAttrsIndex3 = 3;

  /**
   * Two values, both positions named.
   */
  public static final int[] marginAttrs = {16843436, 16843437};
  public static final int marginAttrsIndex0 = 0;
  public static final int marginAttrsIndex1 = 1;

  /**
   * Six values, all of 0 to 5 named; its first five values also appear in listAttrs at positions
   * 1, 2, 4, 5 and 6.
   */
  public static final int[] sizeAttrs = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  public static final int sizeAttrsIndex0 = 0;
  public static final int sizeAttrsIndex1 = 1;
  public static final int sizeAttrsIndex2 = 2;
  public static final int sizeAttrsIndex3 = 3;
  public static final int sizeAttrsIndex4 = 4;
  public static final int sizeAttrsIndex5 = 5;

  /**
   * 23 values, each of positions 0 to 22 named, so listAttrsIndex22 is the last valid index.
   */
  public static final int[] listAttrs = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
      16843235, 16843236, 16843237, 16843375, 2130968591, 2130968609, 2130968611, 2130968620, 2130968864,
      2130969088, 2130969089, 2130969365, 2130969473, 2130969678};
  public static final int listAttrsIndex0 = 0;
  public static final int listAttrsIndex1 = 1;
  public static final int listAttrsIndex2 = 2;
  public static final int listAttrsIndex3 = 3;
  public static final int listAttrsIndex4 = 4;
  public static final int listAttrsIndex5 = 5;
  public static final int listAttrsIndex6 = 6;
  public static final int listAttrsIndex7 = 7;
  public static final int listAttrsIndex8 = 8;
  public static final int listAttrsIndex9 = 9;
  public static final int listAttrsIndex10 = 10;
  public static final int listAttrsIndex11 = 11;
  public static final int listAttrsIndex12 = 12;
  public static final int listAttrsIndex13 = 13;
  public static final int listAttrsIndex14 = 14;
  public static final int listAttrsIndex15 = 15;
  public static final int listAttrsIndex16 = 16;
  public static final int listAttrsIndex17 = 17;
  public static final int listAttrsIndex18 = 18;
  public static final int listAttrsIndex19 = 19;
  public static final int listAttrsIndex20 = 20;
  public static final int listAttrsIndex21 = 21;
  public static final int listAttrsIndex22 = 22;

  /**
   * Nine values; only positions 1, 5, 7 and 8 are named. So sliderAttrs[sliderAttrsIndex5] is
   * 16843056, and position 0, holding 16842926, has no name.
   */
  public static final int[] sliderAttrs = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969413, 2130969521};
  public static final int sliderAttrsIndex1 = 1;
  public static final int sliderAttrsIndex5 = 5;
  public static final int sliderAttrsIndex7 = 7;
  public static final int sliderAttrsIndex8 = 8;

  /**
   * Three values; positions 0 and 2 are named, and position 1, holding 16843465, is not.
   */
  public static final int[] tintAttrs = {16843126, 16843465, 2130969374};
  public static final int tintAttrsIndex0 = 0;
  public static final int tintAttrsIndex2 = 2;

  /**
   * Two values, both positions named.
   */
  public static final int[] pairAttrs = {2130969376, 2130969382};
  public static final int pairAttrsIndex0 = 0;
  public static final int pairAttrsIndex1 = 1;

  /**
   * 17 values, each of positions 0 to 16 named; positions 0 to 3 hold the four values below
   * 2130968779.
   */
  public static final int[] buttonAttrs = {16842970, 16843039, 16843296, 16843364, 2130968779, 2130968855, 2130968917, 2130969059,
      2130969090, 2130969151, 2130969426, 2130969427, 2130969458, 2130969459, 2130969526, 2130969535,
      2130969717};
  public static final int buttonAttrsIndex0 = 0;
  public static final int buttonAttrsIndex1 = 1;
  public static final int buttonAttrsIndex2 = 2;
  public static final int buttonAttrsIndex3 = 3;
  public static final int buttonAttrsIndex4 = 4;
  public static final int buttonAttrsIndex5 = 5;
  public static final int buttonAttrsIndex6 = 6;
  public static final int buttonAttrsIndex7 = 7;
  public static final int buttonAttrsIndex8 = 8;
  public static final int buttonAttrsIndex9 = 9;
  public static final int buttonAttrsIndex10 = 10;
  public static final int buttonAttrsIndex11 = 11;
  public static final int buttonAttrsIndex12 = 12;
  public static final int buttonAttrsIndex13 = 13;
  public static final int buttonAttrsIndex14 = 14;
  public static final int buttonAttrsIndex15 = 15;
  public static final int buttonAttrsIndex16 = 16;

  /**
   * Five values, all named; position 4, 2130969408, also sits at position 22 of themeAttrs and
   * position 17 of cardAttrs.
   */
  public static final int[] fontAttrs = {16842930, 16843126, 16843131, 16843362, 2130969408};
  public static final int fontAttrsIndex0 = 0;
  public static final int fontAttrsIndex1 = 1;
  public static final int fontAttrsIndex2 = 2;
  public static final int fontAttrsIndex3 = 3;
  public static final int fontAttrsIndex4 = 4;

  /**
   * 14 values, all of positions 0 to 13 named; position 2, 16843074, is also position 0 of
   * colorAttrs.
   */
  public static final int[] scrollAttrs = {16843044, 16843045, 16843074, 2130969478, 2130969496, 2130969536, 2130969537, 2130969539,
      2130969645, 2130969646, 2130969647, 2130969683, 2130969690, 2130969691};
  public static final int scrollAttrsIndex0 = 0;
  public static final int scrollAttrsIndex1 = 1;
  public static final int scrollAttrsIndex2 = 2;
  public static final int scrollAttrsIndex3 = 3;
  public static final int scrollAttrsIndex4 = 4;
  public static final int scrollAttrsIndex5 = 5;
  public static final int scrollAttrsIndex6 = 6;
  public static final int scrollAttrsIndex7 = 7;
  public static final int scrollAttrsIndex8 = 8;
  public static final int scrollAttrsIndex9 = 9;
  public static final int scrollAttrsIndex10 = 10;
  public static final int scrollAttrsIndex11 = 11;
  public static final int scrollAttrsIndex12 = 12;
  public static final int scrollAttrsIndex13 = 13;

  /**
   * 16 values; constants name 0 to 5 and 10 to 15, leaving positions 6 to 9, holding 16843105 to
   * 16843108, unnamed.
   */
  public static final int[] tabAttrs = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
      16843108, 16843692, 16844165, 2130969042, 2130969051, 2130969572, 2130969627};
  public static final int tabAttrsIndex0 = 0;
  public static final int tabAttrsIndex1 = 1;
  public static final int tabAttrsIndex2 = 2;
  public static final int tabAttrsIndex3 = 3;
  public static final int tabAttrsIndex4 = 4;
  public static final int tabAttrsIndex5 = 5;
  /**
   * After 5 the numbering jumps to 10, which holds 16843692.
   */
  public static final int tabAttrsIndex10 = 10;
  public static final int tabAttrsIndex11 = 11;
  public static final int tabAttrsIndex12 = 12;
  public static final int tabAttrsIndex13 = 13;
  public static final int tabAttrsIndex14 = 14;
  public static final int tabAttrsIndex15 = 15;

  /**
   * 30 values at positions 0 to 29, with every position except 1 (16843072) named. Positions 5 to
   * 10 repeat themeAttrs positions 3 to 8, so cardAttrsIndex5 and themeAttrsIndex3 read the same
   * value, 2130968865.
   */
  public static final int[] cardAttrs = {16842927, 16843072, 2130968700, 2130968787, 2130968788, 2130968865, 2130968866, 2130968867,
      2130968868, 2130968869, 2130968870, 2130969254, 2130969256, 2130969301, 2130969309, 2130969355,
      2130969356, 2130969408, 2130969527, 2130969529, 2130969530, 2130969657, 2130969661, 2130969662,
      2130969663, 2130969664, 2130969665, 2130969666, 2130969668, 2130969669};
  public static final int cardAttrsIndex0 = 0;
  public static final int cardAttrsIndex2 = 2;
  public static final int cardAttrsIndex3 = 3;
  public static final int cardAttrsIndex4 = 4;
  public static final int cardAttrsIndex5 = 5;
  public static final int cardAttrsIndex6 = 6;
  public static final int cardAttrsIndex7 = 7;
  public static final int cardAttrsIndex8 = 8;
  public static final int cardAttrsIndex9 = 9;
  public static final int cardAttrsIndex10 = 10;
  public static final int cardAttrsIndex11 = 11;
  public static final int cardAttrsIndex12 = 12;
  public static final int cardAttrsIndex13 = 13;
  public static final int cardAttrsIndex14 = 14;
  public static final int cardAttrsIndex15 = 15;
  public static final int cardAttrsIndex16 = 16;
  public static final int cardAttrsIndex17 = 17;
  public static final int cardAttrsIndex18 = 18;
  public static final int cardAttrsIndex19 = 19;
  public static final int cardAttrsIndex20 = 20;
  public static final int cardAttrsIndex21 = 21;
  public static final int cardAttrsIndex22 = 22;
  public static final int cardAttrsIndex23 = 23;
  public static final int cardAttrsIndex24 = 24;
  public static final int cardAttrsIndex25 = 25;
  public static final int cardAttrsIndex26 = 26;
  public static final int cardAttrsIndex27 = 27;
  public static final int cardAttrsIndex28 = 28;
  public static final int cardAttrsIndex29 = 29;

  /**
   * Five values; only the first and last positions, 0 and 4, are named.
   */
  public static final int[] rangeAttrs = {16842752, 16842970, 2130969378, 2130969381, 2130969637};
  public static final int rangeAttrsIndex0 = 0;
  public static final int rangeAttrsIndex4 = 4;

  /**
   * Three values, all named.
   */
  public static final int[] flagAttrs = {16842964, 2130968649, 2130968650};
  public static final int flagAttrsIndex0 = 0;
  public static final int flagAttrsIndex1 = 1;
  public static final int flagAttrsIndex2 = 2;

  /**
   * Three values, all named; position 1, 16842994, is also position 0 of textAttrs.
   */
  public static final int[] dividerAttrs = {16842960, 16842994, 16842995};
  public static final int dividerAttrsIndex0 = 0;
  public static final int dividerAttrsIndex1 = 1;
  public static final int dividerAttrsIndex2 = 2;
}
