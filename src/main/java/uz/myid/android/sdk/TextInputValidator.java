/*
 * Pairs a validation check on input for a selected country ISO code with a callback that reports
 * the result.
 */
package uz.myid.android.sdk;

public interface TextInputValidator {

    boolean validate(String newInput, String selectedCountryIso);

    void onResult(boolean isValid, String newInput, String selectedCountryIso);
}
