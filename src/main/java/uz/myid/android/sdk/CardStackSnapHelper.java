/*
 * Decides how a dragged top card in a CardStackLayoutManager settles when the user lets go.
 * findSnapView offers the top card only while it is displaced. calculateDistanceToFinalSnap then
 * starts a swipe-out or cancel animation itself and reports zero distance. findTargetSnapPosition
 * points at the top position. With a layout manager of any other type, no snap view or animation
 * results and the position is -1.
 */
package uz.myid.android.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import uz.click.evo.utils.layoutmanagers.stackcard.CardStackLayoutManager;

public final class CardStackSnapHelper extends SnapHelper {
    /**
     * Returns {0, 0} in every case, so SnapHelper's own scroll moves nothing; all motion comes
     * from the SwipeSmoothScroller started here. No scroller starts when the top card's view is
     * missing or sits at zero translation on both axes.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (layoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager cardStackLayoutManager = (CardStackLayoutManager) layoutManager;
            if (layoutManager.findViewByPosition(cardStackLayoutManager.getTopPosition()) != null) {
                int translationX = (int) targetView.getTranslationX();
                int translationY = (int) targetView.getTranslationY();
                if (!(translationX == 0 && translationY == 0)) {
                    StackSettings stackSettings = cardStackLayoutManager.getStackSettings();
                    // Displacement is measured as a fraction of the card's own size. For example,
                    // translationX 300 on a card 600 pixels wide gives ratioX 0.5. Translations
                    // are truncated to int first, so a drag under one pixel counts as zero.
                    float ratioX = (float) Math.abs(translationX) / targetView.getWidth();
                    float ratioY = (float) Math.abs(translationY) / targetView.getHeight();
                    // Swipe the card out only past the threshold and in an allowed direction; otherwise move it back.
                    if (stackSettings.getThreshold() < ratioX || stackSettings.getThreshold() < ratioY) {
                        CardStackState cardStackState = cardStackLayoutManager.getCardStackState();
                        if (!stackSettings.getDirections().contains(cardStackState.getTopItem())) {
                            SwipeSmoothScroller swipeSmoothScroller = new SwipeSmoothScroller(SwipeSmoothScroller.AnimationType.ManualCancel, cardStackLayoutManager);
                            swipeSmoothScroller.setTargetPosition(cardStackLayoutManager.getTopPosition());
                            layoutManager.startSmoothScroll(swipeSmoothScroller);
                        } else {
                            SwipeSmoothScroller swipeSmoothScroller2 = new SwipeSmoothScroller(SwipeSmoothScroller.AnimationType.ManualSwipe, cardStackLayoutManager);
                            swipeSmoothScroller2.setTargetPosition(cardStackLayoutManager.getTopPosition());
                            layoutManager.startSmoothScroll(swipeSmoothScroller2);
                        }
                    } else {
                        // Both ratios are at or below the threshold here, e.g. 0.2 against a
                        // threshold of 0.3, so ManualCancel animates the top card back.
                        SwipeSmoothScroller swipeSmoothScroller3 = new SwipeSmoothScroller(SwipeSmoothScroller.AnimationType.ManualCancel, cardStackLayoutManager);
                        swipeSmoothScroller3.setTargetPosition(cardStackLayoutManager.getTopPosition());
                        layoutManager.startSmoothScroll(swipeSmoothScroller3);
                    }
                }
            }
        }
        return new int[2];
    }

    /**
     * Offers the top card as the snap target only when it is displaced on some axis and neither
     * translation exceeds the manager's width or height. Negative translations are not bounded by
     * that check. A card at rest or pushed past the bounds yields null, so no snap happens.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager cardStackLayoutManager = (CardStackLayoutManager) layoutManager;
            View view = layoutManager.findViewByPosition(cardStackLayoutManager.getTopPosition());
            if (view != null) {
                int translationX = (int) view.getTranslationX();
                int translationY = (int) view.getTranslationY();
                int width = cardStackLayoutManager.getWidth();
                int height = cardStackLayoutManager.getHeight();
                if (translationX <= width && translationY <= height && (translationX != 0 || translationY != 0)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Ignores both velocities. The result is the top position, or -1 (RecyclerView.NO_POSITION)
     * when the manager is not a CardStackLayoutManager.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        CardStackLayoutManager cardStackLayoutManager = layoutManager instanceof CardStackLayoutManager ? (CardStackLayoutManager) layoutManager : null;
        if (cardStackLayoutManager != null) {
            return cardStackLayoutManager.getTopPosition();
        }
        return -1;
    }
}
