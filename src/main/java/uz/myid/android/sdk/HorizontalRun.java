/*
 * Resolves one widget's horizontal position and width as three dependency nodes: startAnchor for
 * the left edge, endAnchor for the right edge and startResolution for the width. apply() runs
 * first. It fixes any width already known (measured, FIXED or MATCH_PARENT) and links each node to
 * target nodes on the parent or on connected widgets, or marks the run CENTER-aligned. attach() is
 * called back as those targets resolve. It derives a MATCH_CONSTRAINT width from a ratio, a parent
 * fraction or the constraint span, then places both edges. applyToWidget() writes the left edge
 * back, and update() or reset() clear the nodes before another pass.
 */
package uz.myid.android.sdk;

public class HorizontalRun extends ConstraintWidgetState {
    /**
     * Shared by every instance: computeSizes writes the width to index 0 and the height to index
     * 1. Each caller reads both values straight away, before any other computeSizes call can
     * overwrite them.
     */
    public static int[] sizeBuffer = new int[2];

    /**
     * Tags the edge nodes as LEFT and RIGHT and starts with no resolved margin. Node links are
     * made later by apply().
     */
    public HorizontalRun(ConstraintWidget widget) {
        super(widget);
        startAnchor.type = DependencyNode.Type.LEFT;
        endAnchor.type = DependencyNode.Type.RIGHT;
        resolvedMargin = 0;
    }

    /**
     * Called when a node this run depends on changes. A CENTER alignment, which apply() sets when
     * both sides are connected outside a chain, is handled entirely by applyCentering and returns.
     * START and END update one side, then fall through to width resolution and edge placement.
     */
    @Override
    public void attach(Attachable dependency) {
        switch (alignment) {
            case START:
                updateRunStart(dependency);
                break;
            case END:
                updateRunEnd(dependency);
                break;
            case CENTER:
                {
                    ConstraintWidget widget = this.widget;
                    applyCentering(dependency, widget.left, widget.right, 0);
                    return;
                }
            default:
                break;
        }
        // Labelled block: the ratio branches use break resolveDimension to skip the rest of width
        // derivation and go straight to edge placement below.
        resolveDimension: {
            // Width is derived here only while it is still unresolved and the behaviour is
            // MATCH_CONSTRAINT. Otherwise control goes straight to edge placement.
            if (!this.startResolution.resolved && dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                ConstraintWidget widget = this.widget;
                int defaultWidth = widget.matchConstraintDefaultWidth;
                // matchConstraintDefaultWidth 2 takes the parent-scaling branch further down, 3
                // takes the ratio branches, and any other value skips derivation entirely.
                if (defaultWidth != 2) {
                    if (defaultWidth == 3) {
                        int defaultHeight = widget.matchConstraintDefaultHeight;
                        // When the vertical default is neither 0 nor 3, the width comes only from
                        // the already-resolved height in verticalRun.startResolution and the
                        // ratio, whatever the horizontal constraints are.
                        if (defaultHeight != 0 && defaultHeight != 3) {
                            int ratioSide = widget.getDimensionRatioSide();
                            int size;
                            float otherSize;
                            float ratio;
                            float scaled;
                            // Ratio side 0 divides the height by the ratio, sides 1 and -1
                            // multiply, and any other side gives 0. For example, height 200 and
                            // ratio 1.5 give 133 on side 0 (133.33 + 0.5 truncated) and 300 on
                            // side 1.
                            if (ratioSide != -1) {
                                if (ratioSide == 0) {
                                    ConstraintWidget owner = this.widget;
                                    scaled = owner.verticalRun.startResolution.value / owner.getRatio();
                                    size = (int) (scaled + 0.5F);
                                } else if (ratioSide != 1) {
                                    size = 0;
                                } else {
                                    ConstraintWidget owner = this.widget;
                                    otherSize = owner.verticalRun.startResolution.value;
                                    ratio = owner.getRatio();
                                    scaled = otherSize * ratio;
                                    size = (int) (scaled + 0.5F);
                                }
                            } else {
                                ConstraintWidget owner = this.widget;
                                otherSize = owner.verticalRun.startResolution.value;
                                ratio = owner.getRatio();
                                scaled = otherSize * ratio;
                                size = (int) (scaled + 0.5F);
                            }
                            this.startResolution.resolve(size);
                        } else {
                            // The vertical default here is 0 or 3, so the width has to come from
                            // the constraint spans. The code records which of the four sides have
                            // a target and picks a branch by that.
                            ConstraintWidgetState verticalRun = widget.verticalRun;
                            DependencyNode verticalStart = verticalRun.startAnchor;
                            DependencyNode verticalEnd = verticalRun.endAnchor;
                            int hasLeft;
                            if (widget.left.target != null) {
                                hasLeft = 1;
                            } else {
                                hasLeft = 0;
                            }
                            int hasTop;
                            if (widget.top.target != null) {
                                hasTop = 1;
                            } else {
                                hasTop = 0;
                            }
                            int hasRight;
                            if (widget.right.target != null) {
                                hasRight = 1;
                            } else {
                                hasRight = 0;
                            }
                            int hasBottom;
                            if (widget.bottom.target != null) {
                                hasBottom = 1;
                            } else {
                                hasBottom = 0;
                            }
                            int ratioSide = widget.getDimensionRatioSide();
                            // All four sides are connected, so computeSizes turns the horizontal
                            // and vertical spans into a width and a height together. Both values
                            // are written into this run and the vertical run.
                            if (hasLeft != 0 && hasTop != 0 && hasRight != 0 && hasBottom != 0) {
                                float ratio = this.widget.getRatio();
                                // Vertical edges are already resolved, so the vertical span uses
                                // their own values plus margins. The horizontal span comes from
                                // this run's target nodes, and nothing is written until both
                                // horizontal edges are ready.
                                if (verticalStart.resolved && verticalEnd.resolved) {
                                    DependencyNode start = this.startAnchor;
                                    if (start.ready && this.endAnchor.ready) {
                                        int startTargetValue = ((DependencyNode) start.targets.get(0)).value;
                                        int startValue = this.startAnchor.margin + startTargetValue;
                                        int endValue = ((DependencyNode) this.endAnchor.targets.get(0)).value - this.endAnchor.margin;
                                        int verticalStartValue = verticalStart.value;
                                        int otherStart = verticalStart.margin + verticalStartValue;
                                        int otherEnd = verticalEnd.value - verticalEnd.margin;
                                        computeSizes(HorizontalRun.sizeBuffer, startValue, endValue, otherStart, otherEnd, ratio, ratioSide);
                                        this.startResolution.resolve(HorizontalRun.sizeBuffer[0]);
                                        this.widget.verticalRun.startResolution.resolve(HorizontalRun.sizeBuffer[1]);
                                        return;
                                    }
                                    return;
                                }
                                // Horizontal edges are resolved, so the horizontal span uses their
                                // values plus margins and the vertical span uses the vertical
                                // targets. Execution then continues into the all-ready computation
                                // below.
                                DependencyNode start = this.startAnchor;
                                if (start.resolved) {
                                    DependencyNode end = this.endAnchor;
                                    if (end.resolved) {
                                        if (!verticalStart.ready || !verticalEnd.ready) {
                                            return;
                                        }
                                        int startValue = start.value + start.margin;
                                        int endValue = end.value - end.margin;
                                        int verticalTargetValue = ((DependencyNode) verticalStart.targets.get(0)).value;
                                        int otherStart = verticalStart.margin + verticalTargetValue;
                                        int otherEnd = ((DependencyNode) verticalEnd.targets.get(0)).value - verticalEnd.margin;
                                        computeSizes(HorizontalRun.sizeBuffer, startValue, endValue, otherStart, otherEnd, ratio, ratioSide);
                                        this.startResolution.resolve(HorizontalRun.sizeBuffer[0]);
                                        this.widget.verticalRun.startResolution.resolve(HorizontalRun.sizeBuffer[1]);
                                    }
                                }
                                // Once all four edges are ready, both spans are taken from the
                                // targets' values and margins, and width and height are computed
                                // again. It returns early if any of the four is not ready.
                                DependencyNode currentStart = this.startAnchor;
                                if (!currentStart.ready || !this.endAnchor.ready || !verticalStart.ready || !verticalEnd.ready) {
                                    return;
                                }
                                int startTargetValue = ((DependencyNode) currentStart.targets.get(0)).value;
                                int startValue = this.startAnchor.margin + startTargetValue;
                                int endValue = ((DependencyNode) this.endAnchor.targets.get(0)).value - this.endAnchor.margin;
                                int verticalTargetValue = ((DependencyNode) verticalStart.targets.get(0)).value;
                                int otherStart = verticalStart.margin + verticalTargetValue;
                                int otherEnd = ((DependencyNode) verticalEnd.targets.get(0)).value - verticalEnd.margin;
                                computeSizes(HorizontalRun.sizeBuffer, startValue, endValue, otherStart, otherEnd, ratio, ratioSide);
                                this.startResolution.resolve(HorizontalRun.sizeBuffer[0]);
                                this.widget.verticalRun.startResolution.resolve(HorizontalRun.sizeBuffer[1]);
                            } else if (hasLeft != 0 && hasRight != 0) {
                                if (!this.startAnchor.ready || !this.endAnchor.ready) {
                                    return;
                                }
                                float ratio = this.widget.getRatio();
                                int startValue = ((DependencyNode) this.startAnchor.targets.get(0)).value + this.startAnchor.margin;
                                int endValue = ((DependencyNode) this.endAnchor.targets.get(0)).value - this.endAnchor.margin;
                                // Sides -1 and 0 use height = width × ratio, and side 1 uses
                                // height = width / ratio. For example, span 300 and ratio 2 on
                                // side 1 give height 150. If clamping cuts that to 120, the width
                                // becomes 240. Any other side resolves nothing.
                                if (ratioSide != -1 && ratioSide != 0) {
                                    if (ratioSide == 1) {
                                        int width = clampToLimits(endValue - startValue, 0);
                                        int height = (int) (width / ratio + 0.5F);
                                        int clampedHeight = clampToLimits(height, 1);
                                        int finalWidth = height != clampedHeight ? (int) (clampedHeight * ratio + 0.5F) : width;
                                        this.startResolution.resolve(finalWidth);
                                        this.widget.verticalRun.startResolution.resolve(clampedHeight);
                                    }
                                } else {
                                    int width = clampToLimits(endValue - startValue, 0);
                                    int height = (int) (width * ratio + 0.5F);
                                    int clampedHeight = clampToLimits(height, 1);
                                    int finalWidth = height != clampedHeight ? (int) (clampedHeight / ratio + 0.5F) : width;
                                    this.startResolution.resolve(finalWidth);
                                    this.widget.verticalRun.startResolution.resolve(clampedHeight);
                                }
                            } else if (hasTop != 0 && hasBottom != 0) {
                                if (!verticalStart.ready || !verticalEnd.ready) {
                                    return;
                                }
                                float ratio = this.widget.getRatio();
                                int startValue = ((DependencyNode) verticalStart.targets.get(0)).value + verticalStart.margin;
                                int endValue = ((DependencyNode) verticalEnd.targets.get(0)).value - verticalEnd.margin;
                                // Side 0 gives width = height × ratio and breaks out. Sides 1 and
                                // -1 fall to the division below (width = height / ratio). Any
                                // other side breaks out with nothing resolved.
                                if (ratioSide != -1) {
                                    if (ratioSide == 0) {
                                        int height = clampToLimits(endValue - startValue, 1);
                                        int width = (int) (height * ratio + 0.5F);
                                        int clampedWidth = clampToLimits(width, 0);
                                        int finalHeight = width != clampedWidth ? (int) (clampedWidth / ratio + 0.5F) : height;
                                        this.startResolution.resolve(clampedWidth);
                                        this.widget.verticalRun.startResolution.resolve(finalHeight);
                                        break resolveDimension;
                                    }
                                    if (ratioSide != 1) {
                                        break resolveDimension;
                                    }
                                }
                                // Example: vertical span 300 and ratio 1.5 give width 200. If
                                // clamping limits the width to 150, the height becomes 225 (150 ×
                                // 1.5).
                                int height = clampToLimits(endValue - startValue, 1);
                                int width = (int) (height / ratio + 0.5F);
                                int clampedWidth = clampToLimits(width, 0);
                                int finalHeight = width != clampedWidth ? (int) (clampedWidth * ratio + 0.5F) : height;
                                this.startResolution.resolve(clampedWidth);
                                this.widget.verticalRun.startResolution.resolve(finalHeight);
                            }
                        }
                    }
                } else {
                    // The width is the parent's resolved horizontal width times
                    // horizontalBiasPercent, rounded. For example, a parent of 400 and 0.25 give
                    // 100. Nothing happens while the parent width is unresolved or there is no
                    // parent.
                    ConstraintWidget parent = widget.getParent();
                    if (parent != null) {
                        DependencyNode parentDimension = parent.horizontalRun.startResolution;
                        if (parentDimension.resolved) {
                            float percent = this.widget.horizontalBiasPercent;
                            int size = (int) (parentDimension.value * percent + 0.5F);
                            this.startResolution.resolve(size);
                        }
                    }
                }
            }
        }
        // Edge placement runs only when both edge nodes are ready and at least one of the edges or
        // the width is still unresolved.
        DependencyNode start = this.startAnchor;
        if (start.ready) {
            DependencyNode end = this.endAnchor;
            if (end.ready && (!start.resolved || !end.resolved || !this.startResolution.resolved)) {
                if (!this.startResolution.resolved && dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    ConstraintWidget widget = this.widget;
                    // Default width 0 outside a horizontal chain: the edges snap to their targets,
                    // and the width is whatever span is left. The end margin is stored negated by
                    // apply(), so it is added here. For example, targets 0 and 500 with margins 16
                    // and -16 give edges at 16 and 484 and a width of 468.
                    if (widget.matchConstraintDefaultWidth == 0 && !widget.isInHorizontalChain()) {
                        DependencyNode startTarget = (DependencyNode) this.startAnchor.targets.get(0);
                        DependencyNode endTarget = (DependencyNode) this.endAnchor.targets.get(0);
                        int startTargetValue = startTarget.value;
                        DependencyNode startNode = this.startAnchor;
                        int startValue = startTargetValue + startNode.margin;
                        int endValue = endTarget.value + this.endAnchor.margin;
                        startNode.resolve(startValue);
                        this.endAnchor.resolve(endValue);
                        this.startResolution.resolve(endValue - startValue);
                        return;
                    }
                }
                // When matchMode is 1, the width is the span capped by startResolution.max, then
                // raised to matchMinWidth, then capped by matchMaxWidth if that is positive. For
                // example, span 300, min 100 and max 250 give 250.
                if (!this.startResolution.resolved && dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && matchMode == 1 && this.startAnchor.targets.size() > 0 && this.endAnchor.targets.size() > 0) {
                    DependencyNode startTarget = (DependencyNode) this.startAnchor.targets.get(0);
                    DependencyNode endTarget = (DependencyNode) this.endAnchor.targets.get(0);
                    int startValue = startTarget.value + this.startAnchor.margin;
                    int min = Math.min(endTarget.value + this.endAnchor.margin - startValue, this.startResolution.max);
                    ConstraintWidget widget = this.widget;
                    int maxWidth = widget.matchMaxWidth;
                    int max = Math.max(widget.matchMinWidth, min);
                    int size = maxWidth > 0 ? Math.min(maxWidth, max) : max;
                    this.startResolution.resolve(size);
                }
                // With the width known, the start edge sits at startValue + freeSpace × bias (plus
                // 0.5 for rounding), and the end edge sits at start + width. For example, a span
                // of 0 to 500, width 100 and bias 0.5 give 200 to 300.
                if (this.startResolution.resolved) {
                    DependencyNode startTarget = (DependencyNode) this.startAnchor.targets.get(0);
                    DependencyNode endTarget = (DependencyNode) this.endAnchor.targets.get(0);
                    int startValue = startTarget.value + this.startAnchor.margin;
                    int endValue = endTarget.value + this.endAnchor.margin;
                    float bias = this.widget.getHorizontalBias();
                    // When both edges target the same node, margins are ignored and the widget is
                    // centred on that node with bias 0.5.
                    if (startTarget == endTarget) {
                        startValue = startTarget.value;
                        endValue = endTarget.value;
                        bias = 0.5F;
                    }
                    int freeSpace = endValue - startValue - this.startResolution.value;
                    this.startAnchor.resolve((int) (startValue + 0.5F + freeSpace * bias));
                    this.endAnchor.resolve(this.startAnchor.value + this.startResolution.value);
                }
            }
        }
    }

    /**
     * Runs before attach(). It tries to fix the width at once, then links the edge and width nodes
     * to their targets so that later resolution propagates into this run.
     */
    @Override
    public void apply() {
        ConstraintWidget widget = this.widget;
        if (widget.measured) {
            this.startResolution.resolve(widget.getWidth());
        }
        // Width still unknown: MATCH_PARENT under a FIXED or MATCH_PARENT parent takes the parent
        // width minus both margins and ties the edges to the parent's edges. FIXED takes the
        // widget's own width.
        if (!this.startResolution.resolved) {
            ConstraintWidget.DimensionBehaviour behaviour = this.widget.getHorizontalDimensionBehaviour();
            this.dimensionBehaviour = behaviour;
            if (behaviour != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                ConstraintWidget.DimensionBehaviour matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
                if (behaviour == matchParent) {
                    ConstraintWidget parent = this.widget.getParent();
                    if (parent != null && (parent.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED || parent.getHorizontalDimensionBehaviour() == matchParent)) {
                        int width = parent.getWidth() - this.widget.left.getMargin() - this.widget.right.getMargin();
                        addTarget(this.startAnchor, parent.horizontalRun.startAnchor, this.widget.left.getMargin());
                        addTarget(this.endAnchor, parent.horizontalRun.endAnchor, -this.widget.right.getMargin());
                        this.startResolution.resolve(width);
                        return;
                    }
                }
                if (this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.FIXED) {
                    this.startResolution.resolve(this.widget.getWidth());
                }
            }
        } else {
            // Width already resolved, from measurement: for MATCH_PARENT under a suitable parent,
            // only the edge links to the parent are needed.
            ConstraintWidget.DimensionBehaviour behaviour = this.dimensionBehaviour;
            ConstraintWidget.DimensionBehaviour matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
            if (behaviour == matchParent) {
                ConstraintWidget parent = this.widget.getParent();
                if (parent != null && (parent.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED || parent.getHorizontalDimensionBehaviour() == matchParent)) {
                    addTarget(this.startAnchor, parent.horizontalRun.startAnchor, this.widget.left.getMargin());
                    addTarget(this.endAnchor, parent.horizontalRun.endAnchor, -this.widget.right.getMargin());
                    return;
                }
            }
        }
        // A resolved width on a measured widget lets the edges be linked with fixed offsets. The
        // end margin is always stored negated, because it is added to the target value.
        DependencyNode dimension = this.startResolution;
        if (dimension.resolved) {
            ConstraintWidget current = this.widget;
            if (current.measured) {
                ConstraintAnchor[] anchors = current.listAnchors;
                ConstraintAnchor leftAnchor = anchors[0];
                ConstraintAnchor leftTarget = leftAnchor.target;
                if (leftTarget != null && anchors[1].target != null) {
                    // Inside a horizontal chain only the margins are recorded here. Edge positions
                    // are then left to other code.
                    if (current.isInHorizontalChain()) {
                        this.startAnchor.margin = this.widget.listAnchors[0].getMargin();
                        this.endAnchor.margin = -this.widget.listAnchors[1].getMargin();
                        return;
                    }
                    DependencyNode startTarget = getTarget(this.widget.listAnchors[0]);
                    if (startTarget != null) {
                        addTarget(this.startAnchor, startTarget, this.widget.listAnchors[0].getMargin());
                    }
                    DependencyNode endTarget = getTarget(this.widget.listAnchors[1]);
                    if (endTarget != null) {
                        addTarget(this.endAnchor, endTarget, -this.widget.listAnchors[1].getMargin());
                    }
                    // Both edges delegate to the run, so resolution of either target notifies this
                    // run rather than only the edge node.
                    this.startAnchor.delegateToRun = true;
                    this.endAnchor.delegateToRun = true;
                    return;
                }
                // Only left is connected: start = target + margin and end = start + width. Only
                // right is connected: end = target − margin and start = end − width.
                if (leftTarget != null) {
                    DependencyNode target = getTarget(leftAnchor);
                    if (target != null) {
                        addTarget(this.startAnchor, target, this.widget.listAnchors[0].getMargin());
                        addTarget(this.endAnchor, this.startAnchor, this.startResolution.value);
                        return;
                    }
                    return;
                }
                ConstraintAnchor rightAnchor = anchors[1];
                if (rightAnchor.target != null) {
                    DependencyNode target = getTarget(rightAnchor);
                    if (target != null) {
                        addTarget(this.endAnchor, target, -this.widget.listAnchors[1].getMargin());
                        addTarget(this.startAnchor, this.endAnchor, -this.startResolution.value);
                        return;
                    }
                    return;
                }
                // No horizontal connection: a non-helper widget with a parent, and nothing on its
                // CENTER anchor, is placed at parent start + getX(). For example, x 40 and width
                // 100 put the edges at +40 and +140.
                if (!(current instanceof HelperWidget) && current.getParent() != null && this.widget.getAnchor(ConstraintAnchor.Type.CENTER).target == null) {
                    DependencyNode parentStart = this.widget.getParent().horizontalRun.startAnchor;
                    addTarget(this.startAnchor, parentStart, this.widget.getX());
                    addTarget(this.endAnchor, this.startAnchor, this.startResolution.value);
                    return;
                }
                return;
            }
        }
        // An unresolved MATCH_CONSTRAINT width is wired into the graph so that attach() is called
        // when the nodes it depends on resolve.
        if (this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            ConstraintWidget current = this.widget;
            int defaultWidth = current.matchConstraintDefaultWidth;
            if (defaultWidth != 2) {
                if (defaultWidth == 3) {
                    // Both defaults are 3: all five edge and width nodes route their target
                    // notifications to this run. Chain membership decides how the two width nodes
                    // are linked.
                    if (current.matchConstraintDefaultHeight == 3) {
                        this.startAnchor.targetDelegate = this;
                        this.endAnchor.targetDelegate = this;
                        ConstraintWidgetState verticalRun = current.verticalRun;
                        verticalRun.startAnchor.targetDelegate = this;
                        verticalRun.endAnchor.targetDelegate = this;
                        dimension.targetDelegate = this;
                        // In a vertical chain this width waits on the vertical width and both
                        // vertical edges, and the vertical width notifies it. In a horizontal
                        // chain the vertical width waits on this width, and this width notifies it
                        // back.
                        if (current.isInVerticalChain()) {
                            this.startResolution.targets.add(this.widget.verticalRun.startResolution);
                            this.widget.verticalRun.startResolution.dependencies.add(this.startResolution);
                            ConstraintWidgetState otherRun = this.widget.verticalRun;
                            otherRun.startResolution.targetDelegate = this;
                            this.startResolution.targets.add(otherRun.startAnchor);
                            this.startResolution.targets.add(this.widget.verticalRun.endAnchor);
                            this.widget.verticalRun.startAnchor.dependencies.add(this.startResolution);
                            this.widget.verticalRun.endAnchor.dependencies.add(this.startResolution);
                        } else {
                            boolean inHorizontalChain = this.widget.isInHorizontalChain();
                            ConstraintWidget owner = this.widget;
                            if (inHorizontalChain) {
                                owner.verticalRun.startResolution.targets.add(this.startResolution);
                                this.startResolution.dependencies.add(this.widget.verticalRun.startResolution);
                            } else {
                                owner.verticalRun.startResolution.targets.add(this.startResolution);
                            }
                        }
                    } else {
                        // A ratio against a height not set to 3: this width targets the vertical
                        // width and is notified when either vertical edge changes. It then
                        // notifies its own edges, which in turn wait on it.
                        DependencyNode verticalDimension = current.verticalRun.startResolution;
                        dimension.targets.add(verticalDimension);
                        verticalDimension.dependencies.add(this.startResolution);
                        this.widget.verticalRun.startAnchor.dependencies.add(this.startResolution);
                        this.widget.verticalRun.endAnchor.dependencies.add(this.startResolution);
                        DependencyNode ownDimension = this.startResolution;
                        ownDimension.delegateToRun = true;
                        ownDimension.dependencies.add(this.startAnchor);
                        this.startResolution.dependencies.add(this.endAnchor);
                        this.startAnchor.targets.add(this.startResolution);
                        this.endAnchor.targets.add(this.startResolution);
                    }
                }
            } else {
                // Default width 2: the width node is tied to the parent's
                // verticalRun.startResolution and notifies this run's edges. attach() computes the
                // value later.
                ConstraintWidget parent = current.getParent();
                if (parent != null) {
                    DependencyNode parentDimension = parent.verticalRun.startResolution;
                    this.startResolution.targets.add(parentDimension);
                    parentDimension.dependencies.add(this.startResolution);
                    DependencyNode ownDimension = this.startResolution;
                    ownDimension.delegateToRun = true;
                    ownDimension.dependencies.add(this.startAnchor);
                    this.startResolution.dependencies.add(this.endAnchor);
                }
            }
        }
        // Edge linking for a width that may still be unresolved: addScaledTarget offsets one edge
        // from the other by 1 or -1 times the width node instead of a fixed number.
        ConstraintWidget current = this.widget;
        ConstraintAnchor[] anchors = current.listAnchors;
        ConstraintAnchor leftAnchor = anchors[0];
        ConstraintAnchor leftTarget = leftAnchor.target;
        if (leftTarget != null && anchors[1].target != null) {
            if (current.isInHorizontalChain()) {
                this.startAnchor.margin = this.widget.listAnchors[0].getMargin();
                this.endAnchor.margin = -this.widget.listAnchors[1].getMargin();
                return;
            }
            DependencyNode startTarget = getTarget(this.widget.listAnchors[0]);
            DependencyNode endTarget = getTarget(this.widget.listAnchors[1]);
            // Both sides are connected outside a chain: this run registers with both targets and
            // becomes CENTER-aligned, so that attach() places it through applyCentering.
            if (startTarget != null) {
                startTarget.addDependency(this);
            }
            if (endTarget != null) {
                endTarget.addDependency(this);
            }
            alignment = ConstraintWidgetState.Alignment.CENTER;
            return;
        }
        if (leftTarget != null) {
            DependencyNode target = getTarget(leftAnchor);
            if (target != null) {
                addTarget(this.startAnchor, target, this.widget.listAnchors[0].getMargin());
                addScaledTarget(this.endAnchor, this.startAnchor, 1, this.startResolution);
                return;
            }
        } else {
            ConstraintAnchor rightAnchor = anchors[1];
            if (rightAnchor.target != null) {
                DependencyNode target = getTarget(rightAnchor);
                if (target != null) {
                    addTarget(this.endAnchor, target, -this.widget.listAnchors[1].getMargin());
                    addScaledTarget(this.startAnchor, this.endAnchor, -1, this.startResolution);
                    return;
                }
            } else if (!(current instanceof HelperWidget) && current.getParent() != null) {
                DependencyNode parentStart = this.widget.getParent().horizontalRun.startAnchor;
                addTarget(this.startAnchor, parentStart, this.widget.getX());
                addScaledTarget(this.endAnchor, this.startAnchor, 1, this.startResolution);
            }
        }
    }

    /**
     * Writes only the left coordinate back, and only once the start edge is resolved. The width is
     * not written here.
     */
    @Override
    public void applyToWidget() {
        DependencyNode start = this.startAnchor;
        if (start.resolved) {
            widget.setX(start.value);
        }
    }

    /**
     * Prepares for a new pass by clearing the anchor target and resetting all three nodes along
     * with the run's resolved flag.
     */
    @Override
    public void update() {
        anchorTarget = null;
        startAnchor.reset();
        endAnchor.reset();
        startResolution.reset();
        resolved = false;
    }

    /**
     * MATCH_CONSTRAINT counts as satisfied only with default width 0. All other behaviours always
     * return true.
     */
    @Override
    public boolean isSatisfied() {
        if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            return widget.matchConstraintDefaultWidth == 0;
        }
        return true;
    }

    /**
     * Derives a width and height from the two spans and the ratio into sizes. Side 0 keeps the
     * height and sets width = height × ratio. Side 1 keeps the width and sets height = width ×
     * ratio.
     */
    public final void computeSizes(int[] sizes, int parentStart, int parentEnd, int otherStart, int otherEnd, float ratio, int ratioSide) {
        int width = parentEnd - parentStart;
        int height = otherEnd - otherStart;
        if (ratioSide != -1) {
            if (ratioSide == 0) {
                sizes[0] = (int) (height * ratio + 0.5F);
                sizes[1] = height;
                return;
            }
            if (ratioSide == 1) {
                sizes[0] = width;
                sizes[1] = (int) (width * ratio + 0.5F);
                return;
            }
        } else {
            int scaledWidth = (int) (height * ratio + 0.5F);
            int scaledHeight = (int) (width / ratio + 0.5F);
            if (scaledWidth <= width) {
                sizes[0] = scaledWidth;
                sizes[1] = height;
                return;
            }
            if (scaledHeight <= height) {
                sizes[0] = width;
                sizes[1] = scaledHeight;
            }
        }
    }

    /**
     * Unlike update(), only the resolved flag is cleared on the width node, and anchorTarget is
     * left as it is.
     */
    public void reset() {
        resolved = false;
        startAnchor.reset();
        startAnchor.resolved = false;
        endAnchor.reset();
        endAnchor.resolved = false;
        startResolution.resolved = false;
    }

    @Override
    public String toString() {
        // Labels the run with the widget's debug name.
        return "HorizontalRun " + widget.getDebugName();
    }
}
