/*
 * Implements the update library's download hook with an OkHttp-based GET that saves the response
 * to saveDir/fileName. It passes the request's start, progress, error and success to the given
 * DownloadCallback.
 */
package com.welrozo.tv.player.app.utils;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.Request;
import okhttp3.Call;

import java.io.File;

public class UpdateFileDownloader implements IUpdateHttpService {
    /**
     * Delegates to the boolean constructor, which ignores its flag.
     */
    public UpdateFileDownloader() {
        this(false);
    }

    @Override
    public void download(final String url, final String saveDir, final String fileName, final IUpdateHttpService.DownloadCallback callback) {
        OkHttpRequestBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get();
        requestBuilder.url(url);
        // The URL also serves as the request tag, so each download is keyed by its address.
        requestBuilder.tag(url);
        requestBuilder.build().execute(new com.zhy.http.okhttp.callback.FileCallBack(saveDir, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                callback.onProgress(progress, total);
            }

            @Override
            public void onBefore(Request request, int id) {
                // super.onBefore runs first, so the base callback finishes its own setup before
                // the update callback hears of the start.
                super.onBefore(request, id);
                callback.onStart();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(e);
            }

            @Override
            public void onResponse(File response, int id) {
                // response is the file already written to saveDir under fileName.
                callback.onSuccess(response);
            }
        });
    }

    public UpdateFileDownloader(boolean flag) {}
}
