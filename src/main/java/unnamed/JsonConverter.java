/*
 * Builds a JSONObject from an AppInfo, storing its value, text, label and entries under key names
 * that are produced at run time by decoding fixed byte arrays with mixBytes. Each key method
 * decodes a fresh local array and interns the result. toJson replaces a null text with an empty
 * string and a null label with defaultLabel, and splits the entries into a first entry plus an
 * optional array of the rest.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonConverter {

    public static final JsonConverter INSTANCE = new JsonConverter();

    /**
     * With zero entries neither entry key is written; with one, only entryKey; with three, element
     * 0 goes under entryKey and elements 1 and 2 into the JSONArray. getEntries must not return
     * null, as its length is read directly.
     */
    public JSONObject toJson(AppInfo info) throws JSONException {
        JSONObject object = new JSONObject();
        object.put(valueKey(), info.getValue());
        String textKey = textKey();
        String text = info.getText();
        object.put(textKey, text == null ? "" : text);
        String labelKey = labelKey();
        String label = info.getLabel();
        if (label == null) {
            label = defaultLabel();
        }
        object.put(labelKey, label);
        String[] all = info.getEntries();
        if (all.length != 0) {
            object.put(entryKey(), all[0]);
        }
        if (all.length > 1) {
            JSONArray array = new JSONArray();
            for (int i = 1; i < all.length; i++) {
                array.put(all[i]);
            }
            object.put(extraEntriesKey(), array);
        }
        return object;
    }

    /**
     * Decodes {@code src} in place: whole little-endian 32-bit words are XORed with the
     * matching key word plus a constant, the remaining tail bytes with the key byte at the same index.
     */
    public static void mixBytes(byte[] src, byte[] key) {
        // Rounds the length down to a multiple of 4: for 7 bytes, one word covers indexes 0 to 3
        // and the tail loop handles 4 to 6. The key must be at least as long as src.
        int wordLength = src.length - src.length % 4;
        for (int i = 0; i < wordLength; i += 4) {
            // The top byte needs no mask because its sign bits shift out; the lower bytes are
            // masked with 0xff so sign extension cannot overwrite higher bits.
            int keyWord = (key[i + 3] << 24) | ((key[i + 2] & 0xff) << 16) | ((key[i + 1] & 0xff) << 8)
                    | (key[i] & 0xff);
            int srcWord = (src[i + 3] << 24) | ((src[i + 2] & 0xff) << 16) | ((src[i + 1] & 0xff) << 8)
                    | (src[i] & 0xff);
            int mixed = (keyWord + 0xe715d017) ^ srcWord;
            // Writing the low byte first keeps the little-endian order used when reading.
            src[i] = (byte) mixed;
            src[i + 1] = (byte) (mixed >>> 8);
            src[i + 2] = (byte) (mixed >>> 16);
            src[i + 3] = (byte) (mixed >>> 24);
        }
        for (int i = wordLength; i < src.length; i++) {
            src[i] = (byte) (src[i] ^ key[i]);
        }
    }

    private String valueKey() {
        byte[] data = { -80, 125, 92, -71, 127, 73, 27, 52, 28, 46, -76, 122, 94 };
        mixBytes(data, new byte[] {});
        // intern returns the pooled instance, so equal decoded names share one String object.
        return new String(data, StandardCharsets.UTF_8).intern();
    }

    private String textKey() {
        byte[] data = {};
        mixBytes(data, new byte[] {});
        return new String(data, StandardCharsets.UTF_8).intern();
    }

    private String labelKey() {
        byte[] data = { -74, 100, 4, 92, 94, -41, 6, -75, 125, -25, 37, 80, -127, -114, -60, 88, 19, 119 };
        mixBytes(data, new byte[] {});
        return new String(data, StandardCharsets.UTF_8).intern();
    }

    private String defaultLabel() {
        byte[] data = { -46, 125, -35 };
        mixBytes(data, new byte[] {});
        return new String(data, StandardCharsets.UTF_8).intern();
    }

    private String entryKey() {
        byte[] data = { -102, -72, -66, 12, -4, 98, 80, -120 };
        mixBytes(data, new byte[] { -30, 13, -73, -111, -99, 51, 13, -7 });
        return new String(data, StandardCharsets.UTF_8).intern();
    }

    private String extraEntriesKey() {
        byte[] data = {};
        mixBytes(data, new byte[] { 111, 49, 95, 126, -40, -71, 37, -112, 119, -85, 37, -40, -101, 119, 28, 84, 88,
                120, 76, 10, -95 });
        return new String(data, StandardCharsets.UTF_8).intern();
    }
}
