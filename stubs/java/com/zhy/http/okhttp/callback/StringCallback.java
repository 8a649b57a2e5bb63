// Stand-in for zhy okhttputils' StringCallback (the library is not served by a registry): the answer
// of a request as text, or its error; the app's ApiClient makes the request with OkHttp.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
