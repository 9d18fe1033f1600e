/*
 * Static helpers for card numbers: brand checks that look at length and leading digits, a
 * formatter that groups digits with spaces, and a Luhn checksum. Every brand check needs exactly
 * 16 characters. The two combined checks accept a matching 16-character wallet or Atto prefix
 * without a checksum, and otherwise accept any string that passes Luhn.
 */
package uz.click.evo.utils.cardscan.base;

public class CreditCardUtils {
    private static boolean isValidBin(String pan) {
        return isVisa(pan) || isMastercard(pan) || isUnionPay(pan) || isHumo(pan) || isUzcard(pan);
    }

    /**
     * Groups 15 characters as 4-6-5 by inserting a space before indexes 4 and 10.
     */
    private static String format15(String pan) {
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < pan.length(); ++i) {
            if (i == 4 || i == 10) {
                builder.append(" ");
            }
            builder.append(pan.charAt(i));
        }
        return builder.toString();
    }

    private static String format16(String pan) {
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < pan.length(); ++i) {
            if (i == 4 || i == 8 || i == 12) {
                builder.append(" ");
            }
            builder.append(pan.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Only lengths 16 and 15 are grouped. For example, 1234567812345678 becomes 1234 5678 1234
     * 5678, and a string of any other length is returned unchanged.
     */
    public static String format(String pan) {
        if (pan.length() == 16) {
            return format16(pan);
        } else if (pan.length() == 15) {
            return format15(pan);
        } else {
            return pan;
        }
    }

    public static boolean isUzcard(String pan) {
        return pan.length() == 16 && pan.startsWith("860");
    }

    public static boolean isHumo(String pan) {
        return pan.length() == 16 && pan.startsWith("986");
    }

    public static boolean isVisa(String pan) {
        return pan.length() == 16 && pan.startsWith("4");
    }

    public static boolean isMastercard(String pan) {
        if (pan.length() != 16) {
            return false;
        }
        // Integer.parseInt throws NumberFormatException if a prefix holds a non-digit, so pass
        // digits only. The second range is matched on four digits, 2221 through 2720.
        int firstTwo = Integer.parseInt(prefix(pan, 2));
        int firstFour = Integer.parseInt(prefix(pan, 4));
        return (firstTwo >= 51 && firstTwo <= 55) ||
                (firstFour >= 2221 && firstFour <= 2720);
    }

    public static boolean isUnionPay(String pan) {
        if (pan.length() != 16) {
            return false;
        }
        int firstTwo = Integer.parseInt(prefix(pan, 2));
        return firstTwo == 62;
    }

    public static boolean isAtto(String pan) {
        return pan.length() == 16 && pan.startsWith("9987");
    }

    public static boolean isClickWallet(String pan) {
        return pan.length() == 16 && pan.startsWith("880");
    }

    /**
     * Returns the whole string when it is shorter than the requested length.
     */
    private static String prefix(String pan, int prefixLength) {
        if (pan.length() < prefixLength) {
            return pan;
        }
        return pan.substring(0, prefixLength);
    }

    /**
     * Works right to left. Starting at the second-to-last character, every other digit is doubled
     * and reduced by 9 if it exceeds 9. The last (check) digit is then added, and the total must
     * be a multiple of 10. For example, with 18 the 1 doubles to 2, adding 8 gives 10, so it
     * passes. Empty input fails, and so does any non-digit character.
     */
    public static boolean luhnCheck(String pan) {
        boolean odd = true;
        int sum = 0;
        int len = pan.length();
        if (len == 0) {
            return false;
        }

        for (int i = len - 2; i >= 0; i--, odd = !odd) {
            char c = pan.charAt(i);
            int digit = c - '0';

            if (digit < 0 || digit > 9) {
                return false;
            }

            if (odd) {
                digit <<= 1;
            }

            if (digit > 9) {
                digit -= 9;
            }

            sum += digit;
        }

        char lastDig = pan.charAt(pan.length() - 1);
        int lastDigit = lastDig - '0';
        if (lastDigit < 0 || lastDigit > 9) {
            return false;
        }
        sum += lastDigit;
        return sum % 10 == 0;
    }

    public static boolean isCreditOrWalletCard(String pan) {
        return isClickWallet(pan) || luhnCheck(pan);
    }

    public static boolean isCreditOrAttoCard(String pan) {
        return isAtto(pan) || luhnCheck(pan);
    }

}
