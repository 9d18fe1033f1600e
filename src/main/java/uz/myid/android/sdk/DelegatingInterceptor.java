/*
 * Wraps another ParticipantRoleResolver. Access checks return true outright when
 * ContextChecks.bypassesCheck accepts the request context; everything else, including role
 * resolution, goes to the delegate unchanged.
 */
package uz.myid.android.sdk;

public class DelegatingInterceptor implements ParticipantRoleResolver {

    public final ParticipantRoleResolver delegate;

    public DelegatingInterceptor(ParticipantRoleResolver participantRoleResolver) {
        this.delegate = participantRoleResolver;
    }

    @Override
    public boolean canAccess(RequestContext requestContext, PartyRole partyRole) {
        // The bypass is tested before the delegate, so the delegate is never asked about contexts
        // that pass it.
        if (ContextChecks.bypassesCheck(requestContext)) {
            return true;
        }
        return this.delegate.canAccess(requestContext, partyRole);
    }

    @Override
    public RequestContext resolveRole(RequestContext requestContext, PartyRole partyRole, RoleResolutionOptions options) {
        return this.delegate.resolveRole(requestContext, partyRole, options);
    }
}
