/*
 * Converts between URL strings and Uri values built from scheme, authority, path, query and
 * fragment. fromComponents joins the given parts through toUrlString, while parseUrl scans a
 * string once, records delimiter positions with MAX_INT meaning absent, slices out the five
 * components and percent-decodes each through one shared byte buffer. parseRelative maps a custom
 * rootPath separator to "/" before parsing; pathSegments splits a path on '/' and joinPathSegments
 * rejoins it with rootPath.
 */
package uz.myid.android.sdk

import android.net.Uri

// Marks a component index that was not found while parsing.
private const val MAX_INT = Int.MAX_VALUE

fun fromComponents(
    scheme: String? = null,
    authority: String? = null,
    path: String? = null,
    query: String? = null,
    fragment: String? = null,
    rootPath: String = okio.e.c,
): Uri {
    if (scheme == null && authority == null && path == null && query == null && fragment == null) {
        throw IllegalArgumentException("At least one of scheme, authority, path, query, or fragment must be non-null.")
    }
    val url = toUrlString(scheme, authority, path, query, fragment)
    return Uri(url, rootPath, scheme, authority, path, query, fragment)
}

internal fun lengthOrZero(str: String?) = str?.length ?: 0

/**
 * No separator is added between authority and path, so authority "h" with path "p" yields "//hp".
 */
internal fun toUrlString(
    scheme: String?,
    authority: String?,
    path: String?,
    query: String?,
    fragment: String?,
): String = buildString {
    if (scheme != null) {
        append(scheme)
        append(':')
    }
    if (authority != null) {
        append("//")
        append(authority)
    }

    if (path != null) {
        append(path)
    }

    if (query != null) {
        append('?')
        append(query)
    }

    if (fragment != null) {
        append('#')
        append(fragment)
    }
}

/**
 * Returns null when there is no non-empty segment, which covers a null path, so path!! cannot
 * fail; the result starts with rootPath only if the path did. With rootPath "/", path "/a//b"
 * becomes "/a/b".
 */
internal fun Uri.joinPathSegments(): String? {
    val segments = pathSegments()
    if (segments.isEmpty()) return null

    val rootPrefix = if (path!!.startsWith(rootPath)) rootPath else ""
    return segments.joinToString(rootPath, prefix = rootPrefix)
}

internal fun Uri.pathSegments(): List<CharSequence> {
    val pathString = path ?: return emptyList()
    val result = mutableListOf<CharSequence>()

    // Starting at -1 makes the first segment begin at 0; with no further slash nextIndex becomes
    // the length, ending the loop. Empty pieces from leading, repeated or trailing slashes are
    // dropped, so "a/b/" gives [a, b].
    var index = -1
    while (index < pathString.length) {
        val nextIndex = pathString.indexOf('/', startIndex = index + 1).let {
            if (it == -1) pathString.length else it
        }
        val segment = pathString.subSequence(index + 1, nextIndex)
        if (segment.isNotEmpty()) {
            result.add(segment)
        }
        index = nextIndex
    }

    return result
}

fun parseUrl(
    url: String,
    originalUrl: String,
    rootPath: String,
): Uri {
    var fragmentIndex = MAX_INT
    var queryIndex = MAX_INT

    var isHostAllowed = true
    var authorityStartIndex = MAX_INT
    var pathStartIndex = MAX_INT
    var schemeEndIndex = MAX_INT

    var index = 0
    while (index < url.length) {
        when (url[index]) {
            '/' -> if (
                pathStartIndex == MAX_INT &&
                queryIndex == MAX_INT &&
                fragmentIndex == MAX_INT
            ) {
                // Only the first slash before any '?' or '#' counts. Without an authority the path
                // starts at 0, so "a/b" parses as path "a/b"; clearing isHostAllowed stops a later
                // colon from being read as a scheme.
                pathStartIndex = if (authorityStartIndex == MAX_INT) 0 else index
                isHostAllowed = false
            }

            ':' -> {
                if (isHostAllowed && queryIndex == MAX_INT && fragmentIndex == MAX_INT) {
                    if (
                        index + 2 < originalUrl.length &&
                        originalUrl[index + 1] == '/' &&
                        originalUrl[index + 2] == '/'
                    ) {
                        authorityStartIndex = index + 3
                        isHostAllowed = false
                        schemeEndIndex = index
                        // Skip the "//" that follows the scheme.
                        index += 2
                    } else if (url == originalUrl) {
                        // A colon without "//", as in "mailto:x", yields scheme "mailto", an empty
                        // authority and path "x"; this branch runs only when url equals
                        // originalUrl.
                        pathStartIndex = index + 1
                        authorityStartIndex = pathStartIndex
                        schemeEndIndex = index
                        isHostAllowed = false
                    }
                }
            }

            '#' -> {
                if (fragmentIndex == MAX_INT) {
                    fragmentIndex = index + 1
                }
            }

            '?' -> {
                if (queryIndex == MAX_INT && fragmentIndex == MAX_INT) {
                    queryIndex = index + 1
                }
            }
        }
        index++
    }

    val pathEndIndex = url.length.minComponentIndex(fragmentIndex - 1)
    val queryEndIndex = pathEndIndex.minComponentIndex(queryIndex - 1)

    val scheme: String?
    val authority: String?

    if (authorityStartIndex != MAX_INT) {
        val schemeSpecificPartRange = 0 until schemeEndIndex
        scheme = url.substring(schemeSpecificPartRange)

        val authorityRange = authorityStartIndex until minOf(pathStartIndex, queryEndIndex)
        authority = url.substring(authorityRange)
    } else {
        scheme = null
        authority = null
    }

    val path = when {
        pathStartIndex == MAX_INT -> null
        else -> url.substring(pathStartIndex until minOf(queryIndex, queryEndIndex))
    }

    val query = if (queryIndex == MAX_INT) null else url.substring(queryIndex until pathEndIndex)
    val fragment = if (fragmentIndex == MAX_INT) null else url.substring(fragmentIndex until url.length)

    val maxEscapedCodeLength = maxOf(
        lengthOrZero(scheme),
        lengthOrZero(authority),
        lengthOrZero(query),
        lengthOrZero(path),
        lengthOrZero(fragment)
    )
    // A decoded escape turns three chars into one byte, so a component that decodes anything
    // writes at most its length minus 2 bytes; sizing from the longest component lets all five
    // calls reuse this buffer, each writing from position 0.
    val codesWithZeroValue = ByteArray(maxOf(0, maxEscapedCodeLength - 2))

    return Uri(
        url = url,
        rootPath = rootPath,
        scheme = scheme?.let { percentDecode(it, codesWithZeroValue) },
        authority = authority?.let { percentDecode(it, codesWithZeroValue) },
        path = path?.let { percentDecode(it, codesWithZeroValue) },
        query = query?.let { percentDecode(it, codesWithZeroValue) },
        fragment = fragment?.let { percentDecode(it, codesWithZeroValue) }
    )
}

private fun Int.minComponentIndex(other: Int) = minOf(this, other)

// Decodes "%XX" escapes into the shared buffer; returns the input unchanged when nothing was decoded.
internal fun percentDecode(input: String, codesWithZeroValue: ByteArray): String {
    // Such input is first rewritten with every byte of 0x80 or above as a two-digit hex escape,
    // then decoded with a buffer of its own.
    if (input.contains('%') && input.any { it.code > 0x7F }) {
        val asciiInput = escapeNonAscii(input)
        return percentDecode(asciiInput, ByteArray(asciiInput.length))
    }
    var output = 0
    val maxIndex = input.length

    var index = 0
    val inputEndIndex = maxOf(0, maxIndex - 2)
    while (index < inputEndIndex) {
        val char = input[index]
        if (char != '%') {
            codesWithZeroValue[output++] = char.code.toByte()
            index += 1
            continue
        }
        // An escape whose two chars are not hex, such as "%zz", is kept: the '%' is copied and
        // scanning resumes one char later.
        try {
            val encodedChar = input.substring(index + 1, index + 3)
            val decoded = encodedChar.toInt(16).toByte()
            codesWithZeroValue[output++] = decoded
        } catch (e: NumberFormatException) {
            codesWithZeroValue[output++] = char.code.toByte()
            index += 1
            continue
        }
        index += 3
    }

    // Index and output advance together unless an escape was decoded, so equality returns the
    // input untouched; this covers every input without '%' and every input shorter than 3.
    if (index == output) {
        return input
    }

    while (index < maxIndex) {
        codesWithZeroValue[output++] = input[index++].code.toByte()
    }

    // The bytes are read as UTF-8, so the escapes of a multi-byte sequence join back into one
    // character.
    return codesWithZeroValue.decodeToString(endIndex = output)
}

private fun escapeNonAscii(input: String): String = buildString {
    for (byte in input.encodeToByteArray()) {
        if (byte >= 0) append(byte.toInt().toChar()) else append("%" + (byte.toInt() and 0xFF).toString(16))
    }
}

fun parseRelative(
    url: String,
    rootPath: String = okio.e.c,
): Uri {
    // The unreplaced string goes along as originalUrl, which the "//" check reads and which
    // disables the opaque-scheme branch when the replacement changed anything.
    val urlWithSlashes = if (rootPath != "/") url.replace(rootPath, "/") else url
    return parseUrl(urlWithSlashes, url, rootPath)
}
