/*
 * Base for items that carry a name, an owning style and a priority; owner stays null until
 * setOwner and priority is Integer.MAX_VALUE until setPriority.
 */
package uz.myid.android.sdk;

public abstract class ConfigurableNode implements PrioritizedItem {
    public TextStyle3 owner;
    public String name = "";
    public int priority = Integer.MAX_VALUE;

    public final int getPriority() {
        return this.priority;
    }

    public final TextStyle3 getOwner() {
        return this.owner;
    }

    public final String getName() {
        return this.name;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setOwner(TextStyle3 owner) {
        this.owner = owner;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
