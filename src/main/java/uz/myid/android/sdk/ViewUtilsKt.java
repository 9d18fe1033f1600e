/*
 * Static helpers for Android views: visibility shortcuts, soft keyboard control through the input
 * method service, window-inset wiring, debounced clicks, progress tinting and short entrance
 * animations. Each $default method reads a bitmask to fill in a default duration or a no-op end
 * action, then calls the matching helper. The slide helpers show a hidden view, wait for its next
 * pre-draw, animate it in from one full width away and then run the end action; a view that is
 * already visible gets the action at once.
 */
package uz.myid.android.sdk;

import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ViewUtilsKt {
    /**
     * 0 is View.VISIBLE, so INVISIBLE and GONE views both count as not visible.
     */
    public static final boolean isVisible(View $this$isVisible) {
        return $this$isVisible.getVisibility() == 0;
    }

    /**
     * Hiding uses GONE (8), so the view also stops taking layout space; 0 is VISIBLE.
     */
    public static final void setVisible(View $this$visible, boolean visible) {
        if (visible) {
            $this$visible.setVisibility(0);
        } else {
            $this$visible.setVisibility(8);
        }
    }

    /**
     * Clears the existing Editable in place rather than setting new text.
     */
    public static final void clearText(EditText $this$clearText) {
        $this$clearText.getText().clear();
    }

    /**
     * A selection at index length puts the caret after the last character; empty text is left
     * alone.
     */
    public static final void moveCursorToEnd(EditText $this$moveCursorToEnd) {
        if ($this$moveCursorToEnd.getText().length() > 0) {
            $this$moveCursorToEnd.setSelection($this$moveCursorToEnd.getText().length());
        }
    }

    /**
     * Every offset change of the app bar rescales the given toolbar through applyCollapseScale;
     * the listener is never removed.
     */
    public static final void linkCollapsingToolbar(AppBarLayout $this$linkCollapsingToolbar, final CollapsingToolbarLayout collapsingToolbarLayout) {
        $this$linkCollapsingToolbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> applyCollapseScale(collapsingToolbarLayout, appBarLayout, verticalOffset));
    }

    /**
     * Bit 0 of i selects the default: i = 1 gives a 500 ms window whatever j holds, i = 0 uses j.
     */
    public static void setOnClickListenerDebounced$default(View view, long j, Function1 function1, int i, Object obj) {
        setOnClickListenerDebounced(view, (i & 1) != 0 ? 500L : j, function1);
    }

    /**
     * Sets GONE (8), the same as goneAndReturn, and returns the view for chaining.
     */
    public static final View hideAndReturn(View $this$hideAndReturn) {
        $this$hideAndReturn.setVisibility(8);
        return $this$hideAndReturn;
    }

    public static final View goneAndReturn(View $this$goneAndReturn) {
        $this$goneAndReturn.setVisibility(8);
        return $this$goneAndReturn;
    }

    /**
     * 4 is INVISIBLE: the view is hidden but keeps its layout space.
     */
    public static final View invisibleAndReturn(View $this$invisibleAndReturn) {
        $this$invisibleAndReturn.setVisibility(4);
        return $this$invisibleAndReturn;
    }

    /**
     * Puts the drawable in the third, right-hand slot and clears the other three; bounds come from
     * its intrinsic size.
     */
    public static final void setEndDrawableRes(TextView $this$setEndDrawableRes, int drawableRes) {
        Drawable endDrawable = ResourceCompat.getDrawable($this$setEndDrawableRes.getContext(), drawableRes);
        $this$setEndDrawableRes.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, endDrawable, (Drawable) null);
    }

    public static final void show(View $this$show) {
        $this$show.setVisibility(0);
    }

    public static final boolean isHidden(View $this$isHidden) {
        return $this$isHidden.getVisibility() != 0;
    }

    /**
     * Bit 0 of i picks the 200 ms default duration.
     */
    public static void fadeIn$default(View view, long j, int i, Object obj) {
        fadeIn(view, (i & 1) != 0 ? 200L : j);
    }

    /**
     * Bit 0 picks 300 ms and bit 1 a no-op end action; e.g. i = 3 ignores both j and function0.
     */
    public static void scaleIn$default(View view, long j, Function0 function0, int i, Object obj) {
        scaleIn(view, (i & 1) != 0 ? 300L : j, (i & 2) != 0 ? ViewUtilsKt::emptyScaleInAction : function0);
    }

    /**
     * Same bit layout as scaleIn$default, with 300 ms and a no-op end action.
     */
    public static void showWithSlideLeft$default(View view, long j, Function0 function0, int i, Object obj) {
        showWithSlideLeft(view, (i & 1) != 0 ? 300L : j, (i & 2) != 0 ? ViewUtilsKt::emptySlideLeftAction : function0);
    }

    public static void showWithSlideRight$default(View view, long j, Function0 function0, int i, Object obj) {
        showWithSlideRight(view, (i & 1) != 0 ? 300L : j, (i & 2) != 0 ? ViewUtilsKt::emptySlideRightAction : function0);
    }

    /**
     * 2 is InputMethodManager.SHOW_FORCED and 0 gives no hide flags; the keyboard is shown if
     * hidden and hidden if shown.
     */
    public static final void toggleKeyboard(View $this$toggleKeyboard) {
        Object systemService = $this$toggleKeyboard.getContext().getSystemService("input_method");
        InputMethodManager imm = (InputMethodManager) systemService;
        imm.toggleSoftInput(2, 0);
    }

    /**
     * The keyboard is hidden for the window this field belongs to, found through its window token.
     */
    public static final void hideKeyboard(EditText $this$hideKeyboard) {
        Object systemService = $this$hideKeyboard.getContext().getSystemService("input_method");
        InputMethodManager imm = (InputMethodManager) systemService;
        imm.hideSoftInputFromWindow($this$hideKeyboard.getWindowToken(), 0);
    }

    /**
     * Only the system bars behavior is set, to Viewport.behavior.getDefault(), through an insets
     * controller for this window and view.
     */
    public static final void setSystemBarsAppearance(View $this$setSystemBarsAppearance, Window window) {
        WindowCompatKt.insetsController(window, $this$setSystemBarsAppearance).setSystemBarsBehavior(Viewport.behavior.getDefault());
    }

    public static final void hideKeyboardFromView(View $this$hideKeyboard) {
        Object systemService = $this$hideKeyboard.getContext().getSystemService("input_method");
        InputMethodManager imm = (InputMethodManager) systemService;
        imm.hideSoftInputFromWindow($this$hideKeyboard.getWindowToken(), 0);
    }

    public static final void focusAndShowKeyboard(EditText $this$focusAndShowKeyboard) {
        $this$focusAndShowKeyboard.requestFocus();
        focusAndShowSoftKeyboard($this$focusAndShowKeyboard);
    }

    /**
     * Focuses the field and sets the system bars behavior; it does not show the keyboard.
     */
    public static final void focusAndSetSystemBars(EditText $this$focusAndSetSystemBars, Window window) {
        $this$focusAndSetSystemBars.requestFocus();
        setSystemBarsAppearance($this$focusAndSetSystemBars, window);
    }

    public static final void focusAndToggleKeyboard(View $this$focusAndToggleKeyboard) {
        $this$focusAndToggleKeyboard.requestFocus();
        Object systemService = $this$focusAndToggleKeyboard.getContext().getSystemService("input_method");
        InputMethodManager imm = (InputMethodManager) systemService;
        // Show flag 2 is SHOW_FORCED and hide flag 1 is HIDE_IMPLICIT_ONLY, unlike toggleKeyboard,
        // which passes no hide flags.
        imm.toggleSoftInput(2, 1);
    }

    public static final void focusAndShowSoftKeyboard(View $this$focusAndShowSoftKeyboard) {
        // Focus comes first because showSoftInput acts for the view that currently has input
        // focus.
        $this$focusAndShowSoftKeyboard.requestFocus();
        Object systemService = $this$focusAndShowSoftKeyboard.getContext().getSystemService("input_method");
        InputMethodManager imm = (InputMethodManager) systemService;
        imm.showSoftInput($this$focusAndShowSoftKeyboard, 0);
    }

    /**
     * Every view in the subtree except EditTexts gets a touch listener that hides the keyboard and
     * runs onClick; ViewGroups get it too before their children are visited. Any touch listener
     * already set on those views is replaced.
     */
    public static final void setOnTouchHideKeyboard(final View $this$setOnTouchHideKeyboard, final Function0 onClick) {
        if (!($this$setOnTouchHideKeyboard instanceof EditText)) {
            $this$setOnTouchHideKeyboard.setOnTouchListener((touchedView, motionEvent) -> hideKeyboardOnTouch($this$setOnTouchHideKeyboard, onClick, touchedView, motionEvent));
        }
        if ($this$setOnTouchHideKeyboard instanceof ViewGroup) {
            int i = 0;
            int size = ((ViewGroup) $this$setOnTouchHideKeyboard).getChildCount();
            while (true) {
                int i2 = i;
                if (i2 < size) {
                    View innerView = ((ViewGroup) $this$setOnTouchHideKeyboard).getChildAt(i2);
                    // Recurses depth first into each child in index order.
                    setOnTouchHideKeyboard(innerView, onClick);
                    i = i2 + 1;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * color is a resource id resolved through PermissionChecker.getColor with the bar's context;
     * SRC_IN keeps the drawable's shape and alpha and replaces its colors with that tint.
     */
    public static final void tintIndeterminate(ProgressBar $this$tintIndeterminate, int color) {
        // API 29 and up use a BlendModeColorFilter; older versions use the PorterDuff overload of
        // setColorFilter with the same SRC_IN mode.
        if (Build.VERSION.SDK_INT >= 29) {
            Drawable indeterminateDrawable = $this$tintIndeterminate.getIndeterminateDrawable();
            BlendModeColorFilterCheck.verify();
            indeterminateDrawable.setColorFilter(BlendModeColorFilterFactory.create(PermissionChecker.getColor($this$tintIndeterminate.getContext(), color), BlendMode.SRC_IN));
            return;
        }
        $this$tintIndeterminate.getIndeterminateDrawable().setColorFilter(PermissionChecker.getColor($this$tintIndeterminate.getContext(), color), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Checks length only, so text made of spaces counts as not empty.
     */
    public static final boolean isNotEmptyText(TextView $this$isNotEmptyText) {
        return !TextUtils.isEmpty($this$isNotEmptyText.getText().toString());
    }

    public static final boolean isEmptyText(TextView $this$isEmptyText) {
        return TextUtils.isEmpty($this$isEmptyText.getText().toString());
    }

    /**
     * Returns a new list of the children in index order, taken at call time; later changes to the
     * group do not show in it.
     */
    public static final List getChildViews(ViewGroup $this$childViews) {
        Iterable indices = kotlin.ranges.RangesKt.until(0, $this$childViews.getChildCount());
        ArrayList childViews = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            childViews.add($this$childViews.getChildAt(((IntIterator) it).nextInt()));
        }
        return childViews;
    }

    /**
     * ViewGroup.getChildAt returns null for an index outside 0 until the child count.
     */
    public static final View getChildAtIndex(ViewGroup $this$childAt, int index) {
        return $this$childAt.getChildAt(index);
    }

    /**
     * Padding and margins are captured once here, margins as 0 when the layout params carry none,
     * and handed unchanged to insetsHandler on every dispatch, so each pass starts from the
     * original values.
     */
    public static final void applyWindowInsets(View $this$applyWindowInsets, final LazyItemContent insetsHandler) {
        final PointFactory initialPadding = PointFactory.of($this$applyWindowInsets.getPaddingLeft(), $this$applyWindowInsets.getPaddingTop(), $this$applyWindowInsets.getPaddingRight(), $this$applyWindowInsets.getPaddingBottom());
        ViewGroup.LayoutParams layoutParams = $this$applyWindowInsets.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        int lParams = marginLayoutParams != null ? marginLayoutParams.leftMargin : 0;
        ViewGroup.LayoutParams layoutParams2 = $this$applyWindowInsets.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
        int tParams = marginLayoutParams2 != null ? marginLayoutParams2.topMargin : 0;
        ViewGroup.LayoutParams layoutParams3 = $this$applyWindowInsets.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams3 = layoutParams3 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams3 : null;
        int rParams = marginLayoutParams3 != null ? marginLayoutParams3.rightMargin : 0;
        ViewGroup.LayoutParams layoutParams4 = $this$applyWindowInsets.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams4 = layoutParams4 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams4 : null;
        int bParams = marginLayoutParams4 != null ? marginLayoutParams4.bottomMargin : 0;
        final PointFactory initialMargin = PointFactory.of(lParams, tParams, rParams, bParams);
        // The listener returns the insets it was given, without consuming them.
        ViewCompat.setOnApplyWindowInsetsListener($this$applyWindowInsets, (view, insets) -> applyInsetsPadding(insetsHandler, initialPadding, initialMargin, view, insets));
        // Insets are dispatched only to attached views, so a request is made on every attach; this
        // listener is never removed.
        $this$applyWindowInsets.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attachedView) {
                attachedView.requestApplyInsets();
            }

            @Override
            public void onViewDetachedFromWindow(View detachedView) {
            }
        });
        // A view that is already attached gets no attach callback until it is detached and
        // reattached, so insets are requested now.
        if ($this$applyWindowInsets.isAttachedToWindow()) {
            $this$applyWindowInsets.requestApplyInsets();
        }
    }

    public static final void fadeIn(View view, long j) {
        view.setAlpha(0.0f);
        view.setVisibility(0);
        // setListener(null) drops any listener left on the view's animator by an earlier
        // animation, since view.animate() returns the same animator each time.
        view.animate().setDuration(j).alpha(1.0f).setInterpolator(new DecelerateInterpolator()).setListener(null);
    }

    public static final void showWithSlideRight(final View $this$showWithSlideRight, final long j, final Function0 function0) {
        if (isHidden($this$showWithSlideRight)) {
            show($this$showWithSlideRight);
            doOnPreDraw($this$showWithSlideRight, () -> slideInFromRight($this$showWithSlideRight, function0, j));
            return;
        }
        function0.invoke();
    }

    /**
     * Runs on the main thread after j ms; the view is returned at once, before it is shown, and
     * the posted task keeps a reference to it until it runs.
     */
    public static final View postDelayedWithView(final View $this$postDelayedWithView, long j, final Function1 function1) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> revealAndInvoke($this$postDelayedWithView, function1), j);
        return $this$postDelayedWithView;
    }

    public static void revealAndInvoke(View view, Function1 function1) {
        view.setVisibility(0);
        function1.invoke(view);
    }

    public static final void setOnClickListenerDebounced(View this_setOnClickListenerDebounced, final long delay, final Function1 onClick) {
        // One RetryPolicy2 per call holds the last accepted click time, so the window applies to
        // this listener only and each new call starts a fresh record.
        final RetryPolicy2 retryPolicy2 = new RetryPolicy2();
        this_setOnClickListenerDebounced.setOnClickListener(clickedView -> debouncedClick(retryPolicy2, delay, onClick, clickedView));
    }

    // Ignores clicks that arrive sooner than the delay after the last accepted one
    public static void debouncedClick(RetryPolicy2 retryPolicy2, long delay, Function1 onClick, View view) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // With a 500 ms delay and the last accepted click at 1000, a click at 1300 gives 300 and
        // is dropped, while one at 1600 gives 600, runs onClick and moves the mark to 1600.
        if (jCurrentTimeMillis - retryPolicy2.lastClickTime >= delay) {
            retryPolicy2.lastClickTime = jCurrentTimeMillis;
            onClick.invoke(view);
        }
    }

    /**
     * Invokes the action; it serves as the end action of the left slide, as runNowAction and
     * invokeAction do for the right slide and scaleIn.
     */
    public static final void runNow(Function0 $tmp0) {
        $tmp0.invoke();
    }

    public static final void doOnPreDraw(final View $this$doOnPreDraw, final Function0 onPreDraw) {
        $this$doOnPreDraw.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener before invoking makes the action run once, on the first
                // pre-draw only; returning true lets that frame draw.
                $this$doOnPreDraw.getViewTreeObserver().removeOnPreDrawListener(this);
                onPreDraw.invoke();
                return true;
            }
        });
    }

    public static final void runNowAction(Function0 $tmp0) {
        $tmp0.invoke();
    }

    public static void invokeAction(Function0 $tmp0) {
        $tmp0.invoke();
    }

    /**
     * AppBarLayout reports offsets from 0 when fully expanded down to minus the total scroll range
     * when collapsed; a zero range returns early, avoiding a division by zero.
     */
    public static void applyCollapseScale(CollapsingToolbarLayout collapsingToolbar, AppBarLayout appBar, int verticalOffset) {
        int totalScrollRange = appBar.getTotalScrollRange();
        if (totalScrollRange == 0) {
            return;
        }
        // E.g. range 200 and offset -50 give 1 - 50/200 = 0.75; offset -200 gives 0.
        float scale = 1.0f - -(float) verticalOffset / totalScrollRange;
        // Offsets past the range would give a negative scale and are ignored.
        if (scale < 0.0f) {
            return;
        }
        collapsingToolbar.setScaleX(scale);
        collapsingToolbar.setScaleY(scale);
        // The pivot sits at the bottom center, so the toolbar shrinks toward its bottom edge.
        collapsingToolbar.setPivotY(collapsingToolbar.getHeight());
        collapsingToolbar.setPivotX(collapsingToolbar.getWidth() / 2.0f);
        // Alpha falls faster than scale: at scale 0.75 it is 0.75^5, about 0.24.
        collapsingToolbar.setAlpha((float) Math.pow(scale, 5.0d));
    }

    /**
     * The view starts at 95% size and transparent, waits 150 ms, then grows to full size and
     * opacity over duration and runs action at the end.
     */
    public static final void scaleIn(View $this$scaleIn, long duration, final Function0 action) {
        $this$scaleIn.setVisibility(0);
        $this$scaleIn.setScaleX(0.95f);
        $this$scaleIn.setScaleY(0.95f);
        $this$scaleIn.setAlpha(0.0f);
        $this$scaleIn.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).withEndAction(() -> invokeAction(action)).setDuration(duration).setStartDelay(150L).start();
    }

    /**
     * Mirror of showWithSlideRight, entering from the left.
     */
    public static final void showWithSlideLeft(final View $this$showWithSlideLeft, final long j, final Function0 function0) {
        if (isHidden($this$showWithSlideLeft)) {
            show($this$showWithSlideLeft);
            doOnPreDraw($this$showWithSlideLeft, () -> slideInFromLeft($this$showWithSlideLeft, function0, j));
            return;
        }
        function0.invoke();
    }

    /**
     * Hands the handler the original padding and margins each time and returns the insets
     * unchanged.
     */
    public static Viewport applyInsetsPadding(LazyItemContent $insetsHandler, PointFactory $initialPadding, PointFactory $initialMargin, View v, Viewport insets) {
        $insetsHandler.applyInsets(v, insets, $initialPadding, $initialMargin);
        return insets;
    }

    /**
     * Returning false leaves the event unconsumed, so the touched view still handles it; onClick
     * runs for each touch event, e.g. both down and up.
     */
    public static boolean hideKeyboardOnTouch(View $this_setOnTouchHideKeyboard, Function0 $onClick, View v, MotionEvent motionEvent) {
        hideKeyboardFromView($this_setOnTouchHideKeyboard);
        $onClick.invoke();
        return false;
    }

    public static Unit slideInFromLeft(View $this_showWithSlideLeft, final Function0 $action, long j) {
        // Starts one full width to the left at half opacity; e.g. width 300 starts at -300 and
        // slides to 0.
        $this_showWithSlideLeft.setTranslationX($this_showWithSlideLeft.getWidth() * -1.0f);
        $this_showWithSlideLeft.setAlpha(0.5f);
        $this_showWithSlideLeft.animate().alpha(1.0f).translationX(0.0f).withEndAction(() -> runNow($action))
                .setInterpolator(new DecelerateInterpolator()).setDuration(j).start();
        return Unit.INSTANCE;
    }

    public static Unit slideInFromRight(View $this_showWithSlideRight, final Function0 $action, long j) {
        // Starts one full width to the right at half opacity and slides to 0.
        $this_showWithSlideRight.setTranslationX($this_showWithSlideRight.getWidth());
        $this_showWithSlideRight.setAlpha(0.5f);
        $this_showWithSlideRight.animate().alpha(1.0f).translationX(0.0f).withEndAction(() -> runNowAction($action))
                .setInterpolator(new DecelerateInterpolator()).setDuration(j).start();
        return Unit.INSTANCE;
    }

    /**
     * No-op end actions used as defaults by the $default methods.
     */
    public static Unit emptyScaleInAction() {
        return Unit.INSTANCE;
    }

    public static Unit emptySlideLeftAction() {
        return Unit.INSTANCE;
    }

    public static Unit emptySlideRightAction() {
        return Unit.INSTANCE;
    }
}
