package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

import supreme.tunnel.vpn.ph.HarliesApplication;
import supreme.tunnel.vpn.ph.R;

public class IpHunterDialog {
    private static TextView myIpView;
    private static TextView resultView;
    CardView[] buttons = new CardView[2];
    TextView[] buttonLabels = new TextView[2];
    ImageView[] buttonIcons = new ImageView[2];
    private AppCompatActivity activity;
    private AlertDialog dialog;
    private SharedPreferences.Editor editor;
    private CheckBox huntUseProxy;
    private CheckBox isURL;
    private View proxyLayout;
    private TextInputEditText mProxy;
    private TextInputEditText mProxyPort;
    private TextInputEditText mURL;
    private Handler mainHandler;
    private SharedPreferences pref;
    private VpnSettings themeManager;
    private CheckBox useProxy;

    @SuppressLint("NewApi")
    public IpHunterDialog(AppCompatActivity activity) {
        this.activity = activity;
        themeManager = VpnSettings.getInstance(activity);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .permitAll().build());
        pref = HarliesApplication.getPrefs();
        editor = this.pref.edit();
        mainHandler = new Handler();
        int color = this.themeManager.isDarkModeEnabled() ? R.color.trans_l
                : R.color.trans_d;
        View view = LayoutInflater.from(activity).inflate(
                R.layout.manual_hunt, null);
        dialog = new AlertDialog.Builder(activity, this.themeManager.isDarkModeEnabled() ?
                R.style.AppAlertDialog_Dark : R.style.AppAlertDialog_Light)
                .create();
        ImageView imageView = view.findViewById(R.id.manualhuntImageView);
        imageView.setColorFilter(this.pref.getInt("mColor",
                Color.parseColor("#E91E63")), PorterDuff.Mode.SRC_IN);
        imageView.setImageResource(R.drawable.ic_hunt);
        TextView textView = view.findViewById(R.id.manualhuntTextitle);
        textView.setTextAppearance(this.themeManager.isDarkModeEnabled() ?
                R.style.TextViewTheme_l : R.style.TextViewTheme_d);
        textView.setText("IP Hunter");
        myIpView = view.findViewById(R.id.myIP);
        mURL = view.findViewById(R.id.hunt_url_host);
        huntUseProxy = view.findViewById(R.id.useProxy_CheckBox);
        useProxy = view.findViewById(R.id.use_proxy);
        mProxy = view.findViewById(R.id.huntProxy);
        mProxyPort = view.findViewById(R.id.huntProxyPort);
        resultView = view.findViewById(R.id.result);
        proxyLayout = view.findViewById(R.id.mProxyLay);
        isURL = view.findViewById(R.id.CheckBox_url);
        myIpView.setTextColor(this.themeManager.isDarkModeEnabled() ?
                Color.WHITE : Color.BLACK);
        isURL.setTextColor(this.themeManager.isDarkModeEnabled() ?
                Color.WHITE : Color.BLACK);
        resultView.setTextColor(this.themeManager.isDarkModeEnabled() ?
                Color.WHITE : Color.BLACK);
        huntUseProxy.setTextColor(this.themeManager.isDarkModeEnabled() ?
                Color.WHITE : Color.BLACK);
        useProxy.setTextColor(this.themeManager.isDarkModeEnabled() ?
                Color.WHITE : Color.BLACK);
        mURL.setTextColor(this.themeManager.isDarkModeEnabled() ?
                Color.WHITE : Color.BLACK);
        mProxy.setTextColor(this.themeManager.isDarkModeEnabled() ?
                Color.WHITE : Color.BLACK);
        mProxyPort.setTextColor(this.themeManager.isDarkModeEnabled() ?
                Color.WHITE : Color.BLACK);
        TextInputLayout input = view.findViewById(R.id.hunt_url_host_lay);
        TextInputLayout input2 = view.findViewById(R.id.huntProxy_lay);
        TextInputLayout input3 = view.findViewById(R.id.huntProxyPort_lay);
        input.setHintTextAppearance(R.style.TextViewTheme_l);
        input2.setHintTextAppearance(R.style.TextViewTheme_l);
        input3.setHintTextAppearance(R.style.TextViewTheme_l);
        input.setBoxBackgroundColorResource(color);
        input2.setBoxBackgroundColorResource(color);
        input3.setBoxBackgroundColorResource(color);
        isURL.setButtonTintList(ColorStateList.valueOf(this.pref.getInt(
                "mColor", Color.parseColor("#E91E63"))));
        huntUseProxy.setButtonTintList(ColorStateList.valueOf(this.pref
                .getInt("mColor", Color.parseColor("#E91E63"))));
        useProxy.setButtonTintList(ColorStateList.valueOf(this.pref.getInt(
                "mColor", Color.parseColor("#E91E63"))));
        myIpView.setText(getLocalIp());
        loadSettings();
        mURL.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String text = mURL.getText().toString().trim();
                editor.putString("mURL", text).apply();
                if (!text.isEmpty()) {
                    resultView.setText("Result : none");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        huntUseProxy
                .setChecked(this.pref.getBoolean("use_HttpProxy", true));
        huntUseProxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                editor.putBoolean("use_HttpProxy",
                        huntUseProxy.isChecked()).apply();
                editor.putString("mProxy", mProxy.getText().toString())
                        .putString("mPort", mProxyPort.getText().toString()).apply();
                loadSettings();
            }
        });
        useProxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                editor.putBoolean("_use_proxy",
                        useProxy.isChecked()).apply();
                editor.putString("mProxy", mProxy.getText().toString())
                        .putString("mPort", mProxyPort.getText().toString()).apply();
                loadSettings();
            }
        });
        isURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                isURL.setText(isURL.isChecked() ? "Auto URL: true" : "Auto URL: false");
                editor.putString("mURL",
                        mURL.getText().toString()).apply();
                mURL.setEnabled(!isURL.isChecked());
                editor.putBoolean("isUseURL",
                        isURL.isChecked()).apply();
            }
        });
        int[] labelIds = {
                R.id.manualhuntTextView1,
                R.id.manualhuntTextView2,
                R.id.manualhuntTextView3
        };
        for (int i = 0; i < labelIds.length; i++) {
            ((TextView) view.findViewById(labelIds[i])).setTextColor(this.themeManager.isDarkModeEnabled() ? Color.WHITE : Color.BLACK);
        }
        int[] buttonIds = {
                R.id.btn_close,
                R.id.btn_ok
        };
        int[] iconIds = {
                R.id.closeImageView,
                R.id.okImageView
        };
        int[] textIds = {
                R.id.closeTextView,
                R.id.okTextView
        };
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = view.findViewById(buttonIds[i]);
            buttonLabels[i] = view.findViewById(textIds[i]);
            buttonIcons[i] = view.findViewById(iconIds[i]);
            buttonIcons[i].setColorFilter(this.themeManager.getAccentColor(),
                    PorterDuff.Mode.SRC_IN);
            buttonLabels[i].setTextAppearance(this.themeManager.isDarkModeEnabled() ?
                    R.style.TextViewTheme_d : R.style.TextViewTheme_l);
            buttons[i].setVisibility(View.VISIBLE);
            buttons[i].setCardBackgroundColor(this.pref.getInt(
                    "mColor", this.activity.getResources().getColor(R.color.colorPrimary)));
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int bId = v.getId();
                    if (bId == R.id.btn_close) {
                        dialog.dismiss();
                    } else if (bId == R.id.btn_ok) {
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            resultView.setText("Result : Please connect to the internet");
                        } else if (isURL.isChecked()) {
                            if (proxyLayout.getVisibility() == View.VISIBLE) {
                                checkProxyIp();
                            } else {
                                checkDirectIp();
                            }
                        } else if (!mURL.getText().toString().isEmpty()) {
                            if (proxyLayout.getVisibility() == View.VISIBLE) {
                                checkProxyIp();
                            } else {
                                checkDirectIp();
                            }
                        } else {
                            resultView.setText("Result : Error URL is empty!");
                        }
                    }
                }
            });
        }
        buttonIcons[1].setImageResource(R.drawable.ic_recon);
        buttonLabels[1].setText("Check IP");
        buttonLabels[0].setText("Exit");
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showSnackbar(String title, String description) {
        final Snackbar snackbar = Snackbar.make(
                activity.findViewById(android.R.id.content),
                "",
                Snackbar.LENGTH_LONG
        );

        View snackView = activity.getLayoutInflater().inflate(R.layout.snackbar, null);

        snackbar.getView().setBackgroundColor(Color.TRANSPARENT);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0, 0, 0, 0);

        TextView tvTitle = snackView.findViewById(R.id.snack_tv_title);
        TextView tvDescription = snackView.findViewById(R.id.snack_tv_subtitle);
        TextView tvDismiss = snackView.findViewById(R.id.snack_tv_dismiss);
        ImageView imgIcon = snackView.findViewById(R.id.snack_image);

        CardView cardBackground = snackView.findViewById(R.id.snack_bg);

        cardBackground.setCardBackgroundColor(
                themeManager.isDarkModeEnabled()
                        ? Color.parseColor("#ff212121")
                        : Color.WHITE
        );

        tvTitle.setTextColor(
                themeManager.isDarkModeEnabled()
                        ? Color.WHITE
                        : Color.BLACK
        );

        tvDescription.setTextColor(
                themeManager.isDarkModeEnabled()
                        ? Color.WHITE
                        : Color.BLACK
        );

        tvDismiss.setTextColor(Color.GRAY);

        imgIcon.setImageResource(R.drawable.ic_launcher);

        tvTitle.setText(title);
        tvDescription.setText(description);

        tvDismiss.setOnClickListener(v -> snackbar.dismiss());

        snackbarLayout.addView(snackView, 0);
        snackbar.show();
    }

    public void checkProxyIp() {
        if (!useProxy.isChecked()) {
            if (mProxy.getText().toString().isEmpty()) {
                resultView.setText("Result : Error Proxy is empty!");
                return;
            } else if (mProxyPort.getText().toString().isEmpty()) {
                resultView.setText("Result : Error Port is empty!");
                return;
            }
        }
        editor.putString("mProxy", mProxy.getText().toString())
                .apply();
        editor.putString("mPort", mProxyPort.getText().toString())
                .apply();
        editor.putString("mURL", mURL.getText().toString()).apply();
        buttons[1].setEnabled(false);
        huntUseProxy.setEnabled(false);
        useProxy.setEnabled(false);
        mURL.setEnabled(false);
        isURL.setEnabled(false);
        mProxy.setEnabled(false);
        mProxyPort.setEnabled(false);
        resultView.setText("Result : Checking your IP, please wait...");
        buttonLabels[1].setText("Checking...");
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkIpWithProxy();
            }
        }, 1000L);
    }

    public void checkDirectIp() {
        editor.putString("mURL", mURL.getText().toString()).apply();
        buttons[1].setEnabled(false);
        huntUseProxy.setEnabled(false);
        mURL.setEnabled(false);
        isURL.setEnabled(false);
        resultView.setText("Result : Checking your IP, please wait...");
        buttonLabels[1].setText("Checking...");
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkIpDirect();
            }
        }, 1000L);
    }

    public void loadSettings() {
        isURL.setChecked(pref.getBoolean("isUseURL", true));
        huntUseProxy.setChecked(pref.getBoolean("use_HttpProxy", true));
        proxyLayout.setVisibility(huntUseProxy.isChecked() ? View.VISIBLE : View.GONE);
        if (proxyLayout.getVisibility() == View.VISIBLE) {
            useProxy.setChecked(pref.getBoolean("_use_proxy", true));
            mProxy.setEnabled(!useProxy.isChecked());
            mProxyPort.setEnabled(!useProxy.isChecked());
        }
        mURL.setEnabled(!isURL.isChecked());
        mURL.setText(pref.getString("mURL", "http://sample.pornhub.com/tambayan"));
        mProxy.setText(pref.getString("mProxy", "127.0.0.1"));
        mProxyPort.setText(pref.getString("mPort", "80"));
        isURL.setText(isURL.isChecked() ? "Auto URL: true" : "Auto URL: false");
        huntUseProxy.setText(huntUseProxy.isChecked() ? "Use Proxy Address : true" : "Use Proxy Address : false");
        useProxy.setText(useProxy.isChecked() ? "Default Proxy Address : true" : "Default Proxy Address : false");
    }

    public String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                    .getNetworkInterfaces(); networkInterfaces
                    .hasMoreElements(); ) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
            return "No IP Available";
        } catch (SocketException e) {
            return "ERROR Obtaining IP";
        }
    }

    public void checkIpWithProxy() {
        // fixed proxy used while "Default Proxy Address" is checked
        String proxyHost = "104.16.212.74";
        int proxyPort = 80;
        URL url;
        try {
            String targetUrl;
            if (!useProxy.isChecked()) {
                proxyHost = mProxy.getText().toString();
                proxyPort = Integer.parseInt(mProxyPort.getText().toString());
            }
            if (isURL.isChecked()) {
                targetUrl = "http://noloadbalance.globe.com.ph";
            } else {
                targetUrl = mURL.getText().toString();
            }
            url = new URL(targetUrl);
        } catch (MalformedURLException | NumberFormatException e) {
            buttonLabels[1].setText("Check Again");
            buttons[1].setEnabled(true);
            mURL.setEnabled(!isURL.isChecked());
            huntUseProxy.setEnabled(true);
            isURL.setEnabled(true);
            myIpView.setText(getLocalIp());
            useProxy.setEnabled(true);
            mProxy.setEnabled(!useProxy.isChecked());
            mProxyPort.setEnabled(!useProxy.isChecked());
            resultView.setText("Result : Failed! Please airplane mode on/off then try again!");
            showSnackbar(activity.getString(R.string.app_name), "❌ Failed! Please airplane mode on/off then try again!");
            return;
        }
        final String host = proxyHost;
        final int port = proxyPort;
        new Thread(() -> {
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port)));
                con.setConnectTimeout(3000);
                con.setReadTimeout(3000);
                con.setRequestMethod("GET");
                con.connect();
                InputStream stream = con.getInputStream();
                byte[] buffer = new byte[4096];
                int bytesRead = 0;
                while (true) {
                    int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    bytesRead += read;
                }
                final int total = bytesRead;
                final int code = con.getResponseCode();
                mainHandler.post(() -> {
                    // a 333-byte body or an HTTP 200 response counts as success
                    if (total == 333) {
                        resultView.setText("Result : ✅ You Are now in magic IP!");
                        buttonLabels[1].setText("Check Again");
                        buttons[1].setEnabled(true);
                        mURL.setEnabled(!isURL.isChecked());
                        isURL.setEnabled(true);
                        huntUseProxy.setEnabled(true);
                        myIpView.setText(getLocalIp());
                        useProxy.setEnabled(true);
                        mProxy.setEnabled(!useProxy.isChecked());
                        mProxyPort.setEnabled(!useProxy.isChecked());
                        showSnackbar(activity.getString(R.string.app_name), "You are now connected to BUG IP!");
                    } else if (code == 200) {
                        resultView.setText("Result : ✅ You Are now in magic IP!");
                        buttonLabels[1].setText("Check Again");
                        buttons[1].setEnabled(true);
                        mURL.setEnabled(!isURL.isChecked());
                        isURL.setEnabled(true);
                        huntUseProxy.setEnabled(true);
                        myIpView.setText(getLocalIp());
                        useProxy.setEnabled(true);
                        mProxy.setEnabled(!useProxy.isChecked());
                        mProxyPort.setEnabled(!useProxy.isChecked());
                        showSnackbar(activity.getString(R.string.app_name), "You are now connected to BUG IP!");
                    } else {
                        resultView.setText("Result : Failed! Please airplane mode on/off then try again!");
                        buttonLabels[1].setText("Check Again");
                        buttons[1].setEnabled(true);
                        mURL.setEnabled(!isURL.isChecked());
                        isURL.setEnabled(true);
                        huntUseProxy.setEnabled(true);
                        myIpView.setText(getLocalIp());
                        useProxy.setEnabled(true);
                        mProxy.setEnabled(!useProxy.isChecked());
                        mProxyPort.setEnabled(!useProxy.isChecked());
                        showSnackbar(activity.getString(R.string.app_name), "❌ Failed! Please airplane mode on/off then try again!");
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> {
                    buttons[1].setEnabled(true);
                    buttonLabels[1].setText("Check Again");
                    mURL.setEnabled(!isURL.isChecked());
                    isURL.setEnabled(true);
                    myIpView.setText(getLocalIp());
                    huntUseProxy.setEnabled(true);
                    useProxy.setEnabled(true);
                    mProxy.setEnabled(!useProxy.isChecked());
                    mProxyPort.setEnabled(!useProxy.isChecked());
                    resultView.setText("Result : Failed! Please airplane mode on/off then try again!");
                    showSnackbar(activity.getString(R.string.app_name), "❌ Failed! Please airplane mode on/off then try again!");
                });
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
        }).start();
    }

    public void checkIpDirect() {
        URL url;
        try {
            if (isURL.isChecked()) {
                url = new URL("http://noloadbalance.globe.com.ph");
            } else {
                url = new URL(mURL.getText().toString());
            }
        } catch (MalformedURLException e) {
            buttonLabels[1].setText("Check Again");
            buttons[1].setEnabled(true);
            mURL.setEnabled(!isURL.isChecked());
            isURL.setEnabled(true);
            myIpView.setText(getLocalIp());
            huntUseProxy.setEnabled(true);
            resultView.setText("Result : Failed! Please airplane mode on/off then try again!");
            showSnackbar(activity.getString(R.string.app_name), "❌ Failed! Please airplane mode on/off then try again!");
            return;
        }
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(3000);
                conn.setRequestMethod("GET");
                conn.connect();
                InputStream is = conn.getInputStream();
                byte[] buffer = new byte[4096];
                int inc = 0;
                while (true) {
                    int len = is.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    inc += len;
                }
                final int total = inc;
                final int code = conn.getResponseCode();
                mainHandler.post(() -> {
                    if (total == 333) {
                        resultView.setText("Result : ✅ You Are now in magic IP!");
                        buttonLabels[1].setText("Check Again");
                        buttons[1].setEnabled(true);
                        mURL.setEnabled(!isURL.isChecked());
                        isURL.setEnabled(true);
                        myIpView.setText(getLocalIp());
                        huntUseProxy.setEnabled(true);
                        showSnackbar(activity.getString(R.string.app_name), "You are now connected to BUG IP!");
                    } else if (code == 200) {
                        resultView.setText("Result : ✅ You Are now in magic IP!");
                        buttonLabels[1].setText("Check Again");
                        buttons[1].setEnabled(true);
                        mURL.setEnabled(!isURL.isChecked());
                        isURL.setEnabled(true);
                        myIpView.setText(getLocalIp());
                        huntUseProxy.setEnabled(true);
                        showSnackbar(activity.getString(R.string.app_name), "You are now connected to BUG IP!");
                    } else {
                        resultView.setText("Result : Failed! Please airplane mode on/off then try again!");
                        buttonLabels[1].setText("Check Again");
                        buttons[1].setEnabled(true);
                        mURL.setEnabled(!isURL.isChecked());
                        isURL.setEnabled(true);
                        myIpView.setText(getLocalIp());
                        huntUseProxy.setEnabled(true);
                        showSnackbar(activity.getString(R.string.app_name), "❌ Failed! Please airplane mode on/off then try again!");
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> {
                    buttons[1].setEnabled(true);
                    buttonLabels[1].setText("Check Again");
                    mURL.setEnabled(!isURL.isChecked());
                    isURL.setEnabled(true);
                    myIpView.setText(getLocalIp());
                    huntUseProxy.setEnabled(true);
                    resultView.setText("Result : Failed! Please airplane mode on/off then try again!");
                    showSnackbar(activity.getString(R.string.app_name), "❌ Failed! Please airplane mode on/off then try again!");
                });
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
