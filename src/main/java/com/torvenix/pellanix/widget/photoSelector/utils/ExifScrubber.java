/*
 * Overwrites a fixed set of EXIF tags in the image file at a path with the value "0" and writes
 * the file back in place. The tags cover capture time, camera make and model, GPS position,
 * altitude and date stamps, and settings such as aperture, ISO, white balance and focal length.
 */
package com.torvenix.pellanix.widget.photoSelector.utils;

import android.media.ExifInterface;
import android.os.Build;

import java.io.IOException;

/**
 * Clean exif information from images
 */

public class ExifScrubber {
    /**
     * The path must name an image file that ExifInterface can both read and rewrite; each
     * setAttribute call only changes an in-memory copy until the save below.
     */
    public static void scrub(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // 拍摄时间
            exif.setAttribute(ExifInterface.TAG_DATETIME, "0");
            // 拍摄设备品牌
            exif.setAttribute(ExifInterface.TAG_MAKE, "0");
            // 拍摄设备型号
            exif.setAttribute(ExifInterface.TAG_MODEL, "0");
            // 拍摄时设备所在位置的纬度
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "0");
            // 拍摄时设备所在位置的经度
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "0");
            // 纬度的正负（南纬或者北纬）
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "0");
            // 经度的正负（东经或者西经）
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "0");
            // 光圈值
            exif.setAttribute(ExifInterface.TAG_F_NUMBER, "0");
            // 感光度
            exif.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, "0");
            // 时间的小数部分
            exif.setAttribute(ExifInterface.TAG_SUBSEC_TIME, "0");
            // The two sub-second tags for original and digitized time are only set on API 23 and
            // above; on older devices those two tags are left as they were.
            if (Build.VERSION.SDK_INT >= 23) {
                // 原始拍摄时间的小数部分
                exif.setAttribute(ExifInterface.TAG_SUBSEC_TIME_ORIGINAL, "0");
            }
            if (Build.VERSION.SDK_INT >= 23) {
                // 数字化时间的小数部分
                exif.setAttribute(ExifInterface.TAG_SUBSEC_TIME_DIGITIZED, "0");
            }
            // 海拔
            exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, "0");
            // 海拔的正负（正海拔或者负海拔）
            exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, "0");
            // 时间戳（原子钟）
            exif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, "0");
            // GPS日期
            exif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, "0");
            // 白平衡
            exif.setAttribute(ExifInterface.TAG_WHITE_BALANCE, "0");
            // 焦距长度
            exif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, "0");
            // GPS定位使用的方法
            exif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, "0");
            // Rewrites the file with the changed tags; without this call none of the values above
            // reach the disk.
            exif.saveAttributes();
        } catch (IOException e) {
            // Failures to open or save are printed and rethrown, so the caller can tell that the
            // file was not changed.
            e.printStackTrace();
            // Wrapping in an unchecked exception means callers are not forced to catch it, but an
            // uncaught failure ends the calling thread.
            throw new RuntimeException(e);
        }
    }
}
