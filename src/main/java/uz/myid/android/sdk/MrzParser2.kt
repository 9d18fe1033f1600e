/*
 * Turns raw MRZ text into an Mrz. It normalizes line breaks, splits the text into rows, picks a
 * format from the row count, column count and header prefix, and hands the rows to that format's
 * parser. parseAndNotify wraps parse with autocorrect off. It calls back with the document id and
 * birthdate only when every checksum and date check passes. Any exception is swallowed, so on bad
 * input the callback simply does not run.
 */
package uz.myid.android.sdk

class MrzParser2 {
    @Throws(MrzParseException::class)
    fun parse(raw: String, options: MrzParseOptions): Mrz {
        // Every separator matched by LineSeparators.regex becomes "\n", and trim drops whitespace
        // at both ends.
        val normalized = raw
            .replace(LineSeparators.regex, "\n")
            .trim()

        val lines = normalized.split("\n").let {
            if (it.isEmpty()) {
                throw MrzParseException()
            }

            // A single line holds the whole MRZ; cut it into rows of the matching format
            if (it.size == 1) {
                val sequence = it[0]

                val format = MrzFormat.values().firstOrNull {
                    // The first format in enum order whose rows times columns equals the length
                    // wins: with 3 rows of 30 columns, a 90-character line is cut into three
                    // 30-character rows.
                    sequence.length == it.rows * it.columns
                } ?: throw MrzParseException()

                sequence.chunked(sequence.length / format.rows)
            } else it
        }

        val header = lines.getOrElse(0) { "" }

        // Headers shorter than five characters fail here with MrzParseException, before
        // headerRange slices indices 0 to 4.
        require(header.length >= 5){ throw MrzParseException() }
        val prefix = header.slice(headerRange)

        val rows = lines.size

        val columns = lines.getOrNull(0)?.length ?: throw MrzParseException()
        // Every row must be as long as the first, or no format can match.
        if (lines.any { it.length != columns}) {
            throw MrzParseException()
        }

        // Longest matching prefix wins; on equal length the later format is taken
        var format: MrzFormat? = null
        for (candidate in MrzFormat.values()) {
            if (candidate.rows == rows && candidate.columns == columns && prefix.startsWith(candidate.prefix)) {
                if (candidate.prefix.length >= (format?.prefix?.length ?: 0)) {
                    format = candidate
                }
            }
        }

        val parser = when (format) {
            null -> throw MrzParseException()
            MrzFormat.PASSPORT -> PassportParser()
            MrzFormat.VISA ->  VisaParser()
            MrzFormat.ID_CARD -> IdCardParser()
            MrzFormat.TYPE_FOUR -> MrzParser()
            MrzFormat.TYPE_FIVE -> TypeFiveParser()
            MrzFormat.TYPE_SIX -> TypeSixParser()
        }

        return parser.parse(lines, options)
    }

    fun parseAndNotify(
        src: String,
        minOlder: Int,
        onParsed: (String, String) -> Unit
    ) {
        try {
            val mrz: Mrz? =
                try {
                    // Parse failures become null, so the checks below just fail.
                    parse(src, MrzParseOptions(autocorrect = false))
                } catch (e: Throwable) { null }

            if (
                mrz?.finalHashValid == true &&
                mrz.documentNumberHashValid &&
                mrz.expiryDateHashValid &&
                mrz.birthdateHashValid &&
                PassportDataValidator.isValid(mrz.optionalData ?: mrz.documentNumber) &&
                DateUtils4.isValidDate(mrz.birthdate) &&
                DateUtils4.isOlderThan(mrz.birthdate, minOlder) &&
                DateUtils4.toIsoDate(mrz.birthdate).isNotEmpty()
            ) {
                onParsed(mrz.optionalData ?: mrz.documentNumber, mrz.birthdate)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * The range is inclusive, so it takes five characters, matching the length check above.
     */
    private val headerRange = 0..4
}
