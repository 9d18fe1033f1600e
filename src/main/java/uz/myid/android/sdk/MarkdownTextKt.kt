/*
 * Renders chat-style text with headings, bold, italic, links, bare URLs and phone numbers, and can
 * reveal that text gradually. MarkdownText keeps a reveal position per id and cuts the text to
 * that length. It splits the visible part into lines, picks a heading or body style for each, and
 * passes each line to appendMarkdown. appendMarkdown turns inline syntax into styled spans and
 * clickable link annotations. Progress goes back to the caller through onAnimate, and onDone fires
 * once the text is fully shown and finished is true.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.text.Regex

private val boldRegex = Regex("\\*\\*(.+?)\\*\\*")
/**
 * Matches single asterisks that are not next to another asterisk and do not touch whitespace
 * inside, or text between underscores; the label lands in group 1 or group 2 depending on which
 * alternative matched.
 */
private val italicRegex = Regex("(?<!\\*)\\*(?!\\s)(.+?)(?<!\\s)\\*(?!\\*)|_(.+?)_")
/**
 * Only http and https targets are accepted, so a bracketed label with any other target stays plain
 * text.
 */
private val linkRegex = Regex("\\[(.+?)]\\((https?://[^\\s)]+)\\)")
private val urlRegex   = Regex("\\bhttps?://[^\\s)]+")
/**
 * Matches an optional plus, then a digit, then 5 to 17 digits, spaces, dashes or brackets, then a
 * closing digit, with no digit directly before or after the match.
 */
private val phoneRegex = Regex("(?<!\\d)\\+?[0-9][0-9\\s\\-()\\[\\]]{5,17}[0-9](?!\\d)")

// ── Composable ──────────────────────────────────────────────

@Composable
fun MarkdownText(
    text: String,
    id: String,
    animate: Boolean,
    finished: Boolean,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    showIcon: Boolean = false,
    startIndex: Int = 0,
    h1: TextStyle = getAppTypo().h1,
    h2: TextStyle = getAppTypo().h2,
    h3: TextStyle = getAppTypo().h3,
    body: TextStyle = getAppTypo().body,
    linkColor: Color = getAppColors().text.link,
    textColor: Color = getAppColors().text.primary,
    iconColor: Color = getAppColors().icon.primary,
    onLinkClick: (String) -> Unit = {},
    onAnimate: (id: String, index: Int) -> Unit = { _, _ -> },
    onDone: (id: String) -> Unit = {}
) {
    // The key "inlineIcon" must match the id passed to appendInlineContent below, or the icon slot
    // renders nothing.
    val inline = mapOf("inlineIcon" to InlineTextContent(
        Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center)
    ) {
        if (icon != null) Icon(
            painter = painterResource(icon),
            contentDescription = "prefix",
            modifier = Modifier.size(16.dp),
            tint = iconColor
        )
    })

    // Keyed on id, so a new id resets the reveal to startIndex at the same moment the id-keyed
    // effect restarts.
    val position = remember(id) { mutableIntStateOf(startIndex) }
    // These are updated states, so the long-running effect sees new text and flags without being
    // restarted.
    val currentText by rememberUpdatedState(text)
    val currentFinished by rememberUpdatedState(finished)
    val currentShowIcon by rememberUpdatedState(showIcon)

    LaunchedEffect(id) {
        // animate is read only once, when the effect starts for this id.
        if (animate) {
            // Reveal the whole text at once, then wait for the finished flag.
            position.intValue = currentText.length
            onAnimate(id, position.intValue)
            snapshotFlow { currentFinished }
                .filter { state -> state }
                .first()
            onDone(id)
            return@LaunchedEffect
        }

        // Type the text out character by character, reporting progress at most every 200 ms.
        val job = launch {
            var lastUpdated = 0L
            while (true) {
                if (position.intValue < currentText.length) {
                    // One character is revealed per 25 ms tick, so 40 characters take about a
                    // second.
                    position.intValue++
                    val now = System.currentTimeMillis()
                    // lastUpdated starts at 0, so the first revealed character is reported at once
                    // and later reports are throttled.
                    if (now - lastUpdated >= 200) {
                        onAnimate(id, position.intValue)
                        lastUpdated = now
                    }
                }
                // The loop keeps ticking while the full text is shown but finished is false, so
                // text appended later is still typed out.
                if (position.intValue >= currentText.length && currentFinished) {
                    onAnimate(id, position.intValue)
                    onDone(id)
                    return@launch
                }
                delay(25)
            }
        }

        // Stop typing as soon as the stop flag turns true.
        snapshotFlow { currentShowIcon }
            .filter { state -> state }
            .first()
        // This path reports the last position but never calls onDone.
        job.cancel()
        onAnimate(id, position.intValue)
    }

    // take clamps to the text length, so a position beyond a shortened text shows the whole text;
    // partially typed markup such as an unclosed ** shows as raw characters.
    val visibleText = remember(text, position.intValue) { text.take(position.intValue) }
    // An empty visible text still yields one empty line.
    val lines = remember(visibleText) { visibleText.split('\n') }

    Column(modifier = modifier) {
        lines.forEachIndexed { index, line ->
            val (style, content) = when {
                // A heading needs a space after the hashes, so a line like #Title stays body text.
                line.startsWith("### ") -> h3 to line.removePrefix("### ")
                line.startsWith("## ") -> h2 to line.removePrefix("## ")
                line.startsWith("# ") -> h1 to line.removePrefix("# ")
                else -> body to line
            }
            // The built string is cached only by line content and index.
            val annotated = remember(content, index) {
                buildAnnotatedString {
                    // The icon goes only on the first line, with "[icon]" as its alternate text.
                    if (index == 0 && icon != null) {
                        appendInlineContent("inlineIcon", "[icon]")
                        append(" ")
                    }
                    appendMarkdown(content, linkColor, onLinkClick)
                }
            }
            Text(annotated, style = style.copy(color = textColor), inlineContent = inline)
            if (index != lines.lastIndex) {
                Spacer(Modifier.height(2.dp))
            }
        }
    }
}

// ── Inline markdown parser ──────────────────────────────────

private fun AnnotatedString.Builder.appendMarkdown(
    text: String,
    linkColor: Color,
    onLinkClick: (String) -> Unit
) {
    // Matches are collected by kind in priority order, sorted by position, then written out in
    // sequence with the plain text between them.
    val matches = mutableListOf<MarkdownMatch>()

    // Earlier kinds win: a match overlapping an already collected one is skipped.
    fun collect(regex: Regex, kind: MarkdownMatch.Kind) {
        regex.findAll(text).forEach { r ->
            if (matches.none { it.range.overlaps(r.range) }) {
                when (kind) {
                    // Group 1 is the bracketed label and group 2 the URL.
                    MarkdownMatch.Kind.LINK -> matches += MarkdownMatch(MarkdownMatch.Kind.LINK, r.range, r.groupValues[1], r.groupValues[2])
                    MarkdownMatch.Kind.URL -> matches += MarkdownMatch(MarkdownMatch.Kind.URL, r.range, r.value, r.value)
                    MarkdownMatch.Kind.PHONE -> {
                        val raw = r.value
                        val dialable = buildString {
                            // Only digits and plus survive, so "+1 (23) 456-78" dials as
                            // "tel:+12345678" while the label keeps its original spacing.
                            raw.forEach { ch -> if (ch.isDigit() || ch == '+') append(ch) }
                        }
                        matches += MarkdownMatch(MarkdownMatch.Kind.PHONE, r.range, raw, "tel:$dialable")
                    }
                    // Filtering out empty groups and taking the last one yields the captured
                    // label. For italic "_hi_" the groups are ["_hi_", "", "hi"], which gives
                    // "hi".
                    MarkdownMatch.Kind.BOLD -> matches += MarkdownMatch(MarkdownMatch.Kind.BOLD, r.range, r.groupValues.filter { it.isNotEmpty() }.last())
                    MarkdownMatch.Kind.ITAL -> matches += MarkdownMatch(MarkdownMatch.Kind.ITAL, r.range, r.groupValues.filter { it.isNotEmpty() }.last())
                }
            }
        }
    }

    collect(linkRegex, MarkdownMatch.Kind.LINK)
    collect(urlRegex, MarkdownMatch.Kind.URL)
    collect(phoneRegex, MarkdownMatch.Kind.PHONE)
    collect(boldRegex, MarkdownMatch.Kind.BOLD)
    collect(italicRegex, MarkdownMatch.Kind.ITAL)

    // Collection order follows kind, not position. Because the matches never overlap, sorting by
    // start allows a single left-to-right pass.
    matches.sortBy { it.range.first }

    var lastEnd = 0
    matches.forEach { m ->
        if (lastEnd < m.range.first) append(text.substring(lastEnd, m.range.first))
        when (m.kind) {
            MarkdownMatch.Kind.LINK, MarkdownMatch.Kind.URL, MarkdownMatch.Kind.PHONE -> {
                // The builder length is recorded before the label is appended, so the link
                // annotation covers exactly the label.
                val start = length
                withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) {
                    append(m.label)
                }
                addLink(
                    LinkAnnotation.Clickable(
                        tag = "URL",
                        styles = TextLinkStyles(style = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)),
                        linkInteractionListener = { onLinkClick(m.url!!) }
                    ),
                    start,
                    length
                )
            }
            MarkdownMatch.Kind.BOLD -> {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(m.label)
                }
            }
            MarkdownMatch.Kind.ITAL -> {
                withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                    append(m.label)
                }
            }
        }
        // IntRange is inclusive, so the next gap starts one past last.
        lastEnd = m.range.last + 1
    }
    // Appends any plain text after the final match; with no matches, the whole line is copied
    // here.
    if (lastEnd < text.length) append(text.substring(lastEnd))
}

/**
 * Ranges are inclusive, so 0..4 and 4..6 count as overlapping because they share index 4.
 */
private fun IntRange.overlaps(other: IntRange) = first <= other.last && other.first <= last
