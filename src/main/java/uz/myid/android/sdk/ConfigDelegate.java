/*
 * Lets an implementer act as a CameraConfig2 by supplying only getConfig. Every other method,
 * reads and writes alike, is a default that forwards its arguments unchanged to the returned
 * config.
 */
package uz.myid.android.sdk;

import java.util.Set;

public interface ConfigDelegate extends CameraConfig2 {

    /**
     * Called anew by each forwarding method, so whatever it returns at that moment handles the
     * call; a null return makes every forwarded call throw NullPointerException.
     */
    CameraConfig2 getConfig();

    @Override
    default CameraConfig2.OptionPriority getOption(CameraConfig2.Option valueOption) {
        return getConfig().getOption(valueOption);
    }

    @Override
    default Set getAllKeys() {
        return getConfig().getAllKeys();
    }

    @Override
    default Object getOrDefault(CameraConfig2.Option valueOption, CameraConfig2.OptionPriority priority) {
        return getConfig().getOrDefault(valueOption, priority);
    }

    @Override
    default Set getOptionSet(CameraConfig2.Option valueOption) {
        return getConfig().getOptionSet(valueOption);
    }

    @Override
    default boolean hasOption(CameraConfig2.Option valueOption) {
        return getConfig().hasOption(valueOption);
    }

    @Override
    default Object getValue(CameraConfig2.Option valueOption) {
        return getConfig().getValue(valueOption);
    }

    @Override
    default Object setValue(CameraConfig2.Option valueOption, Object valueValue) {
        return getConfig().setValue(valueOption, valueValue);
    }

    @Override
    default void registerListener(String p0, CameraConfig2.OptionMatcher p1) {
        getConfig().registerListener(p0, p1);
    }
}
