package uz.myid.android.sdk;

/**
 * Marker interface that adds no members to LayoutModifier.
 */
public interface SdkMarker5 extends LayoutModifier {
}
