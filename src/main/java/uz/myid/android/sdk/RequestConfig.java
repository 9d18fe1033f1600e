/*
 * Holds a request's source, item list, options and title, and is built through the nested Builder.
 * Setters on the Builder return the same builder for chaining, and build snapshots the current
 * item list. DEFAULT comes from an untouched builder, so it has a null source, an empty
 * unmodifiable item list, null options and an empty title. toBytes leaves the encoding entirely to
 * ConfigSerializer.serialize.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestConfig {
    /**
     * Built during class initialisation from a fresh builder, so every field holds the builder's
     * starting value.
     */
    public static final RequestConfig DEFAULT = builder().build();
    public final ConfigSource source;
    public final List<ConfigItem> items;
    public final ConfigOptions options;
    public final String title;

    /**
     * Stores the list exactly as given. Only build wraps it, so a list passed here directly stays
     * open to changes by the caller.
     */
    public RequestConfig(
            ConfigSource source,
            List<ConfigItem> items,
            ConfigOptions options,
            String title
    ) {
        this.source = source;
        this.items = items;
        this.options = options;
        this.title = title;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return this.title;
    }


    public ConfigOptions getOptions() {
        return this.options;
    }


    public List<ConfigItem> getItems() {
        return this.items;
    }

    public ConfigSource getSource() {
        return this.source;
    }

    public byte[] toBytes() {
        return ConfigSerializer.serialize(this);
    }

    public static final class Builder {
        /**
         * Source and options start as null and go into the built config as null if never set.
         */
        public ConfigSource source = null;
        public List<ConfigItem> items = new ArrayList<>();
        public ConfigOptions options = null;
        /**
         * The title starts as an empty string rather than null, so getTitle on a config built
         * without setTitle does not return null.
         */
        public String title = "";

        public Builder setSource(ConfigSource source) {
            this.source = source;
            return this;
        }

        /**
         * Items keep their insertion order, and duplicates and nulls are added without any check.
         */
        public Builder addItem(ConfigItem item) {
            this.items.add(item);
            return this;
        }

        public Builder setOptions(ConfigOptions options) {
            this.options = options;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The list is copied and wrapped, so later addItem calls on this builder do not show up in
         * configs it already built.
         */
        public RequestConfig build() {
            return new RequestConfig(this.source,
                    Collections.unmodifiableList(new ArrayList<>(this.items)),
                    this.options,
                    this.title);
        }
    }
}
