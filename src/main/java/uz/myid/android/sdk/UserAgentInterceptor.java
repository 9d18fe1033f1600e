/*
 * Builds a user-agent string from name/version parts. The base string is computed once from the
 * injected parts at construction, and each getUserAgent call appends the parts the
 * ObserverRegistry holds at that moment.
 */
package uz.myid.android.sdk;

import java.util.Iterator;
import java.util.Set;

public class UserAgentInterceptor implements UserAgentProvider {
    public final String baseUserAgent;
    public final ObserverRegistry headerInfo;

    public static ComponentBuilder createComponent() {
        return ComponentBuilder.component(UserAgentProvider.class).withDependency(Dependency.required(AgentPart.class)).factory(setup -> new UserAgentInterceptor(setup.get(AgentPart.class), ObserverRegistry.getInstance())).build();
    }

    public UserAgentInterceptor(Set userAgents, ObserverRegistry headerInfo) {
        this.baseUserAgent = buildUserAgent(userAgents);
        this.headerInfo = headerInfo;
    }

    @Override // uz.myid.android.sdk.UserAgentProvider
    public String getUserAgent() {
        // With no registry parts, the base string is returned alone, so no trailing space is
        // added.
        if (this.headerInfo.getObservers().isEmpty()) {
            return this.baseUserAgent;
        }
        return this.baseUserAgent + " " + buildUserAgent(this.headerInfo.getObservers());
    }

    /**
     * Joins parts in the set's iteration order as name/version, separated by single spaces: parts
     * a 1 and b 2 give a/1 b/2, and an empty set gives an empty string.
     */
    public static String buildUserAgent(Set userAgents) {
        StringBuilder agentBuilder = new StringBuilder();
        Iterator iterator = userAgents.iterator();
        while (iterator.hasNext()) {
            AgentPart userAgent = (AgentPart) iterator.next();
            agentBuilder.append(userAgent.getName());
            agentBuilder.append('/');
            agentBuilder.append(userAgent.getVersion());
            if (iterator.hasNext()) {
                agentBuilder.append(' ');
            }
        }
        return agentBuilder.toString();
    }
}
