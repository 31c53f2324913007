/*
 * Holds the font loader it is given in a final public field.
 */
package emoji;

public class FontProvider {
    public final FontLoader loader;

    public FontProvider(FontLoader loader) { this.loader = loader; }
}
