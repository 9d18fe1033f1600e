/*
 * Interface whose implementations build a StyledElement from a request context, two strings, a
 * party role, attributes and a list, and also give a description. Its static helpers return the
 * shared AlwaysOnDecider or AlwaysOffDecider instance, or pass a root through a RootBuilder.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface Lists {

    static Lists alwaysOn() {
        return AlwaysOnDecider.INSTANCE;
    }

    static RootBuilder createBuilder(Lists root) {
        return new RootBuilder(root);
    }

    static Lists simplified(Lists root) {
        return createBuilder(root).build();
    }

    static Lists alwaysOff() {
        return AlwaysOffDecider.INSTANCE;
    }

    StyledElement create(
            RequestContext popCommonContext,
            String traceId,
            String s,
            PartyRole toElementKind,
            AttributeMap attributes,
            List starsOrNotificationOrRegistration);

    String getDescription();
}
