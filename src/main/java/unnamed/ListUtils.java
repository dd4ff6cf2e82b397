package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * One array: the first's entries, then the second's.
     */
    public static JSONArray merge(JSONArray first, JSONArray second) throws JSONException {
        JSONArray merged = new JSONArray();
        for (int i = 0; i < first.length(); i++) {
            merged.put(first.get(i));
        }
        for (int i = 0; i < second.length(); i++) {
            merged.put(second.get(i));
        }
        return merged;
    }

    /**
     * The named list the app keeps beside the stored one, in the app's files folder as JSON text
     * (format version 1, the only one); an empty list when none is kept.
     */
    public static JSONArray load(Context context, String name, int version) throws JSONException {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return new JSONArray();
        }
        try {
            return new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
