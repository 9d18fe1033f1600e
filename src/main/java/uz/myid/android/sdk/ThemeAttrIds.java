/*
 * Holds static int constants and attribute id arrays. The style and type values run from 0 as the
 * default up to 3. There are three id arrays of four, four and one entries. pendingCount starts at
 * 0, and every field is non-final, so any of them can be reassigned at runtime.
 */
package uz.myid.android.sdk;

// Attribute id arrays together with the indices of their entries.
public abstract class ThemeAttrIds {

    public static int styleFirst = 1;
    public static int styleSecond = 2;
    public static int styleThird = 3;

    public static int styleDefault = 0;

    public static int typeFirst = 0x1;
    public static int typeSecond = 0x2;
    public static int typeThird = 0x3;

    public static int typeDefault = 0x0;

    /**
     * The array order is what the index constants refer to, so reordering entries changes what
     * each index selects.
     */
    public static int[] attrIdsPrimary = {2130970387, 2130970388, 2130970390, 2130970393};
    public static int[] attrIdsSecondary = {2130970389, 2130970391, 2130970394, 2130970395};
    public static int[] attrIdsTertiary = {2130970392};

    public static int pendingCount = 0;

}
