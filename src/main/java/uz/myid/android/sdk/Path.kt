/*
 * Parses and joins paths that use forward slashes or backslashes. asResourcePath keeps a root
 * prefix made of leading separators or a drive letter. It splits the rest into segments, drops
 * '.', and resolves '..' when normalizing. It then rejoins the segments with one separator kind.
 * toPath and resolve both build a Buffer and pass it through asResourcePath, so their results
 * follow its rules.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Path

val SLASH = ByteString.d("/")

val BACKSLASH = ByteString.d("\\")

val ANY_SEPARATORS = ByteString.d("/\\")

val DOT = ByteString.d(".")

val DOT_DOT = ByteString.d("..")

fun String.toPath(normalize: Boolean): Path {
    return Buffer().n0(this).asResourcePath(normalize)
}

/**
 * The forward-slash result wins; the backslash search is used only when it returns -1.
 */
internal fun lastSeparatorIndex(path: Path) =
    path.b().y(
        SLASH,
        ).takeIf { it != -1 } ?: path.b().y(BACKSLASH)

/**
 * Forward slash is checked first, so a path holding both kinds reports SLASH; null means neither
 * was found.
 */
internal fun getSeparatorOf(path: Path): ByteString? {
    return when {
        path.b().s(SLASH) != -1 -> SLASH
        path.b().s(BACKSLASH) != -1 -> BACKSLASH
        else -> null
    }
}

internal fun Path.resolve(
    child: Path,
    normalize: Boolean,
): Path {
    // A child that is absolute, or whose r() is non-null, replaces this path rather than being
    // appended.
    if (child.isAbsolute() || child.r() != null) return child
    // The joining separator follows this path's kind, then the child's, and only then Path.c.
    val separator = getSeparatorOf(this)
        ?: getSeparatorOf(child)
        ?: Path.c.toSeparator()
    val sb =
        Buffer().apply {
            k1(this@resolve.b())
            if (size > 0L) {
                k1(separator)
            }
            k1(child.b())
        }
    return sb.asResourcePath(normalize)
}

private val Path.isRedundantDotDot: Boolean
    get() {
        return b().h(DOT_DOT) && (
            b().H() == 2 ||
                b().B(
                    b().H() - 3,
                    SLASH,
                    0,
                    1,
                ) ||
                b().B(
                    b().H() - 3,
                    BACKSLASH,
                    0,
                    1,
                )
            )
    }

/**
 * Examples: "/a" and "\a" give 1, "C:\a" gives 3, and "" or "a/b" give -1. A leading double
 * backslash yields the index found by searching from position 2, or the full length when that
 * search returns -1.
 */
internal val Path.rootLength: Int
    get() {
        if (b().H() == 0) {
            return -1
        }

        if (b().i(0) == '/'.code.toByte()) {
            return 1
        }
        if (b().i(0) == '\\'.code.toByte()) {
            if (b().H() > 2 && b().i(1) == '\\'.code.toByte()) {
                val uncRootEnd = b().o(BACKSLASH, 2)
                return if (uncRootEnd == -1) b().H() else uncRootEnd
            }
            return 1
        }

        if (b().H() > 2 &&
            b().i(1) == ':'.code.toByte() &&
            b().i(2) == '\\'.code.toByte()
        ) {
            val c = b().i(0).toChar()

            // '{' and '[' follow 'z' and 'Z', so any ASCII letter passes.
            if ('a' <= c && c < '{' || 'A' <= c && c < '[') {
                return 3
            }
        }

        return -1
    }

/**
 * Only a backslash-separated path qualifies, so "C:/x" gets no drive prefix.
 */
private fun Buffer.isWindowsDriveRoot(removedSeparator: ByteString): Boolean {
    return removedSeparator == BACKSLASH &&
        this.size >= 2L &&
        this.x(1L) == ':'.code.toByte() &&
        this.x(0L).toChar().let { c -> c in 'A'..'Z' || c in 'a'..'z' }
}

fun Buffer.asResourcePath(normalize: Boolean): Path {
    val removedSeparator = Buffer()
    var prefixCount = 0
    var leadingSeparator: ByteString? = null
    while (true) {
        when {
            !this.Q0(0L, SLASH) && !this.Q0(0L, BACKSLASH) -> break
        }

        val byte = this.readByte()
        if (leadingSeparator == null) leadingSeparator = byte.toSeparator()
        prefixCount++
    }

    // Two or more leading backslashes keep exactly two; any other run of leading separators keeps
    // one, so "///a" becomes "/a".
    val hasTrailingSeparator = prefixCount >= 2 && leadingSeparator == BACKSLASH
    if (hasTrailingSeparator) {
        removedSeparator.k1(leadingSeparator!!)
        removedSeparator.k1(leadingSeparator)
    } else if (prefixCount > 0) {
        removedSeparator.k1(leadingSeparator!!)
    } else {
        val nextSlash = this.f1(ANY_SEPARATORS)
        // Always null here because no leading separator was read, so it comes from the first later
        // separator, or from Path.c when there is none.
        if (leadingSeparator == null) {
            leadingSeparator =
                if (nextSlash == -1L) {
                    Path.c.toSeparator()
                } else {
                    this.x(nextSlash).toSeparator()
                }
        }
        if (this.isWindowsDriveRoot(leadingSeparator)) {
            // "C:\a" keeps "C:\" as its root, while "C:a\b" keeps only "C:", which still counts as
            // absolute.
            if (nextSlash == 2L) {
                removedSeparator.write(this, 3L) // Drive letter, colon and separator.
            } else {
                removedSeparator.write(this, 2L) // Drive letter and colon.
            }
        }
    }

    val isAbsolute = removedSeparator.size > 0L
    val segments = mutableListOf<ByteString>()
    while (!this.m1()) {
        val nextSlash = this.f1(ANY_SEPARATORS)
        val token =
            when (nextSlash) {
                -1L -> this.G1()
                else -> this.Y0(nextSlash).also { this.readByte() } // The separator.
            }

        if (token == DOT_DOT) { // Handle '..'.
            // With normalize, "a/../.." pops "a" and then keeps the second '..' since nothing is
            // left to pop, giving "..".
            if (isAbsolute && segments.isEmpty()) {
                // Ignore '..' at the file system's root.
            } else if (normalize && (isAbsolute || segments.isNotEmpty() && segments.last() != DOT_DOT)) {
                // A path that starts with two backslashes keeps its first segment.
                if (!(hasTrailingSeparator && segments.size == 1)) {
                    segments.removeAt(segments.lastIndex)
                }
            } else {
                segments.add(token)
            }
        } else if (token != DOT && token != ByteString.e) { // Ignore '.'.
            segments.add(token)
        }
    }

    // Separators go only between segments, since the kept prefix already closes the root.
    segments.forEachIndexed { i, segment ->
        if (i > 0) removedSeparator.k1(leadingSeparator!!)
        removedSeparator.k1(segment)
    }

    // Any path that normalizes to no segments gets a '.'.
    if (removedSeparator.size == 0L) {
        // "a/.." becomes ".", while "/" keeps its non-empty prefix.
        removedSeparator.k1(DOT)
    }

    return Path(removedSeparator.G1())
}

/**
 * Throws IllegalStateException for any byte other than the two separators.
 */
private fun Byte.toSeparator() =
    when (this.toInt()) {
        '/'.code -> SLASH
        '\\'.code -> BACKSLASH
        else -> error("not a directory separator: $this")
    }

/**
 * Throws IllegalArgumentException for anything but a single separator.
 */
private fun String.toSeparator() =
    when (this) {
        "/" -> SLASH
        "\\" -> BACKSLASH
        else -> throw IllegalArgumentException("not a directory separator: $this")
    }
