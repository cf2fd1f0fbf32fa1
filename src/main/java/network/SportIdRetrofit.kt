package network

import retrofit2.Retrofit

/** The Retrofit of the SportId account API, built over [ApiSettings.sportIdApiUrl]. */
class SportIdRetrofit(val retrofit: Retrofit) {

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
