/*
 * Carries the list that forms a dependency cycle, keeps it as a field, and writes its elements
 * into the message.
 */
package uz.myid.android.sdk;

import java.util.Arrays;
import java.util.List;

public class DependencyCycleException extends ComponentDependencyException {

    public final List path;

    public DependencyCycleException(final List path) {
        super("Dependency cycle detected: " + Arrays.toString(path.toArray()));

        this.path = path;
    }
}
