/*
 * Builds a single-selection layout for a text layout, and checks whether a selection together with
 * that layout passes a set of offset and length conditions.
 */
package uz.myid.android.sdk;

import kotlin.Unit;

public abstract class BoundsHelper {

  public static Unit markInvalidIfNonEmpty(BooleanHolder pending, LayoutRequest request) {
    if (request.getText().length() > 0) {
      pending.value = false;
    }
    return Unit.INSTANCE;
  }

  public static final SelectionLayout createRequest(TextLayoutResult layoutResult, int minLines, int maxLines, int maxLength, long textRange, boolean isCollapsed, boolean isSelectingToolbar) {
    // A collapsed range gives no Selection2; otherwise each anchor takes the cursor rect at its
    // end of the range, and all selectable ids are 1.
    return new SingleSelectionLayout(isSelectingToolbar, 1, 1, isCollapsed ? null :
        new Selection2(new Selection2.AnchorInfo(TextLayoutHelper.getCursorRect(layoutResult, TextRange.getStart(textRange)), TextRange.getStart(textRange), 1L), new Selection2.AnchorInfo(TextLayoutHelper.getCursorRect(layoutResult, TextRange.getEnd(textRange)), TextRange.getEnd(textRange), 1L), TextRange.isReversed(textRange)),
        new LayoutRequest(1L, 1, minLines, maxLines, maxLength, layoutResult));
  }

  public static final boolean isEligible(Selection2 selection, SelectionLayout selectionLayout) {
    if (selection == null) {
      return true;
    }
    if (selectionLayout == null) {
      return true;
    }
    long startId = selection.getStart().getSelectableId();
    long endId = selection.getEnd().getSelectableId();
    // On the same selectable, the selection passes only when it is collapsed, for example start 5
    // and end 5.
    if (startId == endId) {
      return selection.getStart().getOffset() == selection.getEnd().getOffset();
    }

    int anchorOffset = selection.getHandlesCrossed() ? selection.getStart().getOffset() : selection.getEnd().getOffset();
    if (anchorOffset != 0) {
      return false;
    }

    Selection2.AnchorInfo anchor = selection.getHandlesCrossed() ? selection.getEnd() : selection.getStart();
    if (selectionLayout.getLayoutInfo().getLength() != anchor.getOffset()) {
      return false;
    }

    BooleanHolder isValid = new BooleanHolder();
    isValid.value = true;

    // isValid is read straight after this call, so only callbacks that run during
    // onSelectionChange can clear it; any request with non-empty text clears it.
    selectionLayout.onSelectionChange(it -> {
      return markInvalidIfNonEmpty(isValid, it);
    });

    return isValid.value;
  }

}
