/*
 * Download callbacks: progress as a percentage, and the target file for success or failure.
 */
package com.alreza.yuejk.util;

import java.io.File;

public interface DownloadListener {
    void onProgress(int progress);

    void onSuccess(File file);

    void onFailure(File file);
}
