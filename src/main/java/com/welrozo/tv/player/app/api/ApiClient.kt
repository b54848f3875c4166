/*
 * Creates the Retrofit ApiService on first use and recreates it whenever AppConfig.getBaseUrl()
 * returns a different URL, remembering the URL each service was built for. Every service shares
 * one OkHttpClient whose interceptor reads the token and channel as each request is sent, so a
 * changed stored token applies to the next request without a rebuild.
 */
package com.welrozo.tv.player.app.api

import com.welrozo.tv.player.app.utils.AppConfig
import com.dorrivex.baselibrary.utils.SpUtils

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 客户端：地址取 AppConfig 的 API_BASE_URL（地址变了就重建），每个请求带上已存的 token 和渠道。
 * 三种写法都可用：`ApiClient.service`、`ApiClient.service()`、`ApiClient.instance.apiService()`。
 */
object ApiClient {

    private var baseUrl: String? = null
    private var api: ApiService? = null

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                val token = SpUtils.get("token", "")
                // An empty stored token sends no token header at all.
                if (token.isNotEmpty()) {
                    builder.header("token", token)
                }
                builder.header("channel", AppConfig["API_CHANNEL"]?.toString().orEmpty())
                chain.proceed(builder.build())
            }
            .build()
    }

    val service: ApiService
        @Synchronized get() {
            val url = AppConfig.getBaseUrl()
            // The getter is synchronized so api and baseUrl always change together; a switch from
            // host A to host B builds a fresh service on the next access.
            if (api == null || url != baseUrl) {
                api = Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(ApiService::class.java)
                baseUrl = url
            }
            return api!!
        }

    val instance: ApiClient
        get() = this

    fun service(): ApiService = service

    fun apiService(): ApiService = service
}
