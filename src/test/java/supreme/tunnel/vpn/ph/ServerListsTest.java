package supreme.tunnel.vpn.ph;

import static org.junit.Assert.assertEquals;
import static unnamed.StringDecoder.decode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.NewProcess;

/**
 * BaseVpnActivity's server lists by country code, with the app's own hidden ids: each country
 * branch reads its type field under an id of its own, so the entries carry the fields of the
 * branches used here.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerListsTest {
    private static final String KEPT = "[{\"name\":\"kept\"}]";

    private TunnelServicesTest.Host host;

    @Before
    public void setUp() throws Exception {
        NewProcess.settings();
        host = Robolectric.buildActivity(TunnelServicesTest.Host.class).create().get();
    }

    private void keep(long... names) throws Exception {
        for (long name : names) {
            Files.write(new File(host.getFilesDir(), decode(name)).toPath(), KEPT.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void country(long code) {
        HarliesApplication.getPrefs().edit().putString(decode(-10600306498782L), decode(code)).commit();
    }

    private static JSONObject entry(String name, long field, int type, long otherField, int otherType) throws JSONException {
        return new JSONObject().put("name", name).put(decode(field), type).put(decode(otherField), otherType);
    }

    private static JSONArray list(JSONObject... entries) throws JSONException {
        return new JSONArray(entries).put(new JSONArray(KEPT).get(0));
    }

    @Test
    public void sshServersKeepTheCountrysTypeWithAnExtraEntryForTwoOrMore() throws Exception {
        // type fields of the branches for types 1 and 2
        JSONObject a = entry("a", -52716755803358L, 1, -52828424953054L, 0);
        JSONObject b = entry("b", -52716755803358L, 2, -52828424953054L, 2);
        JSONObject c = entry("c", -52716755803358L, 1, -52828424953054L, 0);
        HarliesApplication.getPrefs().edit().putString(decode(-49431105821918L), new JSONArray(new Object[]{a, b, c}).toString()).commit();
        keep(-52514892340446L, -53326641159390L);

        country(-52652331293918L);
        JSONObject extra = new JSONObject().put(decode(-53107597827294L), 3)
                .put(decode(-53146252532958L), decode(-53167727369438L))
                .put(decode(-53197792140510L), decode(-53219266976990L))
                .put(decode(-53279396519134L), 1);
        assertEquals(list(a, c, extra).toString(), host.getSshServers().toString());
        country(-52764000443614L);
        assertEquals(list(b).toString(), host.getSshServers().toString());
        country(-52441877896414L);
        assertEquals(list(a, b, c).toString(), host.getSshServers().toString());
        country(-1L);
        assertEquals(KEPT, host.getSshServers().toString());
    }

    @Test
    public void ovpnServersKeepTheCountrysTypeBeforeTheKeptList() throws Exception {
        JSONObject x = new JSONObject().put("name", "x").put(decode(-54280123899102L), 1);
        JSONObject y = new JSONObject().put("name", "y").put(decode(-54280123899102L), 0);
        HarliesApplication.getPrefs().edit().putString(decode(-49482645429470L), new JSONArray(new Object[]{x, y}).toString()).commit();
        keep(-54327368539358L);

        country(-54215699389662L);
        assertEquals(list(x).toString(), host.getOvpnServers().toString());
    }
}
