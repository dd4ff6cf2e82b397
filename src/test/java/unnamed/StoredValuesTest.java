package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoredValuesTest {

    @Test
    public void codecDecodesWhatItEncoded() {
        String value = "user:pässword/ü";
        String encoded = StringCodec.encode(value);
        assertNotEquals(value, encoded);
        assertEquals(value, StringCodec.decode(encoded));
        assertEquals("", StringCodec.normalize(null));
        assertEquals("host", StringCodec.normalize(" host\n"));
    }

    @Test
    public void mergeKeepsTheFirstListsEntriesBeforeTheSeconds() throws Exception {
        JSONArray merged = ListUtils.merge(new JSONArray("[\"a\",\"b\"]"), new JSONArray("[\"c\"]"));
        assertEquals("[\"a\",\"b\",\"c\"]", merged.toString());
        assertEquals("[\"c\"]", ListUtils.merge(new JSONArray(), new JSONArray("[\"c\"]")).toString());
    }

    @Test
    public void loadReadsTheKeptListBackOrNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, ListUtils.load(context, "kept", 1).length());
        Files.write(new File(context.getFilesDir(), "kept").toPath(),
                "[{\"name\":\"x\",\"type\":1}]".getBytes(StandardCharsets.UTF_8));
        JSONArray kept = ListUtils.load(context, "kept", 1);
        assertEquals(1, kept.getJSONObject(0).getInt("type"));
    }
}
