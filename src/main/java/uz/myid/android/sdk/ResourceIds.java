/*
 * Holds int arrays of attribute resource ids, each paired with int fields that give positions into
 * it, plus fields copied from the generated R class for strings, drawables and styleables. Nothing
 * here computes anything. An index field belongs to the array whose name it starts with and is
 * only meaningful against that array: using it on another array reads an unrelated entry or throws
 * ArrayIndexOutOfBoundsException. Every member is static and non-final, so an assignment anywhere,
 * including writes into an array's elements, changes what every reader sees.
 */
package uz.myid.android.sdk;

/**
 * Styleable attribute arrays, each followed by the indices of attributes within it.
 */
public abstract class ResourceIds {
    /**
     * Holds 29 entries, matching the Of29 suffix, at positions 0 to 28. Only some positions have a
     * named index: 4, 5, 6, 8, 11, 16, 18, 19, 21, 23 and 24 have none, so code reading those must
     * use the literal position.
     */
    public static int[] attrs7f04005cOf29 = {2130968668, 2130968675, 2130968676, 2130968962, 2130968963, 2130968964,
            2130968965, 2130968966, 2130968967, 2130969011, 2130969058, 2130969063, 2130969107, 2130969290, 2130969298,
            2130969323, 2130969324, 2130969331, 2130969355, 2130969391, 2130969540, 2130969720, 2130969811, 2130969838,
            2130969839, 2130970076, 2130970081, 2130970260, 2130970275};
    /**
     * Has no initializer, so Java's default of 0 applies and it selects the first entry. The same
     * holds for every Index0 field below that lacks "= 0".
     */
    public static int attrs7f04005cOf29Index0;
    public static int attrs7f04005cOf29Index1 = 1;
    public static int attrs7f04005cOf29Index2 = 2;
    public static int attrs7f04005cOf29Index3 = 3;
    public static int attrs7f04005cOf29Index7 = 7;
    public static int attrs7f04005cOf29Index9 = 9;
    public static int attrs7f04005cOf29Index10 = 10;
    public static int attrs7f04005cOf29Index12 = 12;
    public static int attrs7f04005cOf29Index13 = 13;
    public static int attrs7f04005cOf29Index14 = 14;
    public static int attrs7f04005cOf29Index15 = 15;
    public static int attrs7f04005cOf29Index17 = 17;
    public static int attrs7f04005cOf29Index20 = 20;
    public static int attrs7f04005cOf29Index22 = 22;
    public static int attrs7f04005cOf29Index25 = 25;
    public static int attrs7f04005cOf29Index26 = 26;
    public static int attrs7f04005cOf29Index27 = 27;
    public static int attrs7f04005cOf29Index28 = 28;

    /**
     * A single-entry array whose only valid position is 0, given by its Index0 field.
     * attrs010100b3Of4 below starts with the same value.
     */
    public static int[] attrs010100b3Of1 = {16842931};
    public static int attrs010100b3Of1Index0;

    /**
     * Another single-entry array, with its Index0 field defaulting to 0.
     */
    public static int[] attrs0101013f = {16843071};
    public static int attrs0101013fIndex0;

    /**
     * A zero-length array, so every index into it throws. It is a separate object from emptyAttrs,
     * so the two compare unequal by reference despite both being empty.
     */
    public static int[] noAttrs = new int[0];

    /**
     * Six entries with indices 0, 2, 3, 4 and 5 named; position 1 has no field.
     */
    public static int[] attrs7f04005cOf6 = {2130968668, 2130968675, 2130968852, 2130969290, 2130970081, 2130970275};
    public static int attrs7f04005cOf6Index0;
    public static int attrs7f04005cOf6Index2 = 2;
    public static int attrs7f04005cOf6Index3 = 3;
    public static int attrs7f04005cOf6Index4 = 4;
    public static int attrs7f04005cOf6Index5 = 5;

    /**
     * Two entries and no index fields, so callers address them by literal position.
     */
    public static int[] attrs7f040241 = {2130969153, 2130969367};

    /**
     * Eight entries, with every position from 0 to 7 named.
     */
    public static int[] attrs010100f2 = {16842994, 2130968745, 2130968748, 2130969527, 2130969528, 2130969715,
            2130969985, 2130969993};
    public static int attrs010100f2Index0;
    public static int attrs010100f2Index1 = 1;
    public static int attrs010100f2Index2 = 2;
    public static int attrs010100f2Index3 = 3;
    public static int attrs010100f2Index4 = 4;
    public static int attrs010100f2Index5 = 5;
    public static int attrs010100f2Index6 = 6;
    public static int attrs010100f2Index7 = 7;

    /**
     * A second zero-length array, distinct from noAttrs; any read from it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] emptyAttrs = new int[0];

    /**
     * Four entries, but no Index0 field exists, so the first entry has no named position. Index3
     * selects the last entry.
     */
    public static int[] attrs01010119 = {16843033, 2130970037, 2130970257, 2130970258};
    public static int attrs01010119Index1 = 1;
    public static int attrs01010119Index2 = 2;
    public static int attrs01010119Index3 = 3;

    /**
     * Four entries with all four positions, 0 to 3, named.
     */
    public static int[] attrs01010142 = {16843074, 2130970250, 2130970251, 2130970252};
    public static int attrs01010142Index0;
    public static int attrs01010142Index1 = 1;
    public static int attrs01010142Index2 = 2;
    public static int attrs01010142Index3 = 3;

    /**
     * Seven entries with positions 0 to 6 all named. It begins with the same value as
     * attrs01010034Of22 but is a different array, so the indices are not interchangeable.
     */
    public static int[] attrs01010034Of7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int attrs01010034Of7Index0;
    public static int attrs01010034Of7Index1 = 1;
    public static int attrs01010034Of7Index2 = 2;
    public static int attrs01010034Of7Index3 = 3;
    public static int attrs01010034Of7Index4 = 4;
    public static int attrs01010034Of7Index5 = 5;
    public static int attrs01010034Of7Index6 = 6;

    /**
     * Holds 22 entries at positions 0 to 21. The named indices cover 1 to 15, 18 and 19. Positions
     * 0, 16, 17, 20 and 21 have no field.
     */
    public static int[] attrs01010034Of22 = {16842804, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665,
            2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969090, 2130969091, 2130969116,
            2130969209, 2130969251, 2130969261, 2130969426, 2130969520, 2130970144, 2130970217};
    public static int attrs01010034Of22Index1 = 1;
    public static int attrs01010034Of22Index2 = 2;
    public static int attrs01010034Of22Index3 = 3;
    public static int attrs01010034Of22Index4 = 4;
    public static int attrs01010034Of22Index5 = 5;
    public static int attrs01010034Of22Index6 = 6;
    public static int attrs01010034Of22Index7 = 7;
    public static int attrs01010034Of22Index8 = 8;
    public static int attrs01010034Of22Index9 = 9;
    public static int attrs01010034Of22Index10 = 10;
    public static int attrs01010034Of22Index11 = 11;
    public static int attrs01010034Of22Index12 = 12;
    public static int attrs01010034Of22Index13 = 13;
    public static int attrs01010034Of22Index14 = 14;
    public static int attrs01010034Of22Index15 = 15;
    public static int attrs01010034Of22Index18 = 18;
    public static int attrs01010034Of22Index19 = 19;

    /**
     * Holds 127 entries, so valid positions run from 0 to 126. Only 0, 1, 86 and 116 to 126 are
     * named, and Index126 reaches the last entry. For example, Index86 = 86 reads the 87th entry,
     * the first value on the line that follows the 2130969537 run.
     */
    public static int[] attrs01010057 = {16842839, 16842926, 2130968584, 2130968585, 2130968586, 2130968587,
            2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596,
            2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615,
            2130968616, 2130968622, 2130968626, 2130968627, 2130968628, 2130968629, 2130968659, 2130968718, 2130968737,
            2130968738, 2130968739, 2130968740, 2130968741, 2130968751, 2130968752, 2130968789, 2130968800, 2130968870,
            2130968871, 2130968872, 2130968876, 2130968877, 2130968878, 2130968879, 2130968905, 2130968907, 2130968929,
            2130968978, 2130969048, 2130969053, 2130969054, 2130969068, 2130969073, 2130969096, 2130969097, 2130969103,
            2130969104, 2130969106, 2130969323, 2130969346, 2130969523, 2130969524, 2130969525, 2130969526, 2130969529,
            2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969753,
            2130969754, 2130969755, 2130969810, 2130969812, 2130969846, 2130969849, 2130969850, 2130969851, 2130969913,
            2130969918, 2130969920, 2130969921, 2130970019, 2130970020, 2130970095, 2130970179, 2130970181, 2130970182,
            2130970183, 2130970185, 2130970186, 2130970187, 2130970188, 2130970204, 2130970205, 2130970278, 2130970279,
            2130970281, 2130970282, 2130970342, 2130970369, 2130970370, 2130970371, 2130970372, 2130970373, 2130970374,
            2130970375, 2130970376, 2130970377, 2130970378};
    public static int attrs01010057Index0;
    public static int attrs01010057Index1 = 1;
    public static int attrs01010057Index86 = 86;
    public static int attrs01010057Index116 = 116;
    public static int attrs01010057Index117 = 117;
    public static int attrs01010057Index118 = 118;
    public static int attrs01010057Index119 = 119;
    public static int attrs01010057Index120 = 120;
    public static int attrs01010057Index121 = 121;
    public static int attrs01010057Index122 = 122;
    public static int attrs01010057Index123 = 123;
    public static int attrs01010057Index124 = 124;
    public static int attrs01010057Index125 = 125;
    public static int attrs01010057Index126 = 126;

    /**
     * A single-entry array whose Index0 field defaults to 0.
     */
    public static int[] attrs7f04003b = {2130968635};
    public static int attrs7f04003bIndex0;

    /**
     * Four entries with positions 0 to 3 all named.
     */
    public static int[] attrs01010108 = {16843016, 2130968786, 2130968787, 2130968788};
    public static int attrs01010108Index0;
    public static int attrs01010108Index1 = 1;
    public static int attrs01010108Index2 = 2;
    public static int attrs01010108Index3 = 3;

    /**
     * Four entries with positions 0 to 3 all named. Its layout mirrors attrs01010108, but the
     * values differ, so fields from one must not index the other.
     */
    public static int[] attrs01010107 = {16843015, 2130968742, 2130968753, 2130968754};
    public static int attrs01010107Index0;
    public static int attrs01010107Index1 = 1;
    public static int attrs01010107Index2 = 2;
    public static int attrs01010107Index3 = 3;

    /**
     * Eight entries with no index fields.
     */
    public static int[] attrs7f04004c = {2130968652, 2130968655, 2130968697, 2130968869, 2130969087, 2130969268,
            2130970018, 2130970231};

    /**
     * Nine entries with positions 0 to 8 all named.
     */
    public static int[] attrs010100afOf9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969063, 2130969071,
            2130969642, 2130969979};
    public static int attrs010100afOf9Index0;
    public static int attrs010100afOf9Index1 = 1;
    public static int attrs010100afOf9Index2 = 2;
    public static int attrs010100afOf9Index3 = 3;
    public static int attrs010100afOf9Index4 = 4;
    public static int attrs010100afOf9Index5 = 5;
    public static int attrs010100afOf9Index6 = 6;
    public static int attrs010100afOf9Index7 = 7;
    public static int attrs010100afOf9Index8 = 8;

    /**
     * Four entries with no index fields. Only its first value is shared with the one-entry
     * attrs010100b3Of1.
     */
    public static int[] attrs010100b3Of4 = {16842931, 16842996, 16842997, 16843137};

    /**
     * Two entries with positions 0 and 1 named.
     */
    public static int[] attrs010102ac = {16843436, 16843437};
    public static int attrs010102acIndex0;
    public static int attrs010102acIndex1 = 1;

    /**
     * Six entries with positions 0 to 5 all named.
     */
    public static int[] attrs0101000e = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int attrs0101000eIndex0;
    public static int attrs0101000eIndex1 = 1;
    public static int attrs0101000eIndex2 = 2;
    public static int attrs0101000eIndex3 = 3;
    public static int attrs0101000eIndex4 = 4;
    public static int attrs0101000eIndex5 = 5;

    /**
     * Holds 23 entries, with every position from 0 to 22 named, so Index22 selects the last entry.
     */
    public static int[] attrs01010002 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968597, 2130968617, 2130968619, 2130968638,
            2130968961, 2130969339, 2130969340, 2130969730, 2130969974, 2130970284};
    public static int attrs01010002Index0;
    public static int attrs01010002Index1 = 1;
    public static int attrs01010002Index2 = 2;
    public static int attrs01010002Index3 = 3;
    public static int attrs01010002Index4 = 4;
    public static int attrs01010002Index5 = 5;
    public static int attrs01010002Index6 = 6;
    public static int attrs01010002Index7 = 7;
    public static int attrs01010002Index8 = 8;
    public static int attrs01010002Index9 = 9;
    public static int attrs01010002Index10 = 10;
    public static int attrs01010002Index11 = 11;
    public static int attrs01010002Index12 = 12;
    public static int attrs01010002Index13 = 13;
    public static int attrs01010002Index14 = 14;
    public static int attrs01010002Index15 = 15;
    public static int attrs01010002Index16 = 16;
    public static int attrs01010002Index17 = 17;
    public static int attrs01010002Index18 = 18;
    public static int attrs01010002Index19 = 19;
    public static int attrs01010002Index20 = 20;
    public static int attrs01010002Index21 = 21;
    public static int attrs01010002Index22 = 22;

    /**
     * Nine entries of which only positions 1, 5, 7 and 8 are named. Index8 selects the last entry.
     */
    public static int[] attrs010100ae = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969827, 2130970069};
    public static int attrs010100aeIndex1 = 1;
    public static int attrs010100aeIndex5 = 5;
    public static int attrs010100aeIndex7 = 7;
    public static int attrs010100aeIndex8 = 8;

    /**
     * Three entries with positions 0 and 2 named; the middle entry has no field.
     */
    public static int[] attrs01010176 = {16843126, 16843465, 2130969742};
    public static int attrs01010176Index0;
    public static int attrs01010176Index2 = 2;

    /**
     * A single entry with no index field.
     */
    public static int[] attrs7f0405c5 = {2130970053};

    /**
     * Two entries with positions 0 and 1 named.
     */
    public static int[] attrs7f040490 = {2130969744, 2130969751};
    public static int attrs7f040490Index0;
    public static int attrs7f040490Index1 = 1;

    /**
     * Holds 29 entries and has no index fields, unlike the same-sized attrs7f04005cOf29, which has
     * them.
     */
    public static int[] attrs01010034Of29 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968643, 2130968644, 2130968660, 2130968667, 2130968677, 2130968845, 2130968934, 2130969039, 2130969271,
            2130969288, 2130969297, 2130969341, 2130969433, 2130969843, 2130969844, 2130969910, 2130969911, 2130969912,
            2130970075, 2130970085, 2130970335, 2130970348};

    /**
     * Five entries with positions 0 to 4 all named.
     */
    public static int[] attrs010100b2 = {16842930, 16843126, 16843131, 16843362, 2130969811};
    public static int attrs010100b2Index0;
    public static int attrs010100b2Index1 = 1;
    public static int attrs010100b2Index2 = 2;
    public static int attrs010100b2Index3 = 3;
    public static int attrs010100b2Index4 = 4;

    /**
     * Holds 14 entries with positions 0 to 13 all named.
     */
    public static int[] attrs01010124 = {16843044, 16843045, 16843074, 2130969984, 2130970031, 2130970091, 2130970092,
            2130970096, 2130970242, 2130970243, 2130970244, 2130970289, 2130970311, 2130970312};
    public static int attrs01010124Index0;
    public static int attrs01010124Index1 = 1;
    public static int attrs01010124Index2 = 2;
    public static int attrs01010124Index3 = 3;
    public static int attrs01010124Index4 = 4;
    public static int attrs01010124Index5 = 5;
    public static int attrs01010124Index6 = 6;
    public static int attrs01010124Index7 = 7;
    public static int attrs01010124Index8 = 8;
    public static int attrs01010124Index9 = 9;
    public static int attrs01010124Index10 = 10;
    public static int attrs01010124Index11 = 11;
    public static int attrs01010124Index12 = 12;
    public static int attrs01010124Index13 = 13;

    /**
     * Holds 16 entries with positions 0 to 15 all named.
     */
    public static int[] attrs01010095 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969251, 2130969261, 2130970144, 2130970217};
    public static int attrs01010095Index0;
    public static int attrs01010095Index1 = 1;
    public static int attrs01010095Index2 = 2;
    public static int attrs01010095Index3 = 3;
    public static int attrs01010095Index4 = 4;
    public static int attrs01010095Index5 = 5;
    public static int attrs01010095Index6 = 6;
    public static int attrs01010095Index7 = 7;
    public static int attrs01010095Index8 = 8;
    public static int attrs01010095Index9 = 9;
    public static int attrs01010095Index10 = 10;
    public static int attrs01010095Index11 = 11;
    public static int attrs01010095Index12 = 12;
    public static int attrs01010095Index13 = 13;
    public static int attrs01010095Index14 = 14;
    public static int attrs01010095Index15 = 15;

    /**
     * Holds 30 entries at positions 0 to 29. Every position except 1 is named.
     */
    public static int[] attrs010100afOf30 = {16842927, 16843072, 2130968743, 2130968853, 2130968854, 2130968962,
            2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130969540, 2130969542, 2130969632, 2130969643,
            2130969717, 2130969718, 2130969811, 2130970076, 2130970079, 2130970080, 2130970260, 2130970264, 2130970265,
            2130970266, 2130970267, 2130970268, 2130970269, 2130970272, 2130970273};
    public static int attrs010100afOf30Index0;
    public static int attrs010100afOf30Index2 = 2;
    public static int attrs010100afOf30Index3 = 3;
    public static int attrs010100afOf30Index4 = 4;
    public static int attrs010100afOf30Index5 = 5;
    public static int attrs010100afOf30Index6 = 6;
    public static int attrs010100afOf30Index7 = 7;
    public static int attrs010100afOf30Index8 = 8;
    public static int attrs010100afOf30Index9 = 9;
    public static int attrs010100afOf30Index10 = 10;
    public static int attrs010100afOf30Index11 = 11;
    public static int attrs010100afOf30Index12 = 12;
    public static int attrs010100afOf30Index13 = 13;
    public static int attrs010100afOf30Index14 = 14;
    public static int attrs010100afOf30Index15 = 15;
    public static int attrs010100afOf30Index16 = 16;
    public static int attrs010100afOf30Index17 = 17;
    public static int attrs010100afOf30Index18 = 18;
    public static int attrs010100afOf30Index19 = 19;
    public static int attrs010100afOf30Index20 = 20;
    public static int attrs010100afOf30Index21 = 21;
    public static int attrs010100afOf30Index22 = 22;
    public static int attrs010100afOf30Index23 = 23;
    public static int attrs010100afOf30Index24 = 24;
    public static int attrs010100afOf30Index25 = 25;
    public static int attrs010100afOf30Index26 = 26;
    public static int attrs010100afOf30Index27 = 27;
    public static int attrs010100afOf30Index28 = 28;
    public static int attrs010100afOf30Index29 = 29;

    /**
     * Five entries of which only the first (0) and the last (4) are named.
     */
    public static int[] attrs01010000 = {16842752, 16842970, 2130969746, 2130969749, 2130970230};
    public static int attrs01010000Index0;
    public static int attrs01010000Index4 = 4;

    /**
     * Three entries with positions 0 to 2 all named.
     */
    public static int[] attrs010100d4 = {16842964, 2130968677, 2130968678};
    public static int attrs010100d4Index0;
    public static int attrs010100d4Index1 = 1;
    public static int attrs010100d4Index2 = 2;

    /**
     * Three entries with positions 0 to 2 all named.
     */
    public static int[] attrs010100d0 = {16842960, 16842994, 16842995};
    public static int attrs010100d0Index0;
    public static int attrs010100d0Index1 = 1;
    public static int attrs010100d0Index2 = 2;

    /**
     * A lone resource id with no paired array or index fields.
     */
    public static int ResourceId0 = 2131231206;

    // the members the callers name, from the generated R
    public static int[] CHECKED_TEXT_VIEW_STYLEABLE = R.styleable.CheckedTextView;
    /**
     * These four fields are positions into CHECKED_TEXT_VIEW_STYLEABLE, not resource ids. Like
     * every field copied from R here, each is read once, when ResourceIds is initialized.
     */
    public static int CHECK_MARK = R.styleable.CheckedTextView_android_checkMark;
    public static int CHECK_MARK_COMPAT = R.styleable.CheckedTextView_checkMarkCompat;
    public static int CHECK_MARK_TINT = R.styleable.CheckedTextView_checkMarkTint;
    public static int CHECK_MARK_TINT_MODE = R.styleable.CheckedTextView_checkMarkTintMode;
    /**
     * String and drawable fields from here on hold resource ids for lookup, not positions into any
     * array.
     */
    public static int alertActionText = R.string.alertActionText;
    public static int[] appCompatThemeAttrs = R.styleable.AppCompatTheme;
    /**
     * Holds the position of windowActionBar within appCompatThemeAttrs and must be used only with
     * that array.
     */
    public static int appCompatThemeMarkerIndex = R.styleable.AppCompatTheme_windowActionBar;
    public static int cardNumberTemplate = R.string.cardNumberTemplate;
    public static int cashWithdrawalFirstLink = R.string.cashWithdrawalFirstLink;
    public static int cashWithdrawalInfo = R.string.cashWithdrawalInfo;
    public static int cashWithdrawalSecondLink = R.string.cashWithdrawalSecondLink;
    public static int clearIcon = R.drawable.clear_icon;
    public static int cross = R.drawable.cross;
    public static int footerIcon = R.drawable.footer_icon;
    public static int icCardAction = R.drawable.ic_card_action;
    public static int icDefaultCard = R.drawable.ic_default_card;
    public static int invoiceIcon = R.drawable.invoice_icon;
    public static int mobileLabel = R.string.mobileLabel;
    public static int smartphone = R.drawable.smartphone;
    /**
     * Holds the AppCompatTextView styleable array.
     */
    public static int[] textInputAttrs = R.styleable.AppCompatTextView;
    /**
     * Holds the position of emojiCompatEnabled within textInputAttrs.
     */
    public static int textInputEmojiEnabled = R.styleable.AppCompatTextView_emojiCompatEnabled;
    public static int virtualCardTitle = R.string.virtualCardTitle;
}
