/*
 * Checks a dependency graph for cycles with a depth-first search from its root, and rebuilds the
 * graph's reverse edges and root. computeOrder takes the sorted nodes first. It then turns each
 * node's dependency edges into dependent edges on their targets and clears every mark. Finally it
 * marks the old root, swaps in a fresh root that holds the sorted nodes, and clears the computed
 * flag.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class GraphCycles {
    public static boolean isValid(Graph graph) {
        if (graph.isEmpty()) {
            return true;
        }
        return visitNode(graph.root, new HashSet(), new HashSet());
    }

    /**
     * hashSet holds the nodes on the current search path, and hashSet2 holds nodes that are fully
     * explored. An edge that reaches a path node means a cycle, and false is passed back up. For
     * example, A to B to A fails when B's edge finds A still on the path.
     */
    public static boolean visitNode(GraphNode graphNode, HashSet hashSet, HashSet hashSet2) {
        hashSet.add(graphNode);
        for (GraphEdge graphEdge : (Set<GraphEdge>) graphNode.dependents) {
            if (hashSet.contains(graphEdge.node) || (!hashSet2.contains(graphEdge.node) && !visitNode(graphEdge.node, hashSet, hashSet2))) {
                return false;
            }
        }
        hashSet.remove(graphNode);
        hashSet2.add(graphNode);
        return true;
    }

    public static Set computeOrder(Graph graph) {
        HashMap map = new HashMap();
        Set<GraphNode> nodes = graph.getNodes();
        Set<GraphNode> sortedNodes = graph.getSortedNodes();
        for (GraphNode graphNode : nodes) {
            map.put(graphNode, new HashSet());
            graphNode.marked = false;
        }
        // Each dependency edge is stored in reverse under its target node, keeping its key and
        // value. The target's dependents therefore point back at the node that depends on it.
        for (GraphNode graphNode2 : nodes) {
            for (GraphEdge graphEdge : (Set<GraphEdge>) graphNode2.getDependencies()) {
                ((HashSet) map.get(graphEdge.node)).add(new GraphEdge(graphEdge.key, graphEdge.value, graphNode2));
            }
        }
        for (GraphNode graphNode3 : nodes) {
            graphNode3.dependents = (Set) map.get(graphNode3);
        }
        // The old root is marked before it is replaced. The new root's children are the sorted
        // nodes, in the order the sorted set gives them.
        graph.root.marked = true;
        graph.root = new GraphNode();
        for (GraphNode sortedNode : sortedNodes) {
            graph.root.add(sortedNode);
        }
        graph.computed = false;
        return sortedNodes;
    }
}
