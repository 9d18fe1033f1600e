/*
 * Reads one float from the JSON reader, multiplies it by scale, and rounds with Math.round. Ties
 * go toward positive infinity: 0.25 × 2 gives 0.5, which rounds to 1.
 */
package uz.myid.android.sdk;

import java.io.EOFException;

public class RoundingConverter implements ScaledParser {
    public static final RoundingConverter INSTANCE = new RoundingConverter();

    @Override
    public Integer parse(JsonTokenReader reader, float scale) throws EOFException, JsonReadException {
        return Math.round(JsonValues.readFloat(reader) * scale);
    }
}
