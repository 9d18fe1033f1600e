package uz.myid.android.sdk;

/**
 * Maps Dimension2.Min to SizeMode.EXPAND; every other value, including null, becomes WRAP.
 */
public final class SizeModeMapper {

    public static final SizeModeMapper INSTANCE = new SizeModeMapper();

    public final SizeMode mapSizeMode(Dimension2 dimension2) {
        return dimension2 instanceof Dimension2.Min ? SizeMode.EXPAND : SizeMode.WRAP;
    }
}
