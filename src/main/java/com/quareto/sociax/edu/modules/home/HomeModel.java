/*
 * Fetches the home screen and paged news lists through the CommentService and turns the raw JSON
 * responses into beans. Each request subscribes on a new thread and delivers on the Android main
 * thread. Because map comes after observeOn, the JSON parsing also runs on the main thread. Parse
 * errors are rethrown through Exceptions.propagate, which wraps the checked exception so the
 * Observable ends with onError instead of emitting a value.
 */
package com.quareto.sociax.edu.modules.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quareto.sociax.api.ApiParams;
import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.api.CommentService;
import com.quareto.sociax.edu.bean.HomeBean;
import com.quareto.sociax.t4.model.EventListModel;
import com.quareto.sociax.t4.model.ModelAds;
import com.quareto.sociax.t4.model.ModelInformationCateList;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxList;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeModel {

    /**
     * Taken once from ApiServices in the constructor and used by both fetch methods.
     */
    CommentService service;

    public HomeModel(ApiServices api) {
        service = api.getCommentService();
    }

    /**
     * Calls the Public/getIndex endpoint with the current OAuth token and secret, and emits one
     * HomeBean per response string.
     */
    Observable<HomeBean> fetchHome() {
        return service
                .fetchComments(
                        "Public",
                        "getIndex",
                        ApiParams.getOauthToken(),
                        ApiParams.getOauthTokenSecret(),
                        "sociax",
                        "4.6.0")
                .subscribeOn(Schedulers.newThread())                                            // 指定 subscribe() 发生在新线程
                .observeOn(AndroidSchedulers.mainThread())                                      // 指定 Subscriber 的回调发生在主线程
                .unsubscribeOn(Schedulers.newThread())
                .map(new Func1<String, HomeBean>() {
                    @Override
                    public HomeBean call(String s) {
                        return parseHome(s);
                    }

                    public HomeBean parseHome(String json) {
                        // Empty banner, news and event holders are attached before parsing. A
                        // failure partway reaches the subscriber as an error.
                        HomeBean data = new HomeBean();
                        ListData<ModelAds> ads = new ListData<>();
                        SociaxList<ModelInformationCateList> hotNews = new SociaxList<>(0, new ArrayList<ModelInformationCateList>());
                        SociaxList<EventListModel.DataBean> event = new SociaxList<>(1);


                        data.setBanner(ads);
                        data.setInformation(hotNews);
                        data.setEvent(event);

                        try {
                            JSONObject object = new JSONObject(json);
                            // getJSONArray throws when "banner" or "information" is missing, which
                            // makes the whole home an error.
                            JSONArray adData = object.getJSONArray("banner");
                            for (int i = 0; i < adData.length(); i++) {
                                ModelAds adsModel = new ModelAds(adData.getJSONObject(i));
                                ads.add(adsModel);
                            }

                            JSONArray ds = object.getJSONArray("information");
                            for(int i = 0; i < ds.length(); i ++) {
                                ModelInformationCateList cate = new ModelInformationCateList(ds.getJSONObject(i));
                                hotNews.getList().add(cate);
                            }

                            // optString gives the JSON text of the event array, or an empty string
                            // when the key is absent, and Gson parses that text into beans. For an
                            // empty string Gson returns null, so the event list can be null.
                            String str = object.optString("event");
                            List<EventListModel.DataBean> eventList = new Gson().fromJson(str, new TypeToken<List<EventListModel.DataBean>>() {}.getType());
                            event.setList(eventList);

                            str = object.optString("cate");
                            // Categories take the same optString-plus-Gson path, so a missing cate
                            // key leaves the category list null.
                            List<HomeBean.CateBean> cates = new Gson().fromJson(str, new TypeToken<List<HomeBean.CateBean>>() {}.getType());
                            data.setCate(cates);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Either exception type ends the whole home load; no partly parsed
                            // bean is emitted.
                            throw Exceptions.propagate(e);
                        } catch (DataInvalidException e) {
                            e.printStackTrace();
                            throw Exceptions.propagate(e);
                        }
                        return data;
                    }
                });
    }

    /**
     * Requests one page of news for a category, with ten items per page.
     */
    public Observable<List<ModelInformationCateList>> fetchNews(long cateID, int page) {
        return service.fetchCommentsPage(
                "Information",
                "NewsList",
                ApiParams.getOauthToken(),
                ApiParams.getOauthTokenSecret(),
                "sociax",
                "4.6.0",
                cateID,
                10,
                page)
                .subscribeOn(Schedulers.newThread())                                            // 指定 subscribe() 发生在新线程
                .observeOn(AndroidSchedulers.mainThread())                                      // 指定 Subscriber 的回调发生在主线程
                .unsubscribeOn(Schedulers.newThread())
                .map(new Func1<String, List<ModelInformationCateList>>() {
                    @Override
                    public List<ModelInformationCateList> call(String s) {
                        return parseNews(s);
                    }

                    public List<ModelInformationCateList> parseNews(String s) {
                        List<ModelInformationCateList> list = new ArrayList<>();
                        try {
                            JSONObject object = new JSONObject(s);
                            // getString and getInt throw when "msg" or "status" is missing, and
                            // that reaches the subscriber as an error.
                            String msg = object.getString("msg");
                            int status = object.getInt("status");
                            // Any status other than 1 yields an empty list rather than an error.
                            if (status == 1) {
                                JSONArray ds = object.getJSONArray("data");
                                for(int i = 0; i < ds.length(); i ++) {
                                    ModelInformationCateList cate = new ModelInformationCateList(ds.getJSONObject(i));
                                    list.add(cate);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            throw Exceptions.propagate(e);
                        } catch (DataInvalidException e) {
                            // Unlike a JSONException, a DataInvalidException is only logged, so
                            // the items parsed before the failing entry are still returned.
                            // Example: if the third entry is invalid, the list holds the first
                            // two.
                            e.printStackTrace();
                        }
                        return list;
                    }
                });
    }

}
