/*
 * Chooses which of three text configurations to use for a given Font2.ModelVariant. Each candidate
 * sits in a ValueHolder made by LazyValues.create from an initializer that reads one source. For
 * the local and remote candidates, null source text becomes empty text. selectConfig prefers
 * non-empty local text. For variants outside V_1..V_2 it then tries non-empty remote text.
 * Otherwise it falls back to the default candidate.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ConfigSelector {
    public final ContentInfoProvider configStore;
    public final ContentResolverWrapper storage;
    public final DeviceIdHelper settings;
    /**
     * Holders for the three candidates; the getters cast their values to TextCategory, TextLabel
     * and TextSetting.
     */
    public final ValueHolder localConfig;
    public final ValueHolder defaultConfig;
    public final ValueHolder remoteConfig;

    public ConfigSelector(ContentInfoProvider configStore, ContentResolverWrapper storage, DeviceIdHelper settings) {
        this.configStore = configStore;
        this.storage = storage;
        this.settings = settings;
        final class LocalConfigInitializer extends Lambda implements Function0 {
            public LocalConfigInitializer() {
                super(0);
            }

            @Override
            public final TextCategory invoke() {
                String b = ConfigSelector.this.configStore.getValue();
                // A missing local value becomes empty text, which selectConfig treats as absent.
                if (b == null) {
                    b = "";
                }
                return new TextCategory(b);
            }
        }
        this.localConfig = LazyValues.create(new LocalConfigInitializer());
        final class DefaultConfigInitializer extends Lambda implements Function0 {
            public DefaultConfigInitializer() {
                super(0);
            }

            @Override
            public final TextLabel invoke() {
                // The default candidate passes the storage value through with no null replacement,
                // unlike the other two.
                return new TextLabel(ConfigSelector.this.storage.getValue());
            }
        }
        this.defaultConfig = LazyValues.create(new DefaultConfigInitializer());
        final class RemoteConfigInitializer extends Lambda implements Function0 {
            public RemoteConfigInitializer() {
                super(0);
            }

            @Override
            public final TextSetting invoke() {
                String b = ConfigSelector.this.settings.getValue();
                if (b == null) {
                    b = "";
                }
                return new TextSetting(b);
            }
        }
        this.remoteConfig = LazyValues.create(new RemoteConfigInitializer());
    }

    public final TextLabel getDefaultConfig() {
        return (TextLabel) this.defaultConfig.getValue();
    }

    public final TextCategory getLocalConfig() {
        return (TextCategory) this.localConfig.getValue();
    }

    public final TextSetting getRemoteConfig() {
        return (TextSetting) this.remoteConfig.getValue();
    }

    public final Labeled3 selectConfig(Font2.ModelVariant deviceType) {
        Labeled3 labeled3;
        // Variants from V_1 to V_2 inclusive, by enum order, never consult the remote candidate,
        // e.g. V_1 with empty local text gets the default.
        if (deviceType.compareTo(Font2.ModelVariant.V_2) <= 0 && deviceType.compareTo(Font2.ModelVariant.V_1) >= 0) {
            TextCategory localConfig = getLocalConfig();
            if (localConfig.getText().length() <= 0) {
                localConfig = null;
            }
            return localConfig == null ? getDefaultConfig() : localConfig;
        }
        // For other variants the order is local, then remote, then default, e.g. empty local text
        // and remote text "x" return the remote candidate.
        TextCategory labeled32 = getLocalConfig();
        if (labeled32.getText().length() > 0) {
            labeled3 = labeled32;
        } else {
            labeled3 = null;
        }
        if (labeled3 != null) {
            return labeled3;
        }
        TextSetting remoteConfig = getRemoteConfig();
        if (remoteConfig.getText().length() <= 0) {
            remoteConfig = null;
        }
        return remoteConfig == null ? getDefaultConfig() : remoteConfig;
    }
}
