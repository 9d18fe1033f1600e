/*
 * Checks a request context's access to a party role and resolves roles under RoleRules.
 */
package uz.myid.android.sdk;

public interface ParticipantRoleResolver {

    boolean canAccess(RequestContext requestContext, PartyRole partyRole);

    RequestContext resolveRole(RequestContext requestContext, PartyRole partyRole, RoleRules roleRules);
}
