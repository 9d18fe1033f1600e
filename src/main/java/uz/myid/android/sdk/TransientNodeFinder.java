/*
 * Walks child nodes from the first child of the callbacks' result and returns the first one whose
 * kind set has the mask for 4. It returns null if a node with the mask for 2 comes first.
 */
package uz.myid.android.sdk;

public abstract class TransientNodeFinder {
    public static final Modifier3.Node findFirstNode(TrackerCallbacks trackerCallbacks) {
        return findNode(trackerCallbacks);
    }

    public static final Modifier3.Node findNode(TrackerCallbacks trackerCallbacks) {
        int maskOf = KeyFactory2.maskOf(4);
        int maskOf2 = KeyFactory2.maskOf(2);
        Modifier3.Node node = trackerCallbacks.getResult().getChild();
        if(node == null) {
            return null;
        }
        if((node.getAggregateKindSet() & maskOf) == 0) {
            return null;
        }
        while(node != null) {
            // This check comes first, so a node carrying both masks yields null rather than
            // itself.
            if((node.getKindSet() & maskOf2) != 0) {
                return null;
            }
            if((node.getKindSet() & maskOf) != 0) {
                return node;
            }
            node = node.getChild();
        }
        return null;
    }
}
