/*
 * Retrofit declaration of the one upload endpoint: a suspending POST that takes a header map and a
 * request body map and returns a BuryServiceConfig.
 */
package com.alromex.burying.network

import com.alromex.burying.bean.BuryServiceConfig
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface BuryingNetService {
    @POST("datacenter-log-gather/logs/v11")suspend fun uploadData(
        @HeaderMap head: HashMap<String, Any>,
        @Body map: HashMap<String, Any>
    ): BuryServiceConfig
}
