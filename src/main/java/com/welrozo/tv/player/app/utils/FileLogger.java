/*
 * Appends warning lines to log files in a Logs folder inside the app's files directory. init must
 * run first: it picks the directory once and stores it in the static logDir, and write only logs a
 * debug message and returns while logDir is still null. warn passes level 'w' to write. write
 * stamps the current time, builds the file name and the line from that stamp, creates the folder
 * when needed and appends the line.
 */
package com.welrozo.tv.player.app.utils;

import android.content.Context;
import android.os.Environment;

import com.dorrivex.baselibrary.utils.LogUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogger {

    private static String TAG = "LogToFile";
    /**
     * Null until init runs, then the chosen directory plus /Logs; write checks it on every call.
     */
    private static String logDir;
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);

    /**
     * Uses the app-specific external files directory when storage is mounted; otherwise it falls
     * back to the internal files directory only if the primary external storage is removable, and
     * else still uses the external one.
     */
    private static String getLogDirectory(Context context) {
        String logPath;
        // 判断是否挂载了SD卡
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File externalFilesDir = context.getExternalFilesDir(null);
            logPath = externalFilesDir.getPath();
        } else {
            // 没有挂载SD卡
            if (Environment.isExternalStorageRemovable()) {
                File internalFilesDir = context.getFilesDir();
                logPath = internalFilesDir.getPath();
            } else {
                File externalFilesDir = context.getExternalFilesDir(null);
                logPath = externalFilesDir.getPath();
            }
        }
        return logPath;
    }

    public static void init(Context context) {
        // Call before any warn, for example at app start; a later call only changes the directory
        // for later writes.
        logDir = getLogDirectory(context) + "/Logs";
    }

    public static void warn(String tag, String msg) {
        write('w', tag, msg);
    }

    private static void write(char level, String tag, String msg) {
        if (logDir == null) {
            LogUtil.d(TAG, "logPath == null ，未初始化LogToFile");
            return;
        }
        // The file name uses the current second, so each call within a new second starts a new
        // file. The line is stamped with the same time of the call.
        String time = timeFormat.format(new Date());
        // With logDir /x/Logs the file is /x/Logs/log_<yyyy-MM-dd_HH-mm-ss>.log, and the line
        // starts with the same stamp, then the level char, tag and message.
        String fileName = logDir + "/log_" + time + ".log";
        String log = time + " " + level + " " + tag + " " + msg + "\n";
        LogUtil.d(TAG, "logPath=" + logDir);

        // 判断目录是否存在，不存在则创建
        File dirF = new File(logDir);
        if (!dirF.exists()) {
            // mkdirs creates the Logs folder and any missing parents, because FileOutputStream
            // creates only the file and not its directories.
            dirF.mkdirs();
        }
        // 文件不存在自动创建

        // 写文件
        FileOutputStream fos = null;
        BufferedWriter writer = null;
        try {
            // Append mode keeps earlier lines when another call falls in the same second and so
            // reuses the same file name.
            fos = new FileOutputStream(fileName, true);
            writer = new BufferedWriter(new OutputStreamWriter(fos));
            writer.write(log);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    // Closing the writer flushes its buffer into the stream and closes the stream
                    // too; errors here and while writing are only printed, never thrown to the
                    // caller.
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
