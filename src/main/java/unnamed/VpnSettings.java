/*
 * Reads and writes connection settings kept in a SettingsStore and two SharedPreferences obtained
 * from the application class, and turns them into a parsed connection profile. The constructor
 * caches the stores and their editors; the SharedPreferences and their editors are static, so each
 * construction replaces them for every instance, while getInstance keeps one shared instance.
 * Getters fall back to fixed defaults, and setters write through an editor with apply(), which
 * commits asynchronously. buildConfigFile gathers getDisplayHost, getModeLabel, getProfileSummary,
 * getDnsPair, getPreferenceValue and getCustomOptions into text, parses it with ConfigParser and
 * exports the result. Launch PendingIntents and status log lines are built here too.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.RemoteException;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import supreme.tunnel.vpn.ph.HarliesApplication;
import supreme.tunnel.vpn.ph.R;

public class VpnSettings {
    private static VpnSettings instance;
    private static SharedPreferences secondaryPrefs;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor secondaryEditor;
    private static SharedPreferences.Editor prefsEditor;
    /**
     * Static and replaced by both the constructor and every getInstance call, so it always holds
     * the context from the latest of those calls.
     */
    private static Context appContext;
    /**
     * Last network description logged by logNetworkState, shared across instances so unchanged
     * states are not logged twice.
     */
    private static String lastNetworkState;
    private final SettingsStore store;
    private final SharedPreferences.Editor editor;
    private final ConnectivityManager connectivityManager;
    /**
     * Set through setActivityClass; while null, getLaunchIntent falls back to
     * createFallbackIntent.
     */
    private static Class<? extends Activity> activityClass;
    /**
     * Decoded at each construction as an instance field initializer, before the constructor body
     * runs.
     */
    public String[] encodedKeys = {
        StringDecoder.decode(-60456754398L),
        StringDecoder.decode(-146356100318L),
        StringDecoder.decode(-279500086494L),
        StringDecoder.decode(-326744726750L),
        StringDecoder.decode(-459888712926L),
        StringDecoder.decode(-528608189662L),
        StringDecoder.decode(-635982372062L),
        StringDecoder.decode(-747651521758L),
        StringDecoder.decode(-867910606046L),
        StringDecoder.decode(-962399886558L),
        StringDecoder.decode(-1086953938142L),
        StringDecoder.decode(-1215802957022L),
        StringDecoder.decode(-1314587204830L),
        StringDecoder.decode(-1387601648862L),
        StringDecoder.decode(-1447731191006L),
        StringDecoder.decode(-1529335569630L),
        StringDecoder.decode(-1645299686622L),
        StringDecoder.decode(-1731199032542L),
        StringDecoder.decode(-1821393345758L),
        StringDecoder.decode(-1924472560862L),
        StringDecoder.decode(-2018961841374L),
        StringDecoder.decode(-2122041056478L),
        StringDecoder.decode(-2203645435102L),
        StringDecoder.decode(-2276659879134L),
        StringDecoder.decode(-2388329028830L),
        StringDecoder.decode(-2499998178526L),
        StringDecoder.decode(-2598782426334L),
        StringDecoder.decode(-2654617001182L),
        StringDecoder.decode(-2766286150878L),
        StringDecoder.decode(-2873660333278L),
        StringDecoder.decode(-2959559679198L),
        StringDecoder.decode(-3062638894302L),
        StringDecoder.decode(-3157128174814L),
        StringDecoder.decode(-3191487913182L),
        StringDecoder.decode(-3311746997470L),
        StringDecoder.decode(-3414826212574L),
        StringDecoder.decode(-3505020525790L),
        StringDecoder.decode(-3603804773598L),
        StringDecoder.decode(-3693999086814L),
        StringDecoder.decode(-3814258171102L),
        StringDecoder.decode(-3865797778654L),
        StringDecoder.decode(-3998941764830L),
        StringDecoder.decode(-4149265620190L),
        StringDecoder.decode(-4243754900702L),
        StringDecoder.decode(-4351129083102L),
    };
    /**
     * Static fields are overwritten here, so constructing a second instance changes the prefs and
     * editors that the singleton returned by getInstance reads and writes.
     */
    public VpnSettings(Context context) {
        appContext = context;
        store = HarliesApplication.getSettingsStore();
        // Editors are created once and reused; each setter applies its single change right away,
        // so nothing stays pending between calls.
        editor = store.edit();
        prefs = HarliesApplication.getPrefs();
        prefsEditor = prefs.edit();
        secondaryPrefs = HarliesApplication.getSplitPrefs();
        secondaryEditor = secondaryPrefs.edit();
        connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(-4411258625246L));
    }
    /**
     * Mode 7 selects the first label; every other mode, including the default 1 from
     * getPreferredMode, selects the second.
     */
    private String getModeLabel() {
        return StringDecoder.decode((getPreferredMode() == 7) ? -8349743635678L : -8392693308638L);
    }
    /**
     * Builds an options block either from stored credential values plus the normalized setting, or
     * from the first two parts of getServerAddresses, depending on whether that setting contains a
     * marker.
     */
    private String getCustomOptions() {
        String str = StringCodec.normalize(
            store.getString(StringDecoder.decode(-7769923050718L), StringDecoder.decode(-7830052592862L))
        );
        // Split before the branch is chosen; only the else branch uses the parts, and it needs at
        // least two or it throws ArrayIndexOutOfBoundsException, which buildConfigFile's catch
        // turns into a null result.
        String[] parts = getServerAddresses().split(StringDecoder.decode(-7834347560158L));
        boolean usePlaintext = str.contains(StringDecoder.decode(-7842937494750L));
        // StringBuffer's synchronization isn't needed here; a StringBuilder would produce the same
        // text.
        StringBuffer sb = new StringBuffer();
        sb.append(StringDecoder.decode(-7920246906078L));
        if (usePlaintext) {
            sb.append(StringDecoder.decode(-7928836840670L));
            sb.append(getPreferenceValue(StringDecoder.decode(-7980376448222L)));
            sb.append(StringDecoder.decode(-8036211023070L));
            sb.append(getPreferenceValue(StringDecoder.decode(-8044800957662L)));
            sb.append(StringDecoder.decode(-8122110368990L));
            sb.append(str);
            sb.append(StringDecoder.decode(-8130700303582L));
        } else {
            sb.append(StringDecoder.decode(-8139290238174L));
            // parts[0] and parts[1] are taken in that order; any parts beyond the second are
            // ignored.
            sb.append(parts[0]);
            sb.append(StringDecoder.decode(-8190829845726L));
            sb.append(parts[1]);
            sb.append(StringDecoder.decode(-8199419780318L));
        }
        return sb.toString();
    }
    /**
     * Describes the active network from ConnectivityManager, using a fixed placeholder when there
     * is no active network and empty-value substitutes for a missing subtype or extra info.
     */
    private void logNetworkState(boolean forced) {
        String state;
        try {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so this branch handles
            // airplane mode and similar states.
            if (netInfo == null) {
                state = StringDecoder.decode(-14182309223646L);
            } else {
                String subtype = netInfo.getSubtypeName();
                if (subtype == null) {
                    subtype = StringDecoder.decode(-14242438765790L);
                }
                String extra = netInfo.getExtraInfo();
                if (extra == null) {
                    extra = StringDecoder.decode(-14246733733086L);
                }
                // The format receives four arguments in order: type name, detailed state, extra
                // info, subtype.
                state = String.format(
                    StringDecoder.decode(-14251028700382L),
                    netInfo.getTypeName(),
                    netInfo.getDetailedState(),
                    extra,
                    subtype
                );
            }
        } catch (Exception e) {
            // Any failure while querying the network becomes the logged state itself, using the
            // exception message.
            state = e.getMessage();
        }
        // Only log when forced or when the network state changed since the last call
        if (forced || !state.equals(lastNetworkState)) {
            logMessage(state);
        }
        // Updated even when nothing was logged, so the next unforced call compares against the
        // newest state.
        lastNetworkState = state;
    }
    private void logMessage(String message) {
        AppUtils.logInfo(message);
    }
    /**
     * Scales a count into a prefixed unit. With useSI the value is first multiplied by 8 and then
     * scaled by 1000; without it, it is scaled by 1024.
     */
    public static String formatByteCount(long bytes, boolean useSI) {
        if (useSI) bytes *= 8;
        int base = useSI ? 1000 : 1024;
        // Values below the base skip scaling; for example 500 with useSI false returns 500
        // followed by the unscaled unit text. Negative input also lands here.
        if (bytes < base) return bytes + StringDecoder.decode(useSI ? -14929633533150L : -14951108369630L);
        // The exponent is the floor of the base-logarithm. For 1500 with useSI false: ln 1500 / ln
        // 1024 ≈ 1.05, so exp is 1 and the value is 1500 / 1024 ≈ 1.46. With useSI true, 1500
        // becomes 12000 and exp is floor(1.36) = 1, giving 12.0.
        int exp = (int) (Math.log(bytes) / Math.log(base));
        // exp - 1 indexes the prefix string, so exp 1 picks its first character; the string must
        // hold at least exp characters or charAt throws.
        char prefix = useSI
            ? StringDecoder.decode(-14963993271518L).charAt(exp - 1)
            : StringDecoder.decode(-14994058042590L).charAt(exp - 1);
        String finalPrefix = prefix + StringDecoder.decode(-15024122813662L);
        if (useSI) {
            return String.format(Locale.getDefault(),
                                 StringDecoder.decode(-15028417780958L),
                                 bytes / Math.pow(base, exp),
                                 finalPrefix);
        }
        return String.format(Locale.getDefault(),
                             StringDecoder.decode(-15075662421214L),
                             bytes / Math.pow(base, exp),
                             finalPrefix);
    }
    /**
     * Returns null rather than throwing: both an unset activityClass and any failure while
     * building the PendingIntent end in null, which getLaunchIntent treats as a cue to use the
     * fallback.
     */
    public static PendingIntent createActivityIntent(Context context) {
        try {
            if (activityClass == null) return null;
            Intent intent = new Intent(context, activityClass);
            try {
                // Reads two public static fields of the activity class by reflection; get(null)
                // works only for static fields.
                String shortcut = Objects.requireNonNull(
                    activityClass.getField(StringDecoder.decode(-15114317126878L)).get(null)
                ).toString();
                // The second field's value is converted to text and parsed, so it must read as a
                // decimal integer.
                int shortcutId = Integer.parseInt(
                    Objects.requireNonNull(
                        activityClass.getField(StringDecoder.decode(-15161561767134L)).get(null)
                    ).toString());
                // If either field is missing, null or not numeric, the inner catch skips this
                // extra and the intent is still built.
                intent.putExtra(shortcut, shortcutId);
            } catch (Exception ignore) { }
            // NEW_TASK lets a non-activity context start the activity; SINGLE_TOP reuses an
            // instance already on top instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get
            // FLAG_UPDATE_CURRENT alone.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls update one shared
            // PendingIntent's extras instead of creating new ones.
            return PendingIntent.getActivity(context, 0, intent, flags);
        } catch (Exception e) {
            AppUtils.logError(context.getClass().getCanonicalName() + StringDecoder.decode(-15234576211166L) + e.getMessage());
            return null;
        }
    }
    /**
     * Targets an activity by class name string rather than a Class object, so it works even when
     * setActivityClass was never called.
     */
    public static PendingIntent createFallbackIntent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, StringDecoder.decode(-15359130262750L)));
        intent.putExtra(StringDecoder.decode(-15518044052702L), StringDecoder.decode(-15539518889182L));
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Unlike createActivityIntent, no FLAG_UPDATE_CURRENT is set, so an existing matching
        // PendingIntent keeps its old extras.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        return PendingIntent.getActivity(context, 0, intent, flags);
    }
    /**
     * Creates the instance only on the first call; later calls reuse it and only replace the
     * static context, so the context passed first still supplies its ConnectivityManager.
     */
    public static VpnSettings getInstance(Context context) {
        if (instance == null) {
            instance = new VpnSettings(context);
        }
        appContext = context;
        return instance;
    }
    private String getNetworkStatusText() {
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // Counts a connecting network as well as a connected one, and then takes the name from
        // NetworkInfoProvider rather than from this NetworkInfo.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return NetworkInfoProvider.getNetworkName();
        } else {
            return StringDecoder.decode(-14349812948190L);
        }
    }
    public static void setActivityClass(Class<? extends Activity> clazz) {
        activityClass = clazz;
    }
    /**
     * Tries the configured activity first and uses the class-name intent when that returns null.
     */
    public static PendingIntent getLaunchIntent(Context context) {
        PendingIntent activityIntent = createActivityIntent(context);
        if (activityIntent != null) {
            return activityIntent;
        }
        return createFallbackIntent(context);
    }
    public boolean isAutoStart() {
        return prefs.getBoolean(StringDecoder.decode(-13026963021022L), false);
    }
    /**
     * The setters below write either to the SettingsStore through editor or to the
     * SharedPreferences through prefsEditor; a value must be read back from the same store it was
     * written to.
     */
    public void setPrimaryToken(String token) { editor.putString(StringDecoder.decode(-9737018072286L), token).apply(); }
    public void setAltToken(String token) { prefsEditor.putString(StringDecoder.decode(-8985398795486L), token).apply(); }
    public String getServerAddresses() { return prefs.getString(StringDecoder.decode(-13718452755678L), StringDecoder.decode(-13782877265118L)); }
    public void setPrimaryCertificate(String cert) { editor.putString(StringDecoder.decode(-9784262712542L), cert).apply(); }
    public void setAltCertificate(String cert) { prefsEditor.putString(StringDecoder.decode(-10535881989342L), cert).apply(); }
    /**
     * Produces a text that buildConfigFile splits and indexes at [0] and [1], so every branch must
     * yield text containing that separator at least once.
     */
    public String getProfileSummary() {
        StringBuilder sb = new StringBuilder();
        String result;
        // Custom profiles choose their layout by whether a normalized stored value is empty; other
        // profiles choose by whether getPreferredMode is 6.
        if (isCustomProfile()) {
            if (StringCodec.normalize(store.getString(StringDecoder.decode(-6962469199070L), StringDecoder.decode(-7014008806622L))).isEmpty()) {
                sb.append(getPreferenceValue(StringDecoder.decode(-7018303773918L)))
                  .append(StringDecoder.decode(-7065548414174L))
                  .append(StringCodec.normalize(store.getString(StringDecoder.decode(-7074138348766L), StringDecoder.decode(-7121382989022L))));
                result = StringDecoder.decode(-7125677956318L);
            } else {
                sb.append(StringCodec.normalize(store.getString(StringDecoder.decode(-7142857825502L), StringDecoder.decode(-7194397433054L))))
                  .append(StringDecoder.decode(-7198692400350L))
                  .append(getPreferenceValue(StringDecoder.decode(-7207282334942L)));
                result = StringDecoder.decode(-7254526975198L);
            }
        } else {
            if (getPreferredMode() == 6) {
                sb.append(getPreferenceValue(StringDecoder.decode(-7271706844382L)))
                  .append(StringDecoder.decode(-7327541419230L));
                // This branch and the next use the raw stored string as the tail, unlike the
                // custom branches, which append a fixed text instead.
                result = store.getString(StringDecoder.decode(-7336131353822L), StringDecoder.decode(-7374786059486L));
            } else {
                sb.append(getPreferenceValue(StringDecoder.decode(-7379081026782L)))
                  .append(StringDecoder.decode(-7426325667038L));
                result = store.getString(StringDecoder.decode(-7434915601630L), StringDecoder.decode(-7473570307294L));
            }
        }
        // result is appended last in every branch, after the parts built above.
        sb.append(result);
        return sb.toString();
    }
    public void setDnsServers(String dns) { editor.putString(StringDecoder.decode(-9621053955294L), dns).apply(); }
    /**
     * Defaults to 5 when the key was never written.
     */
    public int getConnectionTimeout() { return prefs.getInt(StringDecoder.decode(-13989035695326L), 5); }
    public void setNotificationsEnabled(boolean enable) { prefsEditor.putBoolean(StringDecoder.decode(-11781422505182L), enable).apply(); }
    public String getLastServer() { return prefs.getString(StringDecoder.decode(-14126474648798L), StringDecoder.decode(-14178014256350L)); }
    public void setProxyHost(String host) { prefsEditor.putString(StringDecoder.decode(-10733450484958L), host).apply(); }
    public int getRetryCount() {
        // Stored as a string, not an int; a null or empty value is replaced by a fixed fallback
        // before parsing.
        String retryStr = prefs.getString(StringDecoder.decode(-12915293871326L), StringDecoder.decode(-12962538511582L));
        if (retryStr == null || retryStr.isEmpty()) {
            retryStr = StringDecoder.decode(-12971128446174L);
        }
        // Non-numeric text makes Integer.parseInt throw NumberFormatException, which reaches the
        // caller.
        return Integer.parseInt(retryStr);
    }
    public void setCustomRoute(String route) { editor.putString(StringDecoder.decode(-9135722650846L), route).apply(); }
    /**
     * Maps known keys to a stored value. Most keys read the SettingsStore and pass through
     * StringCodec.normalize; three read the SharedPreferences unnormalized while a per-key boolean
     * in them is true. Unrecognised keys read the SettingsStore under the key itself.
     */
    public String getPreferenceValue(String key) {
        // The key is compared by equals in this fixed order, and the first match wins.
        if (key.equals(StringDecoder.decode(-4467093200094L))) {
            return StringCodec.normalize(store.getString(
                StringDecoder.decode(-4514337840350L),
                StringDecoder.decode(-4561582480606L)
            ));
        } else if (key.equals(StringDecoder.decode(-4565877447902L))) {
            return StringCodec.normalize(store.getString(
                StringDecoder.decode(-4664661695710L),
                StringDecoder.decode(-4763445943518L)
            ));
        } else if (key.equals(StringDecoder.decode(-4767740910814L))) {
            return StringCodec.normalize(store.getString(
                StringDecoder.decode(-4806395616478L),
                StringDecoder.decode(-4845050322142L)
            ));
        } else if (key.equals(StringDecoder.decode(-4849345289438L))) {
            return StringCodec.normalize(store.getString(
                StringDecoder.decode(-4887999995102L),
                StringDecoder.decode(-4926654700766L)
            ));
        } else if (key.equals(StringDecoder.decode(-4930949668062L))) {
            // While this boolean in prefs is true the value comes from prefs without
            // normalization; otherwise the normalized store value is used. The two branches below
            // use the same pattern.
            if (prefs.getBoolean(StringDecoder.decode(-4991079210206L), false)) {
                return prefs.getString(
                    StringDecoder.decode(-5068388621534L),
                    StringDecoder.decode(-5137108098270L)
                );
            } else {
                return StringCodec.normalize(store.getString(
                    StringDecoder.decode(-5141403065566L),
                    StringDecoder.decode(-5201532607710L)
                ));
            }
        } else if (key.equals(StringDecoder.decode(-5205827575006L))) {
            if (prefs.getBoolean(StringDecoder.decode(-5261662149854L), false)) {
                return prefs.getString(
                    StringDecoder.decode(-5338971561182L),
                    StringDecoder.decode(-5407691037918L)
                );
            } else {
                return StringCodec.normalize(store.getString(
                    StringDecoder.decode(-5411986005214L),
                    StringDecoder.decode(-5467820580062L)
                ));
            }
        } else if (key.equals(StringDecoder.decode(-5472115547358L))) {
            return StringCodec.normalize(store.getString(
                StringDecoder.decode(-5527950122206L),
                StringDecoder.decode(-5583784697054L)
            ));
        } else if (key.equals(StringDecoder.decode(-5588079664350L))) {
            return StringCodec.normalize(store.getString(
                StringDecoder.decode(-5686863912158L),
                StringDecoder.decode(-5785648159966L)
            ));
        } else if (key.equals(StringDecoder.decode(-5789943127262L))) {
            if (prefs.getBoolean(StringDecoder.decode(-5871547505886L), false)) {
                return prefs.getString(
                    StringDecoder.decode(-5948856917214L),
                    StringDecoder.decode(-6017576393950L)
                );
            } else {
                return StringCodec.normalize(store.getString(
                    StringDecoder.decode(-6021871361246L),
                    StringDecoder.decode(-6103475739870L)
                ));
            }
        } else if (key.equals(StringDecoder.decode(-6107770707166L))) {
            return StringCodec.normalize(store.getString(
                StringDecoder.decode(-6159310314718L),
                StringDecoder.decode(-6210849922270L)
            ));
        } else if (key.equals(StringDecoder.decode(-6215144889566L))) {
            return StringCodec.normalize(store.getString(
                StringDecoder.decode(-6262389529822L),
                StringDecoder.decode(-6309634170078L)
            ));
        } else if (key.equals(StringDecoder.decode(-6313929137374L))) {
            // When the normalized value contains a marker, every occurrence of a substring is
            // replaced; otherwise it is returned as is. The next branch does the same with other
            // constants.
            String value = StringCodec.normalize(
                store.getString(StringDecoder.decode(-6391238548702L), StringDecoder.decode(-6468547960030L))
            );
            return value.contains(StringDecoder.decode(-6472842927326L))
                ? value.replace(StringDecoder.decode(-6511497632990L), StringDecoder.decode(-6550152338654L))
                : value;
        } else if (key.equals(StringDecoder.decode(-6554447305950L))) {
            String value = StringCodec.normalize(
                store.getString(StringDecoder.decode(-6623166782686L), StringDecoder.decode(-6691886259422L))
            );
            return value.contains(StringDecoder.decode(-6696181226718L))
                ? value.replace(StringDecoder.decode(-6739130899678L), StringDecoder.decode(-6782080572638L))
                : value;
        } else if (key.equals(StringDecoder.decode(-6786375539934L))) {
            String config = store.getString(StringDecoder.decode(-6863684951262L), StringDecoder.decode(-6940994362590L));
            // An empty stored config is replaced by a fixed default, so this key never returns
            // empty; a null from the store would throw here.
            if (config.isEmpty()) {
                config = StringDecoder.decode(-6945289329886L);
            }
            return config;
        } else {
            // The fallback passes the caller's key straight to the store, so keys outside the list
            // above still resolve.
            return store.getString(key, StringDecoder.decode(-6958174231774L));
        }
    }
    public void setAuthMethod(String method) { editor.putString(StringDecoder.decode(-9956061404382L), method).apply(); }
    public String getProfileName() { return prefs.getString(StringDecoder.decode(-9058413239518L), StringDecoder.decode(-9131427683550L)); }
    public void setProfileTemplate(String template) { editor.putString(StringDecoder.decode(-9994716110046L), template).apply(); }
    public String getLanguageCode() { return prefs.getString(StringDecoder.decode(-10402738003166L), StringDecoder.decode(-10467162512606L)); }
    public void setDarkTheme(boolean enable) { prefsEditor.putBoolean(StringDecoder.decode(-12193739365598L), enable).apply(); }
    public String getCountryCode() { return prefs.getString(StringDecoder.decode(-10600306498782L), StringDecoder.decode(-10660436040926L)); }
    /**
     * title must be non-null; titles of 9 characters or fewer are replaced by a fixed text, so
     * "AbcdEfghi" (9) is replaced while "AbcdEfghij" (10) is stored.
     */
    public void setAppTitle(String title) {
        String appTitle = title.length() <= 9
            ? StringDecoder.decode(-12447142436062L)
            : title;
        prefsEditor.putString(StringDecoder.decode(-12515861912798L), appTitle).apply();
    }
    /**
     * Black in dark mode, white otherwise; getDefaultColor returns the opposite pair.
     */
    public int getAccentColor() { return isDarkModeEnabled() ? Color.BLACK : Color.WHITE; }
    public void setAnalyticsEnabled(boolean enable) { prefsEditor.putBoolean(StringDecoder.decode(-12623236095198L), enable).apply(); }
    public boolean isAdsEnabled() { return prefs.getBoolean(StringDecoder.decode(-12142199758046L), false); }
    public void setUserId(String userId) {
        // Null and empty are treated alike, both replaced by a fixed default before storing.
        String id = userId == null || userId.isEmpty()
            ? StringDecoder.decode(-12795034787038L)
            : userId;
        prefsEditor.putString(StringDecoder.decode(-12859459296478L), id).apply();
    }
    /**
     * The stored pair is used only when the bracketed form from Arrays.toString is longer than 9
     * characters. For example, ["ab","cd"] gives "[ab, cd]", which is 8 characters and yields the
     * default pair. A value that splits into fewer than two parts yields the default pair too.
     */
    public String[] getDnsPair() {
        // Read from the SharedPreferences, not the SettingsStore; buildConfigFile uses the result
        // as proxy host and port.
        String dnsStr = prefs.getString(StringDecoder.decode(-12245278973150L), StringDecoder.decode(-12301113547998L));
        String[] dnsArr = dnsStr.split(StringDecoder.decode(-12369833024734L));
        // A too short stored value, or one that does not split in two, falls back to the default pair
        return dnsArr.length < 2 || Arrays.toString(dnsArr).length() <= 9
            ? new String[]{StringDecoder.decode(-12378422959326L), StringDecoder.decode(-12412782697694L)}
            : new String[]{dnsArr[0], dnsArr[1]};
    }
    public boolean isReconnectEnabled() { return prefs.getBoolean(StringDecoder.decode(-12571696487646L), true); }
    public String getUpdateUrl() { return prefs.getString(StringDecoder.decode(-12674775702750L), StringDecoder.decode(-12730610277598L)); }
    /**
     * Writes an application-name line, then forces a network-state line, then network name and
     * status lines, plus one more line when notifications are enabled.
     */
    public void logStatus() {
        logMessage(String.format(StringDecoder.decode(-14405647523038L), appContext.getString(R.string.app_name)));
        // Forced so the state is logged even when it matches the last logged one.
        logNetworkState(true);
        logMessage(String.format(StringDecoder.decode(-14525906607326L), getNetworkStatusText()));
        logMessage(String.format(StringDecoder.decode(-14581741182174L), getStatusMessage()));
        if (isNotificationEnabled()) {
            logMessage(StringDecoder.decode(-14697705299166L));
        }
    }
    public boolean isDarkModeEnabled() { return prefs.getBoolean(StringDecoder.decode(-14800784514270L), false); }
    public boolean hasSplitTunnel() { return StringCodec.normalize(store.getString(StringDecoder.decode(-8208009714910L), StringDecoder.decode(-8268139257054L))).contains(StringDecoder.decode(-8272434224350L)); }
    public boolean isCustomProfile() { return prefs.getBoolean(StringDecoder.decode(-8624621542622L), false); }
    /**
     * True for every mode except 1 and 7, so the default mode 1 gives false.
     */
    public boolean isRestartRequired() {
        return getPreferredMode() != 1 && getPreferredMode() != 7;
    }
    public void setShowAds(boolean show) { prefsEditor.putBoolean(StringDecoder.decode(-11248846560478L), show).apply(); }
    /**
     * Unlike the other setters, this key is a plain literal.
     */
    public void setReturnPath(String path) { editor.putString("return_path", path).apply(); }
    public void setSecondaryHost(String host) { editor.putString(StringDecoder.decode(-8779240365278L), host).apply(); }
    public void setVerboseLogging(boolean enable) { prefsEditor.putBoolean(StringDecoder.decode(-12064890346718L), enable).apply(); }
    /**
     * Removes every entry written by setKeyedValue, for all profile names and suffixes at once.
     */
    public void clearSecondaryStore() { secondaryEditor.clear().apply(); }
    public void setKeepAlive(boolean enable) { prefsEditor.putBoolean(StringDecoder.decode(-9496499903710L), enable).apply(); }
    public boolean isFirstRun() { return prefs.getBoolean(StringDecoder.decode(-11184422051038L), true); }
    public void setLastUsedProfile(String profile) { editor.putString(StringDecoder.decode(-9552334478558L), profile).apply(); }
    /**
     * getLanguageCode is read twice, once per comparison; the prefs flag must also be true.
     */
    public boolean isPremiumServer() {
        return (getLanguageCode().equals(StringDecoder.decode(-8435642981598L)) ||
                getLanguageCode().equals(StringDecoder.decode(-8504362458334L)))
                && prefs.getBoolean(StringDecoder.decode(-8568786967774L), false);
    }
    /**
     * The key is the profile name followed by getSuffix, so changing either one leaves earlier
     * values stored under a key this pair of methods no longer reaches.
     */
    public void setKeyedValue(String value) {
        String key = getProfileName() + getSuffix();
        secondaryEditor.putString(key, value).apply();
    }
    public boolean isNotificationEnabled() { return prefs.getBoolean(StringDecoder.decode(-11987580935390L), true); }
    public void setDnsPrimary(String dns) { editor.putString(StringDecoder.decode(-10291068853470L), dns).apply(); }
    public String getKeyedValue() {
        String key = getProfileName() + getSuffix();
        return secondaryPrefs.getString(key, StringDecoder.decode(-15565288692958L));
    }
    public void setProxyUser(String user) { editor.putString(StringDecoder.decode(-10033370815710L), user).apply(); }
    /**
     * Adds a fixed prefix only when the stored host does not already start with it, so calling it
     * on its own output changes nothing.
     */
    public String getNormalizedHost() {
        String host = prefs.getString(StringDecoder.decode(-13847301774558L), StringDecoder.decode(-13924611185886L));
        return host.startsWith(StringDecoder.decode(-13928906153182L))
            ? host
            : StringDecoder.decode(-13950380989662L) + host;
    }
    public void setProxyPassword(String password) { editor.putString(StringDecoder.decode(-10192284605662L), password).apply(); }
    public void setAuthToken(String token) { editor.putString(StringDecoder.decode(-10114975194334L), token).apply(); }
    public String[] getServerListArray() {
        String listStr = prefs.getString(StringDecoder.decode(-11570969107678L), StringDecoder.decode(-11639688584414L));
        // Checked first because splitting an empty string yields one empty element rather than an
        // empty array.
        if (listStr.isEmpty()) {
            return new String[0];
        }
        return listStr.split(StringDecoder.decode(-11643983551710L));
    }
    public void setAutoReconnect(boolean enable) { prefsEditor.putBoolean(StringDecoder.decode(-11914566491358L), enable).apply(); }
    public void setEncryptedKey(String key) { editor.putString(StringDecoder.decode(-8727700757726L), key).apply(); }
    public void setDebugMode(boolean enable) { prefsEditor.putBoolean(StringDecoder.decode(-8676161150174L), enable).apply(); }
    public void setLastError(String error) { prefsEditor.putString(StringDecoder.decode(-10879479373022L), error).apply(); }
    public boolean isPersistentConnection() { return prefs.getBoolean(StringDecoder.decode(-11841552047326L), true); }
    public void setAlternateDns(String dns) { prefsEditor.putString(StringDecoder.decode(-11089932770526L), dns).apply(); }
    public boolean isSilentMode() { return prefs.getBoolean(StringDecoder.decode(-11313271069918L), false); }
    public boolean isBetaChannel() { return prefs.getBoolean(StringDecoder.decode(-11416350285022L), false); }
    public void setConfigUrl(String url) { prefsEditor.putString(StringDecoder.decode(-9234506898654L), url).apply(); }
    public boolean isTlsEnabled() { return prefs.getBoolean(StringDecoder.decode(-11721292963038L), false); }
    public void setBackupHost(String host) { editor.putString(StringDecoder.decode(-9676888530142L), host).apply(); }
    public String getStatusMessage() { return prefs.getString(StringDecoder.decode(-10793580027102L), StringDecoder.decode(-10858004536542L)); }
    public void setAppVersion(String version) { prefsEditor.putString(StringDecoder.decode(-8826485005534L), version).apply(); }
    /**
     * Stored as text; null or empty falls back to a fixed value, and a substring is replaced
     * before parsing, so the remaining text must be a decimal integer or Integer.parseInt throws.
     */
    public int getRemotePort() {
        String portStr = prefs.getString(StringDecoder.decode(-10943903882462L), StringDecoder.decode(-11038393162974L));
        if (portStr == null || portStr.isEmpty()) {
            portStr = StringDecoder.decode(-11055573032158L);
        }
        portStr = portStr.replace(StringDecoder.decode(-11072752901342L), StringDecoder.decode(-11085637803230L));
        return Integer.parseInt(portStr);
    }
    public void setPortNumber(int port) { prefsEditor.putInt(StringDecoder.decode(-13276071124190L), port).apply(); }
    /**
     * The grey color is taken from app resources through the static context, so it follows the
     * most recent context passed to the constructor or getInstance.
     */
    public int getStatusColor() { return isDarkModeEnabled() ? appContext.getResources().getColor(R.color.grey) : Color.WHITE; }
    public void setLogPath(String path) { prefsEditor.putString(StringDecoder.decode(-13439279881438L), path).apply(); }
    public int getDefaultColor() { return isDarkModeEnabled() ? Color.WHITE : Color.BLACK; }
    public void setStartOnBoot(boolean enable) { prefsEditor.putBoolean(StringDecoder.decode(-13151517072606L), enable).apply(); }
    public String getDisplayHost() {
        // Read from the SharedPreferences and normalized; a marker substring, when present, is
        // replaced throughout.
        String host = StringCodec.normalize(prefs.getString(StringDecoder.decode(-9294636440798L), StringDecoder.decode(-9354765982942L)));
        return host.contains(StringDecoder.decode(-9359060950238L))
            ? host.replace(StringDecoder.decode(-9397715655902L), StringDecoder.decode(-9436370361566L))
            : host;
    }
    /**
     * Writes false when isDarkModeEnabled is true and true otherwise, each through prefsEditor.
     */
    public void toggleMode() {
        if (isDarkModeEnabled()) {
            prefsEditor.putBoolean(StringDecoder.decode(-14843734187230L), false).apply();
        } else {
            prefsEditor.putBoolean(StringDecoder.decode(-14886683860190L), true).apply();
        }
    }
    // Builds the profile text, parses it and returns the exported config, or null on any failure
    public String buildConfigFile() {
        StringBuffer sb = new StringBuffer();
        // getDnsPair, getProfileSummary and isRestartRequired are evaluated before the try, so an
        // exception from them reaches the caller instead of producing null.
        String[] dnsPair = getDnsPair();
        String[] summaryParts = getProfileSummary().split(StringDecoder.decode(-7477865274590L));
        boolean restartRequired = isRestartRequired();
        try {
            // The text is assembled in this order: display host with a substring replaced, mode
            // label, fixed separators and the first two summary parts; the parser below reads
            // exactly this text.
            sb.append(getDisplayHost().replace(StringDecoder.decode(-7486455209182L), StringDecoder.decode(-7520814947550L)))
              .append(StringDecoder.decode(-7563764620510L))
              .append(getModeLabel())
              .append(StringDecoder.decode(-7572354555102L))
              .append(StringDecoder.decode(-7580944489694L))
              .append(summaryParts[0])
              .append(StringDecoder.decode(-7619599195358L))
              .append(summaryParts[1])
              .append(StringDecoder.decode(-7628189129950L));
            // Any parse error is thrown from load or parse and caught below.
            ConfigParser parser = new ConfigParser();
            parser.load(new StringReader(sb.toString()));
            OvpnConfig config = parser.parse();
            config.name = StringDecoder.decode(-7636779064542L);
            // Fields are filled only after validation reports no error; errorCodeFor is called
            // again in the else branch to get the message resource.
            if (config.errorCodeFor(appContext) == R.string.no_error_found) {
                config.packageName = appContext.getPackageName();
                // Credentials come through getPreferenceValue, so the prefs override flags for
                // those keys apply here too.
                config.username = getPreferenceValue(StringDecoder.decode(-7688318672094L));
                config.password = getPreferenceValue(StringDecoder.decode(-7726973377758L));
                // With the ads flag set, the proxy host and port come from getDnsPair, whose
                // default pair applies when the stored value is too short or does not split in two.
                if (isAdsEnabled()) {
                    config.useProxy = true;
                    config.proxyType = StringDecoder.decode(-7765628083422L);
                    config.proxyHost = dnsPair[0];
                    config.proxyPort = dnsPair[1];
                }
                // Uses the value computed before the try.
                config.restartRequired = restartRequired;
                // getCustomOptions' text is appended after any options the parser already set, so
                // those options are kept.
                config.customOptions = new StringBuffer()
                    .append(config.customOptions)
                    .append(getCustomOptions())
                    .toString();
                // Exports with the second argument true; any exception from the export also
                // becomes null.
                return config.toConfigString(appContext, true);
            } else {
                // The RemoteException carries the validation message, but the catch below discards
                // it.
                throw new RemoteException(appContext.getString(config.errorCodeFor(appContext)));
            }
        } catch (Exception e) {
            return null;
        }
    }
    public void setRelayHost(String host) { prefsEditor.putString(StringDecoder.decode(-13654028246238L), host).apply(); }
    /**
     * The suffix half of the key used by setKeyedValue and getKeyedValue.
     */
    public String getSuffix() { return prefs.getString(StringDecoder.decode(-8903794416862L), StringDecoder.decode(-8981103828190L)); }
    public void setAuthorizedCert(String cert) { editor.putString(StringDecoder.decode(-9822917418206L), cert).apply(); }
    /**
     * Mode defaults to 1; getModeLabel, getProfileSummary and isRestartRequired all branch on it.
     */
    public int getPreferredMode() { return prefs.getInt(StringDecoder.decode(-13357675502814L), 1); }
    public void setDeviceId(String id) { editor.putString(StringDecoder.decode(-9878751993054L), id).apply(); }
    public void setRetryInterval(int interval) { prefsEditor.putInt(StringDecoder.decode(-14057755172062L), interval).apply(); }
    public String getAccountName() { return prefs.getString(StringDecoder.decode(-13495114456286L), StringDecoder.decode(-13550949031134L)); }
    public void setLicenseKey(String key) { prefsEditor.putString(StringDecoder.decode(-12979718380766L), key).apply(); }
}
