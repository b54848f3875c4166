// Stand-in for XUpdate 2.x (not served): UpdateManager downloads an apk into its cache dir through the
// IUpdateHttpService set on XUpdate, reporting progress and the finished file.
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class UpdateManager {
    private final Context mContext;
    private final String mApkCacheDir;

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mApkCacheDir = builder.apkCacheDir != null ? builder.apkCacheDir : builder.context.getCacheDir().getPath();
    }

    public void download(String downloadUrl, final OnFileDownloadListener downloadListener) {
        IUpdateHttpService service = XUpdate.get().mIUpdateHttpService;
        if (downloadUrl == null || downloadUrl.isEmpty() || service == null) {
            fail(downloadListener, new IllegalStateException(service == null ? "no IUpdateHttpService set" : "empty download url"));
            return;
        }
        String fileName = Uri.parse(downloadUrl).getLastPathSegment();
        if (fileName == null || fileName.isEmpty()) fileName = "update.apk";
        // The download goes straight to the IUpdateHttpService in the calling process, with no
        // download service or progress notification as in the library.
        service.download(downloadUrl, mApkCacheDir, fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                if (downloadListener != null) downloadListener.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (downloadListener != null) downloadListener.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                if (downloadListener == null || downloadListener.onCompleted(file)) {
                    _XUpdate.startInstallApk(mContext, file);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                fail(downloadListener, throwable);
            }
        });
    }

    private static void fail(OnFileDownloadListener listener, Throwable throwable) {
        XUpdate.get().onUpdateError(new UpdateError(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable.getMessage())));
        if (listener != null) listener.onError(throwable);
    }

    public static class Builder {
        final Context context;
        String apkCacheDir;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
