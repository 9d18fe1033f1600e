/*
 * Marker interface with no methods, used to tag DigitizationResult values.
 */
package cardwallet;

public interface ResultMarker {
}
