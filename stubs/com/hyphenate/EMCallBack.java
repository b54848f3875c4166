// Stand-in for the Hyphenate IM SDK (native library, vendor cloud): result callback of login and sending.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
