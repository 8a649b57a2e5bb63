/*
 * Supplies the Retrofit instance that DaggerApiComponent asks for whenever it creates a service.
 */
package com.quareto.sociax.edu.component;

import retrofit2.Retrofit;

public interface RetrofitComponent {
    Retrofit getRetrofit();
}
