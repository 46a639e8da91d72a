// Stand-in for xUtils 2.x HttpHandler (not served): one HTTP download to a file, run on HttpUtils' pool, with its state and cancel.
// The transfer goes through OkHttp, whose cancel closes the connection at once.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs as a plain Runnable on whatever executor the caller uses, unlike xUtils, whose HttpHandler
 * is an async task that HttpUtils starts itself.
 */
public class HttpHandler<T> implements Runnable {

    /** HttpHandler.State: value() is the stored value, valueOf(int) the reverse look-up. */
    public enum State {
        WAITING(0), STARTED(1), LOADING(2), FAILURE(3), CANCELLED(4), SUCCESS(5);

        private final int value;

        State(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static State valueOf(int value) {
            for (State state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return null;
        }
    }

    /**
     * These timeouts are fixed for every request, unlike xUtils, where each HttpUtils instance can
     * set its own.
     */
    private static final int TIMEOUT_MS = 15 * 1000;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS).readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS).build();
    /**
     * This interval is fixed here, unlike xUtils, where the callback's rate sets how often
     * onLoading is called.
     */
    private static final long LOADING_INTERVAL_MS = 300;
    /** The answer to a Range past the end of the file: the file is already whole. */
    private static final String COMPLETE_MESSAGE = "maybe the file has downloaded completely";

    private final String url;
    private final String target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final RequestCallBack<T> callback;

    private volatile State state = State.WAITING;
    private volatile boolean cancelled;
    private volatile Call call;

    public HttpHandler(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<T> callback) {
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.callback = callback;
    }

    /** getState. */
    public State getState() {
        return state;
    }

    /** cancel: a waiting task is reported cancelled at once, a running one when its transfer stops. */
    public void cancel() {
        boolean reportNow;
        synchronized (this) {
            if (cancelled || state == State.SUCCESS || state == State.FAILURE || state == State.CANCELLED) {
                return;
            }
            cancelled = true;
            reportNow = state == State.WAITING;
            if (reportNow) {
                state = State.CANCELLED;
            }
        }
        if (reportNow) {
            postCancelled();
        } else {
            Call running = call;
            if (running != null) {
                running.cancel();
            }
        }
    }

    /** isCancelled. */
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (cancelled) {
                return;
            }
            state = State.STARTED;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        InputStream in = null;
        OutputStream out = null;
        Response response = null;
        try {
            File file = new File(target);
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long existing = autoResume && file.exists() ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(url);
            if (existing > 0) {
                request.header("Range", "bytes=" + existing + "-");
            }
            call = CLIENT.newCall(request.build());
            response = call.execute();
            int code = response.code();
            if (code == 416) {
                fail(new HttpException(COMPLETE_MESSAGE), COMPLETE_MESSAGE);
                return;
            }
            if (code >= 300) {
                String message = code + " " + response.message();
                fail(new HttpException(message), message);
                return;
            }
            boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            long current = append ? existing : 0;
            long length = response.body().contentLength();
            long total = length < 0 ? -1 : current + length;
            state = State.LOADING;
            postLoading(total, current);

            in = response.body().byteStream();
            out = new FileOutputStream(file, append);
            byte[] buffer = new byte[8192];
            long lastReport = System.currentTimeMillis();
            int read;
            while (!cancelled && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.currentTimeMillis();
                if (now - lastReport >= LOADING_INTERVAL_MS) {
                    lastReport = now;
                    postLoading(total, current);
                }
            }
            out.flush();
            if (cancelled) {
                state = State.CANCELLED;
                postCancelled();
                return;
            }
            postLoading(total < 0 ? current : total, current);
            File result = autoRename ? rename(file, response.header("Content-Disposition")) : file;
            state = State.SUCCESS;
            @SuppressWarnings("unchecked")
            final ResponseInfo<T> info = new ResponseInfo<T>((T) result);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(info);
                }
            });
        } catch (IOException e) {
            if (cancelled) {
                state = State.CANCELLED;
                postCancelled();
            } else {
                fail(new HttpException(e), e.toString());
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            closeQuietly(response);
        }
    }

    /** Renames the file to the name the server gives in Content-Disposition, if any. */
    private static File rename(File file, String disposition) {
        if (disposition == null) {
            return file;
        }
        int start = disposition.indexOf("filename=");
        if (start < 0) {
            return file;
        }
        String name = disposition.substring(start + "filename=".length()).trim();
        int end = name.indexOf(';');
        if (end >= 0) {
            name = name.substring(0, end);
        }
        name = new File(name.replace("\"", "").trim()).getName();
        if (name.length() == 0) {
            return file;
        }
        File renamed = new File(file.getAbsoluteFile().getParentFile(), name);
        return file.renameTo(renamed) ? renamed : file;
    }

    private void fail(final HttpException error, final String msg) {
        state = State.FAILURE;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, msg);
            }
        });
    }

    private void postLoading(final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current, false);
            }
        });
    }

    private void postCancelled() {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onCancelled();
            }
        });
    }

    private void post(Runnable event) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(event);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
