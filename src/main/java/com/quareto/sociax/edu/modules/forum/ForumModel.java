/*
 * Wraps the feed service calls for the forum screens and turns each raw JSON string reply into
 * beans. Every method builds the same chain: the request is subscribed on a new thread and results
 * are delivered on the Android main thread. Because the parsing map comes after observeOn, parsing
 * also runs on the main thread. The org.json parsers catch JSONException and emit whatever was
 * parsed before the failure, while the two Gson parsers do not catch, so their failures reach the
 * subscriber's error path. Each request reads the OAuth token and secret from ApiParams at call
 * time.
 */
package com.quareto.sociax.edu.modules.forum;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quareto.sociax.api.ApiParams;
import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.api.FeedService;
import com.quareto.sociax.edu.bean.BaseBean;
import com.quareto.sociax.edu.bean.ForumHomeBean;
import com.quareto.sociax.edu.bean.ForumTypeBean;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.model.ModelWeiba;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ForumModel {
    /**
     * Taken once from ApiServices in the constructor; every request goes through this one service.
     */
    private FeedService service;

    public ForumModel(ApiServices services) {
        service = services.getFeedService();
    }

    /**
     * Package-private and used by ForumPresenter.loadHome. The bean gets two empty lists before
     * parsing starts, so after a JSONException it still carries non-null my and recommend lists.
     */
    Observable<ForumHomeBean> getForumHome(){
        return service.fetchFeeds("Weiba" , "weiba_detail" , ApiParams.getOauthToken() , ApiParams.getOauthTokenSecret() , "sociax" , "4.6.0")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .map(new Func1<String, ForumHomeBean>() {
                    @Override
                    public ForumHomeBean call(String s) {
                        ForumHomeBean homeBean = new ForumHomeBean();
                        List<ModelWeiba> myList = new ArrayList<>();
                        List<ModelWeiba> recommendList = new ArrayList<>();
                        homeBean.setMy(myList);
                        homeBean.setRecommend(recommendList);

                        try{
                            JSONObject object = new JSONObject(s);
                            // getJSONArray throws when a key is absent, so a reply missing either
                            // "my" or "recommend" jumps to the catch before either loop runs. For
                            // example, {"my":[a,b]} alone yields two empty lists and no top image.
                            JSONArray myArray = object.getJSONArray("my");
                            JSONArray recommendArray = object.getJSONArray("recommend");
                            for (int i = 0; myArray != null && i < myArray.length(); i++){
                                myList.add(new ModelWeiba(myArray.getJSONObject(i)));
                            }
                            for (int i = 0; recommendArray != null && i < recommendArray.length(); i++){
                                recommendList.add(new ModelWeiba(recommendArray.getJSONObject(i)));
                            }
                            // optString does not throw when "pic" is missing, unlike the array
                            // lookups above.
                            homeBean.setTopImg(object.optString("pic"));
                        }catch (JSONException e) {
                            // Parse errors are only printed; the partly filled bean is still
                            // emitted as a normal result.
                            e.printStackTrace();
                        }

                        return homeBean;
                    }
                });
    }

    /**
     * Fetches posts for the given path action, sending feedId through fetchAppFeedsAfter. The
     * reply must be a top-level JSON array: an object or invalid text leaves the list empty, and a
     * bad element at index i keeps the i posts before it.
     */
    public Observable<List<ModelPost>> getPostList(String path, long feedId){
        return service.fetchAppFeedsAfter("Weiba" , path , ApiParams.getOauthToken() , ApiParams.getOauthTokenSecret() , "sociax" ,
                "4.6.0" , "api" , feedId , 10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .map(new Func1<String, List<ModelPost>>() {
                    @Override
                    public List<ModelPost> call(String s) {
                        List<ModelPost> postList = new ArrayList<>();
                        try{
                            JSONArray array = new JSONArray(s);
                            for (int i = 0; i < array.length(); i++){
                                postList.add(new ModelPost(array.getJSONObject(i)));
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        return postList;
                    }
            });
    }

    /**
     * Parses the same way as getPostList but sends postId through fetchAppFeedsPage, so the two
     * differ only in the service method that receives the id.
     */
    public Observable<List<ModelPost>> getPostListAlt(String path  , long postId) {
        return service.fetchAppFeedsPage("Weiba" , path , ApiParams.getOauthToken() , ApiParams.getOauthTokenSecret() , "sociax" ,
                "4.6.0" , "api",  postId , 10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .map(new Func1<String, List<ModelPost>>() {
                    @Override
                    public List<ModelPost> call(String s) {
                        List<ModelPost> postList = new ArrayList<>();
                        try{
                            JSONArray array = new JSONArray(s);
                            for (int i = 0; i < array.length(); i++){
                                postList.add(new ModelPost(array.getJSONObject(i)));
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        return postList;
                    }
                });
    }

    /**
     * Like getPostList with an extra page number after the fixed 10, sent through
     * fetchUserAppFeedsAfter.
     */
    public Observable<List<ModelPost>> getPostListPaged(String action, long id , int page){
        return service.fetchUserAppFeedsAfter("Weiba" , action , ApiParams.getOauthToken() , ApiParams.getOauthTokenSecret() , "sociax" ,
                "4.6.0" , "api" , id , 10 , page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .map(new Func1<String, List<ModelPost>>() {
                    @Override
                    public List<ModelPost> call(String s) {
                        List<ModelPost> postList = new ArrayList<>();
                        try{
                            JSONArray array = new JSONArray(s);
                            for (int i = 0; i < array.length(); i++){
                                postList.add(new ModelPost(array.getJSONObject(i)));
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        return postList;
                    }
                });
    }

    /**
     * Requests the weiba_join_my action with lastId and parses a JSON array of ModelWeiba; a
     * non-array reply gives an empty list rather than an error.
     */
    public Observable<List<ModelWeiba>> getJoinedWeibas(long lastId) {
        return service.fetchFeedsBefore("Weiba" , "weiba_join_my" , ApiParams.getOauthToken() , ApiParams.getOauthTokenSecret() , "sociax" ,
                "4.6.0" , lastId ,  10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .map(new Func1<String, List<ModelWeiba>>() {
                    @Override
                    public List<ModelWeiba> call(String s) {
                        List<ModelWeiba> weibaList = new ArrayList<>();
                        try{
                            JSONArray array = new JSONArray(s);
                            for (int i = 0; i < array.length(); i++){
                                weibaList.add(new ModelWeiba(array.getJSONObject(i)));
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        return weibaList;
                    }
                });
    }

    /**
     * Parses the reply with Gson into a list of ForumTypeBean. Malformed JSON throws inside map
     * and ends the stream with onError rather than giving an empty list, and a literal null reply
     * yields a null list.
     */
    public Observable<List<ForumTypeBean>> getWeibaCategories() {
        return service.fetchAppFeeds("Weiba" , "getWeibaCate" , ApiParams.getOauthToken() , ApiParams.getOauthTokenSecret() ,
                "sociax" , "4.6.0" , "api")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .map(new Func1<String, List<ForumTypeBean>>() {
                    @Override
                    public List<ForumTypeBean> call(String s) {
                        return new Gson().fromJson(s , new TypeToken<List<ForumTypeBean>>(){}.getType());
                    }
                });
    }

    /**
     * Sends the category id with the getWeibaListByCateId action and parses the array the same way
     * as getJoinedWeibas.
     */
    public Observable<List<ModelWeiba>> getWeibaListByCategory(int id) {
        return service.fetchAppFeedsByCategory("Weiba" , "getWeibaListByCateId" , ApiParams.getOauthToken() ,
                ApiParams.getOauthTokenSecret() , "sociax" ,  "4.6.0" , "api" , id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .map(new Func1<String, List<ModelWeiba>>() {
                    @Override
                    public List<ModelWeiba> call(String s) {
                        List<ModelWeiba> weibaList = new ArrayList<>();
                        try{
                            JSONArray array = new JSONArray(s);
                            for (int i = 0; i < array.length(); i++){
                                weibaList.add(new ModelWeiba(array.getJSONObject(i)));
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        return weibaList;
                    }
                });
    }

    /**
     * The flag picks the action: true sends unFollowWeiba and false sends doFollowWeiba. The reply
     * is parsed into a BaseBean by Gson, and a parse failure goes uncaught, as in
     * getWeibaCategories.
     */
    public Observable<BaseBean> followWeiba(boolean follow , int id) {
        return service.fetchWeibaFeeds("Weiba" , follow ? "unFollowWeiba" : "doFollowWeiba" , ApiParams.getOauthToken() ,
                ApiParams.getOauthTokenSecret() , "sociax" ,  "4.6.0" , "api" , id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .map(new Func1<String, BaseBean>() {
                    @Override
                    public BaseBean call(String s) {
                        return new Gson().fromJson(s , BaseBean.class);
                    }
                });
    }
}
