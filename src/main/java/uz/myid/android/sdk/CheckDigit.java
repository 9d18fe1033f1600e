/*
 * Computes a weighted check digit over a string and compares it with the expected digit.
 */
package uz.myid.android.sdk;

public abstract class CheckDigit {
    // Weights cycle 7, 3, 1; letters A-Z count as 10-35, other non-digits as 0.
    public static boolean isValidCheckDigit(String value, int checkDigit) {
        Integer[] weights = {7, 3, 1};
        int sum = 0;
        int index = 0;
        for (char ch : value.toCharArray()) {
            int ch2 = (((int) ch) < 65 || ((int) ch) >= 91) ? (((int) ch) < 48 || ((int) ch) >= 58) ? 0 : ((int) ch) - 48 : (((int) ch) - 65) + 10;
            sum += weights[index % 3].intValue() * ch2;
            index++;
        }
        // Digits count at face value, so "AB1" gives 10*7 + 11*3 + 1*1 = 104, which matches only a
        // check digit of 4; lowercase letters add 0.
        return checkDigit == sum % 10;
    }
}
