// Stand-in for MapKit's SpannableString (the library is not served here): a text (its spans are not kept).
package com.yandex.mapkit;

public class SpannableString {
    private final String text;

    public SpannableString(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
