/*
 * Gathers one pass of statistics over a chain of k36 widgets along one orientation. resolve runs
 * build on its first call. build walks from head across widgets whose anchors point at each other
 * in both directions, counting widgets and summing sizes and weights. It links each widget to the
 * next through F0 and each match widget to the next through E0, and leaves the results in the
 * public fields.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;

public class ConstraintChain {
    public k36 head;
    public int orientation;

    public k36 lastWidget;
    public k36 firstVisibleWidget;
    public k36 lastVisibleWidget;
    public k36 firstMatchWidget;
    public k36 lastMatchWidget;
    /**
     * Created on the first widget that passes isMatchDimension, so it stays null for a chain
     * without such widgets.
     */
    public ArrayList matchWidgets;
    public int widgetCount; // total number of widgets
    public int visibleCount; // total number of visible widgets
    public int matchCount; // total number of match-constraint widgets
    public int totalSize; // total size in pixels
    public int totalMinSize; // total margins in pixels
    public float totalWeight = 0.0f; // total weight for all weighted widgets
    public boolean
            hasDimensionRatio,
            hasMixedWeights, // true if both positive and negative weights are present
            hasPositiveWeight, // true if a match widget has a non-negative weight
            hasNegativeWeight, // true if a match widget has a negative weight
            simpleChain,
            resolved;

    public boolean useBounds;

    public k36 anchorWidget;

    public ConstraintChain(k36 source, int orientation, boolean bounds) {
        this.head = source;
        this.orientation = orientation;
        this.useBounds = bounds;
    }

    /**
     * True only when V() is not 8, Z for this orientation is MATCH_CONSTRAINT and y is 0 or 3; a y
     * of 2 is counted by build but fails here.
     */
    public static boolean isMatchDimension(k36 widget, int orientation) {
        if (widget.V() == 8) {
            return false;
        }
        if (widget.Z[orientation] != k36.b.MATCH_CONSTRAINT) {
            return false;
        }
        if (widget.y[orientation] != 0 && widget.y[orientation] != 3) {
            return false;
        }
        return true;
    }

    public void resolve() {
        // build only adds to its counters and never resets them, so this guard keeps a second
        // resolve from doubling widgetCount, totalSize and the rest.
        if (!resolved) {
            build();
        }
        resolved = true;
    }

    // Walks the chain from its head, collecting sizes, weights and match-constraint widgets
    public final void build() {
        int done = 0;
        // Anchor pairs sit side by side in W: orientation 0 reads W[0] and W[1], orientation 1
        // reads W[2] and W[3], with offset as the start anchor and offset + 1 as the end.
        int offset = orientation * 2;
        k36 widget = head;
        k36 previous = widget;
        simpleChain = true;
        while (done == 0) {
            widgetCount++;

            // Both links are cleared first; F0 is set again only when a following widget is found
            // and E0 only when a later match widget is found, so the last ones keep null.
            widget.F0[orientation] = null;
            widget.E0[orientation] = null;

            // A widget whose V() returns 8 still counts in widgetCount and still links through F0,
            // but adds nothing to sizes, weights or the visible and match fields.
            if (widget.V() != 8) {
                visibleCount++;
                k36.b behavior = widget.u(orientation);
                if (behavior != k36.b.MATCH_CONSTRAINT) {
                    totalSize += widget.E(orientation);
                }
                totalSize += widget.W[offset].f();
                totalSize += widget.W[offset + 1].f();

                totalMinSize += widget.W[offset].f();
                totalMinSize += widget.W[offset + 1].f();

                if (firstVisibleWidget == null) {
                    firstVisibleWidget = widget;
                }
                lastVisibleWidget = widget;

                if (widget.Z[orientation] == k36.b.MATCH_CONSTRAINT) {
                    // y values 0, 3 and 2 all count toward matchCount, totalWeight and the E0
                    // links, but only 0 and 3 reach matchWidgets and the sign flags.
                    if (widget.y[orientation] == 0 || widget.y[orientation] == 3 || widget.y[orientation] == 2) {
                        matchCount++;
                        // Only weights above zero are summed: for weights 2, 0 and -1, totalWeight
                        // is 2, the 2 and the 0 set hasPositiveWeight, and the -1 sets
                        // hasNegativeWeight.
                        if (widget.D0[orientation] > 0.0f) {
                            totalWeight += widget.D0[orientation];
                        }
                        if (isMatchDimension(widget, orientation)) {
                            if (widget.D0[orientation] < 0) {
                                hasNegativeWeight = true;
                            } else {
                                hasPositiveWeight = true;
                            }
                            if (matchWidgets == null) {
                                matchWidgets = new ArrayList();
                            }
                            matchWidgets.add(widget);
                        }
                        if (firstMatchWidget == null) {
                            firstMatchWidget = widget;
                        }
                        if (lastMatchWidget != null) {
                            lastMatchWidget.E0[orientation] = widget;
                        }
                        lastMatchWidget = widget;
                    }
                    // simpleChain stays true only if every visible match widget has w, z and A at
                    // zero for orientation 0, or x, C and D for other orientations, and d0 at
                    // zero.
                    if (orientation == 0) {
                        if (widget.w != 0) {
                            simpleChain = false;
                        } else {
                            if (widget.z != 0 || widget.A != 0) {
                                simpleChain = false;
                            }
                        }
                    } else {
                        if (widget.x != 0) {
                            simpleChain = false;
                        } else {
                            if (widget.C != 0 || widget.D != 0) {
                                simpleChain = false;
                            }
                        }
                    }
                    if (widget.d0 != 0.0f) {
                        simpleChain = false;
                        hasDimensionRatio = true;
                    }
                }
            }
            if (previous != widget) {
                previous.F0[orientation] = widget;
            }
            previous = widget;
            // The walk moves on only if the widget owning this end anchor's target points its
            // start anchor back here: if A's end targets B and B's start targets A, B comes next;
            // otherwise A is last.
            c36 next = widget.W[offset + 1].f;
            if (next != null) {
                k36 auxiliary = next.d;
                if (auxiliary.W[offset].f == null || auxiliary.W[offset].f.d != widget) {
                    auxiliary = null;
                }
                if (auxiliary != null) {
                    widget = auxiliary;
                    continue;
                }
            }
            done = 1;
        }
        // The outer f() values are taken off again: sizes 100 and 50 with f() of 8 on every anchor
        // give 182, minus 8 and 8, so 166, while totalMinSize stays 32.
        if (firstVisibleWidget != null) {
            totalSize -= firstVisibleWidget.W[offset].f();
        }
        if (lastVisibleWidget != null) {
            totalSize -= lastVisibleWidget.W[offset + 1].f();
        }
        lastWidget = widget;
        if (orientation == 0 && useBounds) {
            anchorWidget = lastWidget;
        } else {
            anchorWidget = this.head;
        }
        hasMixedWeights = hasPositiveWeight && hasNegativeWeight;
    }
}
