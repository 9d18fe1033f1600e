/*
 * Singleton navigation route identified by the string "ai_chats_view". Every AiChatsViewRoute
 * compares equal to every other and all share one fixed hash code, so any copy works as the same
 * key. Label, tags, params, tracking and extras fall back to the NavigationRoute defaults, and
 * toString gives a display name that differs from the route string.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class AiChatsViewRoute implements NavigationRoute {

    public static final AiChatsViewRoute INSTANCE = new AiChatsViewRoute();

    public static final String ROUTE = "ai_chats_view";

    @Override
    public String getRoute() {
        return ROUTE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AiChatsViewRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public String getLabel() {
        return NavigationRoute.super.getLabel();
    }

    @Override
    public Set getTags() {
        return NavigationRoute.super.getTags();
    }

    @Override
    public Map getParams() {
        return NavigationRoute.super.getParams();
    }

    @Override
    public boolean isTracked() {
        return NavigationRoute.super.isTracked();
    }

    @Override
    public int hashCode() {
        return -1172028673;
    }

    @Override
    public Map getExtras() {
        return NavigationRoute.super.getExtras();
    }

    @Override
    public String toString() {
        return "AIChatsView";
    }
}
