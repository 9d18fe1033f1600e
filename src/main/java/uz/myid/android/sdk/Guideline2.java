/*
 * Positions a zero-thickness guideline widget inside its parent for a linear constraint solver. It
 * holds one active anchor, top for orientation 0 and left for orientation 1, and exposes it as its
 * only anchor. Its position comes from a fixed value set through setMargin, or else from at most
 * one of three modes that the setters keep mutually exclusive: offset from the start edge, offset
 * from the end edge, or a percent. addToSolver turns the active mode into solver rows, and
 * updateRect later reads the solved anchor back into the widget's bounds.
 */
package uz.myid.android.sdk;

public class Guideline2 extends ConstraintWidget {
    public ConstraintAnchor anchor;
    public boolean flagsAllowed;
    public float guidePercent;
    /**
     * -1 marks the begin, end and percent modes as unset; the setters and addToSolver test for
     * exactly that value.
     */
    public int guideBegin = -1;
    public int guideEnd = -1;
    public int orientation = 0;
    /**
     * Set by setMargin and cleared by addToSolver once the fixed value has been written to the
     * solver.
     */
    public boolean positionChanged = false;
    public int lastOrientation = 0;

    /**
     * Starts top-anchored, making the top anchor the widget's only anchor and filling every
     * mListAnchors slot with it, so a lookup of any side hits the same anchor.
     */
    public Guideline2() {
        this.guidePercent = -1.0f;
        this.flagsAllowed = true;
        this.anchor = this.mTop;
        this.mAnchors.clear();
        this.mAnchors.add(this.anchor);
        int length = this.mListAnchors.length;
        for (int i = 0; i < length; i++) {
            this.mListAnchors[i] = this.anchor;
        }
    }

    public ConstraintAnchor getAnchor() {
        return this.anchor;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getGuideBegin() {
        return this.guideBegin;
    }

    public int getGuideEnd() {
        return this.guideEnd;
    }

    public float getGuidePercent() {
        return this.guidePercent;
    }

    /**
     * Fixes the anchor to an absolute value; the next addToSolver uses it in place of begin, end
     * or percent and then clears the flag.
     */
    public void setMargin(int i) {
        this.anchor.setFinalValue(i);
        this.positionChanged = true;
    }

    public void setGuideBegin(int i) {
        // Negative values are ignored, and a valid value clears the other two modes; for example,
        // setGuideBegin(40) after setGuidePercent(0.5f) leaves only the 40 offset.
        if (i > -1) {
            this.guidePercent = -1.0f;
            this.guideBegin = i;
            this.guideEnd = -1;
        }
    }

    public void setGuideEnd(int i) {
        if (i > -1) {
            this.guidePercent = -1.0f;
            this.guideBegin = -1;
            this.guideEnd = i;
        }
    }

    public void setGuidePercent(float f) {
        // Any value above -1.0f is accepted, so passing -1.0f itself keeps the previous mode.
        if (f > -1.0f) {
            this.guidePercent = f;
            this.guideBegin = -1;
            this.guideEnd = -1;
        }
    }

    public void setOrientation(int i) {
        // Re-selects the anchor only on an actual change: 1 picks the left anchor and any other
        // value picks the top anchor, and both anchor lists are rebuilt to hold just that one.
        if (this.orientation != i) {
            this.orientation = i;
            this.mAnchors.clear();
            if (this.orientation == 1) {
                this.anchor = this.mLeft;
            } else {
                this.anchor = this.mTop;
            }
            this.mAnchors.add(this.anchor);
            int length = this.mListAnchors.length;
            for (int i2 = 0; i2 < length; i2++) {
                this.mListAnchors[i2] = this.anchor;
            }
        }
    }

    @Override
    public void addToSolver(LinearSystem linearSystem, boolean z) {
        // Without a parent container there is nothing to measure against, so no rows are added.
        ConstraintWidget constraintWidgetContainer = (ConstraintWidgetContainer) getParent();
        if (constraintWidgetContainer == null) {
            return;
        }
        // The start and end parent anchors default to left and right; orientation 0 swaps in top
        // and bottom.
        ConstraintAnchor o = constraintWidgetContainer.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor o2 = constraintWidgetContainer.getAnchor(ConstraintAnchor.Type.RIGHT);
        ConstraintWidget parent = this.mParent;
        // z4 is true when the parent wraps its content along the guideline's axis: index 0 is
        // checked for a left-anchored guideline and index 1 for a top-anchored one.
        boolean z4 = parent != null && parent.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        if (this.orientation == 0) {
            o = constraintWidgetContainer.getAnchor(ConstraintAnchor.Type.TOP);
            o2 = constraintWidgetContainer.getAnchor(ConstraintAnchor.Type.BOTTOM);
            ConstraintWidget constraintWidget2 = this.mParent;
            z4 = constraintWidget2 != null && constraintWidget2.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        }
        // A fixed value from setMargin takes precedence: the anchor is pinned to it, and when the
        // parent wraps, extra inequalities keep the parent's edges around the guideline.
        if (this.positionChanged && this.anchor.hasFinalValue()) {
            SolverVariable q = linearSystem.createObjectVariable(this.anchor);
            linearSystem.addEquality(q, this.anchor.getFinalValue());
            if (this.guideBegin != -1) {
                if (z4) {
                    linearSystem.addGreaterThan(linearSystem.createObjectVariable(o2), q, 0, 5);
                }
            } else if (this.guideEnd != -1 && z4) {
                SolverVariable q2 = linearSystem.createObjectVariable(o2);
                linearSystem.addGreaterThan(q, linearSystem.createObjectVariable(o), 0, 5);
                linearSystem.addGreaterThan(q2, q, 0, 5);
            }
            // Clearing the flag makes later passes fall back to begin, end or percent.
            this.positionChanged = false;
            return;
        }
        // Begin mode sets anchor = start edge + guideBegin, so 40 on a top-anchored guideline
        // places it 40 from the parent's top; a wrapping parent must also keep its end edge at or
        // past the guideline.
        if (this.guideBegin != -1) {
            SolverVariable q3 = linearSystem.createObjectVariable(this.anchor);
            linearSystem.addOffsetEquality(q3, linearSystem.createObjectVariable(o), this.guideBegin, 8);
            if (z4) {
                linearSystem.addGreaterThan(linearSystem.createObjectVariable(o2), q3, 0, 5);
            }
        } else if (this.guideEnd != -1) {
            SolverVariable q4 = linearSystem.createObjectVariable(this.anchor);
            SolverVariable q5 = linearSystem.createObjectVariable(o2);
            linearSystem.addOffsetEquality(q4, q5, -this.guideEnd, 8);
            if (z4) {
                linearSystem.addGreaterThan(q4, linearSystem.createObjectVariable(o), 0, 5);
                linearSystem.addGreaterThan(q5, q4, 0, 5);
            }
        } else if (this.guidePercent != -1.0f) {
            linearSystem.addConstraint(LinearSystem.createRowDimensionPercent(linearSystem, linearSystem.createObjectVariable(this.anchor), linearSystem.createObjectVariable(o2), this.guidePercent));
        }
    }

    @Override
    public boolean isFlexible() {
        return true;
    }

    @Override
    public boolean isPositionChanged() {
        return this.positionChanged;
    }

    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
        // Only the sides that match the orientation return the anchor; the other axis and any
        // other anchor type yield null.
        switch (type) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
        }
        return null;
    }

    @Override
    public boolean needsRecompute() {
        // Reports the same pending-margin flag as isPositionChanged.
        return this.positionChanged;
    }

    @Override
    public void updateRect(LinearSystem linearSystem, boolean z) {
        // Without a parent there is no size to span, so the bounds are left unchanged.
        if (getParent() == null) {
            return;
        }
        // Copies the solved position into the bounds: orientation 1 gives a zero-width line at x
        // that spans the parent's height, and any other orientation gives a zero-height line at y
        // that spans its width.
        int y = linearSystem.getObjectVariableValue(this.anchor);
        if (this.orientation == 1) {
            setX(y);
            setY(0);
            setHeight(getParent().getHeight());
            setWidth(0);
            return;
        }
        setX(0);
        setY(y);
        setWidth(getParent().getWidth());
        setHeight(0);
    }
}
