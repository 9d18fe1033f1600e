/*
 * Holder of nine final references that serves as a NodeFactory producing no content. createBinding
 * hands this object to a new TransitionBinding. Each getter returns its field exactly as the
 * constructor set it.
 */
package uz.myid.android.sdk;

/**
 * Value holder that creates a {@link TransitionBinding} over itself.
 */
public class TransitionSet2 implements NodeFactory {
    public final DataSourceRef dataSource;
    public final ViewFactoryRef viewFactory;
    public final StyleProviderRef styleProvider;
    public final DpSizeRef enterAnimation;
    public final IntValueRef transitions;
    public final DpSizeRef slideAnimation;
    public final DpSizeRef exitAnimation;
    public final DpSizeRef fadeAnimation;
    public final DpSizeRef scaleAnimation;

    public TransitionSet2() {
        // The no-argument form leaves every reference null, so every getter of such an instance
        // returns null.
        this(null, null, null, null, null, null, null, null, null);
    }


    /**
     * Parameters are positional, and five share the DpSizeRef type, ordered enter, slide, exit,
     * fade, scale. Swapping them compiles but mixes up the animations.
     */
    public TransitionSet2(DataSourceRef dataSource,
                          ViewFactoryRef viewFactory, StyleProviderRef styleProvider,
                          DpSizeRef enterAnimation
            , IntValueRef transitions,
                          DpSizeRef slideAnimation,
                          DpSizeRef exitAnimation,
                          DpSizeRef fadeAnimation,
                          DpSizeRef scaleAnimation) {
        this.dataSource = dataSource;
        this.viewFactory = viewFactory;
        this.styleProvider = styleProvider;
        this.enterAnimation = enterAnimation;
        this.transitions = transitions;
        this.slideAnimation = slideAnimation;
        this.exitAnimation = exitAnimation;
        this.fadeAnimation = fadeAnimation;
        this.scaleAnimation = scaleAnimation;
    }

    public DataSourceRef getDataSource() {
        return dataSource;
    }

    public ViewFactoryRef getViewFactory() {
        return viewFactory;
    }

    public StyleProviderRef getStyleProvider() {
        return styleProvider;
    }

    public DpSizeRef getEnterAnimation() {
        return enterAnimation;
    }

    public IntValueRef getTransitions() {
        return transitions;
    }

    public DpSizeRef getSlideAnimation() {
        return slideAnimation;
    }

    public DpSizeRef getFadeAnimation() {
        return fadeAnimation;
    }

    public DpSizeRef getExitAnimation() {
        return exitAnimation;
    }

    public DpSizeRef getScaleAnimation() {
        return scaleAnimation;
    }


    public TransitionBinding createBinding() {
        // Each call builds a new TransitionBinding over this same holder.
        return new TransitionBinding(this);
    }

    // Produces no content node.
    @Override
    public ContentNode createContent(ComposeContext context,
                        AnimationTarget target,
                        MeasureContinuation parentView) {
        // The arguments are not used; every call returns null.
        return null;
    }
}
