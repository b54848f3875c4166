// Stand-in for okhttputils 2.6.2 (com.zhy, not served): the request builder base (url, tag).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected int id;

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public abstract RequestCall build();
}
