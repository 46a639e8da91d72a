// Stand-in for Luban (image compression library, not served): scales an image down and saves it as a JPEG in the app's cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    /** Longest side, in pixels, a compressed image may keep. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 75;
    private static final String CACHE_DIR = "luban_disk_cache";

    Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context mContext;
        private File mFile;

        Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** The image to compress. */
        public Builder load(File file) {
            mFile = file;
            return this;
        }

        /**
         * Compresses the image now, on the calling thread, and returns the compressed file; returns the
         * original file when it cannot be decoded as an image.
         */
        public File get() throws IOException {
            if (mFile == null) {
                throw new IllegalStateException("no image to compress");
            }
            String path = mFile.getAbsolutePath();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return mFile;
            }
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return mFile;
            }
            bitmap = rotateAsTaken(bitmap, path);

            File dir = new File(mContext.getCacheDir(), CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            OutputStream stream = new FileOutputStream(out);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)) {
                    throw new IOException("cannot encode " + path);
                }
            } finally {
                stream.close();
                bitmap.recycle();
            }
            return out;
        }

        /** Turns the bitmap upright when the JPEG says the camera was rotated; JPEG output drops that tag. */
        private static Bitmap rotateAsTaken(Bitmap bitmap, String path) {
            int degrees;
            try {
                int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    degrees = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    degrees = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    degrees = 270;
                } else {
                    return bitmap;
                }
            } catch (IOException e) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        }
    }
}
