/*
 * Keeps one OkHttpClient with 10-second connect, read and write timeouts, and builds a new
 * Retrofit on it each time changeBaseUrl runs. changeBaseUrl must be called before create, which
 * makes service interfaces from the current Retrofit. Both methods lock the same instance, so
 * create never sees a half-built Retrofit.
 */
package com.alromex.burying.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 埋点上报用的 Retrofit，基础地址由 changeBaseUrl 设置（BuryingData.changeService）
 */
class RetrofitClient private constructor() {
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()
    private var retrofit: Retrofit? = null

    @Synchronized
    fun changeBaseUrl(baseUrl: String) {
        // Retrofit requires the base URL to end with "/" so relative paths append to it.
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Synchronized
    fun <T> create(service: Class<T>): T {
        // Before the first changeBaseUrl there is no Retrofit, so create throws instead of
        // returning a service with no host.
        val r = retrofit ?: throw IllegalStateException("RetrofitClient: changeBaseUrl not called")
        return r.create(service)
    }

    companion object {
        private val INSTANCE by lazy { RetrofitClient() }

        @JvmStatic
        fun getInstance(): RetrofitClient = INSTANCE
    }
}
