/*
 * Groups camera use cases with an optional crop view port and a list of effects, assembled through
 * UseCaseGroupBuilder. The builder collects use cases and effects in call order. build checks that
 * at least one use case was added and then hands over its own lists. Because the group shares
 * those lists, adding to the builder after build also changes the built group.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class UseCaseGroup {
    public final List effects;
    public final List useCases;
    public final CropConfig viewPort;

    public UseCaseGroup(CropConfig viewPort, List<UseCase> useCases, List<EffectMarker> effects) {
        this.viewPort = viewPort;
        this.useCases = useCases;
        this.effects = effects;
    }

    public List<EffectMarker> getEffects() {
        return this.effects;
    }

    public List<UseCase> getUseCases() {
        return this.useCases;
    }

    public CropConfig getViewPort() {
        return this.viewPort;
    }

    public static final class UseCaseGroupBuilder {
        /**
         * Left null unless setViewPort is called, and then passed to the group as null.
         */
        public CropConfig viewPort;
        public final List useCases = new ArrayList();
        public final List effects = new ArrayList();
        public static final List SUPPORTED_FORMATS = Arrays.asList(1, 2, 4, 3, 7);

        public UseCaseGroupBuilder setViewPort(CropConfig viewPort) {
            this.viewPort = viewPort;
            return this;
        }

        public UseCaseGroupBuilder addUseCase(UseCase useCase) {
            this.useCases.add(useCase);
            return this;
        }

        public UseCaseGroupBuilder addEffect(EffectMarker effect) {
            this.effects.add(effect);
            return this;
        }

        public UseCaseGroup build() {
            // An empty use-case list makes checkArgument fail with this message before any group
            // is created.
            PreconditionChecks.checkArgument(!this.useCases.isEmpty(), "UseCase must not be empty.");
            validateEffects();
            return new UseCaseGroup(this.viewPort, this.useCases, this.effects);
        }

        public final void validateEffects() {
            Iterator it = this.effects.iterator();
            if (it.hasNext()) {
                NullCheck.failIfNonNull(it.next());
                throw null;
            }
        }
    }
}
