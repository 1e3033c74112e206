/*
 * Holds the integer tables used when reading styled view attributes: int arrays of attribute ids,
 * and int constants that are zero-based positions into such arrays. A caller passes one of the
 * arrays to the styled-attribute lookup, which returns a TypedArray, and then reads each value by
 * position. An index constant therefore only has meaning together with the array it was counted
 * against. The three checkBox fields take their values from the generated R.styleable class, while
 * every other field is a literal. All members are static, so the class keeps no per-instance
 * state.
 */
package app.res;

import com.brivetor.stairscalculator.R;

/** Styleable attribute indices and the attribute id arrays they index into. */
public abstract class AttrIds {
    /**
     * This is the same array object as R.styleable.ThemeTintCheckBox, not a copy, so a write to an
     * element through either name is seen through both.
     */
    public static final int[] checkBoxAttrs = R.styleable.ThemeTintCheckBox;
    /**
     * By the R.styleable naming convention this is the position of buttonTint inside
     * checkBoxAttrs. It gives the right value only when reading a TypedArray built from that same
     * array, not from any of the literal arrays further down. checkBoxUseThemeColors follows the
     * same rule.
     */
    public static final int checkBoxButtonTint = R.styleable.ThemeTintCheckBox_buttonTint;
    public static final int checkBoxUseThemeColors = R.styleable.ThemeTintCheckBox_useMaterialThemeColors;
    /**
     * The index constants are bare positions, and many names share a value. For example, indexA2
     * and indexA3 are both 9, and indexH, indexL0, indexS3 and indexW are all 0. A value alone
     * never shows which array it belongs to, so keep each constant paired with the array it was
     * counted on.
     */
    public static final int indexA0 = 31;
    public static final int indexA1 = 1;
    public static final int indexA2 = 9;
    public static final int indexA3 = 9;
    public static final int indexA5 = 28;
    /**
     * The A0 to J0 run climbs by one from 31 to 41. That lets a reader check a neighbour by
     * counting, but only inside a run with no gap.
     */
    public static final int indexB0 = 32;
    public static final int indexB1 = 2;
    public static final int indexB3 = 10;
    public static final int indexB5 = 29;
    public static final int indexC0 = 33;
    /**
     * The 2 run restarts low here: indexA2 is 9 while indexC2 is 0. Names that differ only in
     * their letter are therefore not ordered by value across the whole suffix group.
     */
    public static final int indexC2 = 0;
    public static final int indexC3 = 11;
    public static final int indexC5 = 30;
    public static final int indexD0 = 34;
    public static final int indexD2 = 1;
    public static final int indexD3 = 12;
    public static final int indexD5 = 31;
    public static final int indexE0 = 35;
    public static final int indexE2 = 2;
    public static final int indexE3 = 13;
    public static final int indexE5 = 32;
    public static final int indexF0 = 36;
    public static final int indexF2 = 3;
    public static final int indexF3 = 14;
    public static final int indexF5 = 33;
    public static final int indexG0 = 37;
    public static final int indexG2 = 4;
    public static final int indexG3 = 15;
    public static final int indexG5 = 34;
    public static final int indexH = 0;
    /**
     * Position 38 has no constant in this run, since indexG0 is 37 and indexH0 is 39. The
     * constants are not a contiguous count, so do not derive an unnamed position by adding one to
     * the previous name.
     */
    public static final int indexH0 = 39;
    public static final int indexH2 = 5;
    public static final int indexH3 = 16;
    public static final int indexH5 = 35;
    public static final int indexI = 1;
    public static final int indexI0 = 40;
    public static final int indexI2 = 6;
    public static final int indexI3 = 17;
    public static final int indexI4 = 0;
    public static final int indexI5 = 36;
    public static final int indexJ = 2;
    public static final int indexJ0 = 41;
    public static final int indexJ2 = 7;
    public static final int indexJ3 = 18;
    public static final int indexJ4 = 1;
    public static final int indexJ5 = 37;
    public static final int indexK = 3;
    public static final int indexK2 = 8;
    public static final int indexK3 = 19;
    public static final int indexK4 = 2;
    public static final int indexK5 = 38;
    public static final int indexL = 4;
    /**
     * indexL0 drops back to 0 after indexJ0 is 41, and then M0 to Z0 climb again from 1. Constants
     * under one suffix can start a fresh count, which is why the alphabetical order of names says
     * nothing about array order.
     */
    public static final int indexL0 = 0;
    public static final int indexL2 = 9;
    public static final int indexL3 = 20;
    public static final int indexL4 = 3;
    public static final int indexL5 = 39;
    public static final int indexM = 5;
    public static final int indexM0 = 1;
    public static final int indexM4 = 4;
    public static final int indexM5 = 40;
    public static final int indexN = 6;
    public static final int indexN0 = 2;
    public static final int indexN4 = 5;
    public static final int indexN5 = 41;
    public static final int indexO = 7;
    public static final int indexO0 = 3;
    public static final int indexO2 = 0;
    public static final int indexO4 = 6;
    public static final int indexO5 = 42;
    public static final int indexP = 8;
    public static final int indexP0 = 4;
    public static final int indexP2 = 1;
    public static final int indexP4 = 7;
    public static final int indexP5 = 43;
    public static final int indexQ = 9;
    public static final int indexQ0 = 5;
    public static final int indexQ4 = 8;
    public static final int indexQ5 = 44;
    public static final int indexR = 10;
    public static final int indexR0 = 6;
    public static final int indexR2 = 0;
    public static final int indexR4 = 9;
    public static final int indexR5 = 45;
    public static final int indexS = 11;
    public static final int indexS2 = 1;
    public static final int indexS3 = 0;
    public static final int indexS4 = 10;
    public static final int indexS5 = 46;
    public static final int indexT1 = 0;
    /**
     * Positions 11 and 13 are skipped in the 4 run: indexS4 is 10, indexT4 is 12 and indexU4 is
     * 14. Only positions that have a name here can be read through a named constant.
     */
    public static final int indexT4 = 12;
    public static final int indexT5 = 47;
    public static final int indexU0 = 0;
    public static final int indexU2 = 0;
    public static final int indexU4 = 14;
    public static final int indexU5 = 48;
    public static final int indexV0 = 1;
    public static final int indexV1 = 0;
    public static final int indexV2 = 1;
    public static final int indexV5 = 49;
    public static final int indexW = 0;
    public static final int indexW1 = 1;
    public static final int indexW4 = 0;
    public static final int indexW5 = 50;
    public static final int indexX = 1;
    public static final int indexX0 = 0;
    public static final int indexX1 = 2;
    public static final int indexX2 = 0;
    public static final int indexX3 = 0;
    public static final int indexX5 = 51;
    public static final int indexY = 3;
    public static final int indexY0 = 1;
    public static final int indexY1 = 3;
    public static final int indexY2 = 1;
    public static final int indexY4 = 0;
    public static final int indexY5 = 52;
    public static final int indexZ = 4;
    public static final int indexZ0 = 2;
    public static final int indexZ1 = 4;
    public static final int indexZ2 = 2;
    public static final int indexZ3 = 0;
    public static final int indexZ4 = 1;
    /**
     * indexZ5 is 55, while indexY5 is 52. Positions 53 and 54 have no constant, so the 5 run is
     * not contiguous near its end.
     */
    public static final int indexZ5 = 55;
    public static final int indexLowerA0 = 5;
    public static final int indexLowerA2 = 5;
    public static final int indexLowerA5 = 2;
    /**
     * indexLowerA6 to indexLowerG6 run from 56 to 62, the highest value among these constants.
     * Reading index 62 needs an array of at least 63 ids. If the array is shorter, the read falls
     * outside the TypedArray.
     */
    public static final int indexLowerA6 = 56;
    public static final int indexLowerB0 = 6;
    public static final int indexLowerB2 = 6;
    public static final int indexLowerB3 = 0;
    public static final int indexLowerB5 = 3;
    public static final int indexLowerB6 = 57;
    public static final int indexLowerC0 = 7;
    public static final int indexLowerC2 = 7;
    public static final int indexLowerC3 = 1;
    public static final int indexLowerC4 = 0;
    public static final int indexLowerC5 = 4;
    public static final int indexLowerC6 = 58;
    public static final int indexLowerD0 = 8;
    public static final int indexLowerD2 = 8;
    public static final int indexLowerD3 = 2;
    public static final int indexLowerD4 = 1;
    public static final int indexLowerD5 = 5;
    public static final int indexLowerD6 = 59;
    public static final int indexLowerE0 = 9;
    public static final int indexLowerE2 = 9;
    public static final int indexLowerE4 = 2;
    public static final int indexLowerE5 = 6;
    public static final int indexLowerE6 = 60;
    public static final int indexLowerF0 = 10;
    public static final int indexLowerF2 = 10;
    public static final int indexLowerF4 = 3;
    public static final int indexLowerF5 = 7;
    public static final int indexLowerF6 = 61;
    public static final int indexLowerG0 = 11;
    public static final int indexLowerG2 = 11;
    public static final int indexLowerG3 = 0;
    public static final int indexLowerG4 = 4;
    public static final int indexLowerG5 = 8;
    public static final int indexLowerG6 = 62;
    public static final int indexLowerH0 = 12;
    public static final int indexLowerH2 = 12;
    public static final int indexLowerH4 = 5;
    public static final int indexLowerH5 = 9;
    public static final int indexLowerI0 = 13;
    public static final int indexLowerI2 = 13;
    public static final int indexLowerI4 = 6;
    public static final int indexLowerI5 = 10;
    /**
     * indexLowerI6 restarts at 0 right after the 56 to 62 run. The 6 suffix therefore also spans a
     * fresh count, as the 0 suffix does.
     */
    public static final int indexLowerI6 = 0;
    public static final int indexLowerJ0 = 14;
    public static final int indexLowerJ2 = 14;
    public static final int indexLowerJ4 = 7;
    public static final int indexLowerJ5 = 11;
    public static final int indexLowerJ6 = 1;
    public static final int indexLowerK0 = 15;
    public static final int indexLowerK2 = 15;
    public static final int indexLowerK4 = 8;
    public static final int indexLowerK5 = 12;
    public static final int indexLowerK6 = 2;
    public static final int indexLowerL = 0;
    public static final int indexLowerL0 = 16;
    public static final int indexLowerL2 = 16;
    public static final int indexLowerL4 = 9;
    public static final int indexLowerL5 = 13;
    public static final int indexLowerM = 1;
    public static final int indexLowerM0 = 17;
    /**
     * indexLowerL2 is 16 and indexLowerM2 is 19, so positions 17 and 18 are not named in this run.
     */
    public static final int indexLowerM2 = 19;
    public static final int indexLowerM5 = 14;
    public static final int indexLowerN = 2;
    public static final int indexLowerN0 = 18;
    public static final int indexLowerN2 = 20;
    public static final int indexLowerN5 = 15;
    public static final int indexLowerO = 3;
    public static final int indexLowerO0 = 19;
    public static final int indexLowerO1 = 0;
    public static final int indexLowerO5 = 16;
    public static final int indexLowerP = 4;
    public static final int indexLowerP0 = 20;
    public static final int indexLowerP1 = 1;
    public static final int indexLowerP2 = 0;
    public static final int indexLowerP5 = 17;
    public static final int indexLowerQ = 5;
    public static final int indexLowerQ0 = 21;
    public static final int indexLowerQ2 = 1;
    public static final int indexLowerQ4 = 0;
    public static final int indexLowerQ5 = 18;
    public static final int indexLowerR = 6;
    public static final int indexLowerR0 = 22;
    public static final int indexLowerR2 = 2;
    public static final int indexLowerR3 = 0;
    public static final int indexLowerR4 = 1;
    public static final int indexLowerR5 = 19;
    public static final int indexLowerS = 7;
    public static final int indexLowerS0 = 23;
    public static final int indexLowerS1 = 0;
    public static final int indexLowerS3 = 1;
    public static final int indexLowerS4 = 2;
    public static final int indexLowerS5 = 20;
    public static final int indexLowerT0 = 24;
    public static final int indexLowerT2 = 1;
    public static final int indexLowerT3 = 2;
    public static final int indexLowerT4 = 3;
    public static final int indexLowerT5 = 21;
    public static final int indexLowerU0 = 25;
    public static final int indexLowerU1 = 0;
    public static final int indexLowerU2 = 2;
    public static final int indexLowerU3 = 3;
    public static final int indexLowerU4 = 4;
    public static final int indexLowerU5 = 22;
    public static final int indexLowerV = 0;
    public static final int indexLowerV0 = 26;
    public static final int indexLowerV1 = 1;
    public static final int indexLowerV2 = 3;
    public static final int indexLowerV3 = 4;
    public static final int indexLowerV4 = 5;
    public static final int indexLowerV5 = 23;
    public static final int indexLowerW = 1;
    public static final int indexLowerW0 = 27;
    public static final int indexLowerW2 = 4;
    public static final int indexLowerW3 = 5;
    public static final int indexLowerW4 = 6;
    public static final int indexLowerW5 = 24;
    public static final int indexLowerX0 = 28;
    public static final int indexLowerX2 = 6;
    public static final int indexLowerX3 = 6;
    public static final int indexLowerX4 = 7;
    public static final int indexLowerX5 = 25;
    public static final int indexLowerY0 = 29;
    public static final int indexLowerY2 = 7;
    public static final int indexLowerY3 = 7;
    public static final int indexLowerY5 = 26;
    public static final int indexLowerZ0 = 30;
    public static final int indexLowerZ1 = 0;
    public static final int indexLowerZ2 = 8;
    public static final int indexLowerZ3 = 8;
    public static final int indexLowerZ5 = 27;
    /**
     * Order is part of the contract. A TypedArray returns values by the position of each id in the
     * array it was built from. If an id is inserted at position 0 of a four-element array, index 2
     * then reads what used to be at index 1, and every constant counted against the old order
     * shifts.
     */
    public static final int[] attrsLowerA = {2130968641, 2130968648, 2130968649, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968839, 2130968863, 2130968864, 2130968890, 2130968979, 2130968986, 2130968992, 2130968993, 2130968996, 2130969010, 2130969030, 2130969141, 2130969207, 2130969255, 2130969272, 2130969273, 2130969359, 2130969362, 2130969459, 2130969469};
    /**
     * A one-element array admits only index 0. Any other constant read against it falls outside
     * the TypedArray. The same id also opens attrsJ1 and attrsN1Upper, again at index 0.
     */
    public static final int[] attrsLowerB = {16842931};
    /**
     * This single id is also the first entry of attrsUpperU and the fourth of attrsM6. It sits at
     * index 0 here but at index 3 there, so the same id does not imply the same index.
     */
    public static final int[] attrsLowerC = {16843071};
    /**
     * This array is empty, so the TypedArray built from it has no entries and every index constant
     * in this class, even 0, is out of range for it.
     */
    public static final int[] attrsLowerD = new int[0];
    /**
     * The first two ids match attrsLowerA, but the arrays then diverge. 2130968979 sits at
     * position 3 here and at position 13 in attrsLowerA. An index worked out for one of the two
     * arrays cannot be reused on the other.
     */
    public static final int[] attrsLowerE = {2130968641, 2130968648, 2130968757, 2130968979, 2130969362, 2130969469};
    public static final int[] attrsLowerF = {2130968913, 2130969016};
    /**
     * The ids are listed in ascending order, smallest first. When reading an entry, count its
     * zero-based position in this literal, not its rank among ids in other arrays.
     */
    public static final int[] attrsLowerG = {16842994, 2130968695, 2130968696, 2130969130, 2130969131, 2130969203, 2130969322, 2130969324};
    /**
     * This array holds the same six ids in the same order as attrsA4Upper but is a separate array
     * object. Any index gives the same id from either one, yet a reference comparison between the
     * two is false.
     */
    public static final int[] attrsLowerH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrsLowerI = {16842960, 16843161};
    /**
     * 16843161 opens this array at index 0. It is also index 1 of attrsLowerI and the whole of
     * attrsB4Upper, so its position depends on which array the lookup used.
     */
    public static final int[] attrsLowerJ = {16843161, 16843849, 16843850, 16843851};
    public static final int[] attrsLowerK = {16842964, 16843919, 16844096, 2130968890, 2130968914, 2130969120, 2130969121, 2130969353};
    /**
     * final fixes only the reference. The elements of this array and the others can still be
     * written by any caller, and such a write changes the result of every later lookup that passes
     * the array.
     */
    public static final int[] attrsLowerT = {2130969347, 2130969348, 2130969350, 2130969351};
    public static final int[] attrsLowerU = {2130969118, 2130969119};
    public static final int[] attrsLowerX = {16843033, 2130969338, 2130969457, 2130969458};
    public static final int[] attrsLowerY = {16843074, 2130969453, 2130969454, 2130969455};
    public static final int[] attrsLowerZ = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * This array has 21 ids, so the valid indexes against it are 0 to 20. Its first id, 16842804,
     * also opens attrsUpperV, attrsLowerZ and attrsH6.
     */
    public static final int[] attrsUpperA = {16842804, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968872, 2130968873, 2130968874, 2130968875, 2130968877, 2130968878, 2130968879, 2130968880, 2130968937, 2130968959, 2130968968, 2130969054, 2130969123, 2130969409, 2130969437};
    /**
     * For an array this long, find an id's index by counting its position from zero in this
     * literal. For example, 2130968992 appears here and also at index 15 of attrsLowerA, and the
     * two counts are unrelated.
     */
    public static final int[] attrsUpperB = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968610, 2130968615, 2130968616, 2130968617, 2130968618, 2130968634, 2130968671, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968698, 2130968699, 2130968712, 2130968721, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968778, 2130968779, 2130968786, 2130968811, 2130968854, 2130968859, 2130968860, 2130968865, 2130968867, 2130968882, 2130968883, 2130968886, 2130968887, 2130968889, 2130968992, 2130969008, 2130969126, 2130969127, 2130969128, 2130969129, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969232, 2130969233, 2130969234, 2130969254, 2130969256, 2130969277, 2130969279, 2130969280, 2130969281, 2130969298, 2130969301, 2130969303, 2130969304, 2130969335, 2130969336, 2130969374, 2130969420, 2130969422, 2130969423, 2130969424, 2130969426, 2130969427, 2130969428, 2130969429, 2130969432, 2130969433, 2130969471, 2130969472, 2130969473, 2130969474, 2130969504, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523};
    public static final int[] attrsUpperC = {2130968642, 2130968652, 2130968654, 2130968994, 2130969174, 2130969213, 2130969503};
    public static final int[] attrsUpperD = {16843065, 2130968984, 2130969011, 2130969184, 2130969314, 2130969316, 2130969481, 2130969484, 2130969486};
    public static final int[] attrsUpperE = {2130968650, 2130968890, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968987, 2130969226, 2130969228, 2130969229};
    public static final int[] attrsUpperF = {2130968650, 2130968890, 2130969022, 2130969025, 2130969027, 2130969028, 2130969031, 2130969043, 2130969044, 2130969045, 2130969053, 2130969181};
    /**
     * 2130968650 is at index 1 here but at index 0 in attrsUpperE and attrsUpperF, because this
     * array starts with an extra smaller id.
     */
    public static final int[] attrsUpperG = {16843840, 2130968650, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968667, 2130968668, 2130968669, 2130968974, 2130969307, 2130969310};
    public static final int[] attrsUpperT = {2130968622};
    public static final int[] attrsUpperU = {16843071, 16843072, 2130968702, 2130968703, 2130968704, 2130968706, 2130968707, 2130968708, 2130968802, 2130968803, 2130968805, 2130968806, 2130968808};
    /**
     * This array shares the tail ids 2130969307 and 2130969310 with several arrays, such as
     * attrsM2 and attrsUpperG. Each of those arrays places them at its own positions.
     */
    public static final int[] attrsUpperV = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968715, 2130968716, 2130968719, 2130968720, 2130968722, 2130968723, 2130968724, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968737, 2130968738, 2130968739, 2130968741, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968903, 2130968985, 2130968997, 2130969002, 2130969288, 2130969307, 2130969310, 2130969318, 2130969434, 2130969438};
    public static final int[] attrsK0 = {2130968714, 2130968733, 2130968734, 2130968735, 2130969305, 2130969325, 2130969327};
    public static final int[] attrsS0 = {2130969012, 2130969014, 2130969015};
    public static final int[] attrsT0 = {2130968746, 2130968749};
    public static final int[] attrsW0 = {2130968747, 2130969166, 2130969306};
    public static final int[] attrsA1 = {2130968761, 2130968762, 2130968809, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130969177, 2130969293, 2130969295, 2130969354, 2130969459, 2130969460, 2130969470};
    public static final int[] attrsB1 = {2130969062, 2130969063};
    public static final int[] attrsC1 = {16843173, 16843551, 16844359, 2130968623, 2130969050};
    public static final int[] attrsD1 = {16843015, 2130968693, 2130968700, 2130968701};
    /**
     * This array runs through the ids from 2130969064 to 2130969114 but lacks 2130969106.
     * Positions after 2130969105 are therefore one lower than a count from the start of that run
     * would suggest.
     */
    public static final int[] attrsE1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968656, 2130968657, 2130968658, 2130968710, 2130968791, 2130968792, 2130968871, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969197, 2130969198, 2130969240, 2130969248, 2130969490, 2130969492, 2130969505};
    /**
     * Most of this array's ids also appear in attrsE1, but it starts its own sequence after
     * 16842948. 16842972 is index 6 here and index 2 in attrsE1, so indexes from attrsE1 cannot be
     * used on this array.
     */
    public static final int[] attrsF1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968656, 2130968657, 2130968658, 2130968710, 2130968788, 2130968791, 2130968792, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130969056, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969117};
    public static final int[] attrsG1 = {2130968794, 2130969252};
    /**
     * Compared with attrsE1, this array has 16843189 and 16843190 inserted after 16843072. Every
     * later shared id sits two positions further on. Index 13 reads 16843551 from attrsE1 but
     * 16843189 from this array.
     */
    public static final int[] attrsH1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968656, 2130968657, 2130968658, 2130968710, 2130968791, 2130968792, 2130968853, 2130968871, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969197, 2130969198, 2130969240, 2130969248, 2130969490, 2130969492};
    public static final int[] attrsI1 = {2130969049, 2130969352};
    public static final int[] attrsJ1 = {16842931, 2130969059, 2130969060, 2130969061, 2130969106, 2130969115, 2130969116};
    public static final int[] attrsK1 = {2130968633, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968840, 2130968841};
    public static final int[] attrsL1 = {2130968631, 2130968632, 2130968655, 2130968764, 2130968876, 2130968973, 2130969334, 2130969441};
    public static final int[] attrsM1 = {2130968760, 2130968890, 2130968923, 2130968985, 2130969318, 2130969323};
    public static final int[] attrsN1 = {2130968659, 2130968660};
    public static final int[] attrsQ1 = {16842766, 2130968650, 2130968651, 2130968670, 2130968890, 2130968903, 2130968930, 2130968931, 2130968985, 2130968995, 2130969176, 2130969271, 2130969288, 2130969307, 2130969310, 2130969318, 2130969499};
    /**
     * This array holds only the first id of attrsN1. Index 0 reads the same id from both arrays,
     * while index 1 exists only in attrsN1.
     */
    public static final int[] attrsR1 = {2130968659};
    public static final int[] attrsT1 = {2130969039, 2130969124};
    public static final int[] attrsW1 = {2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966};
    public static final int[] attrsX1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968958, 2130968967, 2130968968, 2130968969, 2130969497};
    public static final int[] attrsY1 = {16843017, 16843264, 2130968970};
    public static final int[] attrsC1Upper = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrsD1Upper = {16843173, 16844052};
    public static final int[] attrsE1Upper = {2130968625, 2130968687, 2130968810, 2130968830, 2130969224, 2130969289, 2130969290, 2130969291, 2130969507};
    public static final int[] attrsF1Upper = {2130969226, 2130969228, 2130969229};
    public static final int[] attrsG1Upper = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968832, 2130968972, 2130969197, 2130969199, 2130969490, 2130969492};
    /**
     * This array has 20 ids. Index 16 here reads 2130969509.
     */
    public static final int[] attrsH1Upper = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968832, 2130968972, 2130969197, 2130969199, 2130969490, 2130969492, 2130969509, 2130969510, 2130969511, 2130969512};
    public static final int[] attrsI1Upper = {2130968832, 2130968871, 2130968972, 2130969047, 2130969199, 2130969240, 2130969242, 2130969243, 2130969244, 2130969245, 2130969328, 2130969490};
    /**
     * This array matches attrsH1Upper up to index 15. It then inserts 2130969508 and ends before
     * 2130969512. Index 16 reads 2130969508 here but 2130969509 in attrsH1Upper, so the two arrays
     * need separate index constants from that point on.
     */
    public static final int[] attrsJ1Upper = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968832, 2130968972, 2130969197, 2130969199, 2130969490, 2130969492, 2130969508, 2130969509, 2130969510, 2130969511};
    public static final int[] attrsK1Upper = {2130968972, 2130969199, 2130969200, 2130969201, 2130969215, 2130969217, 2130969218, 2130969494, 2130969495, 2130969496};
    /**
     * Besides lacking 2130969106, as the other long arrays do, this run from 2130969064 also lacks
     * 2130969095, which attrsE1, attrsF1 and attrsH1 include. Positions after 2130969094 here are
     * one lower again than in those arrays.
     */
    public static final int[] attrsL1Upper = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968656, 2130968657, 2130968658, 2130968710, 2130968791, 2130968792, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969175, 2130969179, 2130969183, 2130969187};
    public static final int[] attrsM1Upper = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968864, 2130968866, 2130969180, 2130969317};
    public static final int[] attrsN1Upper = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrsO1Upper = {2130969009, 2130969013};
    public static final int[] attrsP1Upper = {16843436, 16843437};
    public static final int[] attrsQ1Upper = {2130968643, 2130968644, 2130968645, 2130968646};
    public static final int[] attrsR1Upper = {2130969143, 2130969144, 2130969145, 2130969146, 2130969147};
    public static final int[] attrsS1Upper = {16843296};
    public static final int[] attrsU1Upper = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968650, 2130968651, 2130968818, 2130968890, 2130968996, 2130968998, 2130968999, 2130969000, 2130969003, 2130969004, 2130969288, 2130969307, 2130969310, 2130969355, 2130969356};
    public static final int[] attrsLowerO2 = {2130968713, 2130969305, 2130969327};
    public static final int[] attrsS2 = {16843277, 2130968842, 2130968843, 2130968844, 2130968845, 2130969212, 2130969278, 2130969524, 2130969525, 2130969526};
    public static final int[] attrsB2 = {16843191, 16843192, 16843193, 16843194, 2130969023, 2130969032, 2130969033, 2130969040, 2130969041, 2130969045};
    public static final int[] attrsM2 = {16843237, 2130968705, 2130968715, 2130968717, 2130968718, 2130968719, 2130969288, 2130969307, 2130969310, 2130969349, 2130969355, 2130969356};
    /**
     * This array has the same two ids as attrsQ2, in the same order. Indexes 0 and 1 read the same
     * ids from either one, but they are distinct objects.
     */
    public static final int[] attrsN2 = {2130968700, 2130969500};
    public static final int[] attrsQ2 = {2130968700, 2130969500};
    public static final int[] attrsT2 = {2130969307, 2130969310};
    public static final int[] attrsW2 = {16843958, 16844159, 2130969123};
    /**
     * Only the first id differs from attrsW2. Indexes 1 and 2 read the same ids from both arrays,
     * while index 0 does not.
     */
    public static final int[] attrsA3 = {16842804, 16844159, 2130969123};
    public static final int[] attrsE3 = {2130968748, 2130969048};
    public static final int[] attrsF3 = {2130969206};
    public static final int[] attrsH3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * This array has 23 ids, so the valid indexes are 0 to 22.
     */
    public static final int[] attrsI3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968624, 2130968795, 2130969003, 2130969004, 2130969214, 2130969315, 2130969476};
    public static final int[] attrsJ3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969270, 2130969357};
    public static final int[] attrsK3 = {2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193};
    public static final int[] attrsL3 = {2130968626, 2130968871, 2130969196, 2130969198, 2130969240, 2130969490};
    public static final int[] attrsM3 = {2130969216, 2130969219};
    public static final int[] attrsN3 = {2130968629, 2130968831, 2130969056, 2130969194, 2130969197, 2130969319};
    public static final int[] attrsO3 = {2130968846, 2130969057};
    public static final int[] attrsP3 = {2130969406, 2130969407, 2130969408};
    public static final int[] attrsQ3 = {16842964, 16842973, 16843039, 2130968890, 2130968978, 2130969022, 2130969024, 2130969026, 2130969027, 2130969028, 2130969029, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969042, 2130969045, 2130969181, 2130969307, 2130969310};
    public static final int[] attrsM3Upper = {2130968745, 2130969405};
    public static final int[] attrsN3Upper = {2130968868, 2130968869, 2130968870, 2130969122, 2130969171, 2130969178, 2130969202, 2130969210, 2130969220, 2130969477, 2130969478, 2130969479};
    public static final int[] attrsO3Upper = {16843126, 16843465, 2130969223};
    public static final int[] attrsP3Upper = {2130969346};
    public static final int[] attrsQ3Upper = {16842972, 16843551, 2130969095, 2130969197, 2130969505};
    public static final int[] attrsR3Upper = {2130969166};
    public static final int[] attrsT3Upper = {2130969185, 2130969502};
    public static final int[] attrsU3Upper = {2130969225, 2130969231};
    public static final int[] attrsV3Upper = {16842948, 16842987, 16842993, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130969058, 2130969287, 2130969333, 2130969339};
    public static final int[] attrsW3Upper = {2130969018};
    public static final int[] attrsY3Upper = {2130968666};
    public static final int[] attrsA4 = {16842970, 16843039, 16843296, 16843364, 2130968750, 2130968787, 2130968847, 2130968975, 2130969005, 2130969055, 2130969274, 2130969275, 2130969296, 2130969297, 2130969358, 2130969366, 2130969506};
    public static final int[] attrsB4 = {2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823};
    public static final int[] attrsM4 = {2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130969307, 2130969310, 2130969355, 2130969356};
    /**
     * The ids appear smallest first. A new id placed anywhere but after the last entry would move
     * every later entry up by one position.
     */
    public static final int[] attrsN4 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130968976, 2130968977, 2130969051, 2130969052, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969450, 2130969451, 2130969452, 2130969456, 2130969481, 2130969482, 2130969483, 2130969485};
    public static final int[] attrsO4 = {2130969330, 2130969331, 2130969332};
    public static final int[] attrsP4 = {16843039, 2130968608, 2130968627, 2130968647, 2130968650, 2130968651, 2130968890, 2130969172};
    public static final int[] attrsY4 = {16842930, 16843126, 16843131, 16843362, 2130969255};
    public static final int[] attrsZ4 = {16842960, 2130968793};
    public static final int[] attrsA4Upper = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrsB4Upper = {16843161};
    public static final int[] attrsC4Upper = {2130968848};
    public static final int[] attrsD4Upper = {16843044, 16843045, 16843074, 2130969321, 2130969337, 2130969370, 2130969371, 2130969375, 2130969447, 2130969448, 2130969449, 2130969480, 2130969487, 2130969488};
    public static final int[] attrsE4Upper = {2130969500};
    public static final int[] attrsF4Upper = {16842754, 16842994, 16843087};
    public static final int[] attrsG4Upper = {2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969402, 2130969403, 2130969404};
    public static final int[] attrsH4Upper = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968959, 2130968968, 2130969409, 2130969437};
    public static final int[] attrsV4Upper = {2130969435};
    /**
     * This array has 63 ids, so its last valid index is 62, the highest index constant in this
     * class.
     */
    public static final int[] attrsX4Upper = {16842766, 16842906, 16843088, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968915, 2130968980, 2130968981, 2130968982, 2130968983, 2130968988, 2130968989, 2130968990, 2130968991, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969249, 2130969250, 2130969251, 2130969267, 2130969268, 2130969269, 2130969307, 2130969310, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969363, 2130969364, 2130969365};
    public static final int[] attrsH6 = {16842804, 2130968901, 2130968902};
    /**
     * The run from 2130968796 to 2130968801 sits at positions 5 to 10 here but at positions 3 to 8
     * in attrsLowerA. The shift comes from the extra ids this array lists first.
     */
    public static final int[] attrsL6 = {16842927, 16843072, 2130968694, 2130968758, 2130968759, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130969141, 2130969142, 2130969173, 2130969181, 2130969204, 2130969205, 2130969255, 2130969359, 2130969360, 2130969361, 2130969459, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468};
    public static final int[] attrsM6 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968650};
    /**
     * This array equals attrsG1Upper without its first id, so each shared id is one position lower
     * here. For example, 16843770 is index 9 here and index 10 there.
     */
    public static final int[] attrsN6 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] attrsO6 = {16842960, 2130968640, 2130968789, 2130968790, 2130968885, 2130969057, 2130969195, 2130969240, 2130969340, 2130969489, 2130969491};
    public static final int[] attrsP6 = {2130968793, 2130969283, 2130969284, 2130969285, 2130969286};
    public static final int[] attrsQ6 = {16842752, 16842970, 2130969227, 2130969230, 2130969439};
    public static final int[] attrsR6 = {16842964, 2130968650, 2130968651};
    /**
     * As a one-element array, only index 0 is in range. 16842948 is also the first id of attrsE1,
     * attrsF1, attrsH1 and attrsL1Upper.
     */
    public static final int[] attrsS6 = {16842948};
    /**
     * 16842960 opens this array at index 0 but is index 1 in attrsLowerI and attrsE1, so its index
     * has to be read from the array actually passed to the lookup.
     */
    public static final int[] attrsT6 = {16842960, 16842994, 16842995};
}
