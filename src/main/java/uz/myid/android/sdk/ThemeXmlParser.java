/*
 * Parses a vector image from an XML resource into a cache entry. It builds an image builder from
 * the root element, then passes each following parser position to VectorXmlParser.parseElement
 * until isAtEnd, carrying an int state from one call to the next.
 */
package uz.myid.android.sdk;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

public abstract class ThemeXmlParser {
    public static final VectorImageCache.Entry parseXml(Resources.Theme theme, Resources resources, XmlResourceParser parser, int changingConfigurations) {
        try {
            AttributeSet attributes = Xml.asAttributeSet(parser);
            XmlAttributeParser attributeParser = new XmlAttributeParser(parser, 0, 2, null);
            VectorImage.Builder builder = VectorXmlParser.createBuilder(attributeParser, resources, theme, attributes);
            int state = 0;
            while(!VectorXmlParser.isAtEnd(parser)) {
                state = VectorXmlParser.parseElement(attributeParser, resources, attributes, theme, builder, state);
                parser.next();
            }
            // The caller's changing configurations are ORed with the flags gathered from
            // attributes, so the entry records both.
            int configFlags = attributeParser.getConfigFlags() | changingConfigurations;
            return new VectorImageCache.Entry(builder.build(), configFlags);
        }
        catch(Throwable throwable) {
            // Any failure, including a checked XmlPullParserException or IOException, propagates
            // unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked parser exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so this cast never fails and the original exception is thrown as
        // it is.
        throw (T) thrown;
    }
}
