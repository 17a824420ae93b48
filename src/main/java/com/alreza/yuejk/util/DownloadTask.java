/*
 * Background body of an ApkDownloader download: it prepares the directory and target file, runs
 * downloadFile, and posts the result to the downloader's handler.
 */
package com.alreza.yuejk.util;

import android.os.Message;

public final class DownloadTask implements Runnable {
    final ApkDownloader downloader;
    Message message;

    public DownloadTask(ApkDownloader downloader) {
        this.downloader = downloader;
        // The message is obtained here, so the handler must already exist; ApkDownloader.start
        // assigns it first.
        message = downloader.handler.obtainMessage();
    }

    @Override
    public final void run() {
        message.what = 0;
        try {
            if (!downloader.downloadDir.exists()) {
                downloader.downloadDir.mkdirs();
            }
            if (!downloader.targetFile.exists()) {
                downloader.targetFile.createNewFile();
            }
            long size = downloader.downloadFile(downloader.url, downloader.targetFile);
            // A download of zero bytes sends no message, so the listener hears neither success nor
            // failure.
            if (size > 0) {
                //下载成功
                downloader.handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including the 404 case from downloadFile, is posted as failure.
            message.what = 1;
            downloader.handler.sendMessage(message);
        }
    }
}
