/*
 * Builds signed parameter maps for requests. Three builders turn "key=value" strings into entries,
 * add the time in seconds and the user's token, id and (for two of them) auth from
 * SystemUserCache, then add "sign" from buildSignString. signParamsWithId, signParamsWithKey and
 * signSortedValues instead join values in sorted key order and store an uppercase MD5 under
 * "signa" or "sign". md5Hex and md5HexBuffer both give 32 lowercase hex chars.
 */
package com.torvenix.pellanix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torvenix.pellanix.api.SystemUserCache;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class RequestSigner {

    /**
     * Bytes below 16 give one hex digit, so md5Hex pads them with a leading '0'.
     */
    public static final int HEX_PAD_LIMIT = 0x10;

    /**
     * Seconds of the most recent build, overwritten by each builder call.
     */
    private static long lastTimestamp;
    public static Map<String, String> buildSignedParams(SystemUserCache systemUserCache, String... keyValues) {
        Map<String, String> params = new HashMap<String, String>();
        String[] pairs;
        if (null != keyValues) {
            for (String pair : keyValues) {
                // "a=b" gives {a, b}; "a=" gives just {a} and is skipped; "a=b=c" keeps only "b".
                // A repeated key keeps its last value.
                pairs = pair.split("=");
                if (pairs.length > 1) {
                    params.put(pairs[0], pairs[1]);
                }
            }
        }
        // Millisecond time divided down to whole seconds, e.g. 12345 ms gives 12.
        lastTimestamp = System.currentTimeMillis() / 1000;
        // These puts come after the caller's pairs, so a caller's time, token, auth or userId is
        // replaced.
        params.put("time", String.valueOf(lastTimestamp));
        params.put("token", systemUserCache.token);
        params.put("auth", systemUserCache.auth);
        params.put("userId", String.valueOf(systemUserCache.id));
        // Must come last: buildSignString signs every entry present except sign and key.
        params.put("sign", buildSignString(params));
        return params;
    }

    /**
     * Same as buildSignedParams but with no auth entry, so auth is not part of the signed text.
     */
    public static Map<String, String> buildSignedParamsNoAuth(SystemUserCache systemUserCache, String... keyValues) {
        Map<String, String> params = new HashMap<String, String>();
        String[] pairs;
        if (null != keyValues) {
            for (String pair : keyValues) {
                pairs = pair.split("=");
                if (pairs.length > 1) {
                    params.put(pairs[0], pairs[1]);
                }
            }
        }
        lastTimestamp = System.currentTimeMillis() / 1000;
        params.put("time", String.valueOf(lastTimestamp));
        params.put("token", systemUserCache.token);
        params.put("userId", String.valueOf(systemUserCache.id));
        params.put("sign", buildSignString(params));
        return params;
    }

    /**
     * Only the time, token, auth and userId entries, signed the same way.
     */
    public static Map<String, String> buildAuthParams(SystemUserCache systemUserCache) {
        lastTimestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<String, String>();
        params.put("time", String.valueOf(lastTimestamp));
        params.put("token", systemUserCache.token);
        params.put("auth", systemUserCache.auth);
        params.put("userId", String.valueOf(systemUserCache.id));
        params.put("sign", buildSignString(params));
        return params;
    }

    public static int getVersionCode(Context ctx) {
        // -1 is returned if the app's own package lookup fails.
        int versionCode = -1;
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }


    /**
     * Changes and returns the same map. The text starts with the current signa plus appkey, then
     * adds each other value in ascending, case-sensitive key order, skipping ts and using msgIds
     * in place of msgId's value. Example: signa "S", appkey "K", {a:"1", msgId:"x", ts:"9"} and
     * msgIds "7,8" give "SK17,8". A missing signa or appkey joins as the text "null".
     */
    public static Map<String, String> signParamsWithId(Map<String, String> params, String msgIds) {
        String BASE= params.get("signa");
        params.remove("signa");
        String APP_KEY = params.get("appkey");
        BASE = BASE +APP_KEY;
        params.remove("appkey");
        Set<String> keySet = params.keySet();
        TreeSet<String> sortedKeys = new TreeSet<String>();
        for (String key : keySet) {
            sortedKeys.add(key);
        }

        Iterator<String> it = sortedKeys.iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (key.equals("ts")) {
                continue;
            }
            if (key.equals("msgId")) {
                BASE = BASE + msgIds;
            } else {
                String value = (String) params.get(key);
                BASE = BASE + value;
            }
        }

        // The uppercase MD5 replaces signa, and appkey is put back after being left out of the
        // sorted loop.
        BASE = md5Hex(BASE).toUpperCase();
        params.put("signa", BASE);
        params.put("appkey", APP_KEY);
        return params;
    }

    /**
     * Works like signParamsWithId, but the value used for the given key is the value argument
     * instead of the map's.
     */
    public static Map<String, String> signParamsWithKey(Map<String, String> params, String key, String value) {
        String BASE= params.get("signa");
        params.remove("signa");
        String APP_KEY = params.get("appkey");
        BASE = BASE +APP_KEY;
        params.remove("appkey");
        Set<String> keySet = params.keySet();
        TreeSet<String> sortedKeys = new TreeSet<String>();
        for (String k : keySet) {
            sortedKeys.add(k);
        }

        Iterator<String> it = sortedKeys.iterator();
        while (it.hasNext()) {
            String kk = it.next();
            if (kk.equals("ts")) {
                continue;
            }
            if (kk.equals(key)) {
                BASE = BASE + value;
            } else {
                String val = params.get(kk);
                BASE = BASE + val;
            }
        }

        BASE = md5Hex(BASE).toUpperCase();
        params.put("signa", BASE);
        params.put("appkey", APP_KEY);
        return params;
    }

    /**
     * Joins values only, no keys, in sorted key order, and includes any existing "sign", so
     * signing the same map again gives a different result.
     */
    public static Map<String, String> signSortedValues(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        Set<String> keySet = params.keySet();
        TreeSet<String> sortedKeys = new TreeSet<String>();
        sortedKeys.addAll(keySet);
        Iterator<String> iterator = sortedKeys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.get(key);
            sb.append(value);
        }
        String sign = md5Hex(sb.toString()).toUpperCase();
        params.put("sign", sign);
        return params;
    }

    // 按 key 排序拼接 key=value&（跳过 sign 和 key），末尾追加签名密钥，取 MD5 大写
    @SuppressLint("NewApi")
    public static String buildSignString(Map<String, String> params) {
        Set<String> keySet = params.keySet();
        TreeSet<String> sortedKeys = new TreeSet<String>();
        sortedKeys.addAll(keySet);
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = sortedKeys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.get(key);

            // Leaving out sign and key lets an already signed map be signed again with the same
            // result. Example: {userId:"5", time:"12", sign:"X"} gives "time=12&userId=5&key="
            // followed by the fixed key. A null value joins as "null".
            if (!"sign".equals(key) && !"key".equals(key)) {
                sb.append(key)
                        .append("=")
                        .append(value)
                        .append("&");
            }
        }
        sb.append("key")
                .append("=")
                .append("YOUR_SIGN_KEY");

        String sign = md5Hex(sb.toString()).toUpperCase();
        return sign;
    }

    public static String md5Hex(String msg) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            // The string is hashed as UTF-8 bytes, so non-ASCII text gives the same digest on
            // every platform.
            byte[] digest = md5.digest(msg.getBytes("UTF-8"));

            StringBuilder hexDigest = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xFF turns a negative byte into 0–255, e.g. -1 becomes 255, which gives
                // "ff"; 10 gives "0a".
                if ((b & 0xFF) < HEX_PAD_LIMIT) {
                    hexDigest.append("0");
                }
                hexDigest.append(Integer.toHexString(b & 0xFF));
            }
            return hexDigest.toString();

        } catch (NoSuchAlgorithmException e) {
            // The platform always supplies MD5 and UTF-8, so these checked exceptions are rethrown
            // unchecked rather than passed to callers.
            throw new RuntimeException("Huh, MD5 should be supported?", e);

        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    public static void main(String[] str) {
        // Prints md5HexBuffer of a fixed sample string to standard output.
        System.out.println(md5HexBuffer("ccc"));
    }
    /**
     * Gives the same hex as md5Hex, but on any exception it prints the trace and returns null
     * instead of throwing.
     */
    public static String md5HexBuffer(String param) {
        String returnObj = null;
        try {
            byte[] encrypt_ = param.getBytes("UTF-8");

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(encrypt_);
            byte[] digestData = md5.digest();
            //执行这个后，系统就会自动计算呢

            StringBuffer sb = new StringBuffer();
            int val = 0;
            for (int i = 0; i < digestData.length; i++) {
                //将MD5加密得到的字节数组进行遍历取值
                val = ((int) digestData[i]) & 0xff;
                //"与"运算方式，将加密得到的byte值与计算机一个二进制数进行与计算并转化为Java里的正数
                if (val < 16)
                {
                    sb.append("0");
                }//将0补在字符串头部
                sb.append(Integer.toHexString(val));
                //将得到val的值转化成16进制字符串
            }
            String entry = sb.toString();
            returnObj = entry;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return returnObj;
    }

}
