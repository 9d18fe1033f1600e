package uz.myid.android.sdk;

/**
 * Raw map-style resource ids, read from the generated R.
 */
public abstract class MapStyleRes {
    public static int indoorMapStyle = R.raw.indoor_map_style;
}
