/*
 * Immutable value holding three ints, icon, title and text, with equality and hashing over all
 * three, so equal triples act as one key in hash collections; toString prints every field.
 */
package uz.myid.android.sdk;

public final class BannerContent {
    public final int icon;
    public final int title;
    public final int text;

    public BannerContent(int icon, int title, int text) {
        this.icon = icon;
        this.title = title;
        this.text = text;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getText() {
        return this.text;
    }

    public final int getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerContent)) {
            return false;
        }
        BannerContent bannerContent = (BannerContent) other;
        if (this.icon != bannerContent.icon || this.title != bannerContent.title) {
            return false;
        }
        return this.text == bannerContent.text;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so (1, 2, 3) hashes to ((1*31)+2)*31+3 =
        // 1026; any field added to equals must be added here too.
        return (((Integer.hashCode(this.icon) * 31) + Integer.hashCode(this.title)) * 31) + Integer.hashCode(this.text);
    }

    @Override
    public String toString() {
        return "BannerContent(icon=" + this.icon + ", title=" + this.title + ", text=" + this.text + ")";
    }
}
