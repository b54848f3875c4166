// Stand-in for XUpdate 2.x (not served): progress and result of UpdateManager.download.
// onCompleted returns true to have the downloaded apk installed.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
