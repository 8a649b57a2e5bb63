/*
 * Checks how HomeModel turns server answers into results by serving a fixed body from a local HTTP
 * server through a real Retrofit client. Each call to modelAnswering starts a new server, so stop
 * must shut the previous one before another is made; the After hook shuts the last. Results are
 * gathered by subscribing and polling the main looper, so observers that deliver on the main
 * thread still run.
 */
package com.quareto.sociax.edu.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.api.CommentService;
import com.quareto.sociax.t4.model.ModelInformationCateList;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;

/** HomeModel's parsing of answers that lack keys or carry a failed status. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class HomeModelTest {
    private HttpServer http;

    @After
    public void stop() {
        http.stop(0);
    }

    /** A model whose server answers every call with the body. */
    private HomeModel modelAnswering(String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + http.getAddress().getPort() + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Only the CommentService slot is filled; the other three services are null.
        return new HomeModel(new ApiServices(null, retrofit.create(CommentService.class), null, null));
    }

    private static <T> T first(Observable<T> observable) throws Exception {
        List<Object> got = outcome(observable);
        // Fails, showing the recorded items, when the first thing received is an error rather than
        // a value.
        assertTrue(String.valueOf(got), !(got.get(0) instanceof Throwable));
        return (T) got.get(0);
    }

    /** The item or the error that the observable ends with. */
    private static List<Object> outcome(Observable<?> observable) throws Exception {
        List<Object> got = new ArrayList<>();
        // Values and errors land in the same list, so its first entry tells which way the
        // observable ended.
        observable.subscribe(got::add, got::add);
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds, idling the main looper each round; if nothing arrives in
        // time, an empty list comes back.
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return got;
    }

    @Test
    public void newsOfAFailedStatusAreAnEmptyPageAndNewsWithoutStatusAnError() throws Exception {
        String item = "{\"id\":3,\"subject\":\"s\",\"abstract\":\"a\",\"image\":\"i\"}";
        List<ModelInformationCateList> ok = first(modelAnswering("{\"status\":1,\"msg\":\"\",\"data\":[" + item + "]}").fetchNews(0, 1));
        assertEquals(3, ok.get(0).getId());
        stop();
        // A status of 0 must yield an empty page, not an error, even though data holds an item.
        assertTrue(first(modelAnswering("{\"status\":0,\"msg\":\"no\",\"data\":[" + item + "]}").fetchNews(0, 1)).isEmpty());
        stop();
        // An answer with no status key must surface as an error.
        assertTrue(outcome(modelAnswering("{\"msg\":\"\",\"data\":[" + item + "]}").fetchNews(0, 1)).get(0) instanceof Throwable);
    }

    @Test
    public void aHomeWithoutBannerIsAnError() throws Exception {
        assertTrue(outcome(modelAnswering("{\"information\":[{\"id\":1}],\"event\":[],\"cate\":[{\"id\":1,\"name\":\"c\"}]}").fetchHome()).get(0) instanceof Throwable);
    }
}
