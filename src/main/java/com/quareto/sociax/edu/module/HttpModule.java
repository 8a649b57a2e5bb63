package com.quareto.sociax.edu.module;

import com.quareto.sociax.api.ApiClient;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the one Retrofit that every service interface is created from, on the server address
 * setting (ApiCallbacks.BASE_URL, read at start), over the app's one OkHttp client. Plain string bodies go to the scalars converter, the rest to Gson.
 */
public class HttpModule {
    private static Retrofit retrofit;

    public static synchronized Retrofit provideRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiCallbacks.BASE_URL)
                    .client(ApiClient.getInstance().getHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
