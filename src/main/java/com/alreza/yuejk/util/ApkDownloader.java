/*
 * Downloads an APK from a URL into a file under the external storage Download directory on a
 * background thread, and reports progress and the outcome to a DownloadListener. start() builds a
 * DownloadHandler on the calling thread, gives it the listener and target file, then runs a
 * DownloadTask that calls downloadFile. Progress messages (what 2) come from downloadFile and the
 * final result from the task, all through that handler. setListener must come before start(),
 * because start copies the listener into the handler.
 */
package com.alreza.yuejk.util;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloader {
    private DownloadListener listener;
    DownloadHandler handler;
    File downloadDir, targetFile;
    String url;

    public ApkDownloader(String url, String appName, String version) {
        this.url = url;
        downloadDir = new File(Environment.getExternalStorageDirectory(), "Download");
        // App "reader" with version "1.2" gives Download/reader-1.2.apk.
        targetFile = new File(downloadDir.getPath(), appName + "-" + version + ".apk");
    }

    public final long downloadFile(String url, File file) throws Exception {
        HttpURLConnection connection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        long downloadSize = 0;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            int totalSize = connection.getContentLength();
            // Only a 404 is turned into an exception here; any other response code goes on to
            // getInputStream.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("fail!");
            }
            is = connection.getInputStream();
            // Append mode is off, so any earlier contents of the file are replaced.
            fos = new FileOutputStream(file, false);
            byte[] buffer = new byte[4096];
            int len;
            int progress = 0;
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
                downloadSize += len;
                int newProgress = (int) (downloadSize * 100 / totalSize);
                // The first chunk reports; after that the progress counter steps by 5 per report
                // while arg1 carries the real percentage. With totalSize 100000 and full 4096-byte
                // reads: 4% is reported (counter 5), 8% is skipped since 3 is not above 5, and 12%
                // is reported (counter 10).
                if (progress == 0 || newProgress - 5 > progress) {
                    progress += 5;
                    // 更新进度 这个Message的what与handler有关
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.arg1 = (int) (downloadSize * 100 / totalSize);
                    handler.sendMessage(message);
                }
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        return downloadSize;
    }

    public final void start() {
        // The no-argument Handler constructor binds to this thread's Looper, so listener callbacks
        // run here. The handler must exist before DownloadTask is built, because that constructor
        // obtains a message from it.
        handler = new DownloadHandler();
        handler.setListener(listener);
        handler.setFile(targetFile);
        new Thread(new DownloadTask(this)).start();
    }

    public final void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public final File getTargetFile() {
        return targetFile;
    }
}
