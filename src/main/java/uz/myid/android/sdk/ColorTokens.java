/*
 * Defines a fixed palette as public static long constants, each built once during class
 * initialization by calling ColorKt.e with three channel values followed by the same 0, 8, null.
 * Colors fall into six hue groups (red, gray, violet gray, violet, dusty violet, rose) plus lone
 * black and white entries, and the hex suffix of each name spells its three channel values. The
 * single INSTANCE exposes instance getters for part of the palette, and every other color is read
 * through its static field directly.
 */
package uz.myid.android.sdk;

/**
 * Tonal color palette constants, grouped by hue and named by their RGB value.
 */
public final class ColorTokens {
    /**
     * Created before any color field below is assigned, because static initializers run in textual
     * order. This is harmless only because the implicit constructor reads no fields; a constructor
     * that read a color field would see 0L, since these longs come from a method call and are not
     * compile-time constants.
     */
    public static final ColorTokens INSTANCE = new ColorTokens();

    /**
     * black is built from the same arguments as every group's 000000 entry, just as white matches
     * every FFFFFF entry.
     */
    public static final long black = ColorKt.e(0, 0, 0, 0, 8, null);

    /**
     * Each hue group opens with its 000000 entry, then its darkest chromatic tone, then FFFFFF,
     * followed by the remaining tones. The suffix holds red, green and blue as hex pairs, so
     * red000000 is built from 0, 0, 0.
     */
    public static final long red000000 = ColorKt.e(0, 0, 0, 0, 8, null);
    /**
     * Worked example: suffix 410E0B gives 0x41 = 65, 0x0E = 14, 0x0B = 11, which are exactly the
     * arguments. Convert each hex pair this way when adding a tone so the name and the arguments
     * stay in step.
     */
    public static final long red410E0B = ColorKt.e(65, 14, 11, 0, 8, null);
    public static final long redFFFFFF = ColorKt.e(255, 255, 255, 0, 8, null);
    public static final long red601410 = ColorKt.e(96, 20, 16, 0, 8, null);
    public static final long red8C1D18 = ColorKt.e(140, 29, 24, 0, 8, null);
    public static final long redB3261E = ColorKt.e(179, 38, 30, 0, 8, null);
    public static final long redDC362E = ColorKt.e(220, 54, 46, 0, 8, null);
    public static final long redE46962 = ColorKt.e(228, 105, 98, 0, 8, null);
    public static final long redEC928E = ColorKt.e(236, 146, 142, 0, 8, null);
    public static final long redF2B8B5 = ColorKt.e(242, 184, 181, 0, 8, null);
    public static final long redF9DEDC = ColorKt.e(249, 222, 220, 0, 8, null);
    public static final long redFCEEEE = ColorKt.e(252, 238, 238, 0, 8, null);
    public static final long redFFFBF9 = ColorKt.e(255, 251, 249, 0, 8, null);

    /**
     * The gray group has 24 entries, against 13 in each other group, and carries extra dark tones
     * between 1D1B20 and 48464C.
     */
    public static final long gray000000 = ColorKt.e(0, 0, 0, 0, 8, null);
    public static final long gray1D1B20 = ColorKt.e(29, 27, 32, 0, 8, null);
    public static final long grayFFFFFF = ColorKt.e(255, 255, 255, 0, 8, null);
    public static final long gray211F26 = ColorKt.e(33, 31, 38, 0, 8, null);
    public static final long gray2B2930 = ColorKt.e(43, 41, 48, 0, 8, null);
    public static final long gray322F35 = ColorKt.e(50, 47, 53, 0, 8, null);
    public static final long gray36343B = ColorKt.e(54, 52, 59, 0, 8, null);
    public static final long gray3B383E = ColorKt.e(59, 56, 62, 0, 8, null);
    public static final long gray48464C = ColorKt.e(72, 70, 76, 0, 8, null);
    /**
     * Declaration order is not by lightness: gray0F0D13 (15, 13, 19) sits between gray48464C and
     * gray605D64, and gray141218 follows gray79767D. Find a tone by its name, not by its position.
     */
    public static final long gray0F0D13 = ColorKt.e(15, 13, 19, 0, 8, null);
    public static final long gray605D64 = ColorKt.e(96, 93, 100, 0, 8, null);
    public static final long gray79767D = ColorKt.e(121, 118, 125, 0, 8, null);
    public static final long gray141218 = ColorKt.e(20, 18, 24, 0, 8, null);
    public static final long gray938F96 = ColorKt.e(147, 143, 150, 0, 8, null);
    public static final long grayAEA9B1 = ColorKt.e(174, 169, 177, 0, 8, null);
    public static final long grayCAC5CD = ColorKt.e(202, 197, 205, 0, 8, null);
    public static final long grayDED8E1 = ColorKt.e(222, 216, 225, 0, 8, null);
    public static final long grayE6E0E9 = ColorKt.e(230, 224, 233, 0, 8, null);
    public static final long grayECE6F0 = ColorKt.e(236, 230, 240, 0, 8, null);
    public static final long grayF3EDF7 = ColorKt.e(243, 237, 247, 0, 8, null);
    public static final long grayF5EFF7 = ColorKt.e(245, 239, 247, 0, 8, null);
    public static final long grayF7F2FA = ColorKt.e(247, 242, 250, 0, 8, null);
    public static final long grayFEF7FF = ColorKt.e(254, 247, 255, 0, 8, null);
    public static final long grayFFFBFF = ColorKt.e(255, 251, 255, 0, 8, null);

    /**
     * Violet gray differs from gray mainly in the blue channel of its middle tones, for example
     * violetGray49454F is 73, 69, 79 while gray48464C is 72, 70, 76.
     */
    public static final long violetGray000000 = ColorKt.e(0, 0, 0, 0, 8, null);
    public static final long violetGray1D1A22 = ColorKt.e(29, 26, 34, 0, 8, null);
    public static final long violetGrayFFFFFF = ColorKt.e(255, 255, 255, 0, 8, null);
    public static final long violetGray322F37 = ColorKt.e(50, 47, 55, 0, 8, null);
    public static final long violetGray49454F = ColorKt.e(73, 69, 79, 0, 8, null);
    public static final long violetGray605D66 = ColorKt.e(96, 93, 102, 0, 8, null);
    public static final long violetGray79747E = ColorKt.e(121, 116, 126, 0, 8, null);
    public static final long violetGray938F99 = ColorKt.e(147, 143, 153, 0, 8, null);
    public static final long violetGrayAEA9B4 = ColorKt.e(174, 169, 180, 0, 8, null);
    public static final long violetGrayCAC4D0 = ColorKt.e(202, 196, 208, 0, 8, null);
    public static final long violetGrayE7E0EC = ColorKt.e(231, 224, 236, 0, 8, null);
    public static final long violetGrayF5EEFA = ColorKt.e(245, 238, 250, 0, 8, null);
    public static final long violetGrayFFFBFE = ColorKt.e(255, 251, 254, 0, 8, null);

    /**
     * Violet tones keep blue well above red and green, for example violet6750A4 is 103, 80, 164.
     */
    public static final long violet000000 = ColorKt.e(0, 0, 0, 0, 8, null);
    public static final long violet21005D = ColorKt.e(33, 0, 93, 0, 8, null);
    public static final long violetFFFFFF = ColorKt.e(255, 255, 255, 0, 8, null);
    public static final long violet381E72 = ColorKt.e(56, 30, 114, 0, 8, null);
    public static final long violet4F378B = ColorKt.e(79, 55, 139, 0, 8, null);
    public static final long violet6750A4 = ColorKt.e(103, 80, 164, 0, 8, null);
    public static final long violet7F67BE = ColorKt.e(127, 103, 190, 0, 8, null);
    public static final long violet9A82DB = ColorKt.e(154, 130, 219, 0, 8, null);
    public static final long violetB69DF8 = ColorKt.e(182, 157, 248, 0, 8, null);
    public static final long violetD0BCFF = ColorKt.e(208, 188, 255, 0, 8, null);
    public static final long violetEADDFF = ColorKt.e(234, 221, 255, 0, 8, null);
    public static final long violetF6EDFF = ColorKt.e(246, 237, 255, 0, 8, null);
    public static final long violetFFFBFE = ColorKt.e(255, 251, 254, 0, 8, null);

    /**
     * Dusty violet tones sit much closer to gray than the violet ones do: dustyViolet625B71 is 98,
     * 91, 113, against 103, 80, 164 for violet6750A4.
     */
    public static final long dustyViolet000000 = ColorKt.e(0, 0, 0, 0, 8, null);
    public static final long dustyViolet1D192B = ColorKt.e(29, 25, 43, 0, 8, null);
    public static final long dustyVioletFFFFFF = ColorKt.e(255, 255, 255, 0, 8, null);
    public static final long dustyViolet332D41 = ColorKt.e(51, 45, 65, 0, 8, null);
    public static final long dustyViolet4A4458 = ColorKt.e(74, 68, 88, 0, 8, null);
    public static final long dustyViolet625B71 = ColorKt.e(98, 91, 113, 0, 8, null);
    public static final long dustyViolet7A7289 = ColorKt.e(122, 114, 137, 0, 8, null);
    public static final long dustyViolet958DA5 = ColorKt.e(149, 141, 165, 0, 8, null);
    public static final long dustyVioletB0A7C0 = ColorKt.e(176, 167, 192, 0, 8, null);
    public static final long dustyVioletCCC2DC = ColorKt.e(204, 194, 220, 0, 8, null);
    public static final long dustyVioletE8DEF8 = ColorKt.e(232, 222, 248, 0, 8, null);
    public static final long dustyVioletF6EDFF = ColorKt.e(246, 237, 255, 0, 8, null);
    public static final long dustyVioletFFFBFE = ColorKt.e(255, 251, 254, 0, 8, null);

    /**
     * In rose tones red is the largest channel, for example rose7D5260 is 125, 82, 96.
     */
    public static final long rose000000 = ColorKt.e(0, 0, 0, 0, 8, null);
    public static final long rose31111D = ColorKt.e(49, 17, 29, 0, 8, null);
    public static final long roseFFFFFF = ColorKt.e(255, 255, 255, 0, 8, null);
    public static final long rose492532 = ColorKt.e(73, 37, 50, 0, 8, null);
    public static final long rose633B48 = ColorKt.e(99, 59, 72, 0, 8, null);
    public static final long rose7D5260 = ColorKt.e(125, 82, 96, 0, 8, null);
    public static final long rose986977 = ColorKt.e(152, 105, 119, 0, 8, null);
    public static final long roseB58392 = ColorKt.e(181, 131, 146, 0, 8, null);
    public static final long roseD29DAC = ColorKt.e(210, 157, 172, 0, 8, null);
    public static final long roseEFB8C8 = ColorKt.e(239, 184, 200, 0, 8, null);
    public static final long roseFFD8E4 = ColorKt.e(255, 216, 228, 0, 8, null);
    public static final long roseFFECF1 = ColorKt.e(255, 236, 241, 0, 8, null);
    public static final long roseFFFBFA = ColorKt.e(255, 251, 250, 0, 8, null);

    /**
     * Built from the same arguments as each FFFFFF entry, 255, 255, 255.
     */
    public static final long white = ColorKt.e(255, 255, 255, 0, 8, null);

    /**
     * Getters are instance methods on INSTANCE that return the static fields unchanged. Only some
     * colors have one: redE46962, violet000000 and black, for example, have none and must be read
     * as static fields.
     */
    public final long getVioletGray938F99() {
        return violetGray938F99;
    }

    public final long getVioletGrayCAC4D0() {
        return violetGrayCAC4D0;
    }

    public final long getVioletGrayE7E0EC() {
        return violetGrayE7E0EC;
    }

    /**
     * The violet, dusty violet, rose and red getters each cover the same seven positions in their
     * group, namely the 2nd through 6th entries and the 10th and 11th. Here that means 21005D,
     * FFFFFF, 381E72, 4F378B, 6750A4, D0BCFF and EADDFF.
     */
    public final long getViolet21005D() {
        return violet21005D;
    }

    public final long getVioletFFFFFF() {
        return violetFFFFFF;
    }

    public final long getViolet381E72() {
        return violet381E72;
    }

    public final long getViolet4F378B() {
        return violet4F378B;
    }

    public final long getViolet6750A4() {
        return violet6750A4;
    }

    public final long getVioletD0BCFF() {
        return violetD0BCFF;
    }

    public final long getVioletEADDFF() {
        return violetEADDFF;
    }

    /**
     * The seven dusty violet getters follow the same positional pattern as the violet ones: 1D192B
     * through 625B71, then CCC2DC and E8DEF8.
     */
    public final long getDustyViolet1D192B() {
        return dustyViolet1D192B;
    }

    public final long getDustyVioletFFFFFF() {
        return dustyVioletFFFFFF;
    }

    public final long getDustyViolet332D41() {
        return dustyViolet332D41;
    }

    public final long getDustyViolet4A4458() {
        return dustyViolet4A4458;
    }

    public final long getDustyViolet625B71() {
        return dustyViolet625B71;
    }

    public final long getDustyVioletCCC2DC() {
        return dustyVioletCCC2DC;
    }

    public final long getDustyVioletE8DEF8() {
        return dustyVioletE8DEF8;
    }

    /**
     * Rose getters follow the same pattern: 31111D through 7D5260, then EFB8C8 and FFD8E4.
     */
    public final long getRose31111D() {
        return rose31111D;
    }

    public final long getRoseFFFFFF() {
        return roseFFFFFF;
    }

    public final long getRose492532() {
        return rose492532;
    }

    public final long getRose633B48() {
        return rose633B48;
    }

    public final long getRose7D5260() {
        return rose7D5260;
    }

    public final long getRoseEFB8C8() {
        return roseEFB8C8;
    }

    public final long getRoseFFD8E4() {
        return roseFFD8E4;
    }

    /**
     * Red getters follow the same pattern: 410E0B through B3261E, then F2B8B5 and F9DEDC.
     */
    public final long getRed410E0B() {
        return red410E0B;
    }

    public final long getRedFFFFFF() {
        return redFFFFFF;
    }

    public final long getRed601410() {
        return red601410;
    }

    public final long getRed8C1D18() {
        return red8C1D18;
    }

    public final long getRedB3261E() {
        return redB3261E;
    }

    public final long getRedF2B8B5() {
        return redF2B8B5;
    }

    public final long getRedF9DEDC() {
        return redF9DEDC;
    }

    /**
     * Gray getters cover 17 of the group's 24 tones, and gray000000 is the only 000000 entry of
     * any group that has a getter.
     */
    public final long getGray000000() {
        return gray000000;
    }

    public final long getGray1D1B20() {
        return gray1D1B20;
    }

    public final long getGrayFFFFFF() {
        return grayFFFFFF;
    }

    public final long getGray211F26() {
        return gray211F26;
    }

    public final long getGray2B2930() {
        return gray2B2930;
    }

    public final long getGray322F35() {
        return gray322F35;
    }

    public final long getGray36343B() {
        return gray36343B;
    }

    public final long getGray3B383E() {
        return gray3B383E;
    }

    public final long getGray0F0D13() {
        return gray0F0D13;
    }

    public final long getGray141218() {
        return gray141218;
    }

    public final long getGrayDED8E1() {
        return grayDED8E1;
    }

    public final long getGrayE6E0E9() {
        return grayE6E0E9;
    }

    public final long getGrayECE6F0() {
        return grayECE6F0;
    }

    public final long getGrayF3EDF7() {
        return grayF3EDF7;
    }

    public final long getGrayF5EFF7() {
        return grayF5EFF7;
    }

    public final long getGrayF7F2FA() {
        return grayF7F2FA;
    }

    public final long getGrayFEF7FF() {
        return grayFEF7FF;
    }

    /**
     * These two violet gray getters are declared after the gray ones and out of group order.
     * Together with 938F99, CAC4D0 and E7E0EC above, they give five violet gray tones a getter.
     */
    public final long getVioletGray49454F() {
        return violetGray49454F;
    }

    public final long getVioletGray79747E() {
        return violetGray79747E;
    }
}
