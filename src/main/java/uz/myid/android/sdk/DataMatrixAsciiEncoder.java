/*
 * Encodes a message for Data Matrix in ASCII mode, one step per encode call, moving context.pos
 * forward as it goes. When at least two digits come next, they are packed into one codeword.
 * Otherwise a look-ahead picks the best mode. If that mode differs from 0, a latch codeword is
 * written and the context is told to switch encoders. Other characters are written as their value
 * plus one, and extended ones get a preceding shift codeword.
 */
package uz.myid.android.sdk;

public final class DataMatrixAsciiEncoder implements DataMatrixEncoder {
    // Packs two digits into a single codeword
    public static char encodeDigitPair(char c, char c1) {
        if (!Checks4.isDigit(c) || !Checks4.isDigit(c1)) {
            throw new IllegalArgumentException("not digits: " + c + c1);
        }
        // For example '4','7' gives 4*10+7+130 = 177. Pairs span 130 for "00" to 229 for "99".
        return (char) ((c - 48) * 10 + (c1 - 48) + 130);
    }

    public int getEncodingMode() {
        return 0;
    }

    @Override
    public void encode(DataMatrixEncoderContext context) {
        if (Checks4.countConsecutiveDigits(context.message(), context.pos) >= 2) {
            context.writeCodeword(encodeDigitPair(context.message().charAt(context.pos), context.message().charAt(context.pos + 1)));
            context.pos += 2;
            return;
        }
        int iC = context.currentChar();
        int mode = Checks4.lookAheadMode(context.message(), context.pos, getEncodingMode());
        // Each other mode writes its own latch codeword and hands control to that encoder. These
        // branches return without moving pos, so the new encoder starts on the same character.
        if (mode != getEncodingMode()) {
            if (mode == 1) {
                context.writeCodeword((char) 230);
                context.signalEncoderChange(1);
                return;
            }
            if (mode == 2) {
                context.writeCodeword((char) 239);
                context.signalEncoderChange(2);
                return;
            }
            if (mode == 3) {
                context.writeCodeword((char) 238);
                context.signalEncoderChange(3);
                return;
            }
            if (mode == 4) {
                context.writeCodeword((char) 240);
                context.signalEncoderChange(4);
                return;
            } else if (mode == 5) {
                context.writeCodeword((char) 231);
                context.signalEncoderChange(5);
                return;
            } else {
                Failures.raise("Illegal mode: ", mode);
                return;
            }
        }
        if (Checks4.isExtendedAscii((char) iC)) {
            context.writeCodeword((char) 235);
            // Extended characters take two codewords. For example 200 is written as 235 followed
            // by 200-127 = 73.
            context.writeCodeword((char) (iC - 127));
            context.pos++;
        } else {
            // Plain characters are shifted by one, so 'A' (65) is written as 66.
            context.writeCodeword((char) (iC + 1));
            context.pos++;
        }
    }
}
