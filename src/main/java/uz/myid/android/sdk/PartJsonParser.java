/*
 * Reads one JSON object into a Part by matching keys, by index, against the five names in NAMES.
 * The keys give a name string, keyframed path data, text unit data, a hidden flag, and an integer
 * where the value 3 sets solid. Keys that never appear leave their value null, or false for
 * hidden.
 */
package uz.myid.android.sdk;

import java.io.EOFException;

public abstract class PartJsonParser {

  public static final JsonStreamReader.Options NAMES = JsonStreamReader.Options.of("nm", "p", "s", "hd", "d");

  public static Part readPart(JsonStreamReader jsonReader, AnimationTarget composition, int format)
      throws EOFException, FileCacheException {

    String unnamed = null;
    Keyframes pathWithKeyframes = null;
    TextUnitRef optimizedTextData = null;

    // solid starts out from the format argument, and a later "d" key replaces it; for example,
    // format 3 with "d" set to 1 ends as false.
    boolean solid = format == 3;
    boolean hidden = false;

    while (jsonReader.hasNext()) {
      switch (jsonReader.selectName(NAMES)) {
        case 0:
          unnamed = jsonReader.nextString();
          break;
        case 1:
          pathWithKeyframes = KeyframeParser2.parse(jsonReader, composition);
          break;
        case 2:
          optimizedTextData = TextUnitRefParser.parse(jsonReader, composition);
          break;
        case 3:
          hidden = jsonReader.nextBoolean();
          break;
        case 4:
          solid = jsonReader.nextInt() == 3;
          break;
        default:
          // Any unknown key is skipped together with its value, so parsing continues with the next
          // key.
          jsonReader.skipName();
          jsonReader.skipValue();
      }
    }
    return new Part(unnamed, pathWithKeyframes, optimizedTextData, solid, hidden);
  }
}
