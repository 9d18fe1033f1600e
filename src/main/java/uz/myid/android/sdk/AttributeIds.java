/*
 * Groups several public static int arrays of attribute identifiers and one int index as shared
 * data; nothing here reads or changes them.
 */
package uz.myid.android.sdk;

public abstract class AttributeIds {

    public static int[] ATTRS_A = {16843173, 16843551, 16844359, 2130968637, 2130969418};

    public static int[] ATTRS_B = {2130969107};

    /**
     * Not final and never assigned here, so it stays 0 until other code sets it.
     */
    public static int STYLEABLE_INDEX;

    public static int[] ATTRS_D = {2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259};

    public static int[] ATTRS_E = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969250, 2130969260, 2130969261, 2130969262, 2130970322};

    public static int[] ATTRS_F = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static int[] ATTRS_G = {16843173, 16844052};
}
