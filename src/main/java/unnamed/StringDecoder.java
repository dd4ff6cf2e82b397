package unnamed;

/**
 * Placeholder for the app's string table. The app hides its own strings (pref keys, JSON fields,
 * defaults, formats, colours, intent actions, extra names) behind long ids; that table is not part
 * of this project and is not rebuilt. decode decodes nothing: it gives the id back as text, so
 * every id still stands for a key of its own and code that meets a hidden name on both sides
 * calls decode with the same id. Where a hidden string would have to be a colour, a number, a
 * format or a known key, the code that needs it stops there.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(long id) {
        return Long.toString(id);
    }
}
