// Stand-in for XUpdate 2.x (not served): the global settings (the HTTP service that downloads, the
// failure listener) and the UpdateManager builder.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    Application mContext;
    IUpdateHttpService mIUpdateHttpService;
    private OnUpdateFailureListener mOnUpdateFailureListener;
    /**
     * These flags are only stored in this stub; nothing reads them, while the library uses them
     * for logging, Wi-Fi checks, the request method, automatic mode and silent install.
     */
    boolean mIsDebug, mIsWifiOnly, mIsGet, mIsAutoMode, mSupportSilentInstall;

    public static XUpdate get() {
        return INSTANCE;
    }

    public void init(Application application) {
        mContext = application;
    }

    public XUpdate debug(boolean isDebug) {
        mIsDebug = isDebug;
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        mIsWifiOnly = isWifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        mIsAutoMode = isAutoMode;
        return this;
    }

    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        mSupportSilentInstall = supportSilentInstall;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mOnUpdateFailureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        mIUpdateHttpService = updateHttpService;
        return this;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    void onUpdateError(UpdateError error) {
        if (mOnUpdateFailureListener != null) mOnUpdateFailureListener.onFailure(error);
    }
}
