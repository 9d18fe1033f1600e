/*
 * Parses a point from JSON, given either as an array or as two bare numbers, and scales it.
 */
package uz.myid.android.sdk;

import java.io.EOFException;

public class PointFParser implements JsonAdapter2<PointValue> {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public PointValue parsePoint(JsonReader2 reader, float scale) throws EOFException, JsonFormatException {
        // Brackets are consumed only when the point arrives as an array such as [x, y].
        boolean isArray = reader.peek() == JsonReader2.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        // Values after the first two are skipped so the reader ends at the array's close.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // Coordinates are percentages of scale: [50, 200] with scale 2 gives (1.0, 4.0).
        return new PointValue((x / 100.0f) * scale, (y / 100.0f) * scale);
    }
}
