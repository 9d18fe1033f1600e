/*
 * Declares no members of its own, so implementing it means implementing MetricDataValue alone.
 */
package uz.myid.android.sdk;

public interface SdkCallback extends MetricDataValue {

}
