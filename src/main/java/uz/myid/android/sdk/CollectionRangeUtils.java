/*
 * Answers two questions about a migration container: whether a direct entry exists between two
 * integer versions, and which multi-step path leads from one version to another. It also decides
 * whether a config permits a given move. collectBetween starts a walk in the direction of travel.
 * collectSteps then repeatedly asks the container for a node map and candidate keys at the current
 * value, takes the first candidate in range, records its node and advances. It returns null when
 * no candidate fits.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public abstract class CollectionRangeUtils {
    public static final boolean containsEntry(AppDatabase.MigrationContainer container, int from, int to) {
        Map migrations = container.getMigrations();
        // A key mapped to null is treated as an empty map, so the answer is false rather than a
        // NullPointerException.
        if (migrations.containsKey(from)) {
            Map targets = (Map) migrations.get(from);
            if (targets == null) {
                targets = MapUtils.emptyMap();
            }

            return targets.containsKey(to);
        } else {
            return false;
        }
    }

    public static final List collectBetween(AppDatabase.MigrationContainer container, int from, int to) {
        // Equal ends return an empty list without consulting the container. Otherwise the walk
        // goes upward exactly when to exceeds from.
        return from == to ? CollectionsKt2.emptyList() : collectSteps(container, new ArrayList(), to > from, from, to);
    }

    // Walks from the current value towards the target, one reachable step at a time; null when no path exists.
    public static final List collectSteps(AppDatabase.MigrationContainer container, List result, boolean upward, int current, int target) {
        // Example: walking upward from 1 to 3, where the candidate keys at 1 are 4 then 2. Key 4
        // exceeds the target and 2 fits, so node 2 is appended and current becomes 2. A key 3 at 2
        // then ends the walk. The first fitting key in iteration order wins, not the nearest one.
        while (true) {
            if (upward) {
                if (current >= target) {
                    return result;
                }
            } else if (current <= target) {
                return result;
            }

            Pair step;
            if (upward) {
                step = container.getUpgradeTargets(current);
            } else {
                step = container.getDowngradeTargets(current);
            }

            if (step == null) {
                return null;
            }

            Map nodes = (Map) step.a();
            Iterable keys = (Iterable) step.b();
            Iterator iterator = keys.iterator();

            int next;
            boolean found;
            while (true) {
                boolean hasNext = iterator.hasNext();
                next = current;
                found = false;
                if (!hasNext) {
                    break;
                }

                next = ((Number) iterator.next()).intValue();
                boolean inRange;
                if (upward) {
                    if (current + 1 <= next && next <= target) {
                        inRange = true;
                    } else {
                        inRange = false;
                    }
                } else if (target <= next && next < current) {
                    inRange = true;
                } else {
                    inRange = false;
                }

                if (inRange) {
                    Object node = nodes.get(next);

                    // Dereferencing the node makes a key with no node throw NullPointerException
                    // instead of adding null to the result.
                    node.getClass();

                    result.add(node);
                    found = true;
                    break;
                }
            }

            if (found) {
                current = next;
            } else {
                return null;
            }
        }
    }

    public static final boolean shouldLoad(DatabaseConfig config, int from, int to) {
        // A downward move with allowMainThreadQueries set returns false first. Otherwise the
        // result is true only when allowDestructiveMigrations is set and from is absent from the
        // excluded set.
        if (from > to && config.allowMainThreadQueries) {
            return false;
        } else {
            Set excluded = config.getRequiredMigrationTypes();
            return config.allowDestructiveMigrations && (excluded == null || !excluded.contains(from));
        }
    }
}
