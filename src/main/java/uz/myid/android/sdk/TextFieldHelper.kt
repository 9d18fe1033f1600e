package uz.myid.android.sdk

import androidx.compose.ui.text.SpanStyle

import kotlin.math.max
import kotlin.math.min

internal abstract class TextFieldHelper {

    companion object {

        /**
         * Returns a copy of [transformed] whose text is underlined over [range],
         * mapped through the transformation's offset mapping.
         */
        internal fun withHighlightRange(
            range: TextRange,
            transformed: TransformedText,
        ): TransformedText {
            // Both ends go through the offset mapping, so the underline follows the transformed
            // text.
            val firstHighlightedCharIdx = transformed.offsetMapping.toTransformed(range.start)
            val lastHighlightedCharIdx = transformed.offsetMapping.toTransformed(range.end)

            // min and max keep start at or before end. For example, mapped ends 7 and 3 become 3
            // and 7.
            val start = min(firstHighlightedCharIdx, lastHighlightedCharIdx)
            val end = max(firstHighlightedCharIdx, lastHighlightedCharIdx)

            val builder = AnnotatedText.AnnotatedStringBuilder(transformed.text)
            builder.addStyle(
                style = SpanStyle(textDecoration = DecorationType.underline()),
                start = start,
                end = end
            )
            // Only a style is added, so the original offset mapping still fits the text.
            return TransformedText(builder.toAnnotatedString(), transformed.offsetMapping)
        }

        /**
         * Draws one highlight and then paints the text.
         *
         * The highlight is the selection range if it is not collapsed, else the composition
         * range in a faded text color, else the value's own selection.
         *
         * @param canvas target to draw into
         * @param value current text field value
         * @param selectionRange range drawn with [selectionColor]
         * @param compositionRange range drawn with a faded text color
         * @param offsetMapping maps original offsets to transformed ones
         * @param layoutResult layout of the text
         * @param paint paint used for the highlight
         * @param selectionColor color of the selection highlight
         */
        internal fun drawSelection(
            canvas: Drawer,
            value: TextFieldValue,
            selectionRange: TextRange,
            compositionRange: TextRange,
            offsetMapping: OffsetMapping,
            layoutResult: TextLayoutResult,
            paint: ComposePaint,
            selectionColor: PaintColor,
        ) {
            // At most one highlight is drawn per call.
            if (!selectionRange.collapsed) {
                paint.setColor(selectionColor)
                drawSegment(canvas, selectionRange, offsetMapping, layoutResult, paint)
            } else if (!compositionRange.collapsed) {
                val textColor =
                    layoutResult.layoutInput.style.color.takeIf { it.isSpecified } ?: PaintColor.Black
                val compositionColor =
                    textColor.copy(alpha = textColor.alpha * 0.2f)
                paint.setColor(compositionColor)
                drawSegment(canvas, compositionRange, offsetMapping, layoutResult, paint)
            } else if (!value.selection.collapsed) {
                paint.setColor(selectionColor)
                drawSegment(canvas, value.selection, offsetMapping, layoutResult, paint)
            }
            // Text is painted after the highlight so the glyphs sit on top of it.
            TextPainter.paint(canvas, layoutResult)
        }

        internal fun drawSegment(
            canvas: Drawer,
            range: TextRange,
            offsetMapping: OffsetMapping,
            layoutResult: TextLayoutResult,
            paint: ComposePaint,
        ) {
            // min and max let a reversed range draw the same as a forward one. Nothing is drawn if
            // both ends map to one offset.
            val start = offsetMapping.toTransformed(range.min)
            val end = offsetMapping.toTransformed(range.max)
            if (start != end) {
                canvas.drawPath(layoutResult.getSelectionPath(start, end), paint)
            }
        }

        internal fun measureText(
            delegate: TextDelegate,
            constraints: Long,
            layoutDirection: LayoutDirection,
            previousResult: TextLayoutResult?,
        ): Triple<Int, Int, TextLayoutResult> {
            val result = delegate.layout(constraints, layoutDirection, previousResult)
            val width = result.size.width
            val height = result.size.height
            return Triple(width, height, result)
        }

        internal fun updateMagnifier(
            value: TextFieldValue,
            delegate: TextDelegate,
            layoutResult: TextLayoutResult,
            coordinates: Coordinates,
            session: InputSession,
            enabled: Boolean,
            offsetMapping: OffsetMapping,
        ) {
            // When disabled the session is not notified at all.
            if (!enabled) return

            session.notifyResult(
                TextDrawing.magnifier(
                    layoutResult,
                    coordinates,
                    offsetMapping.toTransformed(value.selection.max)
                ) {
                    TextDrawing.create(delegate.text, delegate.retrieve(), delegate.metrics)
                }
            )
        }

        internal fun applyLayoutResult(
            list: List<TextLayoutResult>,
            state: TextFieldState,
            onValueChange: (TextFieldValue) -> Unit,
            session: InputSession?,
        ) {
            // State is updated first, then the session, then the caller, in that order.
            val updatableTextLayoutResult = state.updateFromLayout(list)
            // session is null while startSession has not returned yet, so that notification is
            // skipped.
            session?.notifyChanged(null, updatableTextLayoutResult)
            onValueChange(updatableTextLayoutResult)
        }

        /**
         * Reports the current value without its composition and releases the input session.
         *
         * @param session input session that will be released.
         * @param state text field state whose value is reported.
         * @param onValueChange receives the value with the composition cleared.
         */
        internal fun clearSelection(
            session: InputSession,
            state: TextFieldState,
            onValueChange: (TextFieldValue) -> Unit,
        ) {
            // The value goes out before the session is released.
            onValueChange(
                state.value.copy(
                    composition = null
                )
            )
            session.release()
        }

        internal fun updateCursorOffset(
            position: Long,
            interaction: TextInteraction,
            state: TextFieldState,
            offsetMapping: OffsetMapping,
            onValueChange: (TextFieldValue) -> Unit,
        ) {
            val cursorIndex = interaction.getOffsetForPosition(position)
            // Layout offsets are transformed; the selection is stored in original offsets.
            val transformedCursorIndex = offsetMapping.toOriginal(cursorIndex)
            // A collapsed range places the cursor without selecting anything.
            onValueChange(state.value.copy(selection = TextRange(transformedCursorIndex)))
        }

        internal fun createHandle(
            inputService: InputService,
            value: TextFieldValue,
            state: TextFieldState,
            imeOptions: ImeOptions,
            onValueChange: (TextFieldValue) -> Unit,
            onImeAction: (Any) -> Unit,
        ): InputSession {
            // The callback needs the session that is only known once it has been started.
            var session: InputSession? = null
            // A layout callback fired during startSession sees a null session.
            val editSession = inputService.startSession(
                value,
                imeOptions,
                { applyLayoutResult(it, state, onValueChange, session) },
                onImeAction
            )
            session = editSession
            return editSession
        }

        /**
         * Behaves exactly like createHandle.
         */
        internal fun createSelectionHandle(
            inputService: InputService,
            value: TextFieldValue,
            state: TextFieldState,
            imeOptions: ImeOptions,
            onValueChange: (TextFieldValue) -> Unit,
            onImeAction: (Any) -> Unit,
        ): InputSession = createHandle(
            inputService = inputService,
            value = value,
            state = state,
            imeOptions = imeOptions,
            onValueChange = onValueChange,
            onImeAction = onImeAction,
        )

        /**
         * Passes the text's position data to the session, but only while the text coordinates
         * are attached and root coordinates are known.
         */
        internal fun startTextSelection(
            session: InputSession,
            value: TextFieldValue,
            offsetMapping: OffsetMapping,
            interaction: TextInteraction,
        ) {
            // Without coordinates, attachment or root coordinates, nothing is reported.
            val textLayoutCoordinates = interaction.coords ?: return
            if (!textLayoutCoordinates.isAttached) return
            val rootCoordinates = interaction.rootCoords ?: return
            session.notifyHandled(
                value, offsetMapping, interaction.layoutResult,
                findRootCoordinates = { localMatrix: Matrix ->
                    val localLayoutCoordinates = textLayoutCoordinates
                    if (localLayoutCoordinates.isAttached) {
                        val root = localLayoutCoordinates.findRoot()
                        root.localCoordinates(localLayoutCoordinates, localMatrix.values)
                    }
                },
                handleOffset = SelectionHandleOffsets.handleOffset(textLayoutCoordinates),
                textOffset = textLayoutCoordinates.localPositionOf(
                    rootCoordinates,
                    includeMotionFrameOfReferencePosition = false
                )
            )
        }
    }
}
