/*
 * Combines several text propagators into one. The constructor copies the list into an array and
 * precomputes the union of their field names, and inject forwards to each propagator in list
 * order.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MultiTextMapPropagator implements TextPropagator {
    public final Collection<String> fieldNames;
    public final TextPropagator[] propagators;

    /**
     * LinkedHashSet keeps first-seen order and drops duplicates, so fields [a, b] and [b, c] give
     * [a, b, c].
     */
    public static List<String> collectFields(TextPropagator[] textPropagators) {
        Set set = new LinkedHashSet();
        for (TextPropagator propagator : textPropagators) {
            set.addAll(propagator.fields());
        }
        return new ArrayList(set);
    }

    public MultiTextMapPropagator(List<TextPropagator> list) {
        this.propagators = new TextPropagator[list.size()];
        list.toArray(this.propagators);
        // The field list is fixed at construction and cannot be modified through fields().
        this.fieldNames = Collections.unmodifiableList(collectFields(this.propagators));
    }

    @Override
    public Collection<String> fields() {
        return this.fieldNames;
    }

    @Override
    public void inject(RequestContext requestContext, Object obj, CarrierSetter setter) {
        // Does nothing when the context or the setter is null; obj is passed through unchecked.
        if (!(requestContext == null || setter == null)) {
            for (TextPropagator propagator : this.propagators) {
                propagator.inject(requestContext, obj, setter);
            }
        }
    }

    public String toString() {
        return "MultiTextMapPropagator{textMapPropagators=" + Arrays.toString(this.propagators) + "}";
    }
}
