package uz.myid.android.sdk;

import java.util.regex.Pattern;

/**
 * Checks a 9-digit Uzbek mobile number (without the 998 code): an operator prefix followed by
 * seven digits. The prefixes are those the phone-and-amount form accepts (PhoneAmountViewModel).
 */
public abstract class PhoneNumberValidator {
    private static final Pattern UZ_MOBILE = Pattern.compile("^(?:20|33|50|55|70|77|87|88|90|91|93|94|95|97|98|99)[0-9]{7}$");

    public static boolean validatePhoneNumber(String phone) {
        return UZ_MOBILE.matcher(phone).matches();
    }
}
