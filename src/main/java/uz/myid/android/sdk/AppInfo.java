/*
 * Describes an application by name, version, description and build version, all set through a
 * fluent builder. defaultInfo starts an AppInfoImpl builder with "0.0" versions and placeholder
 * text, so callers override only the fields they need before calling build().
 */
package uz.myid.android.sdk;

public abstract class AppInfo {

    /**
     * Returns an unbuilt builder, so the caller must still call build(). Each call creates a fresh
     * builder, so presets never leak between callers.
     */
    public static AppInfoBuilder defaultInfo() {
        return new AppInfoImpl.Builder()
                .setBuildVersion("0.0")
                .setVersion("0.0")
                .setDescription("")
                .setName("");
    }

    public abstract String getName();

    public abstract String getVersion();

    public abstract String getDescription();

    public abstract String getBuildVersion();

    public abstract static class AppInfoBuilder {
        public abstract AppInfoBuilder setName(String name);

        public abstract AppInfoBuilder setVersion(String version);

        public abstract AppInfoBuilder setDescription(String description);

        public abstract AppInfoBuilder setBuildVersion(String buildVersion);

        public abstract AppInfo build();
    }

}
