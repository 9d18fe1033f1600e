/*
 * Holds a private copy of a component list and finds components by class, either by subtype match
 * or by exact class.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class ComponentList {

    public final List<Component> items;

    public ComponentList(List<Component> items) {
        // Copying keeps later changes to the caller's list out of this one. A null list throws
        // NullPointerException.
        this.items = new ArrayList<>(items);
    }

    /**
     * Passes each component's simple class name, in list order, to Joiner.join with the " | "
     * separator.
     */
    public static String describeComponents(ComponentList components) {
        List<String> names = new ArrayList<>();
        for (Component component : components.items) {
            names.add(component.getClass().getSimpleName());
        }
        return Joiner.join(" | ", names);
    }

    public boolean hasComponent(Class<? extends Component> componentClass) {
        for (Component component : items) {
            if (componentClass.isAssignableFrom(component.getClass())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike hasComponent and getComponents, this needs the exact runtime class, so a subclass
     * instance is skipped. Returns the first match, or null if none.
     */
    public <T extends Component> T getComponent(Class<T> componentClass) {
        for (Component component : items) {
            if (component.getClass() == componentClass) {
                return (T) component;
            }
        }

        return null;
    }

    public <T extends Component> List<T> getComponents(Class<T> componentClass) {
        final List<T> result = new ArrayList<>();

        for (Component component : items) {
            if (componentClass.isAssignableFrom(component.getClass())) {
                result.add((T) component);
            }
        }

        return result;
    }
}
