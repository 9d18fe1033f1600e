/*
 * Declares the setters through which a node receives its density, z-index, layout direction,
 * measure policy, view configuration, modifier and composition locals. Its Companion holds shared
 * function objects: one setter wrapper per property, each forwarding to the matching method here.
 * It also holds a node provider, a factory that makes new board1 instances, and a check that
 * reports deactivated board1 nodes. With these, callers can update any node through generic
 * Function2 values without knowing its concrete type.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface NodeApplier {
    Companion COMPANION = Companion.instance;

    void setDensity(zcd density);

    void setZIndex(int i);

    void setLayoutDirection(iie layoutDirection);

    void setMeasurePolicy(nu5 measurePolicy);

    void setViewConfiguration(Modifier3 viewConfiguration);

    void setModifier(uf7 modifier);

    void setCompositionLocals(Styling compositionLocals);

    public final class Companion {
        public static final Companion instance = new Companion();
        /**
         * Set at class initialization from the package's Companion.getConstructor. It is a
         * separate value from nodeCreator below, which always builds a board1.
         */
        public static final Function0 nodeProvider = uz.myid.android.sdk.Companion.getConstructor();
        public static final Function0 nodeCreator = LayoutNodeCreator.INSTANCE;
        public static final Function2 viewConfigSetter = ViewConfigSetter.INSTANCE;
        public static final Function2 modifierSetter = ModifierSetter.INSTANCE;
        public static final Function2 measurePolicySetter = MeasurePolicySetter.INSTANCE;
        public static final Function2 layoutDirectionSetter = LayoutDirectionSetter.INSTANCE;
        public static final Function2 densitySetter = DensitySetter.INSTANCE;
        public static final Function2 compositionLocalsSetter = CompositionLocalsSetter.INSTANCE;
        public static final Function2 zIndexSetter = ZIndexSetter.INSTANCE;
        /**
         * Getters exist for only seven of the function objects. The modifier, density and
         * composition-locals setters are reached through their static fields.
         */
        public static final Function1 deactivatedNodeCheck = DeactivatedNodeCheck.INSTANCE;

        public Companion() {
        }

        public final Function1 getDeactivatedNodeCheck() {
            return deactivatedNodeCheck;
        }

        public final Function0 getNodeProvider() {
            return nodeProvider;
        }

        public final Function2 getZIndexSetter() {
            return zIndexSetter;
        }

        public final Function2 getLayoutDirectionSetter() {
            return layoutDirectionSetter;
        }

        public final Function2 getViewConfigSetter() {
            return viewConfigSetter;
        }

        public final Function2 getMeasurePolicySetter() {
            return measurePolicySetter;
        }

        public final Function0 getNodeCreator() {
            return nodeCreator;
        }
    }
}
