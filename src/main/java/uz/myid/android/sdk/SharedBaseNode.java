/*
 * Abstract node type that adds nothing to AbstractNode.
 */
package uz.myid.android.sdk;

public abstract class SharedBaseNode extends AbstractNode {

}
