// Stand-in for the Hyphenate IM SDK: result callback carrying a value (e.g. the joined chat room).
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
