/*
 * Exposes a Label made of text, hint and icon. The two factories build an InstallIds: one copies
 * hint and icon from a LabelDetails, the other leaves both null.
 */
package uz.myid.android.sdk;

public interface TextSource2 {
    Label getLabel();

    public static abstract class Label {
        public abstract String getText();

        public abstract String getHint();

        public abstract String getIcon();

        public static Label create(String text, LabelDetails item) {
            // item must be non-null, since its getters are called directly.
            return new InstallIds(text, item.getHint(), item.getIcon());
        }

        public static Label create(String text) {
            return new InstallIds(text, null, null);
        }
    }
}
