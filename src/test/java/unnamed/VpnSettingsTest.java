/*
 * Checks the VpnSettings singleton under Robolectric. Each test first rebuilds it over the current
 * Application, then reads what it derives from the shared prefs: the launch intent, a value stored
 * under a key that follows another stored string, and the DNS pair with its fallback.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import supreme.tunnel.vpn.ph.HarlieActivity;
import supreme.tunnel.vpn.ph.HarliesApplication;

/**
 * The settings facade as HarliesApplication sets it up.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnSettingsTest {

    @Test
    public void launchIntentOpensTheRegisteredActivityAndKeyedValuesMeetUnderTheProfileKey() throws Exception {
        // Without this rebuild the singleton would keep the prefs of an earlier test's
        // Application, so writes made here would not reach it.
        NewProcess.settings();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(HarlieActivity.class.getName(),
                shadowOf(VpnSettings.getLaunchIntent(app)).getSavedIntent().getComponent().getClassName());

        VpnSettings settings = VpnSettings.getInstance(app);
        String none = StringDecoder.decode(-15565288692958L);
        // With nothing stored yet, the getter returns the decoded default held in none.
        assertEquals(none, settings.getKeyedValue());
        settings.setKeyedValue("value");
        assertEquals("value", settings.getKeyedValue());
        // another profile name is another key
        HarliesApplication.getPrefs().edit().putString(StringDecoder.decode(-9058413239518L), "other").commit();
        // The getter now reads under the key built from the newly stored string, where nothing was
        // set, so the default comes back.
        assertEquals(none, settings.getKeyedValue());
    }

    @Test
    public void aStoredDnsValueThatDoesNotSplitInTwoGivesTheDefaultPair() throws Exception {
        NewProcess.settings();
        // A single address does not split into two parts, so getDnsPair returns the decoded
        // default pair.
        HarliesApplication.getPrefs().edit().putString(StringDecoder.decode(-12245278973150L), "10.0.0.10").commit();
        assertArrayEquals(new String[] {StringDecoder.decode(-12378422959326L), StringDecoder.decode(-12412782697694L)},
                VpnSettings.getInstance(RuntimeEnvironment.getApplication()).getDnsPair());
    }
}
