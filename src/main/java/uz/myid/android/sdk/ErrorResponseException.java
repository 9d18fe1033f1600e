/*
 * Checked exception that carries an ApiError body in a final field and sets no message.
 */
package uz.myid.android.sdk;

public final class ErrorResponseException extends Exception {
    public final ApiError errorBody;

    public ErrorResponseException(ApiError apiError) {
        this.errorBody = apiError;
    }
}
