/*
 * Static file helpers for downloads. prepareApkFile sets up an .apk file in a fixed folder on
 * external storage and records the outcome in the shared static fields storageReady, appDir and
 * apkFile. The other methods handle the ".tmp" companion of a download path (create it, rename it
 * onto the real name, delete both), check whether files exist, format byte counts as megabytes and
 * read free space. The constructor throws, so only the static members can be used.
 */
package com.torvenix.downframework.util;

import android.os.Environment;
import android.os.StatFs;

import com.torvenix.downframework.constant.AppConstants;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/** 文件工具类 */
public class FileUtil {
	/***
	 * APK 下载子文件夹名字
	 */
	public static final String appDirectoryName = "konkaUpdateApplication";
	/**
	 * Set only by prepareApkFile: true when external storage is mounted and the apk file already
	 * exists or was just created, false otherwise.
	 */
	public static boolean storageReady;
	private static final String TEMP_SUFFIX = ".tmp";
	public static final String defaultSavePath = AppConstants.PathConstants.SAVE_PATH;
	public static final String defaultSaveDir = defaultSavePath + File.separator;

	/***
	 * apk下载文件夹目录
	 */
	public static File appDir = null;
	/**
	 * apk 文件对象
	 */
	public static File apkFile = null;

	public static void prepareApkFile(String apkName) {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			storageReady = true;
			appDir = new File(Environment.getExternalStorageDirectory() + "/" + appDirectoryName + "/");
			apkFile = new File(appDir + "/" + apkName + ".apk");
			// The result of mkdirs is not checked; if the folder can't be made, createNewFile
			// below throws IOException and storageReady ends up false.
			if (!appDir.exists()) {
				appDir.mkdirs();
			}
			if (!apkFile.exists()) {
				try {
					apkFile.createNewFile();
				} catch (IOException e) {
					storageReady = false;
					e.printStackTrace();
				}
			}
		} else {
			storageReady = false;
		}
	}

	private FileUtil() throws Exception {
		// 为了防止错误使用而采取的措施,该类是工具类，只使用静态方法
		throw new Exception("工具方法，不能使用构造器");
	}

	/**
	 * 删除文件和temp文件
	 * 
	 * @param path 文件路径
	 */
	public static void deleteFileAndTemp(String path) {
		LogUtil.logInfo("保存路径为：%s", path);
		File tempFile, file;
		tempFile = new File(path + TEMP_SUFFIX);
		file = new File(path);
		if (file.exists()) {
			boolean delete = file.delete();
			LogUtil.logInfo("删除结果为：" + delete + " ,保存路径为：%s" + file.getName());
		}
		if (tempFile.exists()) {
			boolean delete2 = tempFile.delete();
			LogUtil.logInfo("删除结果为：" + delete2 + " ,保存路径为：%s" + tempFile.getName());
		}
	}

	/**
	 * 创建文件（包括父目录），若该文件路径已经存在，则跳过创建直接返回路径
	 * 
	 * @param path 文件路径
	 * @return 返回新建的文件
	 */
	public static File createFileIfAbsent (String path) {
		File file = new File (path);
		if (!file.exists()) {
			File parent = file.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * 判断指定的地址是否存在该文件
	 * 
	 * @param path 文件路径
	 * @return true:存在 false：不存在
	 */
	public static boolean isPathExisting (String path) {
		return path == null ? false : new File (path).exists();
	}

	/**
	 * 判断指定的文件是否存在文件
	 * 
	 * @param file 文件对象
	 * @return true:存在 false：不存在
	 */
	public static boolean isFileExisting (File file) {
		return file == null ? false : file.exists();
	}

	/**
	 * 创建对应的temp文件
	 * 
	 * @param path 文件路径
	 * @throws IOException
	 */
	public static File createTempFile(String path) throws IOException {
		File tempFile = new File(path + TEMP_SUFFIX);
		// The file is created only when its parent folder was missing, so when the folder already
		// exists the returned File may not exist on disk yet.
		if (!tempFile.getParentFile().exists()) {
			tempFile.getParentFile().mkdirs();
			tempFile.createNewFile();
		}
		return tempFile;
	}

	/**
	 * 把tempFile重命名为realFile（realFile必须不存在，tempFile必须是".tmp"结尾）
	 * 
	 * @param tempFile 临时文件
	 */
	public static File renameTempFile(File tempFile) {
		String path = tempFile.getAbsolutePath();

		// Example: /sdcard/x/a.apk.tmp is cut at the last ".tmp" to /sdcard/x/a.apk. The rename is
		// skipped when that real file already exists, and in every case the original tempFile
		// object is returned, not the renamed file.
		if (path.contains(TEMP_SUFFIX)) {
			String realPath = path.subSequence(0, path.lastIndexOf(TEMP_SUFFIX)).toString();
			File realFile = new File(realPath);
			if (!realFile.exists()) {
				tempFile.renameTo(realFile);
			}

		}

		return tempFile;
	}

	/**
	 * 格式化字节大小为MB
	 * 
	 * @param value 字节数
	 */
	public static String formatMegabytes(double value) {
		// The M is a literal suffix in the pattern. Example: 1,572,864 bytes / 1,048,576 = 1.5
		// gives "1.5M"; 1,073,741,824 bytes gives "1,024M".
		DecimalFormat decimalFormat = new DecimalFormat("###,###.#M");
		double MBValue = value / (1024 * 1024);
		return decimalFormat.format(MBValue);
	}

	/**
	 * 获取可用空间有多少字节
	 */
	public static long getAvailableStorageBytes() {
		String state = Environment.getExternalStorageState();
		long availableCount = 0;
		// Returns -1 when storage isn't mounted and 0 when StatFs fails, so callers can tell the
		// two cases apart. Example: 1000 free blocks of 4096 bytes give 4,096,000.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			try {
				File sdcardDir = Environment.getExternalStorageDirectory();
				StatFs sf = new StatFs(sdcardDir.getPath());
				long blockSize = sf.getBlockSize();
				long availCount = sf.getAvailableBlocks();
				availableCount = availCount * blockSize;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			availableCount = -1;
		}
		return availableCount;
	}

}
