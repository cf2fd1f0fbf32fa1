/*
 * Holds a Retrofit instance and creates service implementations from it.
 */
package network

import retrofit2.Retrofit

class SportIdRetrofit(val retrofit: Retrofit) {

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
