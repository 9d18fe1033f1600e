package uz.myid.android.sdk

import java.util.Calendar

/** The machine-readable zone's layouts (ICAO 9303) that MrzParser2 tells apart by rows, columns and header. */
enum class MrzFormat(val rows: Int, val columns: Int, val prefix: String) {
    /** TD3 passports. */
    PASSPORT(2, 44, "P"),

    /** MRV-A visas. */
    VISA(2, 44, "V"),

    /** TD1 cards (codes I, A, C). */
    ID_CARD(3, 30, ""),

    /** TD2 documents (MrzParser). */
    TYPE_FOUR(2, 36, ""),

    /** MRV-B visas. */
    TYPE_FIVE(2, 36, "V"),

    /** The French national ID card (before 2021), two rows of 36 headed IDFRA. */
    TYPE_SIX(2, 36, "IDFRA")
}

enum class Sex { Male, Female, Unknown }

/** Which century a six-digit MRZ date (YYMMDD) falls in: birth dates lie in the past, expiry dates from 2000. */
enum class Hashing { BIRTH_FILLER, EXPIRY_FILLER }

class MrzParseException : Exception()

data class MrzParseOptions(val autocorrect: Boolean)

object LineSeparators {
    val regex = Regex("\r\n?")
}

interface MrzParserContract {
    fun parse(lines: List<String>, options: MrzParseOptions): Mrz
}

object MrzUtils {
    /** The digit at range's first position; the filler '<' counts as 0. */
    @JvmStatic
    fun parseCheckDigit(line: String, range: IntRange): Int = line[range.first].digitToIntOrNull() ?: 0

    /** The name field in range: primary identifier (surnames), then secondary (given names), split at "<<". */
    @JvmStatic
    fun splitPair(line: String, range: IntRange): Pair<String, String> {
        val parts = line.slice(range).split("<<", limit = 2)
        return Pair(parts[0].replace('<', ' ').trim(), parts.getOrElse(1) { "" }.replace('<', ' ').trim())
    }

    @JvmStatic
    fun trimFiller(value: String): String = value.trimEnd('<')

    /** A YYMMDD date as dd.MM.yyyy; a date holding fillers stays as read. */
    @JvmStatic
    fun trimFiller(date: String, kind: Hashing): String {
        if (date.length != 6 || !date.all { it.isDigit() }) return trimFiller(date)
        val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100
        val century = if (kind == Hashing.BIRTH_FILLER && date.substring(0, 2).toInt() > currentYear) "19" else "20"
        return date.substring(4, 6) + "." + date.substring(2, 4) + "." + century + date.substring(0, 2)
    }
}

object DocumentTypeParser {
    @JvmStatic
    fun fromCode(code: String): DocumentType = when {
        code == "AC" -> DocumentType.CrewMember
        code.startsWith("P") -> DocumentType.Passport
        code.startsWith("I") -> DocumentType.TypeI
        code.startsWith("A") -> DocumentType.TypeA
        code.startsWith("C") -> DocumentType.TypeC
        code.startsWith("V") -> DocumentType.TypeV
        else -> throw MrzParseException()
    }
}

/** The text of one (row, range) piece of the composite check. */
class CompositeMapper(private val lines: List<String>) : (Pair<Int, IntRange>) -> CharSequence {
    override fun invoke(piece: Pair<Int, IntRange>): CharSequence = lines[piece.first].slice(piece.second)
}

private fun sexOf(code: Char) = when (code) {
    'M' -> Sex.Male
    'F' -> Sex.Female
    else -> Sex.Unknown
}

private fun isValid(line: String, range: IntRange, checkAt: Int) =
    CheckDigit.isValidCheckDigit(line.slice(range), MrzUtils.parseCheckDigit(line, checkAt..checkAt))

/**
 * TD3, MRV-A and MRV-B: row 1 holds the document code (0-1), issuing state (2-4) and names (from
 * 5); row 2 the document number (0-8, check 9), nationality (10-12), birth date (13-18, check 19),
 * sex (20), expiry date (21-26, check 27) and optional data from 28. TD3 ends with the optional
 * data's check digit (42) and the composite check (43) over 0-9, 13-19 and 21-42; visas have none.
 */
open class TwoRowParser(private val format: MrzFormat, private val composite: Boolean) : MrzParserContract {
    override fun parse(lines: List<String>, options: MrzParseOptions): Mrz {
        val first = lines[0]
        val second = lines[1]
        val last = second.length - 1
        val number = second.slice(0..8)
        val birthDate = second.slice(13..18)
        val expiryDate = second.slice(21..26)
        val names = MrzUtils.splitPair(first, 5..first.lastIndex)
        val compositeData = second.slice(0..9) + second.slice(13..19) + second.slice(21 until last)
        return Mrz(
            format, DocumentTypeParser.fromCode(first.slice(0..1)), MrzUtils.trimFiller(first.slice(2..4)),
            names.first, names.second, MrzUtils.trimFiller(number), MrzUtils.trimFiller(second.slice(10..12)),
            MrzUtils.trimFiller(birthDate, Hashing.BIRTH_FILLER), sexOf(second[20]),
            MrzUtils.trimFiller(expiryDate, Hashing.EXPIRY_FILLER),
            MrzUtils.trimFiller(second.slice(28..(if (composite) last - 2 else last))).ifEmpty { null }, null,
            number + second[9] + birthDate + second[19] + expiryDate + second[27], lines.joinToString("\n"),
            isValid(second, 0..8, 9), isValid(second, 13..18, 19), isValid(second, 21..26, 27),
            !composite || CheckDigit.isValidCheckDigit(compositeData, MrzUtils.parseCheckDigit(second, last..last))
        )
    }
}

class PassportParser : TwoRowParser(MrzFormat.PASSPORT, true)

class VisaParser : TwoRowParser(MrzFormat.VISA, false)

class TypeFiveParser : TwoRowParser(MrzFormat.TYPE_FIVE, false)

/**
 * TD1: row 1 holds the document code (0-1), issuing state (2-4), document number (5-13, check 14)
 * and optional data (15-29); row 2 the birth date (0-5, check 6), sex (7), expiry date (8-13,
 * check 14), nationality (15-17), optional data (18-28) and the composite check (29) over row 1's
 * 5-29 and row 2's 0-6, 8-14 and 18-28; row 3 the names.
 */
class IdCardParser : MrzParserContract {
    override fun parse(lines: List<String>, options: MrzParseOptions): Mrz {
        val (first, second, third) = lines
        val number = first.slice(5..13)
        val birthDate = second.slice(0..5)
        val expiryDate = second.slice(8..13)
        val names = MrzUtils.splitPair(third, third.indices)
        val compositeData = first.slice(5..29) + second.slice(0..6) + second.slice(8..14) + second.slice(18..28)
        return Mrz(
            MrzFormat.ID_CARD, DocumentTypeParser.fromCode(first.slice(0..1)), MrzUtils.trimFiller(first.slice(2..4)),
            names.first, names.second, MrzUtils.trimFiller(number), MrzUtils.trimFiller(second.slice(15..17)),
            MrzUtils.trimFiller(birthDate, Hashing.BIRTH_FILLER), sexOf(second[7]),
            MrzUtils.trimFiller(expiryDate, Hashing.EXPIRY_FILLER),
            MrzUtils.trimFiller(first.slice(15..29)).ifEmpty { null }, MrzUtils.trimFiller(second.slice(18..28)).ifEmpty { null },
            number + first[14] + birthDate + second[6] + expiryDate + second[14], lines.joinToString("\n"),
            isValid(first, 5..13, 14), isValid(second, 0..5, 6), isValid(second, 8..13, 14),
            CheckDigit.isValidCheckDigit(compositeData, MrzUtils.parseCheckDigit(second, 29..29))
        )
    }
}

/**
 * French ID card: row 1 holds "ID", "FRA" and the surname (5-29); row 2 the card number (0-11,
 * check 12), given names (13-26), birth date (27-32, check 33), sex (34) and the composite check
 * (35) over row 1 and row 2's 0-34. It has no expiry date.
 */
class TypeSixParser : MrzParserContract {
    override fun parse(lines: List<String>, options: MrzParseOptions): Mrz {
        val (first, second) = lines
        val number = second.slice(0..11)
        val birthDate = second.slice(27..32)
        return Mrz(
            MrzFormat.TYPE_SIX, DocumentTypeParser.fromCode(first.slice(0..1)), first.slice(2..4),
            MrzUtils.splitPair(first, 5..29).first, MrzUtils.splitPair(second, 13..26).toList().joinToString(" ").trim(),
            MrzUtils.trimFiller(number), first.slice(2..4), MrzUtils.trimFiller(birthDate, Hashing.BIRTH_FILLER),
            sexOf(second[34]), "", null, null, number + second[12] + birthDate + second[33], lines.joinToString("\n"),
            isValid(second, 0..11, 12), isValid(second, 27..32, 33), true,
            CheckDigit.isValidCheckDigit(first + second.slice(0..34), MrzUtils.parseCheckDigit(second, 35..35))
        )
    }
}
