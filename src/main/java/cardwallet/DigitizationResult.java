/*
 * Lists three digitization outcomes and tags them as ResultMarker values.
 */
package cardwallet;

public enum DigitizationResult implements ResultMarker {
    OK,
    DIGITIZED_CARD_CREATED,
    DIGITIZED_CARD_UPDATED
}
