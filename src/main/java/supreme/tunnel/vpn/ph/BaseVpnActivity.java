/*
 * Base activity for the app's tunnel screens: it loads the shared preferences, settings and two
 * stored server lists in onCreate, and binds to OpenVPNService and HarlieService so subclasses can
 * read state and receive events. getSshServers and getOvpnServers filter those stored lists by the
 * settings' country code and merge in a list from ListUtils.load. applyServerSelection picks one
 * SSH entry and one OVPN row by saved indexes and writes connection values from them into
 * VpnSettings and SharedPreferences. startVpn and startSshService then send start intents.
 * onCreate must run first, because every other method reads the fields it assigns.
 */
package supreme.tunnel.vpn.ph;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.security.KeyChainAliasCallback;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;

import harlie.ovpn.ssh.ssl.service.HarlieService;
import harlie.ovpn.ssh.ssl.service.OpenVPNService;

import java.util.Random;

import net.openvpn.openvpn.PrefUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdUtils;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.ConsentManager;
import unnamed.ConsentProvider;
import unnamed.ListUtils;
import unnamed.PreferenceStore;
import unnamed.StringCodec;
import unnamed.StringDecoder;
import unnamed.VpnSettings;

/**
 * Implements both service listener interfaces with empty bodies, so a subclass overrides only the
 * callbacks it needs. The service connections below register this activity as the listener.
 */
public abstract class BaseVpnActivity extends AppCompatActivity implements HarlieService.StateListener, OpenVPNService.EventListener {
    private static final String TAG = StringDecoder.decode(-63406929403102L);

    /**
     * The next six fields are null until onCreate assigns them, so no method that uses them may
     * run before onCreate.
     */
    public VpnSettings settings;
    public PreferenceStore sshServers;
    public AppState.Config remoteConfig;
    public PreferenceStore ovpnServers;
    public SharedPreferences prefs;
    /**
     * A single editor is created in onCreate and shared by every method; each put is followed by
     * apply, so writes never wait for a later commit.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Holds the SSH service after sshConnection connects, and is null before that, after a
     * disconnect, or after unbindServices.
     */
    protected HarlieService sshService;
    private OpenVPNService vpnService = null;
    /**
     * These flags record that a bind was requested, not that the connection has arrived, so
     * unbindServices can pair each bindService call with exactly one unbind.
     */
    private boolean vpnBound;
    private boolean sshBound;

    /**
     * Binder callbacks arrive on the main thread some time after bindService returns. Until then
     * vpnService is null, and getVpnState returns null.
     */
    private final ServiceConnection vpnConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast works only for an in-process binding, where onBind returns
            // OpenVPNService.LocalBinder.
            vpnService = ((OpenVPNService.LocalBinder) service).getService();
            vpnService.setEventListener(BaseVpnActivity.this);
            // The hook runs after the listener is attached, so an override can already read
            // getVpnState and will receive later events.
            onVpnConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // vpnBound stays true here, because the binding itself still exists and must still be
            // released by unbindServices.
            vpnService = null;
        }
    };

    /**
     * Mirrors vpnConnection but calls no subclass hook after connecting.
     */
    private final ServiceConnection sshConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            sshService = ((HarlieService.LocalBinder) service).getService();
            sshService.setStateListener(BaseVpnActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            sshService = null;
        }
    };

    /**
     * Reads an int field from the OVPN row and maps values 0 to 5 to one name each, taking the
     * first branch that matches. Any other value, a missing field or a JSON error falls through to
     * the final default name. Errors are shown in a snackbar but not rethrown, so
     * applyServerSelection goes on with the default name.
     */
    private String getTypeName(JSONObject typeRow) {
        try {
            if (typeRow.getInt(StringDecoder.decode(-54378908146910L)) == 0) {
                return StringDecoder.decode(-54426152787166L);
            } else if (typeRow.getInt(StringDecoder.decode(-54447627623646L)) == 1) {
                return StringDecoder.decode(-54494872263902L);
            } else if (typeRow.getInt(StringDecoder.decode(-54512052133086L)) == 2) {
                return StringDecoder.decode(-54559296773342L);
            } else if (typeRow.getInt(StringDecoder.decode(-54593656511710L)) == 3) {
                return StringDecoder.decode(-54640901151966L);
            } else if (typeRow.getInt(StringDecoder.decode(-54658081021150L)) == 4) {
                return StringDecoder.decode(-54705325661406L);
            } else if (typeRow.getInt(StringDecoder.decode(-54756865268958L)) == 5) {
                return StringDecoder.decode(-54804109909214L);
            }
        } catch (Exception e){
            showSnackbar(getResources().getDrawable(R.drawable.ic_error), StringDecoder.decode(-54868534418654L), e.getMessage());
        }
        return StringDecoder.decode(-54932958928094L);
    }

    /**
     * Returns one of three fields of the SSH entry, chosen by which of three values a row string
     * equals. It returns null when none match or when a read fails. In applyServerSelection, a
     * null result reaching an isEmpty call throws, and its catch turns that into a false return.
     */
    private String resolveServerValue(JSONObject jsonObject, JSONObject typeRow) {
        try {
            // This preference write happens before any check, so it stays stored even when the
            // method later returns null.
            prefsEditor.putString(StringDecoder.decode(-54937253895390L), typeRow.getString(StringDecoder.decode(-54988793502942L))).apply();
            if (typeRow.getString(StringDecoder.decode(-55040333110494L)).equals(StringDecoder.decode(-55091872718046L))) {
                return jsonObject.getString(StringDecoder.decode(-55104757619934L));
            } else if (typeRow.getString(StringDecoder.decode(-55143412325598L)).equals(StringDecoder.decode(-55194951933150L))) {
                return jsonObject.getString(StringDecoder.decode(-55207836835038L));
            } else if (typeRow.getString(StringDecoder.decode(-55280851279070L)).equals(StringDecoder.decode(-55332390886622L))) {
                return jsonObject.getString(StringDecoder.decode(-55353865723102L));
            } else {
                showSnackbar(getResources().getDrawable(R.drawable.ic_error), StringDecoder.decode(-55401110363358L), StringDecoder.decode(-55431175134430L));
                return null;
            }
        } catch (Exception e) {
            showSnackbar(getResources().getDrawable(R.drawable.ic_error), StringDecoder.decode(-55487009709278L), e.getMessage());
            return null;
        }
    }

    /**
     * Maps an int field of the SSH entry, 0 to 4, to one key; every other value maps to the last
     * key. Unlike getTypeName, a missing field throws JSONException to the caller instead of being
     * caught here.
     */
    private String getTypeKey(JSONObject jsonObject) throws JSONException {
        long keyId;
        if (jsonObject.getInt(StringDecoder.decode(-55547139251422L)) == 0) {
            keyId = -55594383891678L;
        } else if (jsonObject.getInt(StringDecoder.decode(-55663103368414L)) == 1) {
            keyId = -55710348008670L;
        } else if (jsonObject.getInt(StringDecoder.decode(-55774772518110L)) == 2) {
            keyId = -55822017158366L;
        } else if (jsonObject.getInt(StringDecoder.decode(-55886441667806L)) == 3) {
            keyId = -55933686308062L;
        } else if (jsonObject.getInt(StringDecoder.decode(-56006700752094L)) == 4) {
            keyId = -56053945392350L;
        } else {
            keyId = -56118369901790L;
        }
        return StringDecoder.decode(keyId);
    }

    /**
     * Parses the stored OVPN list. When the country code equals the first value, the whole list is
     * kept. Otherwise only rows whose type field is accepted for that code survive. The result is
     * then merged with the list from ListUtils.load. On a JSON error it shows a snackbar and
     * returns null.
     */
    public JSONArray getOvpnServers() {
        try {
            JSONArray filteredArray = new JSONArray();
            JSONArray ovpnArray = new JSONArray(ovpnServers.getValue());
            if (settings.getCountryCode().equals(StringDecoder.decode(-53378180766942L))) {
                // No filtering in this branch: every stored row is passed to the merge.
                ovpnArray = ListUtils.merge(ovpnArray, ListUtils.load(this, StringDecoder.decode(-53451195210974L), 1));
            } else {
                // The country code is compared again on each pass, but the settings value does not
                // change within the loop, so all rows go through the same branch.
                for (int i = 0; i < ovpnArray.length(); i++) {
                    JSONObject jsonObject = ovpnArray.getJSONObject(i);
                    // Accepted type values per code: the first two codes keep types 0, 3, 4 and 5;
                    // the third keeps 2; the fourth keeps 3; the fifth keeps 1. For example, under
                    // the first code a row of type 3 is kept and a row of type 2 is dropped. A
                    // code matching none keeps no stored rows.
                    if (settings.getCountryCode().equals(StringDecoder.decode(-53472670047454L))) {
                        // A row without the type field makes getInt throw, which aborts the whole
                        // method into the catch, not just this row.
                        if (jsonObject.getInt(StringDecoder.decode(-53541389524190L)) == 0) {
                            filteredArray.put(ovpnArray.getJSONObject(i));
                        } else if (jsonObject.getInt(StringDecoder.decode(-53588634164446L)) == 3) {
                            filteredArray.put(ovpnArray.getJSONObject(i));
                        } else if (jsonObject.getInt(StringDecoder.decode(-53635878804702L)) == 4) {
                            filteredArray.put(ovpnArray.getJSONObject(i));
                        } else if (jsonObject.getInt(StringDecoder.decode(-53683123444958L)) == 5) {
                            filteredArray.put(ovpnArray.getJSONObject(i));
                        }
                    } else if (settings.getCountryCode().equals(StringDecoder.decode(-53730368085214L))) {
                        if (jsonObject.getInt(StringDecoder.decode(-53794792594654L)) == 0) {
                            filteredArray.put(ovpnArray.getJSONObject(i));
                        } else if (jsonObject.getInt(StringDecoder.decode(-53842037234910L)) == 3) {
                            filteredArray.put(ovpnArray.getJSONObject(i));
                        } else if (jsonObject.getInt(StringDecoder.decode(-53889281875166L)) == 4) {
                            filteredArray.put(ovpnArray.getJSONObject(i));
                        } else if (jsonObject.getInt(StringDecoder.decode(-53936526515422L)) == 5) {
                            filteredArray.put(ovpnArray.getJSONObject(i));
                        }
                    } else if (settings.getCountryCode().equals(StringDecoder.decode(-53983771155678L))) {
                        if (jsonObject.getInt(StringDecoder.decode(-54048195665118L)) == 2) {
                            filteredArray.put(ovpnArray.getJSONObject(i));
                        }
                    } else if (settings.getCountryCode().equals(StringDecoder.decode(-54095440305374L))) {
                        if (jsonObject.getInt(StringDecoder.decode(-54168454749406L)) == 3) {
                            filteredArray.put(ovpnArray.getJSONObject(i));
                        }
                    } else if (settings.getCountryCode().equals(StringDecoder.decode(-54215699389662L))) {
                        if (jsonObject.getInt(StringDecoder.decode(-54280123899102L)) == 1) {
                            filteredArray.put(ovpnArray.getJSONObject(i));
                        }
                    }
                }
                // The loaded list is merged in both branches, so it is part of the result even
                // when no stored row passed the filter.
                ovpnArray = ListUtils.merge(filteredArray, ListUtils.load(this, StringDecoder.decode(-54327368539358L), 1));
            }
            return ovpnArray;
        } catch (JSONException e) {
            // A null return makes the length check in applyServerSelection throw, which its catch
            // turns into false.
            showSnackbar(getResources().getDrawable(R.drawable.ic_error), StringDecoder.decode(-54348843375838L), e.getMessage());
            return null;
        }
    }

    /**
     * Same shape as getOvpnServers, but each of five country codes keeps only entries whose type
     * field equals that code's position, 0 to 4. With two or more matches, a built entry that
     * carries that position is appended before the merge.
     */
    public JSONArray getSshServers() {
        try {
            JSONArray filteredArray = new JSONArray();
            JSONArray sshArray = new JSONArray(sshServers.getValue());
            if (settings.getCountryCode().equals(StringDecoder.decode(-52441877896414L))) {
                sshArray = ListUtils.merge(sshArray, ListUtils.load(this, StringDecoder.decode(-52514892340446L), 1));
            } else {
                // Set on every loop pass to the position of the matching country code. It stays 0
                // when the list is empty or no code matches, but the extra entry is only added
                // when there are matches.
                int versionCode = 0;
                for (int i = 0; i < sshArray.length(); i++) {
                    if (settings.getCountryCode().equals(StringDecoder.decode(-52536367176926L))) {
                        versionCode = 0;
                        if (sshArray.getJSONObject(i).getInt(StringDecoder.decode(-52605086653662L)) == 0) {
                            filteredArray.put(sshArray.getJSONObject(i));
                        }
                    } else if (settings.getCountryCode().equals(StringDecoder.decode(-52652331293918L))) {
                        versionCode = 1;
                        if (sshArray.getJSONObject(i).getInt(StringDecoder.decode(-52716755803358L)) == 1) {
                            filteredArray.put(sshArray.getJSONObject(i));
                        }
                    } else if (settings.getCountryCode().equals(StringDecoder.decode(-52764000443614L))) {
                        versionCode = 2;
                        if (sshArray.getJSONObject(i).getInt(StringDecoder.decode(-52828424953054L)) == 2) {
                            filteredArray.put(sshArray.getJSONObject(i));
                        }
                    } else if (settings.getCountryCode().equals(StringDecoder.decode(-52875669593310L))) {
                        versionCode = 3;
                        if (sshArray.getJSONObject(i).getInt(StringDecoder.decode(-52948684037342L)) == 3) {
                            filteredArray.put(sshArray.getJSONObject(i));
                        }
                    } else if (settings.getCountryCode().equals(StringDecoder.decode(-52995928677598L))) {
                        versionCode = 4;
                        if (sshArray.getJSONObject(i).getInt(StringDecoder.decode(-53060353187038L)) == 4) {
                            filteredArray.put(sshArray.getJSONObject(i));
                        }
                    }
                }
                // With two or more matches an extra entry is appended
                JSONObject jsonObject = new JSONObject();
                // Worked case: the country code equals the fourth value and three stored entries
                // have type 3. Then versionCode is 3, filteredArray has three items plus this
                // built entry (a field set to 3, two fixed strings and versionCode), and the merge
                // adds the loaded list. With a single match, no built entry is appended.
                if (filteredArray.length() >= 2) {
                    jsonObject.put(StringDecoder.decode(-53107597827294L), 3);
                    jsonObject.put(StringDecoder.decode(-53146252532958L), StringDecoder.decode(-53167727369438L));
                    jsonObject.put(StringDecoder.decode(-53197792140510L), StringDecoder.decode(-53219266976990L));
                    jsonObject.put(StringDecoder.decode(-53279396519134L), versionCode);
                    filteredArray.put(jsonObject);
                }
                sshArray = ListUtils.merge(filteredArray, ListUtils.load(this, StringDecoder.decode(-53326641159390L), 1));
            }
            return sshArray;
        } catch (JSONException e) {
            showSnackbar(getResources().getDrawable(R.drawable.ic_error), StringDecoder.decode(-53348115995870L), e.getMessage());
            return null;
        }
    }

    /**
     * Drops any message that contains the decoded substring and passes the rest to AppUtils.log.
     * msg must not be null, or contains throws.
     */
    public void logMessage(String msg) {
        if (!msg.contains(StringDecoder.decode(-52416108092638L))) {
            AppUtils.log(msg);
        }
    }

    /**
     * Both flags are set as soon as the binds are requested. The service references arrive later
     * through the connections, so callers must not expect vpnService or sshService right after
     * this returns.
     */
    protected void bindVpnServices() {
        // BIND_IMPORTANT asks the system to treat the bound VPN service at the client's foreground
        // importance. The SSH bind uses only BIND_AUTO_CREATE and carries no action.
        bindService(new Intent(this, OpenVPNService.class).setAction(StringDecoder.decode(-49667329023198L)), vpnConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
        vpnBound = true;
        bindService(new Intent(this, HarlieService.class), sshConnection, BIND_AUTO_CREATE);
        sshBound = true;
    }

    /**
     * Unbinds each bind that bindVpnServices made, whether or not its connection has arrived or
     * has since been lost. Clearing the flags stops a second call from unbinding twice, which the
     * platform rejects with an exception.
     */
    protected void unbindServices() {
        if (vpnBound) {
            unbindService(vpnConnection);
            vpnBound = false;
            // Android does not call onServiceDisconnected for an explicit unbind, so the
            // references are cleared here to keep stale service objects from being used.
            vpnService = null;
        }
        if (sshBound) {
            unbindService(sshConnection);
            sshBound = false;
            sshService = null;
        }
    }

    /**
     * Returns null until the VPN connection arrives and after unbinding; callers must handle null.
     */
    protected OpenVPNService.ConnectionState getVpnState() {
        return vpnService != null ? vpnService.getConnectionState() : null;
    }

    protected String getStringRes(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Fills a format string with three arguments: appName, the version name and the version code.
     * If the package lookup fails, the name keeps its decoded default and the code becomes 0.
     */
    public String getVersionLabel(String appName) {
        String versionName = StringDecoder.decode(-49959386799326L);
        int versionCode;
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (Exception ex) {
            versionCode = 0;
        }

        return String.format(StringDecoder.decode(-50169840196830L), appName, versionName, versionCode);
    }

    /**
     * Writes into the given PrefUtil the ads flag from settings, one of two strings chosen by the
     * notification setting, four fixed strings and a fixed true flag. Nothing is read back here.
     */
    protected void writePrefs(PrefUtil prefs) {
        prefs.set_boolean(StringDecoder.decode(-51763273063646L), settings.isAdsEnabled());
        prefs.set_string(StringDecoder.decode(-51849172409566L), StringDecoder.decode(settings.isNotificationEnabled() ? -51922186853598L : -51939366722782L));
        prefs.set_string(StringDecoder.decode(-51952251624670L), StringDecoder.decode(-51995201297630L));
        prefs.set_string(StringDecoder.decode(-52033856003294L), StringDecoder.decode(-52055330839774L));
        prefs.set_string(StringDecoder.decode(-52089690578142L), StringDecoder.decode(-52145525152990L));
        prefs.set_string(StringDecoder.decode(-52154115087582L), StringDecoder.decode(-52261489269982L));
        prefs.set_boolean(StringDecoder.decode(-52295849008350L), true);
    }

    /**
     * Empty hook that vpnConnection calls on the main thread once vpnService is set and this
     * activity is its event listener.
     */
    protected void onVpnConnected() {
    }

    /**
     * Builds both filtered lists, picks an SSH entry and an OVPN row, and writes values from them
     * into settings and preferences. The first three altCert branches return early; the fourth
     * falls through to the typeName blocks, the shared substring check and the shared tail. Any
     * exception returns false, and writes made before the failure stay in place.
     */
    public boolean applyServerSelection() {
        try {
            int sshIndex;
            JSONArray sshArray = getSshServers();
            JSONArray ovpnArray = getOvpnServers();
            // Either list being empty ends selection with false before any setting is written. A
            // null list throws here instead and is caught as false.
            if (sshArray.length() == 0 || ovpnArray.length() == 0) {
                return false;
            }
            // The saved SSH index must lie within sshArray, or getJSONObject throws and the method
            // returns false. The same holds for the saved OVPN index below.
            if (sshArray.getJSONObject(prefs.getInt(StringDecoder.decode(-56187089378526L), 0)).getString(StringDecoder.decode(-56268693757150L)).equals(StringDecoder.decode(-56290168593630L))) {
                // Random pick never lands on index 0: a 0 is drawn again from the other indexes
                sshIndex = new Random().nextInt(sshArray.length());
                if (sshIndex == 0) {
                    // Worked case: with length 4, a first draw of 0 is replaced by 1 + nextInt(3),
                    // which gives 1 to 3. With length 1, nextInt(0) throws
                    // IllegalArgumentException and the method returns false.
                    sshIndex = 1 + new Random().nextInt(sshArray.length() - 1);
                }
                // The flag stores whether the index was drawn at random (true) or taken from
                // preferences (false, below).
                prefsEditor.putBoolean(StringDecoder.decode(-56350298135774L), true).apply();
            } else {
                sshIndex = prefs.getInt(StringDecoder.decode(-56423312579806L), 0);
                prefsEditor.putBoolean(StringDecoder.decode(-56504916958430L), false).apply();
            }
            JSONObject jsonObject = sshArray.getJSONObject(sshIndex);
            JSONObject typeRow = ovpnArray.getJSONObject(prefs.getInt(StringDecoder.decode(-56577931402462L), 0));
            // altCert comes from the SSH entry's type field and typeName from the OVPN row's type
            // field; together they choose the branches below.
            String altCert = getTypeKey(jsonObject);
            String typeName = getTypeName(typeRow);
            settings.setAltCertificate(altCert);
            String deviceId = resolveServerValue(jsonObject, typeRow);
            // These defaults are written before any branch, so a branch that does not set debug
            // mode, authorized cert or device id leaves these values in place.
            settings.setDebugMode(false);
            prefsEditor.putString(StringDecoder.decode(-56663830748382L), StringDecoder.decode(-56719665323230L)).apply();
            settings.setAuthorizedCert(StringCodec.decode(StringDecoder.decode(-56723960290526L)));
            settings.setDeviceId(StringDecoder.decode(-56766909963486L));
            String profileName;
            // First altCert branch: needs a non-empty deviceId and returns true early, so neither
            // the typeName blocks nor the shared tail run for it.
            if (altCert.equals(StringDecoder.decode(-56788384799966L))) {
                if (deviceId.isEmpty()) {
                    return false;
                }
                settings.setAltToken(jsonObject.getString(StringDecoder.decode(-56852809309406L)));
                settings.setPrimaryToken(deviceId);
                settings.setCustomRoute(typeRow.getString(StringDecoder.decode(-56874284145886L)));
                settings.setKeepAlive(jsonObject.getBoolean(StringDecoder.decode(-56938708655326L)));
                // A boolean field on the entry decides the source: the entry's own auth method and
                // profile template, or stored preference values passed through StringCodec.decode.
                // The same choice is repeated in every branch and in the tail.
                if (jsonObject.getBoolean(StringDecoder.decode(-56981658328286L))) {
                    settings.setAuthMethod(jsonObject.getString(StringDecoder.decode(-57024608001246L)));
                    settings.setProfileTemplate(jsonObject.getString(StringDecoder.decode(-57063262706910L)));
                } else {
                    settings.setAuthMethod(StringCodec.decode(prefs.getString(StringDecoder.decode(-57101917412574L), StringDecoder.decode(-57187816758494L))));
                    settings.setProfileTemplate(StringCodec.decode(prefs.getString(StringDecoder.decode(-57192111725790L), StringDecoder.decode(-57278011071710L))));
                }
                prefsEditor.putString(StringDecoder.decode(-57282306039006L), typeRow.getString(StringDecoder.decode(-57346730548446L))).apply();
                // The optional row field is copied only when present and non-empty; otherwise the
                // previously stored preference value is kept.
                if (typeRow.has(StringDecoder.decode(-57368205384926L)) && !typeRow.getString(StringDecoder.decode(-57389680221406L)).isEmpty()) {
                    prefsEditor.putString(StringDecoder.decode(-57411155057886L), typeRow.getString(StringDecoder.decode(-57466989632734L))).apply();
                }
                settings.setAppVersion(typeRow.getString(StringDecoder.decode(-57488464469214L)));
                return true;
            }
            // Second altCert branch: it does not check deviceId and returns true early.
            if (altCert.equals(StringDecoder.decode(-57509939305694L))) {
                settings.setAltToken(jsonObject.getString(StringDecoder.decode(-57582953749726L)));
                settings.setLastUsedProfile(jsonObject.getString(StringDecoder.decode(-57604428586206L)));
                settings.setKeepAlive(jsonObject.getBoolean(StringDecoder.decode(-57677443030238L)));
                // When the boolean preference is set, another stored preference value is copied
                // across. Otherwise the row's value is stored in StringCodec-encoded form.
                if (prefs.getBoolean(StringDecoder.decode(-57720392703198L), false)) {
                    prefsEditor.putString(StringDecoder.decode(-57797702114526L), prefs.getString(StringDecoder.decode(-57862126623966L), StringDecoder.decode(-57930846100702L))).apply();
                } else {
                    prefsEditor.putString(StringDecoder.decode(-57935141067998L), StringCodec.encode(typeRow.getString(StringDecoder.decode(-57999565577438L)))).apply();
                }
                if (jsonObject.getBoolean(StringDecoder.decode(-58029630348510L))) {
                    settings.setAuthMethod(jsonObject.getString(StringDecoder.decode(-58072580021470L)));
                    settings.setProfileTemplate(jsonObject.getString(StringDecoder.decode(-58111234727134L)));
                } else {
                    settings.setAuthMethod(StringCodec.decode(prefs.getString(StringDecoder.decode(-58149889432798L), StringDecoder.decode(-58235788778718L))));
                    settings.setProfileTemplate(StringCodec.decode(prefs.getString(StringDecoder.decode(-58240083746014L), StringDecoder.decode(-58325983091934L))));
                }
                prefsEditor.putString(StringDecoder.decode(-58330278059230L), jsonObject.getString(StringDecoder.decode(-58394702568670L))).apply();
                if (typeRow.has(StringDecoder.decode(-58416177405150L)) && !typeRow.getString(StringDecoder.decode(-58437652241630L)).isEmpty()) {
                    prefsEditor.putString(StringDecoder.decode(-58459127078110L), typeRow.getString(StringDecoder.decode(-58514961652958L))).apply();
                }
                settings.setAppVersion(typeRow.getString(StringDecoder.decode(-58536436489438L)));
                return true;

            } else if (altCert.equals(StringDecoder.decode(-58557911325918L))) {
                settings.setAltToken(jsonObject.getString(StringDecoder.decode(-58622335835358L)));
                settings.setPrimaryToken(StringCodec.decode(StringDecoder.decode(-58643810671838L)));
                settings.setPrimaryCertificate(StringDecoder.decode(-58686760344798L));
                settings.setEncryptedKey(jsonObject.getString(StringDecoder.decode(-58708235181278L)));
                settings.setProxyPassword(jsonObject.getString(StringDecoder.decode(-58781249625310L)));
                settings.setKeepAlive(jsonObject.getBoolean(StringDecoder.decode(-58819904330974L)));
                settings.setProxyUser(typeRow.getString(StringDecoder.decode(-58862854003934L)));
                if (jsonObject.getBoolean(StringDecoder.decode(-58927278513374L))) {
                    settings.setAuthMethod(jsonObject.getString(StringDecoder.decode(-58970228186334L)));
                    settings.setProfileTemplate(jsonObject.getString(StringDecoder.decode(-59008882891998L)));
                } else {
                    settings.setAuthMethod(StringCodec.decode(prefs.getString(StringDecoder.decode(-59047537597662L), StringDecoder.decode(-59133436943582L))));
                    settings.setProfileTemplate(StringCodec.decode(prefs.getString(StringDecoder.decode(-59137731910878L), StringDecoder.decode(-59223631256798L))));
                }
                prefsEditor.putString(StringDecoder.decode(-59227926224094L), typeRow.getString(StringDecoder.decode(-59292350733534L))).apply();
                if (typeRow.has(StringDecoder.decode(-59313825570014L)) && !typeRow.getString(StringDecoder.decode(-59335300406494L)).isEmpty()) {
                    prefsEditor.putString(StringDecoder.decode(-59356775242974L), typeRow.getString(StringDecoder.decode(-59412609817822L))).apply();
                }
                settings.setAppVersion(typeRow.getString(StringDecoder.decode(-59434084654302L)));
                return true;

            } else if (altCert.equals(StringDecoder.decode(-59455559490782L))) {
                if(jsonObject.has(StringDecoder.decode(-59524278967518L))){
                    // The entry's own value is used only when the flag field exists and is true. A
                    // missing field or a false flag falls back to the stored preference with its
                    // default.
                    profileName = jsonObject.getBoolean(StringDecoder.decode(-59567228640478L))
                    ? jsonObject.getString(StringDecoder.decode(-59610178313438L))
                    : prefs.getString(StringDecoder.decode(-59678897790174L), StringDecoder.decode(-59743322299614L));
                }else{
                    profileName = prefs.getString(StringDecoder.decode(-59747617266910L), StringDecoder.decode(-59812041776350L));
                }
                settings.setConfigUrl(profileName);
            }

            // These typeName blocks are separate ifs, not else-ifs. All fields they share are
            // reset by whichever block runs last, and the check after them can still override the
            // port number and primary certificate.
            if (typeName.equals(StringDecoder.decode(-59816336743646L))) {
                if (deviceId.isEmpty()) {
                    return false;
                }
                // An empty row field falls back to deviceId. backupHost then takes deviceId or
                // this profileName, depending on a row boolean.
                profileName = typeRow.getString(StringDecoder.decode(-59837811580126L)).isEmpty() ? deviceId : typeRow.getString(StringDecoder.decode(-59885056220382L));
                String backupHost = typeRow.getBoolean(StringDecoder.decode(-59932300860638L)) ? deviceId : profileName;
                String returnPath = typeRow.getString(StringDecoder.decode(-59983840468190L));
                String callbackUrl = typeRow.getString(StringDecoder.decode(-60061149879518L));
                // Port number 3 is the default for this type. It becomes 1 or 2 further down when
                // the string checks below match.
                settings.setPortNumber(3);
                // Stores false when the row lacks the boolean field, so a value left from an
                // earlier selection is overwritten.
                prefsEditor.putBoolean(StringDecoder.decode(-60134164323550L), typeRow.has(StringDecoder.decode(-60189998898398L)) ? typeRow.getBoolean(StringDecoder.decode(-60241538505950L)) : false).apply();
                settings.setPrimaryToken(deviceId);
                settings.setAuthorizedCert(backupHost);
                settings.setBackupHost(typeRow.getString(StringDecoder.decode(-60293078113502L)));
                // Worked cases: both empty turns debug off. A non-empty callbackUrl turns debug on
                // and wins even if returnPath is also set. Only returnPath set (say "x") turns
                // debug on, with returnPath "x" and a fixed secondary host.
                if (returnPath.isEmpty() && callbackUrl.isEmpty()) {
                    settings.setDebugMode(false);
                } else if (!callbackUrl.isEmpty()) {
                    settings.setDebugMode(true);
                    settings.setSecondaryHost(callbackUrl);
                    settings.setReturnPath(StringDecoder.decode(-60357502622942L));
                } else if (!returnPath.isEmpty()) {
                    settings.setDebugMode(true);
                    settings.setReturnPath(returnPath);
                    settings.setSecondaryHost(StringDecoder.decode(-60361797590238L));
                }
                // When the entry has the field, a non-empty row value overrides the entry value,
                // and a row boolean can force the entry's other field instead. Without the field,
                // the row value is used directly.
                if(jsonObject.has(StringDecoder.decode(-60366092557534L))){
                    String hostId = typeRow.getString(StringDecoder.decode(-60409042230494L)).isEmpty()
                        ? jsonObject.getString(StringDecoder.decode(-60451991903454L))
                        : typeRow.getString(StringDecoder.decode(-60494941576414L));
                    String selectedHostId = typeRow.getBoolean(StringDecoder.decode(-60537891249374L))
                        ? jsonObject.getString(StringDecoder.decode(-60589430856926L))
                        : hostId;
                    settings.setDeviceId(selectedHostId);
                }else{
                    settings.setDeviceId(typeRow.getString(StringDecoder.decode(-60632380529886L)));
                }

                // String.split treats its argument as a regular expression and drops trailing
                // empty strings, so only index 0 is sure to exist. A value without the separator
                // is used whole.
                if (jsonObject.getString(StringDecoder.decode(-60675330202846L)).contains(StringDecoder.decode(-60709689941214L))) {
                    String[] urlTokens = jsonObject.getString(StringDecoder.decode(-60718279875806L)).split(StringDecoder.decode(-60752639614174L));
                    settings.setPrimaryCertificate(urlTokens[0]);
                } else {
                    settings.setPrimaryCertificate(jsonObject.getString(StringDecoder.decode(-60761229548766L)));
                }
                // Port 1 or 2 replaces the default 3 only when the row string contains either of
                // two values and altCert equals the matching key; otherwise the port stays 3.
                if (typeRow.getString(StringDecoder.decode(-60795589287134L)).contains(StringDecoder.decode(-60817064123614L)) || typeRow.getString(StringDecoder.decode(-60847128894686L)).contains(StringDecoder.decode(-60868603731166L))) {
                    if (altCert.equals(StringDecoder.decode(-60898668502238L))) {
                        settings.setPortNumber(typeRow.getString(StringDecoder.decode(-60967387978974L)).isEmpty() ? 1 : 2);
                    }
                    if (altCert.equals(StringDecoder.decode(-61031812488414L))) {
                        if (typeRow.getString(StringDecoder.decode(-61096236997854L)).isEmpty()) {
                            settings.setPortNumber(1);
                        } else {
                            settings.setPortNumber(2);
                            // For port 2, the second token replaces the certificate set above. If
                            // the separator only ends the string, split yields one element, and
                            // index 1 throws into the catch.
                            if (jsonObject.getString(StringDecoder.decode(-61160661507294L)).contains(StringDecoder.decode(-61195021245662L))) {
                                String[] urlTokens = jsonObject.getString(StringDecoder.decode(-61203611180254L)).split(StringDecoder.decode(-61237970918622L));
                                settings.setPrimaryCertificate(urlTokens[1]);
                            } else {
                                settings.setPrimaryCertificate(jsonObject.getString(StringDecoder.decode(-61246560853214L)));
                            }
                        }
                    }
                }
            }

            // Sets port 4 and the proxy host. The certificate comes from the row, or from the
            // entry when the row field is empty.
            if (typeName.equals(StringDecoder.decode(-61280920591582L))) {
                if (deviceId.isEmpty()) {
                    return false;
                }
                profileName = typeRow.getString(StringDecoder.decode(-61298100460766L)).isEmpty() ? jsonObject.getString(StringDecoder.decode(-61332460199134L)) : typeRow.getString(StringDecoder.decode(-61366819937502L));
                settings.setPortNumber(4);
                settings.setProxyHost(typeRow.getString(StringDecoder.decode(-61401179675870L)));
                settings.setPrimaryToken(deviceId);
                settings.setPrimaryCertificate(profileName);
            }

            // Like the previous block, with port 5 and a backup host also taken from the row.
            if (typeName.equals(StringDecoder.decode(-61431244446942L))) {
                if (deviceId.isEmpty()) {
                    return false;
                }
                settings.setPortNumber(5);
                profileName = typeRow.getString(StringDecoder.decode(-61482784054494L)).isEmpty() ? jsonObject.getString(StringDecoder.decode(-61517143792862L)) : typeRow.getString(StringDecoder.decode(-61551503531230L));
                settings.setProxyHost(typeRow.getString(StringDecoder.decode(-61585863269598L)));
                settings.setBackupHost(typeRow.getString(StringDecoder.decode(-61615928040670L)));
                settings.setPrimaryToken(deviceId);
                settings.setPrimaryCertificate(profileName);
            }
            // Port 6. The value named returnPath here is stored as the primary certificate, and
            // the device id is chosen by the same rules as in the first typeName block.
            if (typeName.equals(StringDecoder.decode(-61663172680926L))) {
                if (deviceId.isEmpty()) {
                    return false;
                }
                settings.setPortNumber(6);
                profileName = typeRow.getString(StringDecoder.decode(-61727597190366L)).isEmpty() ? deviceId : typeRow.getString(StringDecoder.decode(-61774841830622L));
                String backupHost = typeRow.getBoolean(StringDecoder.decode(-61822086470878L)) ? deviceId : profileName;
                String returnPath = typeRow.getString(StringDecoder.decode(-61873626078430L)).isEmpty() ? jsonObject.getString(StringDecoder.decode(-61907985816798L)) : typeRow.getString(StringDecoder.decode(-61942345555166L));
                settings.setProxyHost(typeRow.getString(StringDecoder.decode(-61976705293534L)));
                settings.setBackupHost(typeRow.getString(StringDecoder.decode(-62006770064606L)));
                settings.setPrimaryToken(deviceId);
                settings.setPrimaryCertificate(returnPath);
                settings.setAuthorizedCert(backupHost);
                if(jsonObject.has(StringDecoder.decode(-62054014704862L))){
                    String hostId = typeRow.getString(StringDecoder.decode(-62096964377822L)).isEmpty()
                        ? jsonObject.getString(StringDecoder.decode(-62139914050782L))
                        : typeRow.getString(StringDecoder.decode(-62182863723742L));
                    String selectedHostId = typeRow.getBoolean(StringDecoder.decode(-62225813396702L))
                        ? jsonObject.getString(StringDecoder.decode(-62277353004254L))
                        : hostId;
                    settings.setDeviceId(selectedHostId);
                }else{
                    settings.setDeviceId(typeRow.getString(StringDecoder.decode(-62320302677214L)));
                }
            }
            // Runs after, and independently of, the typeName blocks. A match on any of the four
            // substrings sets port 7, overriding any earlier port, and requires a non-empty
            // deviceId.
            if (typeRow.getString(StringDecoder.decode(-62363252350174L)).contains(StringDecoder.decode(-62384727186654L)) ||
                    typeRow.getString(StringDecoder.decode(-62423381892318L)).contains(StringDecoder.decode(-62444856728798L)) ||
                    typeRow.getString(StringDecoder.decode(-62483511434462L)).contains(StringDecoder.decode(-62504986270942L)) ||
                    typeRow.getString(StringDecoder.decode(-62543640976606L)).contains(StringDecoder.decode(-62565115813086L))) {
                if (deviceId.isEmpty()) {
                    return false;
                }
                settings.setPortNumber(7);
                settings.setPrimaryToken(deviceId);
                if (jsonObject.getString(StringDecoder.decode(-62603770518750L)).contains(StringDecoder.decode(-62638130257118L))) {
                    // As in the first typeName block, a trailing-only separator leaves one token.
                    // urlTokens[1] then throws and the method returns false.
                    String[] urlTokens = jsonObject.getString(StringDecoder.decode(-62646720191710L)).split(StringDecoder.decode(-62681079930078L));
                    settings.setPrimaryCertificate(urlTokens[1]);
                } else {
                    // Without the separator, the certificate becomes a fixed value rather than the
                    // entry's string.
                    settings.setPrimaryCertificate(StringDecoder.decode(-62689669864670L));
                }
            }
            // Shared tail for the fourth altCert branch and for any altCert that none of the first
            // three branches matched. It returns true even when no typeName block matched.
            settings.setAltToken(jsonObject.getString(StringDecoder.decode(-62702554766558L)));
            settings.setAppVersion(typeRow.getString(StringDecoder.decode(-62724029603038L)));
            if (jsonObject.getBoolean(StringDecoder.decode(-62745504439518L))) {
                settings.setAuthMethod(jsonObject.getString(StringDecoder.decode(-62788454112478L)));
                settings.setProfileTemplate(jsonObject.getString(StringDecoder.decode(-62827108818142L)));
            } else {
                settings.setAuthMethod(StringCodec.decode(prefs.getString(StringDecoder.decode(-62865763523806L), StringDecoder.decode(-62951662869726L))));
                settings.setProfileTemplate(StringCodec.decode(prefs.getString(StringDecoder.decode(-62955957837022L), StringDecoder.decode(-63041857182942L))));
            }
            prefsEditor.putString(StringDecoder.decode(-63046152150238L), typeRow.getString(StringDecoder.decode(-63110576659678L))).apply();
            settings.setKeepAlive(jsonObject.getBoolean(StringDecoder.decode(-63132051496158L)));
            if (typeRow.has(StringDecoder.decode(-63175001169118L)) && !typeRow.getString(StringDecoder.decode(-63196476005598L)).isEmpty()) {
                prefsEditor.putString(StringDecoder.decode(-63217950842078L), typeRow.getString(StringDecoder.decode(-63273785416926L))).apply();
            }
            return true;
        } catch (Exception e) {
           return false;
        }
    }

    /**
     * Every extra name is extraPrefix plus a suffix, so OpenVPNService must read them with the
     * same prefix. The listener is re-attached before start so events reach this activity when it
     * is already bound. When it is not bound yet, onServiceConnected attaches it instead.
     */
    protected void startVpn(String tun2socksAddress, String confDir, String user, String password, String tunScript, String proxyAddr, String proxyPort,
                             boolean debug, String localPort, String ovpnConfig, String customOptions, String dnsHX, String tlscryp, String mru, 
							 String mtu, boolean dnsOpt, String interfaces) {
        // The prefix is joined to each suffix below, forming every extra name.
        String extraPrefix = StringDecoder.decode(-50208494902494L);

        // debug and dnsOpt go in as boolean extras; every other parameter goes in as a String
        // extra, null values included.
        Intent vpnIntent = new Intent(this, OpenVPNService.class).setAction(StringDecoder.decode(-50294394248414L))
            .putExtra(extraPrefix + StringDecoder.decode(-50414653332702L), tun2socksAddress).putExtra(extraPrefix + StringDecoder.decode(-50453308038366L), interfaces)
			.putExtra(extraPrefix + StringDecoder.decode(-50509142613214L), tlscryp).putExtra(extraPrefix + StringDecoder.decode(-50560682220766L), mru)
			.putExtra(extraPrefix + StringDecoder.decode(-50629401697502L), mtu).putExtra(extraPrefix + StringDecoder.decode(-50698121174238L), dnsOpt)
            .putExtra(extraPrefix + StringDecoder.decode(-50809790323934L), confDir).putExtra(extraPrefix + StringDecoder.decode(-50844150062302L), user)
            .putExtra(extraPrefix + StringDecoder.decode(-50874214833374L), password).putExtra(extraPrefix + StringDecoder.decode(-50899984637150L), tunScript)
            .putExtra(extraPrefix + StringDecoder.decode(-50960114179294L), proxyAddr).putExtra(extraPrefix + StringDecoder.decode(-51003063852254L), proxyPort)
            .putExtra(extraPrefix + StringDecoder.decode(-51046013525214L), debug).putExtra(extraPrefix + StringDecoder.decode(-51114733001950L), localPort)
            .putExtra(extraPrefix + StringDecoder.decode(-51170567576798L), ovpnConfig).putExtra(extraPrefix + StringDecoder.decode(-51213517249758L), customOptions)
            .putExtra(extraPrefix + StringDecoder.decode(-51265056857310L), dnsHX);
        if (vpnService != null) {
            vpnService.setEventListener(this);
        }
        // startService delivers the intent to the service's onStartCommand, and creates the
        // service first if no instance is running.
        startService(vpnIntent);
    }

    /**
     * Sends only an action with no extras. Unlike startVpn, it does not re-attach the listener;
     * only sshConnection does that.
     */
    protected void startSshService() {
        startService(new Intent(this, HarlieService.class).setAction(StringDecoder.decode(-51535639796958L)));
    }

    /**
     * Called in onCreate with a color read from preferences; any activity can be passed in, not
     * only this one.
     */
    public void setStatusBarTint(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public void setNavBarTint(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    /**
     * The result is delivered synchronously on the calling thread: null when the profile name is
     * empty, otherwise a fixed decoded alias.
     */
    public void requestKeyAlias(final AliasCallback callback) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread, or it throws.
        final Handler mainHandler = new Handler();
        KeyChainAliasCallback keyChainAliasCallback = alias -> {
            if (alias != null) {
                mainHandler.post(() -> callback.onAliasResult(alias));
            }
        };
        if (settings.getProfileName().isEmpty()) {
            callback.onAliasResult(null);
        } else {
            callback.onAliasResult(StringDecoder.decode(-51677373717726L));
        }
    }

    /**
     * Replaces the Snackbar's own look with an inflated layout: the default view is made
     * transparent and unpadded, and the custom view is inserted into it. Colors follow dark mode,
     * and the icon is tinted with a saved color or a parsed default. It reads settings and prefs,
     * so it must run on the UI thread after onCreate.
     */
    public void showSnackbar(Drawable snackWarn, String title, String subTitle) {
        // The message passed here is not what the user reads; the inflated title and subtitle
        // carry the text.
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), StringDecoder.decode(-63295260253406L), Snackbar.LENGTH_LONG);
        // Inflating with a null parent drops the root's layout parameters, so the view is sized by
        // the SnackbarLayout it is added to.
        final View snackInflate = getLayoutInflater().inflate(R.layout.snackbar, null);
        snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
        Snackbar.SnackbarLayout snackBarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackBarLayout.setPadding(0, 0, 0, 0);
        TextView snack_title = snackInflate.findViewById(R.id.snack_tv_title);
        TextView snack_subtitle = snackInflate.findViewById(R.id.snack_tv_subtitle);
        TextView snack_dismiss = snackInflate.findViewById(R.id.snack_tv_dismiss);
        ImageView snack_image = snackInflate.findViewById(R.id.snack_image);
        CardView snack_container = snackInflate.findViewById(R.id.snack_bg);
        snack_container.setCardBackgroundColor(settings.isDarkModeEnabled() ? Color.parseColor(StringDecoder.decode(-63299555220702L)) : Color.WHITE);
        int blue = Color.parseColor(StringDecoder.decode(-63372569664734L));
        // The saved tint wins over the default; the default is used only when the key is absent.
        int color = prefs.getInt(StringDecoder.decode(-63342504893662L), blue);
        snack_image.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        snack_title.setTextColor(settings.isDarkModeEnabled() ? Color.WHITE : Color.BLACK);
        snack_subtitle.setTextColor(settings.isDarkModeEnabled() ? Color.WHITE : Color.BLACK);
        snack_dismiss.setTextColor(Color.GRAY);
        snack_image.setImageDrawable(snackWarn);
        snack_title.setText(title);
        snack_subtitle.setText(subTitle);
        // The dismiss label is the only control that closes the snackbar before LENGTH_LONG
        // expires.
        snack_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });

        // Index 0 places the custom view before the Snackbar's built-in text and action views.
        snackBarLayout.addView(snackInflate, 0);
        snackbar.show();
    }

    /**
     * The order matters: prefs and the editor come first, then settings and the two server stores
     * that the list methods parse, then the remote config. Consent and the ad counter follow, and
     * finally the bar colors, which need prefs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll turns off StrictMode checks for this thread (the main thread), so disk or
        // network work done on it is not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        prefs = HarliesApplication.getPrefs();
        prefsEditor = prefs.edit();
        settings = VpnSettings.getInstance(this);
        sshServers = new PreferenceStore(this, StringDecoder.decode(-49431105821918L));
        ovpnServers = new PreferenceStore(this, StringDecoder.decode(-49482645429470L));
        remoteConfig = AppState.getInstance().getConfig();
        new ConsentManager(this).setProvider(ConsentProvider.GOOGLE_PLAY).start();
        // Resets a counter at 100 or more back to 1; for example, 100 becomes 1 and 99 is left as
        // is.
        if(AdUtils.getCounter() >= 100L){
            AdUtils.setCounter(1L);
        }
        // Both bar colors fall back to a parsed default when no color is saved; Color.parseColor
        // throws on a malformed string.
        setStatusBarTint(this, prefs.getInt(StringDecoder.decode(-49538480004318L), Color.parseColor(StringDecoder.decode(-49568544775390L))));
        setNavBarTint(this, prefs.getInt(StringDecoder.decode(-49602904513758L), Color.parseColor(StringDecoder.decode(-49632969284830L))));
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void onVpnEvent(OpenVPNService.Event event) {
    }

    /**
     * requestKeyAlias passes null here when the profile name is empty, so implementations must
     * accept null.
     */
    protected interface AliasCallback {
        void onAliasResult(String alias);
    }
}
