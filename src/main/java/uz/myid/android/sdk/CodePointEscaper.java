package uz.myid.android.sdk;

import java.io.IOException;
import java.io.Writer;

/**
 * A {@link TextTranslator} that works on code points.
 *
 */
public abstract class CodePointEscaper extends TextTranslator {

  /** Returns true if the code point was written to the writer */
  public abstract boolean writeCodePoint(int codePoint, Writer writer) throws IOException;

  @Override
  public final int translate(CharSequence input, int index, Writer writer)
      throws IOException {
    // Reads a whole code point, joining a surrogate pair at index.
    int codePoint = Character.codePointAt(input, index);
    // Reports 1 consumed when written, even for a supplementary code point spanning two chars, and
    // 0 when not.
    return writeCodePoint(codePoint, writer) ? 1 : 0;
  }
}
