/*
 * Turns the current Settings2 entry on or off through an Editor, passing the entry's name.
 * Settings2 is fetched through a holder built from Provider2, which looks it up in
 * ServiceRegistry.
 */
package uz.myid.android.sdk;

public final class SettingsWriter {

    public final Editor editor;

    public final ValueHolder settings;

    public SettingsWriter(Editor editor) {
        this.editor = editor;
        this.settings = LazyFactory.create(Provider2.INSTANCE);
    }

    public final Settings2 getSettings() {
        return (Settings2) this.settings.getValue();
    }

    public void setActive(boolean active) {
        if (active) {
            this.editor.activate(getSettings().getName());
        } else {
            this.editor.deactivate(getSettings().getName());
        }
    }
}
