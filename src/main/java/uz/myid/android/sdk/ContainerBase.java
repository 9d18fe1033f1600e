/*
 * Abstract subclass of NavRouteTree.Branch.Node.NavRouteBase that adds no members.
 */
package uz.myid.android.sdk;

public abstract class ContainerBase extends NavRouteTree.Branch.Node.NavRouteBase {
}
