/*
 * Pairs an optional error message with its numeric code for MyIdResultListener.onError; it is not
 * a Throwable.
 */
package uz.myid.android.sdk.capture

class MyIdException(
    val message: String?,
    val code: Int
) {
}
