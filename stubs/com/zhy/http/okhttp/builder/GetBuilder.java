// Stand-in for okhttputils 2.6.2 (com.zhy, not served): builds a GET request.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder {
    @Override
    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url);
        if (tag != null) builder.tag(tag);
        return new RequestCall(builder.build(), id);
    }
}
