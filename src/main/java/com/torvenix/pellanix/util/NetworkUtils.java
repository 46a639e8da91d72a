/*
 * Reports connectivity through ConnectivityManager, builds device identifiers from the MAC address
 * and Build fields, and schedules login-token refreshes on the main thread. startTokenRefresh
 * works out a delay from the token's expiry with refreshDelay, cancels any refresh still queued
 * and posts a new one. The Runnable clears pendingRefresh and calls LoginClient.refreshToken,
 * which reports its result on the EventBus. tokenHandler and pendingRefresh are static, so one
 * refresh at most is pending for the whole process.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.service.LoginService;
import com.torvenix.pellanix.data.LoginClient;

import org.greenrobot.eventbus.EventBus;

import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

/**
 * 网络状态、设备标识，以及登录令牌的定时刷新
 */
public class NetworkUtils {

    /** 无网络时 getNetworkType 的返回值 */
    private static final int NETWORK_NONE = -1;

    /**
     * Fallback returned when wlan0 is missing, has no hardware address, or the lookup throws.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /** 在令牌到期前这么久刷新 */
    private static final long REFRESH_AHEAD_MS = 5 * 60 * 1000L;

    /** 最短的刷新间隔，也用于无法解析有效期时 */
    private static final long MIN_REFRESH_DELAY_MS = 60 * 1000L;

    /**
     * Used when expires is empty or cannot be read as a number or a date.
     */
    private static final long DEFAULT_REFRESH_DELAY_MS = 30 * 60 * 1000L;

    /**
     * Created on the first scheduling call and bound to the main looper, so refreshes always run
     * on the UI thread.
     */
    private static Handler tokenHandler;

    /**
     * Kept so that a new schedule can cancel the refresh still queued; it is set back to null once
     * that refresh runs.
     */
    private static Runnable pendingRefresh;

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前连接的类型（ConnectivityManager.TYPE_WIFI、TYPE_MOBILE 等），没有可用连接时为 -1
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType();
    }

    /**
     * wlan0 的 MAC 地址，取不到时为 "02:00:00:00:00:00"
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the Wi-Fi interface named wlan0 is read; all others are skipped.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                // break leaves the loop, so an empty address on wlan0 also gives the fallback.
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // %02x prints a byte as unsigned two-digit hex, so byte -1 becomes "ff".
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            LogUtil.error("NetworkUtils", "getMacAddress: " + e.getMessage());
        }
        return DEFAULT_MAC;
    }

    /**
     * 由设备的硬件信息拼成的 15 位数字串（与 IMEI 同长），同一型号的设备相同
     */
    public static String getPseudoDeviceId() {
        // "35" plus thirteen single digits, each a field length modulo 10, gives 15 digits; for
        // example, a MODEL of length 12 contributes 2.
        return "35"
                + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
                + Build.HOST.length() % 10 + Build.ID.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
                + Build.TYPE.length() % 10 + Build.USER.length() % 10
                + Build.HARDWARE.length() % 10;
    }

    /**
     * 没有读取 IMEI 的权限时使用的设备标识：由伪设备号和设备指纹生成的 32 位十六进制串
     */
    public static String generateDeviceId() {
        String pseudo = getPseudoDeviceId();
        String fingerprint = Build.FINGERPRINT != null ? Build.FINGERPRINT : "";
        // Each int hash widens to a long for the UUID halves, so a negative hash fills the upper
        // 32 bits with f; removing the four dashes leaves 32 hex characters.
        return new UUID(pseudo.hashCode(), fingerprint.hashCode()).toString().replace("-", "");
    }

    /**
     * 按令牌有效期 expires 安排下一次刷新：到期前 5 分钟调用 loginClient.refreshToken，刷新结果发到 eventBus
     * （LoginService 收到新令牌后会再次调用本方法）。再次调用会取代尚未执行的刷新。
     * expires 可以是有效秒数、到期时间戳（秒或毫秒）或 "yyyy-MM-dd HH:mm:ss"。
     */
    public static void startTokenRefresh(LoginService service, String expires, final LoginClient loginClient,
                                         final EventBus eventBus) {
        if (tokenHandler == null) {
            tokenHandler = new Handler(Looper.getMainLooper());
        }
        // Removing the queued Runnable first keeps one refresh pending even when a new token
        // arrives early.
        if (pendingRefresh != null) {
            tokenHandler.removeCallbacks(pendingRefresh);
        }
        long delay = refreshDelay(expires, System.currentTimeMillis());
        LogUtil.info("NetworkUtils", "token refresh scheduled in " + delay / 1000 + "s");
        pendingRefresh = new Runnable() {
            @Override
            public void run() {
                pendingRefresh = null;
                SystemUserCache user = SystemUserCache.load();
                loginClient.refreshToken(eventBus, user.userName, user.id);
            }
        };
        tokenHandler.postDelayed(pendingRefresh, delay);
    }

    private static long refreshDelay(String expires, long now) {
        long expiresAt = -1;
        // A null or empty expires keeps expiresAt at -1, which selects the default delay.
        if (!TextUtils.isEmpty(expires)) {
            String value = expires.trim();
            try {
                long number = Long.parseLong(value);
                // Above 1e11 the value is taken as epoch milliseconds, above 1e9 as epoch seconds,
                // and otherwise as seconds from now; for example, "3600" expires one hour from
                // now.
                if (number > 100000000000L) {
                    expiresAt = number;
                } else if (number > 1000000000L) {
                    expiresAt = number * 1000L;
                } else {
                    expiresAt = now + number * 1000L;
                }
            } catch (NumberFormatException e) {
                try {
                    // Parsed in the device's default time zone; text in any other format gives -1.
                    expiresAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(value).getTime();
                } catch (ParseException ignored) {
                    expiresAt = -1;
                }
            }
        }
        if (expiresAt < 0) {
            return DEFAULT_REFRESH_DELAY_MS;
        }
        // For "3600", the delay is 3,600,000 - 300,000 = 3,300,000 ms, or 55 minutes; for "120",
        // 120,000 - 300,000 is negative, so the delay is clamped to 60 seconds.
        return Math.max(MIN_REFRESH_DELAY_MS, expiresAt - now - REFRESH_AHEAD_MS);
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        // The application context is used so that the system service lookup does not keep an
        // Activity reference.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }
}
