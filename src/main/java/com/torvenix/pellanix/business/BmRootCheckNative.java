package com.torvenix.pellanix.business;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Root check: startSu runs the checker script found in the given directory, which tries su;
 * getResult then reports -1 while the check runs, 1 when su ran and 0 when it did not.
 */
public class BmRootCheckNative {

    private static volatile int result = -1;

    /**
     * Starts the check; 0 means it is running, -1 that the checker could not be started.
     */
    public static int startSu(String filesPath) {
        final Process process;
        try {
            process = new ProcessBuilder("sh", new File(filesPath, "checker").getPath())
                    .redirectErrorStream(true).start();
        } catch (IOException e) {
            return -1;
        }
        result = -1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    drain(process);
                    result = process.waitFor() == 0 ? 1 : 0;
                } catch (InterruptedException e) {
                    result = 0;
                }
            }
        }).start();
        return 0;
    }

    public static int getResult() {
        return result;
    }

    private static void drain(Process process) {
        try {
            process.getOutputStream().close();
        } catch (IOException ignored) {
        }
        InputStream in = process.getInputStream();
        try {
            byte[] buf = new byte[1024];
            while (in.read(buf) != -1) {
            }
        } catch (IOException ignored) {
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
