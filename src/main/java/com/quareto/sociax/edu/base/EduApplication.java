/*
 * Builds the Dagger graph once, at application start: first a Retrofit component from the
 * application and HTTP modules, then the API component on top of it, which is exposed through a
 * static getter.
 */
package com.quareto.sociax.edu.base;

import com.quareto.sociax.edu.component.ApiComponent;
import com.quareto.sociax.edu.component.DaggerApiComponent;
import com.quareto.sociax.edu.component.DaggerRetrofitComponent;
import com.quareto.sociax.edu.component.RetrofitComponent;
import com.quareto.sociax.edu.module.ApiServiceModule;
import com.quareto.sociax.edu.module.ApplicationModule;
import com.quareto.sociax.edu.module.HttpModule;
import com.quareto.sociax.t4.android.Quareto;

public class EduApplication extends Quareto {
    private static ApiComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        RetrofitComponent retrofitComponent = DaggerRetrofitComponent.builder()
                .setApplicationModule(new ApplicationModule(this))
                .setRetrofitModule(new HttpModule())
                .build();

        appComponent = DaggerApiComponent.builder()
                .setRetrofitComponent(retrofitComponent)
                .setApiServiceModule(new ApiServiceModule())
                .build();
    }

    /**
     * Returns null if called before onCreate has built the component.
     */
    public static ApiComponent getAppComponent() {
        return appComponent;
    }
}
