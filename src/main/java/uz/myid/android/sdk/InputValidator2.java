/*
 * Contract with two boolean checks: one for URLs, one for user strings.
 */
package uz.myid.android.sdk;

public interface InputValidator2 {
    boolean isValidUrl(String url);
    boolean validateUserString(String input);
}
