/*
 * Relays download messages to a DownloadListener on the thread whose Looper this handler is bound
 * to. The file set by setFile is passed to the success and failure callbacks.
 */
package com.alreza.yuejk.util;

import android.os.Handler;
import android.os.Message;

import java.io.File;

final class DownloadHandler extends Handler {
    private File file;
    private DownloadListener listener;

    DownloadHandler() {

    }

    public final void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    @Override
    public final void handleMessage(Message msg) {
        // what: 0 成功, 1 失败, 2 进度
        switch (msg.what) {
            case 0:
                listener.onSuccess(file);
                break;
            case 1:
                listener.onFailure(file);
                break;
            case 2:
                listener.onProgress(msg.arg1);
                break;
        }
    }
}
