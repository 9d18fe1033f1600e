/*
 * Static helpers: one decodes a string by XOR with a key that rises per character, the other draws
 * a random integer key.
 */
package com.quatalin.hce.internal.card;

import java.util.Random;

public class StringDecryptor {
    // XORs each character with the running key masked by 0x5F
    public static String decrypt(int key, String encoded) {
        int shiftBits = Integer.parseInt("0") != 0 ? 4 : 5;
        char[] chars = encoded.toCharArray();
        int size;
        if (Integer.parseInt("0") != 0) {
            size = 1;
        } else {
            size = chars.length;
        }
        // With shiftBits 5 this is (128 - 1) ^ 0x20, which is 95.
        int mask = ((4 << shiftBits) - 1) ^ 0x20;
        for (int i = 0; i != size; i++) {
            // With starting key 1 the first character is XORed with 1 and the second with 2; key
            // 96 masks to 0 and leaves its character unchanged.
            int decoded = chars[i] ^ (key & mask);
            key++;
            chars[i] = (char) decoded;
        }
        // The result is interned, so equal decoded strings share one instance, and empty input
        // gives an empty string.
        return String.valueOf(chars, 0, size).intern();
    }

    // Returns a value between 1 and 75
    public static int randomKey() {
        try {
            // nextInt(75) yields 0 to 74 and the +1 shifts that range up by one.
            return new Random().nextInt(75) + 1;
        } catch (CardDetailsParseException ignored) {
            return 0;
        }
    }
}
