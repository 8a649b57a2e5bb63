package com.quareto.sociax.edu.module;

import com.quareto.sociax.api.ApiClient;
import com.quareto.sociax.t4.android.Quareto;

import lt.ahhledu.com.R;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the one Retrofit that every service interface is created from, on the server address
 * setting (R.string.server_url), over the app's one OkHttp client. Plain string bodies go to the scalars converter, the rest to Gson.
 */
public class HttpModule {
    private static Retrofit retrofit;

    public static synchronized Retrofit provideRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Quareto.getContext().getString(R.string.server_url))
                    .client(ApiClient.getInstance().getHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
