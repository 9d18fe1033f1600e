/*
 * Parses a two-line machine-readable zone into an Mrz record using fixed, inclusive character
 * ranges. The first line gives the document code, the issuing state and, from characters 5–35, a
 * pair of text parts. The second line gives the document number, nationality, birth date, sex,
 * expiry date and optional data; the number and each date are followed by one check digit. Fields
 * are trimmed of filler before they are stored. Four validity flags check the number, each date
 * and a composite built from CHECK_RANGES against their digits.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class MrzParser implements MrzParserContract {
    public static final List CHECK_RANGES;
    public static final IntRange COMPOSITE_CHECK_RANGE;
    public static final IntRange COMPOSITE_DATA_RANGE;
    public static final IntRange DOCUMENT_CODE_RANGE;
    public static final IntRange DOCUMENT_NUMBER_CHECK_RANGE;
    public static final IntRange DOCUMENT_NUMBER_RANGE;
    public static final IntRange EXPIRY_DATE_CHECK_RANGE;
    public static final IntRange EXPIRY_DATE_RANGE;
    public static final IntRange ISSUING_STATE_RANGE;
    public static final IntRange NATIONALITY_RANGE;
    public static final IntRange BIRTH_DATE_RANGE = new IntRange(13, 18);
    public static final IntRange BIRTH_DATE_CHECK_RANGE = new IntRange(19, 19);
    public static final IntRange OPTIONAL_DATA_RANGE = new IntRange(28, 34);

    static {
        Object intRange = IntRange.Companion.getEMPTY();
        DOCUMENT_CODE_RANGE = new IntRange(0, 1);
        ISSUING_STATE_RANGE = new IntRange(2, 4);
        DOCUMENT_NUMBER_RANGE = new IntRange(0, 8);
        DOCUMENT_NUMBER_CHECK_RANGE = new IntRange(9, 9);
        EXPIRY_DATE_RANGE = new IntRange(21, 26);
        EXPIRY_DATE_CHECK_RANGE = new IntRange(27, 27);
        NATIONALITY_RANGE = new IntRange(10, 12);
        COMPOSITE_CHECK_RANGE = new IntRange(35, 35);
        // Each range pairs with 1, and together they cover characters 0–9, 13–19 and 21–34 of the
        // second line: the number with its check, the birth date with its check, and the expiry
        // date through the optional data. Character 20, the sex, is left out of the composite.
        CHECK_RANGES = CollectionsKt.listOf(PairFactory2.of(1, new IntRange(0, 9)), PairFactory2.of(1, new IntRange(13, 19)), PairFactory2.of(1, new IntRange(21, 34)));
        COMPOSITE_DATA_RANGE = new IntRange(5, 35);
    }

    @Override
    public Mrz parse(List lines, MrzParseOptions options) {
        // Only the first two entries are read, so a list with fewer than two entries throws.
        // StringsKt.slice throws when a range runs past the end of a line, so the second line
        // needs at least 35 characters and the first line at least 5.
        String firstLine = (String) lines.get(0);
        String secondLine = (String) lines.get(1);
        MrzFormat mrzFormat = MrzFormat.TYPE_FOUR;
        DocumentType documentTypeFromCode = DocumentTypeParser.fromCode(StringsKt.slice(firstLine, DOCUMENT_CODE_RANGE));
        String issuingState = StringsKt.slice(firstLine, ISSUING_STATE_RANGE);
        String documentNumber = StringsKt.slice(secondLine, DOCUMENT_NUMBER_RANGE);
        int documentNumberCheck = MrzUtils.parseCheckDigit(secondLine, DOCUMENT_NUMBER_CHECK_RANGE);
        String optionalData = StringsKt.slice(secondLine, OPTIONAL_DATA_RANGE);
        String birthDate = StringsKt.slice(secondLine, BIRTH_DATE_RANGE);
        int birthDateCheck = MrzUtils.parseCheckDigit(secondLine, BIRTH_DATE_CHECK_RANGE);
        char sexCode = secondLine.charAt(20);
        // Any character other than M or F maps to Unknown.
        Sex sex = sexCode == 'M' ? Sex.Male : sexCode == 'F' ? Sex.Female : Sex.Unknown;
        String expiryDate = StringsKt.slice(secondLine, EXPIRY_DATE_RANGE);
        int expiryDateCheck = MrzUtils.parseCheckDigit(secondLine, EXPIRY_DATE_CHECK_RANGE);
        String nationality = StringsKt.slice(secondLine, NATIONALITY_RANGE);
        String compositeData = CollectionsKt.joinToString(CHECK_RANGES, "", "", "", -1, "...", new CompositeMapper(lines));
        int compositeCheck = MrzUtils.parseCheckDigit(secondLine, COMPOSITE_CHECK_RANGE);
        Pair primarySecondarySplit = MrzUtils.splitPair(firstLine, COMPOSITE_DATA_RANGE);
        // The key string joins the untrimmed number, birth date and expiry date, each followed by
        // its check digit. With full-width fields that is 9+1+6+1+6+1 = 24 characters. The raw
        // text joins the lines with newlines.
        return new Mrz(mrzFormat, documentTypeFromCode, MrzUtils.trimFiller(issuingState), (String) primarySecondarySplit.getFirst(), (String) primarySecondarySplit.getSecond(), MrzUtils.trimFiller(documentNumber), MrzUtils.trimFiller(nationality), MrzUtils.trimFiller(birthDate, Hashing.BIRTH_FILLER), sex, MrzUtils.trimFiller(expiryDate, Hashing.EXPIRY_FILLER), MrzUtils.trimFiller(optionalData), MrzUtils.trimFiller(""), documentNumber + documentNumberCheck + birthDate + birthDateCheck + expiryDate + expiryDateCheck, CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null), CheckDigit.isValidCheckDigit(documentNumber, documentNumberCheck), CheckDigit.isValidCheckDigit(birthDate, birthDateCheck), CheckDigit.isValidCheckDigit(expiryDate, expiryDateCheck), CheckDigit.isValidCheckDigit(compositeData, compositeCheck));
    }
}
