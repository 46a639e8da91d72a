/*
 * Saves objects with Java serialization to named files in a fixed directory on external storage,
 * and reads them back. saveObject serializes into memory, creates the directory if needed, then
 * writes the bytes over the named file; loadObject deserializes that file. Both are static
 * synchronized, so in one process a save and a load on the class never run at once. IO and class
 * errors are logged, not thrown; loadObject then returns null.
 */
package com.torvenix.pellanix.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 文件对象存储
 */
public final class FileObjectStore {
    // SD卡根目录
    private static final String storageRoot = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ?
            Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    // 保存对象的根目录
    private static final String accountDir = storageRoot + File.separator + "bmsq" + File.separator + "accountSave";


    /**
     * 保存对象
     *
     * @param object       需要保存的对象
     * @param saveFileName 保存的文件名字
     */
    public synchronized static void saveObject(Object object, String saveFileName) {
        // Streams start null so the finally block closes only the ones that were opened.
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream outputStream = null;
        ByteArrayOutputStream arrayOutputStream = null;
        try {
            // 将对象转换成字节后保存
            arrayOutputStream = new ByteArrayOutputStream();
            // Serializing into memory first means a non-serializable object throws before the
            // target file is opened, so the earlier saved file stays intact.
            outputStream = new ObjectOutputStream(arrayOutputStream);
            outputStream.writeObject(object);
            outputStream.flush();
            // 把对象转换成字节
            byte[] info = arrayOutputStream.toByteArray();
            // 首先判断Bamen API 的主目录i是否存在 如果不存在再创建
            File dirsFile = new File(accountDir);
            // If the directory can't be made, opening the file below throws FileNotFoundException,
            // which the IOException handler logs.
            if (!dirsFile.exists())
                dirsFile.mkdirs();
            // 如果主目录有了再创建需要存的文件
            File file = new File(accountDir, saveFileName);
            // Opening the stream truncates the file, so the new bytes replace the earlier object
            // instead of being added after it.
            fileOutputStream = new FileOutputStream(file);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                fileOutputStream.write(new byte[0]);
                fileOutputStream.flush();
            }
            fileOutputStream.write(info);// 写入对象信息的字节数组  完成保存
            fileOutputStream.flush();
        } catch (IOException e) {
            // The caller gets no sign that the save failed; only the log shows it.
            LogUtil.error("IO", "保存对象时发生了异常 = " + e);
        } finally {
            // 一次关闭各个流对象
            closeQuietly(outputStream);
            closeQuietly(arrayOutputStream);
            closeQuietly(fileOutputStream);
        }
    }


    /**
     * 转载（读取）对象
     *
     * @param readFileName 读取对象的文件名字
     * @return 返回读取的对象
     */
    public synchronized static Object loadObject(String readFileName) {
        Object object = null;
        FileInputStream inputStream = null;
        ObjectInputStream reader = null;
        try {
            File file = new File(accountDir, readFileName);
            // A missing file throws FileNotFoundException here, so the method returns null.
            inputStream = new FileInputStream(file);
            reader = new ObjectInputStream(inputStream);
            // The caller must cast the result; a class that changed since saving can fail with
            // InvalidClassException, which is an IOException and also gives null.
            object = reader.readObject();
        } catch (IOException e) {
            LogUtil.error("IO", "读取对象时发生了异常 = " + e);
        } catch (ClassNotFoundException e) {
            LogUtil.error("IO", "读取对象时发生了异常 = " + e);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(reader);
        }
        return object;
    }

    /**
     * 静默关闭资源
     *
     * @param closeable
     */
    private static void closeQuietly(Closeable closeable) {
        // Accepts null so finally blocks can pass streams that were never opened; close errors are
        // printed, not rethrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
