/*
 * Holds fixed lists of integer attribute ids as int arrays, next to int constants that each give
 * the position of one id inside one of those arrays. A constant is named after its array, an
 * underscore and an entry name, and its value is that entry's index in the array with the same
 * prefix; for example attrsFrom2130968778_attr2130969299 is 1 because attrsFrom2130968778[1] is
 * 2130969299. No method or changing state is involved: every member is static, and the arrays are
 * built once when the class is initialized. Constants and arrays only agree while each array keeps
 * its exact current order, so a constant means something only together with its own array.
 */
package app.theme.res;

/**
 * A number taken alone says nothing, because the same value indexes several different arrays:
 * idAttrs_android_id and viewLayoutAttrs_android_orientation are both 0, yet they name different
 * ids in different arrays.
 */
public final class ThemeAttrIds {
   /**
    * Each static final int here has a constant initializer, so Java treats it as a compile-time
    * constant and copies the value into every class compiled against it; after an index changes,
    * that code must be recompiled or it keeps the old number. viewLayoutAttrs[8] is 16843002, the
    * last of the run at 3 to 8 named layout_width through layout_marginBottom.
    */
   public static final int viewLayoutAttrs_android_layout_marginBottom = 8;
   /**
    * Worked index: viewLayoutAttrs holds 2130969040 to 2130969081 with no gaps from index 52, so
    * 2130969070 sits at 52 + (2130969070 - 2130969040) = 52 + 30 = 82. The run ends at 2130969081
    * (index 93), and 2130969083 follows at 94 because 2130969082 is not in the array.
    */
   public static final int viewLayoutAttrs_attr2130969070 = 82;
   /**
    * In containerLayoutAttrs the block from 2130968910 starts at index 20, so 2130968916 lands at
    * 20 + 6 = 26. In viewLayoutAttrs that block starts at 34 and the same id is at 40, so the
    * constant must carry the prefix of the array being read.
    */
   public static final int containerLayoutAttrs_attr2130968916 = 26;
   public static final int containerLayoutAttrs_attr2130969079 = 78;
   /**
    * The same id 2130969084 is 56 in layoutMarginAttrs, 95 in viewLayoutAttrs and 82 in
    * containerLayoutAttrs, because each array puts a different number of entries in front of it.
    */
   public static final int layoutMarginAttrs_attr2130969084 = 56;
   /**
    * viewTransformAttrs has eleven entries, indices 0 to 10, and each has a named constant, from
    * transformPivotX at 0 to elevation at 10. scaleY at 5 is 16843557. pivotTransformAttrs holds
    * the same ids one place further right, with 16843557 at 6, so these constants do not fit that
    * array.
    */
   public static final int viewTransformAttrs_android_scaleY = 5;
   /**
    * viewLayoutAttrs[13] is 16843551, which is also visibilityAlphaAttrs[1] (the alpha index
    * there) and pivotTransformAttrs[0]. Entries 9 to 12 of viewLayoutAttrs, 16843039 to 16843072,
    * come before it and have no constant of this prefix.
    */
   public static final int viewLayoutAttrs_android_alpha = 13;
   public static final int viewLayoutAttrs_attr2130969071 = 83;
   public static final int containerLayoutAttrs_attr2130968917 = 27;
   public static final int containerLayoutAttrs_attr2130969080 = 79;
   public static final int layoutMarginAttrs_attr2130969085 = 57;
   public static final int viewTransformAttrs_android_rotation = 6;
   public static final int viewLayoutAttrs_android_transformPivotX = 14;
   public static final int viewLayoutAttrs_attr2130969072 = 84;
   public static final int containerLayoutAttrs_attr2130968918 = 28;
   public static final int containerLayoutAttrs_attr2130969081 = 80;
   public static final int layoutMarginAttrs_attr2130969086 = 58;
   public static final int viewTransformAttrs_android_rotationX = 7;
   public static final int viewLayoutAttrs_android_transformPivotY = 15;
   public static final int viewLayoutAttrs_attr2130969073 = 85;
   public static final int containerLayoutAttrs_attr2130968919 = 29;
   public static final int containerLayoutAttrs_attr2130969083 = 81;
   public static final int layoutMarginAttrs_attr2130969087 = 59;
   public static final int viewTransformAttrs_android_rotationY = 8;
   public static final int viewLayoutAttrs_android_translationX = 16;
   public static final int viewLayoutAttrs_attr2130969074 = 86;
   public static final int containerLayoutAttrs_attr2130968920 = 30;
   public static final int containerLayoutAttrs_attr2130969084 = 82;
   /**
    * layoutMarginAttrs starts with the same id as viewLayoutAttrs and containerLayoutAttrs,
    * 16842948, so orientation is 0 in all three. After that they split: layoutMarginAttrs goes
    * straight to 16842996 at index 1, while viewLayoutAttrs puts two other ids first and reaches
    * 16842996 at 3.
    */
   public static final int layoutMarginAttrs_android_orientation = 0;
   public static final int layoutMarginAttrs_attr2130969088 = 60;
   public static final int viewTransformAttrs_android_translationZ = 9;
   public static final int viewLayoutAttrs_android_translationY = 17;
   public static final int viewLayoutAttrs_attr2130969075 = 87;
   public static final int containerLayoutAttrs_attr2130968921 = 31;
   public static final int containerLayoutAttrs_attr2130969085 = 83;
   public static final int layoutMarginAttrs_android_layout_width = 1;
   public static final int layoutMarginAttrs_attr2130969089 = 61;
   public static final int viewTransformAttrs_android_elevation = 10;
   public static final int viewLayoutAttrs_android_scaleX = 18;
   public static final int viewLayoutAttrs_attr2130969076 = 88;
   public static final int containerLayoutAttrs_attr2130968922 = 32;
   public static final int containerLayoutAttrs_attr2130969086 = 84;
   public static final int layoutMarginAttrs_android_layout_height = 2;
   public static final int layoutMarginAttrs_attr2130969090 = 62;
   public static final int viewLayoutAttrs_android_scaleY = 19;
   public static final int viewLayoutAttrs_attr2130969077 = 89;
   public static final int containerLayoutAttrs_attr2130968924 = 33;
   public static final int containerLayoutAttrs_attr2130969087 = 85;
   public static final int layoutMarginAttrs_android_layout_marginLeft = 3;
   public static final int viewLayoutAttrs_android_rotation = 20;
   public static final int viewLayoutAttrs_attr2130969078 = 90;
   public static final int containerLayoutAttrs_attr2130968925 = 34;
   public static final int containerLayoutAttrs_attr2130969088 = 86;
   public static final int layoutMarginAttrs_android_layout_marginTop = 4;
   /**
    * The five constants with this prefix number attrsFrom2130968778 from 0 to 4 in array order.
    * Its first element, the id in its own name, is also idAttrs[1], where idAttrs_attr2130968778
    * is 1.
    */
   public static final int attrsFrom2130968778_attr2130968778 = 0;
   public static final int viewLayoutAttrs_android_rotationX = 21;
   public static final int viewLayoutAttrs_attr2130969079 = 91;
   public static final int containerLayoutAttrs_attr2130968926 = 35;
   public static final int containerLayoutAttrs_attr2130969089 = 87;
   public static final int layoutMarginAttrs_android_layout_marginRight = 5;
   public static final int attrsFrom2130968778_attr2130969299 = 1;
   public static final int viewLayoutAttrs_android_rotationY = 22;
   public static final int viewLayoutAttrs_attr2130969080 = 92;
   public static final int containerLayoutAttrs_attr2130968927 = 36;
   public static final int containerLayoutAttrs_attr2130969090 = 88;
   public static final int layoutMarginAttrs_android_layout_marginBottom = 6;
   public static final int attrsFrom2130968778_attr2130969300 = 2;
   public static final int viewLayoutAttrs_android_layout_marginStart = 23;
   public static final int viewLayoutAttrs_attr2130969081 = 93;
   public static final int containerLayoutAttrs_attr2130968928 = 37;
   public static final int containerLayoutAttrs_attr2130969093 = 89;
   public static final int layoutMarginAttrs_android_layout_marginStart = 7;
   public static final int attrsFrom2130968778_attr2130969301 = 3;
   public static final int viewLayoutAttrs_android_layout_marginEnd = 24;
   public static final int viewLayoutAttrs_attr2130969083 = 94;
   public static final int containerLayoutAttrs_attr2130969032 = 38;
   public static final int layoutMarginAttrs_android_layout_marginEnd = 8;
   public static final int attrsFrom2130968778_attr2130969302 = 4;
   public static final int viewLayoutAttrs_android_translationZ = 25;
   public static final int viewLayoutAttrs_attr2130969084 = 95;
   public static final int containerLayoutAttrs_attr2130969040 = 39;
   public static final int layoutMarginAttrs_attr2130968653 = 9;
   public static final int viewLayoutAttrs_android_elevation = 26;
   public static final int viewLayoutAttrs_attr2130969085 = 96;
   public static final int containerLayoutAttrs_attr2130969041 = 40;
   /**
    * viewLayoutSetAttrs matches viewLayoutAttrs for its first 13 entries, then has 16843189 and
    * 16843190 at 13 and 14. So alpha moves from 13 to 15, and every entry through elevation shifts
    * by two: elevation is 26 in viewLayoutAttrs and 28 here.
    */
   public static final int viewLayoutSetAttrs_android_alpha = 15;
   public static final int layoutMarginAttrs_attr2130968654 = 10;
   public static final int viewLayoutAttrs_attr2130968621 = 27;
   public static final int viewLayoutAttrs_attr2130969086 = 97;
   public static final int containerLayoutAttrs_attr2130969042 = 41;
   public static final int viewLayoutSetAttrs_android_transformPivotX = 16;
   public static final int layoutMarginAttrs_attr2130968655 = 11;
   /**
    * attrsFrom2130968621 has six entries, and each position 0 to 5 has a constant. Its first
    * element, 2130968621, is also index 27 of viewLayoutAttrs and index 29 of viewLayoutSetAttrs.
    */
   public static final int attrsFrom2130968621_attr2130968621 = 0;
   public static final int viewLayoutAttrs_attr2130968653 = 28;
   public static final int viewLayoutAttrs_attr2130969087 = 98;
   public static final int containerLayoutAttrs_attr2130969043 = 42;
   public static final int viewLayoutSetAttrs_android_transformPivotY = 17;
   public static final int layoutMarginAttrs_attr2130968707 = 12;
   public static final int attrsFrom2130968621_attr2130968846 = 1;
   public static final int viewLayoutAttrs_attr2130968654 = 29;
   public static final int viewLayoutAttrs_attr2130969088 = 99;
   public static final int containerLayoutAttrs_attr2130969044 = 43;
   public static final int viewLayoutSetAttrs_android_translationX = 18;
   public static final int layoutMarginAttrs_attr2130968777 = 13;
   public static final int attrsFrom2130968621_attr2130969160 = 2;
   public static final int viewLayoutAttrs_attr2130968655 = 30;
   public static final int viewLayoutAttrs_attr2130969089 = 100;
   public static final int containerLayoutAttrs_attr2130969045 = 44;
   public static final int viewLayoutSetAttrs_android_translationY = 19;
   /**
    * In layoutMarginAttrs the 2130969040 block starts at 14, so 2130969042 is 14 + 2 = 16.
    * Positions 14 and 15, which hold 2130969040 and 2130969041, are in the array but have no
    * constant of this prefix.
    */
   public static final int layoutMarginAttrs_attr2130969042 = 16;
   public static final int attrsFrom2130968621_attr2130969162 = 3;
   public static final int viewLayoutAttrs_attr2130968707 = 31;
   public static final int viewLayoutAttrs_attr2130969090 = 101;
   public static final int containerLayoutAttrs_attr2130969046 = 45;
   public static final int viewLayoutSetAttrs_android_scaleX = 20;
   public static final int layoutMarginAttrs_attr2130969043 = 17;
   public static final int attrsFrom2130968621_attr2130969199 = 4;
   public static final int viewLayoutAttrs_attr2130968777 = 32;
   public static final int viewLayoutAttrs_attr2130969161 = 102;
   public static final int containerLayoutAttrs_attr2130969047 = 46;
   public static final int viewLayoutSetAttrs_android_scaleY = 21;
   public static final int layoutMarginAttrs_attr2130969044 = 18;
   public static final int attrsFrom2130968621_attr2130969490 = 5;
   public static final int viewLayoutAttrs_attr2130968846 = 33;
   public static final int viewLayoutAttrs_attr2130969162 = 103;
   public static final int containerLayoutAttrs_attr2130969048 = 47;
   public static final int viewLayoutSetAttrs_android_rotation = 22;
   public static final int layoutMarginAttrs_attr2130969045 = 19;
   /**
    * Between 2130968846 at 33 and this entry, viewLayoutAttrs holds the 18 ids 2130968910 to
    * 2130968928, without 2130968923, at 34 to 51. That is why its 2130969040 block starts at 52,
    * while in containerLayoutAttrs it starts at 39.
    */
   public static final int viewLayoutAttrs_attr2130969040 = 52;
   public static final int viewLayoutAttrs_attr2130969199 = 104;
   public static final int containerLayoutAttrs_attr2130969049 = 48;
   public static final int viewLayoutSetAttrs_android_rotationX = 23;
   public static final int layoutMarginAttrs_attr2130969046 = 20;
   public static final int viewLayoutAttrs_attr2130969041 = 53;
   /**
    * Index 105 of viewLayoutAttrs holds 2130969236, which has no constant of this prefix, so
    * 2130969490 sits at 106. The last entry, 2130969521 at 108, makes the array 109 entries long.
    */
   public static final int viewLayoutAttrs_attr2130969490 = 106;
   public static final int containerLayoutAttrs_attr2130969050 = 49;
   public static final int viewLayoutSetAttrs_android_rotationY = 24;
   public static final int layoutMarginAttrs_attr2130969047 = 21;
   public static final int viewLayoutAttrs_attr2130969042 = 54;
   public static final int viewLayoutAttrs_attr2130969492 = 107;
   public static final int containerLayoutAttrs_attr2130969051 = 50;
   public static final int viewLayoutSetAttrs_android_translationZ = 27;
   public static final int layoutMarginAttrs_attr2130969048 = 22;
   public static final int viewLayoutAttrs_attr2130969043 = 55;
   public static final int viewLayoutAttrs_attr2130969521 = 108;
   public static final int containerLayoutAttrs_attr2130969052 = 51;
   public static final int viewLayoutSetAttrs_android_elevation = 28;
   public static final int layoutMarginAttrs_attr2130969049 = 23;
   public static final int viewLayoutAttrs_attr2130969044 = 56;
   public static final int containerLayoutAttrs_attr2130969053 = 52;
   public static final int layoutMarginAttrs_attr2130969050 = 24;
   public static final int viewLayoutAttrs_attr2130969045 = 57;
   /**
    * containerLayoutAttrs puts 16842965 to 16842969 at 1 to 5 (padding through paddingBottom) and
    * 16842972 at 6, where viewLayoutAttrs keeps 16842972 at 2. Each position from 0 to 89 except
    * 17 (2130968707) has a constant with this prefix.
    */
   public static final int containerLayoutAttrs_android_orientation = 0;
   public static final int containerLayoutAttrs_attr2130969054 = 53;
   public static final int attrsFrom2130968629_attr2130968629 = 0;
   public static final int layoutMarginAttrs_attr2130969051 = 25;
   public static final int viewLayoutAttrs_attr2130969046 = 58;
   public static final int containerLayoutAttrs_android_padding = 1;
   public static final int containerLayoutAttrs_attr2130969055 = 54;
   public static final int attrsFrom2130968629_attr2130968816 = 1;
   public static final int layoutMarginAttrs_attr2130969052 = 26;
   public static final int viewLayoutAttrs_attr2130969047 = 59;
   public static final int containerLayoutAttrs_android_paddingLeft = 2;
   public static final int containerLayoutAttrs_attr2130969056 = 55;
   public static final int attrsFrom2130968629_attr2130968817 = 2;
   public static final int layoutMarginAttrs_attr2130969053 = 27;
   public static final int viewLayoutAttrs_attr2130969048 = 60;
   public static final int containerLayoutAttrs_android_paddingTop = 3;
   public static final int containerLayoutAttrs_attr2130969057 = 56;
   public static final int attrsFrom2130968629_attr2130968818 = 3;
   public static final int layoutMarginAttrs_attr2130969054 = 28;
   /**
    * visibilityAlphaAttrs has five entries, with constants for positions 0, 1, 3 and 4. Position 2
    * holds 2130969071, so 2130969161 is 3 here but 102 in viewLayoutAttrs.
    */
   public static final int visibilityAlphaAttrs_android_visibility = 0;
   public static final int viewLayoutAttrs_attr2130969049 = 61;
   public static final int containerLayoutAttrs_android_paddingRight = 4;
   public static final int containerLayoutAttrs_attr2130969058 = 57;
   public static final int attrsFrom2130968629_attr2130968819 = 4;
   public static final int layoutMarginAttrs_attr2130969055 = 29;
   public static final int visibilityAlphaAttrs_android_alpha = 1;
   public static final int viewLayoutAttrs_attr2130969050 = 62;
   public static final int containerLayoutAttrs_android_paddingBottom = 5;
   public static final int containerLayoutAttrs_attr2130969059 = 58;
   public static final int attrsFrom2130968629_attr2130968820 = 5;
   /**
    * 2130969056 to 2130969058 sit in layoutMarginAttrs at 30 to 32 with no constant of this
    * prefix. Counting from 2130969040 at 14 gives 14 + 19 = 33 for 2130969059.
    */
   public static final int layoutMarginAttrs_attr2130969059 = 33;
   public static final int visibilityAlphaAttrs_attr2130969161 = 3;
   public static final int viewLayoutAttrs_attr2130969051 = 63;
   public static final int containerLayoutAttrs_android_visibility = 6;
   public static final int containerLayoutAttrs_attr2130969060 = 59;
   public static final int attrsFrom2130968629_attr2130968821 = 6;
   public static final int layoutMarginAttrs_attr2130969060 = 34;
   public static final int visibilityAlphaAttrs_attr2130969521 = 4;
   public static final int viewLayoutAttrs_attr2130969052 = 64;
   public static final int containerLayoutAttrs_android_maxWidth = 7;
   public static final int containerLayoutAttrs_attr2130969061 = 60;
   public static final int attrsFrom2130968629_attr2130968823 = 7;
   public static final int layoutMarginAttrs_attr2130969061 = 35;
   public static final int viewLayoutAttrs_attr2130969053 = 65;
   public static final int containerLayoutAttrs_android_maxHeight = 8;
   public static final int containerLayoutAttrs_attr2130969062 = 61;
   public static final int attrsFrom2130968629_attr2130968824 = 8;
   public static final int layoutMarginAttrs_attr2130969062 = 36;
   public static final int viewLayoutAttrs_attr2130969054 = 66;
   public static final int containerLayoutAttrs_android_minWidth = 9;
   public static final int containerLayoutAttrs_attr2130969063 = 62;
   public static final int layoutMarginAttrs_attr2130969063 = 37;
   public static final int viewLayoutAttrs_attr2130969055 = 67;
   public static final int containerLayoutAttrs_android_minHeight = 10;
   public static final int containerLayoutAttrs_attr2130969064 = 63;
   public static final int layoutMarginAttrs_attr2130969064 = 38;
   public static final int viewLayoutAttrs_attr2130969056 = 68;
   public static final int containerLayoutAttrs_android_paddingStart = 11;
   public static final int containerLayoutAttrs_attr2130969065 = 64;
   public static final int layoutMarginAttrs_attr2130969065 = 39;
   /**
    * idAttrs has two entries. 16842960 at 0 is also viewLayoutAttrs[1], which is why
    * viewLayoutAttrs_android_id is 1 and not 0.
    */
   public static final int idAttrs_android_id = 0;
   public static final int viewLayoutAttrs_attr2130969057 = 69;
   public static final int containerLayoutAttrs_android_paddingEnd = 12;
   public static final int containerLayoutAttrs_attr2130969066 = 65;
   public static final int layoutMarginAttrs_attr2130969066 = 40;
   public static final int idAttrs_attr2130968778 = 1;
   public static final int viewLayoutAttrs_attr2130969058 = 70;
   public static final int containerLayoutAttrs_android_elevation = 13;
   public static final int containerLayoutAttrs_attr2130969067 = 66;
   public static final int layoutMarginAttrs_attr2130969067 = 41;
   public static final int viewLayoutAttrs_attr2130969059 = 71;
   public static final int containerLayoutAttrs_attr2130968653 = 14;
   public static final int containerLayoutAttrs_attr2130969068 = 67;
   public static final int layoutMarginAttrs_attr2130969068 = 42;
   public static final int viewLayoutAttrs_attr2130969060 = 72;
   public static final int containerLayoutAttrs_attr2130968654 = 15;
   public static final int containerLayoutAttrs_attr2130969069 = 68;
   /**
    * The constants for attrsFrom2130968620 cover 0 and 2 to 8. Index 1 holds 2130968685 with no
    * constant, so 2130968793 is 2, not 1.
    */
   public static final int attrsFrom2130968620_attr2130968620 = 0;
   public static final int layoutMarginAttrs_attr2130969069 = 43;
   public static final int viewLayoutAttrs_attr2130969061 = 73;
   public static final int containerLayoutAttrs_attr2130968655 = 16;
   public static final int containerLayoutAttrs_attr2130969070 = 69;
   public static final int attrsFrom2130968620_attr2130968793 = 2;
   public static final int layoutMarginAttrs_attr2130969070 = 44;
   public static final int viewLayoutAttrs_android_orientation = 0;
   public static final int viewLayoutAttrs_attr2130969062 = 74;
   public static final int containerLayoutAttrs_attr2130968774 = 18;
   public static final int containerLayoutAttrs_attr2130969071 = 70;
   public static final int attrsFrom2130968620_attr2130968813 = 3;
   public static final int layoutMarginAttrs_attr2130969072 = 45;
   public static final int viewLayoutAttrs_android_id = 1;
   public static final int viewLayoutAttrs_attr2130969063 = 75;
   public static final int containerLayoutAttrs_attr2130968777 = 19;
   public static final int containerLayoutAttrs_attr2130969072 = 71;
   public static final int attrsFrom2130968620_attr2130969182 = 4;
   public static final int layoutMarginAttrs_attr2130969073 = 46;
   public static final int viewLayoutAttrs_android_visibility = 2;
   public static final int viewLayoutAttrs_attr2130969064 = 76;
   public static final int containerLayoutAttrs_attr2130968910 = 20;
   public static final int containerLayoutAttrs_attr2130969073 = 72;
   public static final int attrsFrom2130968620_attr2130969305 = 5;
   public static final int layoutMarginAttrs_attr2130969074 = 47;
   public static final int viewLayoutAttrs_android_layout_width = 3;
   public static final int viewLayoutAttrs_attr2130969065 = 77;
   public static final int containerLayoutAttrs_attr2130968911 = 21;
   public static final int containerLayoutAttrs_attr2130969074 = 73;
   public static final int attrsFrom2130968620_attr2130969306 = 6;
   public static final int layoutMarginAttrs_attr2130969075 = 48;
   /**
    * viewTransformAttrs starts at 16843552, which is index 14 of viewLayoutAttrs. For
    * viewTransformAttrs indices 0 to 8, adding 14 gives the viewLayoutAttrs index (rotation: 6 +
    * 14 = 20). In viewLayoutAttrs, 16843701 and 16843702 come before the last two transform ids,
    * so translationZ (9) and elevation (10) need 16 instead, giving 25 and 26.
    */
   public static final int viewTransformAttrs_android_transformPivotX = 0;
   public static final int viewLayoutAttrs_android_layout_height = 4;
   public static final int viewLayoutAttrs_attr2130969066 = 78;
   public static final int containerLayoutAttrs_attr2130968912 = 22;
   public static final int containerLayoutAttrs_attr2130969075 = 74;
   public static final int attrsFrom2130968620_attr2130969308 = 7;
   public static final int layoutMarginAttrs_attr2130969076 = 49;
   public static final int viewTransformAttrs_android_transformPivotY = 1;
   public static final int viewLayoutAttrs_android_layout_marginLeft = 5;
   public static final int viewLayoutAttrs_attr2130969067 = 79;
   public static final int containerLayoutAttrs_attr2130968913 = 23;
   public static final int containerLayoutAttrs_attr2130969076 = 75;
   public static final int attrsFrom2130968620_attr2130969523 = 8;
   public static final int layoutMarginAttrs_attr2130969077 = 50;
   public static final int viewTransformAttrs_android_translationX = 2;
   public static final int viewLayoutAttrs_android_layout_marginTop = 6;
   public static final int viewLayoutAttrs_attr2130969068 = 80;
   public static final int containerLayoutAttrs_attr2130968914 = 24;
   public static final int containerLayoutAttrs_attr2130969077 = 76;
   public static final int layoutMarginAttrs_attr2130969081 = 54;
   public static final int viewTransformAttrs_android_translationY = 3;
   public static final int viewLayoutAttrs_android_layout_marginRight = 7;
   public static final int viewLayoutAttrs_attr2130969069 = 81;
   public static final int containerLayoutAttrs_attr2130968915 = 25;
   public static final int containerLayoutAttrs_attr2130969078 = 77;
   public static final int layoutMarginAttrs_attr2130969083 = 55;
   public static final int viewTransformAttrs_android_scaleX = 4;
   /**
    * Each int[] below is in strictly ascending order with no repeated id, and the index constants
    * above depend on that exact order: adding or removing one id moves every later position, and
    * the constants of that prefix then point at the wrong entry. attrsFrom2130968638 has 29
    * entries.
    */
   public static final int[] attrsFrom2130968638 = new int[]{2130968638, 2130968645, 2130968646, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968822, 2130968838, 2130968839, 2130968863, 2130968949, 2130968955, 2130968961, 2130968962, 2130968966, 2130968978, 2130968994, 2130969116, 2130969170, 2130969246, 2130969253, 2130969254, 2130969370, 2130969373, 2130969461, 2130969471};
   /**
    * final fixes only the reference. Elements can still be assigned, and since each field is one
    * shared array, every reader would see such a write. 16842931 here is also
    * linearLayoutParamsAttrs[0].
    */
   public static final int[] layoutGravityAttrs = new int[]{16842931};
   /**
    * 16843071 also appears as viewLayoutAttrs[11] and containerLayoutAttrs[9].
    * containerLayoutAttrs_android_minWidth is that 9, while in this one-element array the same id
    * is at 0.
    */
   public static final int[] minWidthAttrs = new int[]{16843071};
   /**
    * Shares 2130968638, 2130968645, 2130968949, 2130969373 and 2130969471 with
    * attrsFrom2130968638, but puts 2130968745, which that array lacks, at index 2. Positions do
    * not carry over between the two: 2130968949 is 3 here and 13 there.
    */
   public static final int[] shortAttrsFrom2130968638 = new int[]{2130968638, 2130968645, 2130968745, 2130968949, 2130969373, 2130969471};
   public static final int[] attrsFrom2130968882 = new int[]{2130968882, 2130968979};
   public static final int[] layoutResourceAttrs = new int[]{16842994, 2130968693, 2130968694, 2130969105, 2130969106, 2130969167, 2130969332, 2130969334};
   /**
    * Holds the same six ids in the same order as stateListDrawableAttrs, but each initializer
    * builds its own array, so an element written in one is not seen through the other.
    */
   public static final int[] drawableContainerAttrs = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] drawableItemAttrs = new int[]{16842960, 16843161};
   /**
    * 16843161 at index 0 is also drawableAttrs[0] and drawableItemAttrs[1].
    */
   public static final int[] drawableTransitionAttrs = new int[]{16843161, 16843849, 16843850, 16843851};
   public static final int[] imageSrcAttrs = new int[]{16843033, 2130969348, 2130969459, 2130969460};
   public static final int[] thumbAttrs = new int[]{16843074, 2130969455, 2130969456, 2130969457};
   public static final int[] textDrawableAttrs = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   public static final int[] textAppearanceAttrs = new int[]{16842804, 2130968632, 2130968633, 2130968634, 2130968635, 2130968636, 2130968847, 2130968848, 2130968849, 2130968850, 2130968852, 2130968853, 2130968854, 2130968855, 2130968907, 2130968930, 2130968939, 2130969030, 2130969099, 2130969413, 2130969441};
   /**
    * With 127 entries this is the longest array in the class, and no constant here names a
    * position in it, so an index has to be counted from the literal. 2130968576 to 2130968588
    * follow the two smaller ids without gaps, so 2130968580, for example, is at 2 + 4 = 6.
    */
   public static final int[] windowThemeAttrs = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968630, 2130968669, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968695, 2130968696, 2130968708, 2130968715, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968765, 2130968766, 2130968772, 2130968794, 2130968835, 2130968836, 2130968837, 2130968840, 2130968842, 2130968857, 2130968858, 2130968860, 2130968861, 2130968862, 2130968961, 2130968976, 2130969101, 2130969102, 2130969103, 2130969104, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969191, 2130969192, 2130969193, 2130969245, 2130969247, 2130969292, 2130969295, 2130969296, 2130969297, 2130969315, 2130969316, 2130969317, 2130969318, 2130969344, 2130969345, 2130969381, 2130969424, 2130969426, 2130969427, 2130969428, 2130969430, 2130969431, 2130969432, 2130969433, 2130969436, 2130969437, 2130969473, 2130969474, 2130969475, 2130969476, 2130969520, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545};
   public static final int[] attrsFrom2130968617 = new int[]{2130968617};
   /**
    * colorItemAttrs and gradientItemAttrs both start with 16843173, so index 0 names the same id
    * in each; their second ids differ, 16843551 here and 16844052 there.
    */
   public static final int[] colorItemAttrs = new int[]{16843173, 16843551, 2130968618};
   public static final int[] buttonAttrs = new int[]{16843015, 2130968691, 2130968697, 2130968698};
   /**
    * 109 entries, indices 0 to 108, read through the viewLayoutAttrs_ constants. The 27 smaller
    * ids, 16842948 to 16843840, fill 0 to 26, and 2130968621 starts the rest at 27.
    */
   public static final int[] viewLayoutAttrs = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968621, 2130968653, 2130968654, 2130968655, 2130968707, 2130968777, 2130968846, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969161, 2130969162, 2130969199, 2130969236, 2130969490, 2130969492, 2130969521};
   /**
    * 90 entries, indices 0 to 89. Compared with viewLayoutAttrs it adds 2130968774, 2130969032 and
    * 2130969093 and lacks 2130968621, 2130968846 and every id after 2130969090, so shared ids sit
    * at different indices; 2130969093 at 89 is the last.
    */
   public static final int[] containerLayoutAttrs = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968653, 2130968654, 2130968655, 2130968707, 2130968774, 2130968777, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130969032, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969093};
   public static final int[] attrsFrom2130968779 = new int[]{2130968779, 2130969240};
   /**
    * 111 entries: viewLayoutAttrs plus 16843189, 16843190 and 2130968834, without its last id
    * 2130969521. The shift grows with each insert: 2130968621 is 27 there and 29 here, while
    * 2130969040, past the third insert, is 52 there and 55 here.
    */
   public static final int[] viewLayoutSetAttrs = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968621, 2130968653, 2130968654, 2130968655, 2130968707, 2130968777, 2130968834, 2130968846, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969161, 2130969162, 2130969199, 2130969236, 2130969490, 2130969492};
   public static final int[] attrsFrom2130968629 = new int[]{2130968629, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968823, 2130968824};
   public static final int[] attrsFrom2130968626 = new int[]{2130968626, 2130968627, 2130968652, 2130968751, 2130968851, 2130968943, 2130969343, 2130969445};
   public static final int[] attrsFrom2130968931 = new int[]{2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937};
   public static final int[] fontAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968929, 2130968938, 2130968939, 2130968940, 2130969497};
   public static final int[] gradientAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] gradientItemAttrs = new int[]{16843173, 16844052};
   public static final int[] attrsFrom2130968620 = new int[]{2130968620, 2130968685, 2130968793, 2130968813, 2130969182, 2130969305, 2130969306, 2130969308, 2130969523};
   /**
    * 18 entries. Elements 1 to 11 are exactly viewTransformAttrs, with 16843551 in front and six
    * larger ids after, so a viewTransformAttrs index plus one gives the position of the same id
    * here.
    */
   public static final int[] pivotTransformAttrs = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968815, 2130968942, 2130969161, 2130969163, 2130969490, 2130969492};
   /**
    * transformAttrsTo2130969528 and transformAttrsTo2130969527 agree on their first 16 entries,
    * which leave out 16843552 and 16843553. They differ only in the last four, 2130969525 to
    * 2130969528 here and 2130969524 to 2130969527 there, so 2130969525 is at 16 here and 17 there.
    */
   public static final int[] transformAttrsTo2130969528 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968815, 2130968942, 2130969161, 2130969163, 2130969490, 2130969492, 2130969525, 2130969526, 2130969527, 2130969528};
   public static final int[] attrsFrom2130968815 = new int[]{2130968815, 2130968846, 2130968942, 2130969016, 2130969163, 2130969199, 2130969201, 2130969202, 2130969203, 2130969204, 2130969337, 2130969490};
   public static final int[] transformAttrsTo2130969527 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968815, 2130968942, 2130969161, 2130969163, 2130969490, 2130969492, 2130969524, 2130969525, 2130969526, 2130969527};
   public static final int[] attrsFrom2130968942 = new int[]{2130968942, 2130969163, 2130969164, 2130969165, 2130969175, 2130969177, 2130969178, 2130969494, 2130969495, 2130969496};
   /**
    * 67 entries. Each id except the last four also appears in viewLayoutAttrs, but 2130969071 is
    * left out, so after it positions drop by one more: 2130969072 is 45 here. The last four,
    * 2130969142 to 2130969151 at 63 to 66, are in neither viewLayoutAttrs nor containerLayoutAttrs
    * and have no constant here.
    */
   public static final int[] layoutMarginAttrs = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968653, 2130968654, 2130968655, 2130968707, 2130968777, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969142, 2130969146, 2130969149, 2130969151};
   public static final int[] linearLayoutAttrs = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968839, 2130968841, 2130969147, 2130969328};
   public static final int[] linearLayoutParamsAttrs = new int[]{16842931, 16842996, 16842997, 16843137};
   public static final int[] dropDownOffsetAttrs = new int[]{16843436, 16843437};
   public static final int[] menuGroupAttrs = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   /**
    * 23 entries. It repeats each id of menuGroupAttrs except 16843232, at shifted positions:
    * 16843230 is 3 in menuGroupAttrs and 5 here.
    */
   public static final int[] menuItemAttrs = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968619, 2130968780, 2130968973, 2130968974, 2130969174, 2130969327, 2130969478};
   public static final int[] menuViewAttrs = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969251, 2130969368};
   public static final int[] attrsFrom2130969152 = new int[]{2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157};
   public static final int[] attrsFrom2130968621 = new int[]{2130968621, 2130968846, 2130969160, 2130969162, 2130969199, 2130969490};
   public static final int[] attrsFrom2130969176 = new int[]{2130969176, 2130969179};
   public static final int[] attrsFrom2130968624 = new int[]{2130968624, 2130968814, 2130969032, 2130969158, 2130969161, 2130969330};
   public static final int[] attrsFrom2130968829 = new int[]{2130968829, 2130969033};
   public static final int[] attrsFrom2130969410 = new int[]{2130969410, 2130969411, 2130969412};
   public static final int[] attrsFrom2130968737 = new int[]{2130968737, 2130969409};
   public static final int[] attrsFrom2130968843 = new int[]{2130968843, 2130968844, 2130968845, 2130969098, 2130969138, 2130969145, 2130969166, 2130969172, 2130969180, 2130969479, 2130969480, 2130969481};
   /**
    * 16843126 at 0 is also dropDownListAttrs[1].
    */
   public static final int[] popupAttrs = new int[]{16843126, 16843465, 2130969181};
   public static final int[] attrsFrom2130969356 = new int[]{2130969356};
   public static final int[] visibilityAlphaAttrs = new int[]{16842972, 16843551, 2130969071, 2130969161, 2130969521};
   public static final int[] attrsFrom2130969183 = new int[]{2130969183, 2130969189};
   public static final int[] textInputAttrs = new int[]{16842970, 16843039, 16843296, 16843364, 2130968738, 2130968773, 2130968830, 2130968945, 2130968975, 2130969031, 2130969289, 2130969290, 2130969313, 2130969314, 2130969369, 2130969377, 2130969522};
   public static final int[] dropDownListAttrs = new int[]{16842930, 16843126, 16843131, 16843362, 2130969246};
   public static final int[] idAttrs = new int[]{16842960, 2130968778};
   public static final int[] stateListDrawableAttrs = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] drawableAttrs = new int[]{16843161};
   public static final int[] attrsFrom2130968831 = new int[]{2130968831};
   /**
    * 16843074 at index 2 is also thumbAttrs[0].
    */
   public static final int[] switchAttrs = new int[]{16843044, 16843045, 16843074, 2130969331, 2130969346, 2130969379, 2130969380, 2130969382, 2130969449, 2130969450, 2130969451, 2130969482, 2130969487, 2130969488};
   /**
    * The last four ids, 2130968930, 2130968939, 2130969413 and 2130969441 at 12 to 15, also appear
    * in textAppearanceAttrs at 15, 16, 19 and 20.
    */
   public static final int[] textStyleAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968930, 2130968939, 2130969413, 2130969441};
   public static final int[] gravityMinHeightAttrs = new int[]{16842927, 16843072, 2130968692, 2130968747, 2130968748, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130969116, 2130969117, 2130969140, 2130969148, 2130969168, 2130969169, 2130969246, 2130969370, 2130969371, 2130969372, 2130969461, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470};
   public static final int[] viewTransformAttrs = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
   public static final int[] viewIdAttrs = new int[]{16842960, 2130968637, 2130968775, 2130968776, 2130968859, 2130969033, 2130969159, 2130969199, 2130969350, 2130969489, 2130969491};
   public static final int[] attrsFrom2130968778 = new int[]{2130968778, 2130969299, 2130969300, 2130969301, 2130969302};
   public static final int[] viewThemeAttrs = new int[]{16842752, 16842970, 2130969185, 2130969188, 2130969443};
   public static final int[] backgroundAttrs = new int[]{16842964, 2130968647, 2130968648};
   /**
    * 16842994 at 1 is also layoutResourceAttrs[0]. 16842960 at 0 recurs at other positions: at 0
    * in idAttrs, viewIdAttrs and drawableItemAttrs, at 1 in viewLayoutAttrs and menuGroupAttrs,
    * and at 2 in menuItemAttrs.
    */
   public static final int[] inflatedLayoutAttrs = new int[]{16842960, 16842994, 16842995};
}
