package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of values the app stores encoded (Base64 of their UTF-8 bytes), and the form in
 * which stored values are read.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * A missing value reads as empty text, and surrounding white space is dropped.
     */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
