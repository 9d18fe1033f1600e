/*
 * Serializable base whose toString formats fields by reflection with one shared style. The style
 * uses the short class name and no identity hash, puts each field on its own line after a
 * two-space indent, and closes the bracket on a separate line.
 */
package uz.myid.android.sdk;

import java.io.Serializable;

public abstract class ToStringBase implements Serializable {
    /**
     * One style instance is shared by every subclass.
     */
    public static final ToStringFormat defaultStyle = new DefaultStyle();

    @Override
    public String toString() {
        return ReflectionToString.format(this, defaultStyle);
    }

    public static final class DefaultStyle extends ToStringFormat {
        public DefaultStyle() {
            setUseShortClassName(true);
            setUseIdentityHashCode(false);
            setContentStart("[");
            String str = SystemProps.LINE_SEPARATOR;
            setFieldSeparator(str + "  ");
            setFieldSeparatorAtStart(true);
            setContentEnd(str + "]");
        }
    }
}
