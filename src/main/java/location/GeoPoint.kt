/*
 * An immutable latitude and longitude pair compared by value; nothing checks the ranges.
 */
package location

data class GeoPoint(val latitude: Double, val longitude: Double)
