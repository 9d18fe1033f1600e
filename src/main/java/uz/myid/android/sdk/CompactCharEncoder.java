/*
 * Encodes one character into a short code sequence and returns how many values it appended. Space,
 * digits and lowercase letters each become a single value. Other characters get a set prefix (0, 1
 * or 2) followed by an offset within that set.
 */
package uz.myid.android.sdk;

public final class CompactCharEncoder extends CharEncoder {
    @Override // uz.myid.android.sdk.CharEncoder
    public int maxEncodedLength() {
        return 2;
    }

    @Override // uz.myid.android.sdk.CharEncoder
    public int encode(char c, StringBuilder builder) {
        // Single-value codes run contiguously: space is 3, '0'..'9' become 4..13, and 'a'..'z'
        // become 14..39. For example, 'b' (98) minus 'S' (83) gives 15.
        if (c == ' ') {
            builder.append((char) 3);
            return 1;
        } else if (c >= '0' && c <= '9') {
            builder.append((char) (c - ','));
            return 1;
        } else if (c >= 'a' && c <= 'z') {
            builder.append((char) (c - 'S'));
            return 1;
        } else if (c >= 0 && c <= 31) {
            builder.append((char) 0);
            builder.append(c);
            return 2;
        } else if (c >= '!' && c <= '/') {
            builder.append((char) 1);
            builder.append((char) (c - '!'));
            return 2;
        } else if (c >= ':' && c <= '@') {
            builder.append((char) 1);
            builder.append((char) (c - '+'));
            return 2;
        } else if (c >= '[' && c <= '_') {
            builder.append((char) 1);
            builder.append((char) (c - 'E'));
            return 2;
        } else if (c == '`') {
            builder.append((char) 2);
            builder.append((char) (c - '`'));
            return 2;
        } else if (c >= 'A' && c <= 'Z') {
            builder.append((char) 2);
            builder.append((char) (c - '@'));
            return 2;
        } else if (c >= '{' && c <= 127) {
            builder.append((char) 2);
            builder.append((char) (c - '`'));
            return 2;
        } else if (c >= 128) {
            // Extended characters: shift prefix followed by the encoding of the lowered character.
            builder.append((char) 1);
            builder.append((char) 30);
            // The lowered character is encoded recursively. For example, 200 becomes 1, 30, then
            // 'H' (72) as 2, 8, returning 4.
            return 2 + encode((char) (c - 128), builder);
        } else {
            Checks4.illegalCharacter(c);
            return -1;
        }
    }
}
