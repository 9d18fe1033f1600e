/*
 * Holds the mutable focus settings of one element. These are an enabled flag, a target reference
 * for each navigation direction (next, previous, up, down, left, right, enter and exit), enter and
 * exit callbacks, and a focus rectangle. The constructor fills every direction with
 * FocusTargetRef.Companion's default, the callbacks with the shared no-op singletons and the
 * rectangle with FocusConfig's default rectangle. The direction references have getters only here.
 * The callbacks, the rectangle and the enabled flag also have setters.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class FocusController implements FocusConfig {
    /**
     * Focus is enabled until setFocusEnabled turns it off.
     */
    public boolean focusEnabled = true;

    public Function1 onEnterHandler;

    public Function1 onExitHandler;

    public FocusTargetRef nextFocus;

    public FocusTargetRef previousFocus;

    public FocusTargetRef upFocus;

    public FocusTargetRef downFocus;

    public FocusTargetRef leftFocus;

    public FocusTargetRef rightFocus;

    public FocusTargetRef enterFocus;

    public FocusTargetRef exitFocus;

    public FloatRect focusRect;

    /**
     * All eight directions start from the same default reference taken from the companion.
     */
    public FocusController() {
        FocusTargetRef.Companion companion = FocusTargetRef.Companion;
        this.nextFocus = companion.getDefault();
        this.previousFocus = companion.getDefault();
        this.upFocus = companion.getDefault();
        this.downFocus = companion.getDefault();
        this.leftFocus = companion.getDefault();
        this.rightFocus = companion.getDefault();
        this.enterFocus = companion.getDefault();
        this.exitFocus = companion.getDefault();
        // Shared no-op singletons, so an element with no handlers allocates no callback objects.
        this.onEnterHandler = OnEnterNoop.INSTANCE;
        this.onExitHandler = OnExitNoop.INSTANCE;
        // The rectangle starts as FocusConfig's default and is replaced only by setFocusRect.
        this.focusRect = FocusConfig.Companion.getDefaultRect();
    }

    @Override
    public FloatRect getFocusRect() {
        return this.focusRect;
    }

    @Override
    public FocusTargetRef getLeft() {
        return this.leftFocus;
    }

    @Override
    public Function1 getOnEnter() {
        return this.onEnterHandler;
    }

    @Override
    public Function1 getOnExit() {
        return this.onExitHandler;
    }

    @Override
    public FocusTargetRef getUp() {
        return this.upFocus;
    }

    @Override
    public boolean isFocusEnabled() {
        return this.focusEnabled;
    }

    @Override
    public void setFocusEnabled(boolean focusEnabled) {
        this.focusEnabled = focusEnabled;
    }

    @Override
    public void setFocusRect(FloatRect floatRect) {
        this.focusRect = floatRect;
    }

    @Override
    public void setOnEnter(Function1 value) {
        // The value is stored as given, with no null check.
        this.onEnterHandler = value;
    }

    @Override
    public void setOnExit(Function1 value) {
        this.onExitHandler = value;
    }

    @Override
    public FocusTargetRef getDown() {
        return this.downFocus;
    }

    @Override
    public FocusTargetRef getRight() {
        return this.rightFocus;
    }

    @Override
    public FocusTargetRef getNext() {
        return this.nextFocus;
    }

    @Override
    public FocusTargetRef getPrevious() {
        return this.previousFocus;
    }

    @Override
    public FocusTargetRef getEnter() {
        return this.enterFocus;
    }

    @Override
    public FocusTargetRef getExit() {
        return this.exitFocus;
    }
}
