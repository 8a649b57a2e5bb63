package com.quareto.sociax.t4.android.event;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.t4.adapter.EventAdapter;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.popup.ListPopup;
import com.quareto.sociax.t4.android.popup.MorePopup;
import com.quareto.sociax.t4.android.popup.TimePopup;
import com.quareto.sociax.t4.android.login.ActivityLogin;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.log.AppLog;
import com.quareto.sociax.t4.model.EventCiModel;
import com.quareto.sociax.t4.model.EventCityModel;
import com.quareto.sociax.t4.model.EventListModel;
import com.quareto.sociax.t4.model.ModelNotification;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.quareto.sociax.thinksnsbase.utils.TintManager;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 活动列表
 */
public class EventActivity extends QuaretoAbscractActivity implements View.OnClickListener {

    /**
     * An empty string means "no filter" for category, area, time and keyword alike; the popups'
     * first entries set them back to "".
     */
    private String categoryId = "";
    private String areaId = "";
    private String timeId = "";
    private String keyword = "";
    //分页参数
    private String pageParam = "";
    //总页面
    private int totalPages = 1;
    //加载到的页数
    private int loadedPage = 0;
    //未读数目
    private int unreadCount = 0;
    //显示模式  1 最新  2 推荐
    private int sortMode = 1;

    private TextView categoryText;
    private TextView cityText;
    private TextView sortText;
    private TextView timeText;
    private TextView cancelText;
    private TextView remindDot;

    private ImageView backButton;
    private ImageView msgButton;
    private ImageView moreButton;

    private EditText searchEdit;
    private LinearLayout categoryLayout;
    private LinearLayout cityLayout;
    private LinearLayout sortLayout;
    private LinearLayout timeLayout;
    private LinearLayout filterBar;

    private EmptyLayout emptyLayout;
    private SmartRefreshLayout refreshLayout;
    private EventListModel eventList;
    private EventAdapter eventAdapter;
    private ListView listView;

    private int pageIndex;
    private List<EventCiModel> categoryList;
    private List<EventCityModel> cityList;

    private ArrayList<EventCiModel> categoryItems;
    private List<EventListModel.DataBean> eventItems;

    private ListPopup categoryPopup;
    private ListPopup cityPopup;
    private ListPopup sortPopup;
    private TimePopup timePopup;
    private MorePopup morePopup;


    @Override
    public String getTitleText() {
        return "活动";
    }

    @Override
    protected CustomTitle createTitleBar() {
        return new LeftAndRightTitle(this, R.drawable.img_back, R.drawable.icon_more);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.event_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Keeps the keyboard closed on entry even though the search field can take focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();
        initPopups();
        // After the views exist, as a sticky notification is delivered during register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish, while searchEdit is still attached to the
        // window.
        UnitSociax.hideSoftKeyboard(this, searchEdit);
        super.finish();
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.smart_refresh_layout);

        categoryText = findViewById(R.id.tv_event_category);
        cityText = findViewById(R.id.tv_event_city);
        sortText = findViewById(R.id.tv_event_sort);
        timeText = findViewById(R.id.tv_event_time);
        cancelText = findViewById(R.id.event_cancel_tv);
        remindDot = findViewById(R.id.bg_remind);

        emptyLayout = findViewById(R.id.empty_layout);
        emptyLayout.setNoDataContent(getString(R.string.move_no_content));
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        backButton = findViewById(R.id.iv_back);
        msgButton = findViewById(R.id.iv_event_msg);
        moreButton = findViewById(R.id.iv_event_more);

        categoryLayout = findViewById(R.id.ll_event_category);
        cityLayout = findViewById(R.id.ll_event_city);
        sortLayout = findViewById(R.id.ll_event_sort);
        timeLayout = findViewById(R.id.ll_event_time);
        filterBar = findViewById(R.id.ll_event_all_category);

        searchEdit = findViewById(R.id.search_event_et);
        listView = findViewById(R.id.pull_refresh_list);

        backButton.setOnClickListener(this);
        msgButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        cancelText.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        searchEdit.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Both modes clear pageParam so the reload starts from the first page.
                if (sortMode == 1) {
                    pageParam = "";
                    loadEvents();
                } else {
                    pageParam = "";
                    loadTopEvents();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                if (sortMode == 1) {
                    // In newest mode this requests the page after the last one received. In
                    // recommended mode there is no paging, so the load-more is only closed.
                    pageIndex = pageIndex + 1;
                    pageParam = Integer.toString(pageIndex);
                    loadEvents();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });

        eventAdapter = new EventAdapter(this);
        listView.setAdapter(eventAdapter);

        //回车搜索
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action sends the keyword, starting again at the first page.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = v.getText().toString();
                    pageParam = "";
                    loadEvents();
                    UnitSociax.hideSoftKeyboard(EventActivity.this, searchEdit);
                }
                // Returns true for every action, so the IME gets no default handling from this
                // field.
                return true;
            }

        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //eid传递过去
                Intent intent = new Intent(EventActivity.this, EventDetailActivity.class);
                // The adapter holds EventListModel.DataBean items, so the cast follows from
                // setData and addData receiving only those.
                int eid = ((EventListModel.DataBean) eventAdapter.getItem(position)).getEid();
                intent.putExtra("eid", eid);
                startActivity(intent);
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box by hand or through the cancel button drops the keyword and
                // reloads from the first page. Any typed text only shows the cancel button;
                // searching waits for the search key.
                if (TextUtils.isEmpty(searchEdit.getText())) {
                    keyword = "";
                    pageParam = "";
                    loadEvents();
                } else {
                    cancelText.setVisibility(View.VISIBLE);
                }
            }
        });

        setupKeyboardListener();

        TintManager.setTint(R.color.themeColor, backButton.getDrawable(), moreButton.getDrawable(), msgButton.getDrawable());

    }

    //主题和城市选择周期和排序
    private void initPopups() {
        loadCategories();
        loadCities();

        //自动刷新,模拟下拉刷新获取数据
        refreshLayout.autoRefresh();


        List<String> sortNames = new ArrayList<>();
        sortNames.add("最新活动");
        sortNames.add("推荐活动");

        sortPopup = new ListPopup(this, sortNames, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sortPopup.setOnItemSelectListener(new ListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelect(int pos) {
                // resetSearch clears keyword and paging, but the category, area and time filters
                // stay as they are.
                if (pos == 0) {
                    resetSearch();
                    loadEvents();
                    sortMode = 1;
                    sortText.setText("最新");
                } else {
                    cityText.setText("全国");
                    categoryText.setText("全部");
                    areaId = "";
                    categoryId = "";

                    loadTopEvents();
                    sortMode = 2;
                    sortText.setText("推荐");
                }
            }
        });

        timePopup = new TimePopup.Builder(this)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setOnTimeSelectListener(new TimePopup.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(long time) {
                        // The selected time is sent to the server as its decimal string, and the
                        // list restarts at the first page.
                        timeId = Long.toString(time);
                        pageParam = "";
                        loadEvents();
                    }
                }).build();


        morePopup = new MorePopup(this, 0, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        morePopup.setOnItemClickListener(new MorePopup.OnItemClickListener() {
            @Override
            public void onItemClick(int flag) {
                switch (flag) {
                    case 1003:
                        AppLog.log("CANYU");
                        morePopup.dismiss();
                        Intent intent = new Intent(EventActivity.this, EventCategoryActivity.class);
                        intent.putExtra("eCase", flag);
                        startActivity(intent);
                        break;
                    case 1004:
                        AppLog.log("GUANZHU");
                        morePopup.dismiss();

                        Intent intent2 = new Intent(EventActivity.this, EventCategoryActivity.class);
                        intent2.putExtra("eCase", flag);
                        startActivity(intent2);
                        break;
                    case 1002:
                        AppLog.log("FAQI");
                        morePopup.dismiss();
                        Intent intent3 = new Intent(EventActivity.this, EventCategoryActivity.class);
                        intent3.putExtra("eCase", flag);
                        startActivity(intent3);
                        break;
                    case 1001:
                        AppLog.log("CHUANGJIAN");
                        morePopup.dismiss();
                        // When canSendOrComment refuses, nothing is opened; the popup has already
                        // been dismissed.
                        if (UnitSociax.canSendOrComment(EventActivity.this, 6)) {
                            Intent intent4 = new Intent(EventActivity.this, EventCreateActivity.class);
                            intent4.putExtra("category", categoryItems);
                            startActivity(intent4);
                        }
                        break;
                }


            }
        });

    }

    //reset search and paging data
    public void resetSearch() {
        keyword = "";
        // Empty pageParam together with totalPages 1 and loadedPage 0 makes the next loadEvents a
        // fresh first-page request.
        pageParam = "";
        totalPages = 1;
        loadedPage = 0;
    }

    //获取推荐活动数据
    private void loadTopEvents() {
        Quareto.getInstance().getEventApi().getTopEvents(5, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                String result = (String) object;
                Gson gson = new Gson();
                // The recommended endpoint returns a bare JSON array, not the paged object used by
                // loadEvents.
                eventItems = gson.fromJson(result, new TypeToken<List<EventListModel.DataBean>>() {
                }.getType());

                if (eventItems == null) {
                    eventItems = new ArrayList<>();
                }

                eventAdapter.setData(eventItems);

                pageParam = Integer.toString(pageIndex);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Object object) {
                // On failure the refresh ends; the list keeps what it showed before.
                refreshLayout.finishRefresh();
                AppLog.log("Event getTopEvent " + object);

            }
        });
    }


    // 获取活动主题
    private void loadCategories() {
        // categoryItems is replaced before the request, so until the categories arrive it is
        // empty. It is later passed to the create screen.
        categoryItems = new ArrayList<>();
        Quareto.getInstance().getEventApi().getCategories(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                AppLog.log("Event getCateAll " + object);
                String categoryData = (String) object;

                // An empty body or the literal text "null" is turned into an empty array. The
                // popup is then still built, with only "全部".
                if (TextUtils.isEmpty(categoryData) || categoryData.equals("null")) {
                    categoryData = "[]";
                }
                Gson gson = new Gson();
                categoryList = gson.fromJson(categoryData, new TypeToken<List<EventCiModel>>() {
                }.getType());

                if (categoryList == null) {
                    categoryList = new ArrayList<>();
                }

                final List<String> names = new ArrayList<>();
                names.add("全部");
                Observable.from(categoryList).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // The popup is created only after every category has been added, so its
                        // positions match categoryList.
                        categoryPopup = new ListPopup(EventActivity.this, names, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        categoryPopup.setOnItemSelectListener(new ListPopup.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(int pos) {
                                if (pos == 0) {
                                    categoryId = "";
                                    categoryText.setText("全部");
                                } else {
                                    // Position 0 of the popup is the added "全部" entry, so server
                                    // categories start at position 1. For example, pos 3 maps to
                                    // categoryList.get(2). This holds because names is filled in
                                    // the same order as categoryList by Observable.from.
                                    categoryId = Integer.toString(categoryList.get(pos - 1).getCid());
                                    categoryText.setText(categoryList.get(pos - 1).getName());
                                }
                                pageParam = "";
                                loadEvents();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Object object) {
                        addCategory((EventCiModel) object);
                    }

                    public void addCategory(EventCiModel model) {
                        categoryItems.add(model);
                        names.add(model.getName());
                    }
                });
            }

            @Override
            public void onError(Object object) {
                AppLog.log("Event getCateAll " + object);
            }
        });

    }

    // 获取城市
    private void loadCities() {
        Quareto.getInstance().getEventApi().getAreas(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                AppLog.log("Event getAreaAll " + object);
                String result = (String) object;
                Gson gson = new Gson();
                cityList = gson.fromJson(result, new TypeToken<List<EventCityModel>>() {
                }.getType());

                final List<String> names = new ArrayList<>();
                names.add("全国");
                // Gson returns null for an empty body. In that case an empty list is used, so the
                // popup still offers "全国".
                if (cityList == null) {
                    cityList = new ArrayList<>();
                }
                Observable.from(cityList).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Built only once all city titles are in names, keeping positions aligned
                        // with cityList.
                        cityPopup = new ListPopup(EventActivity.this, names, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        cityPopup.setOnItemSelectListener(new ListPopup.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(int pos) {
                                if (pos == 0) {
                                    areaId = "";
                                    cityText.setText("全国");
                                } else {
                                    // Same offset as categories: pos - 1 indexes cityList because
                                    // of the leading "全国" entry.
                                    areaId = Integer.toString(cityList.get(pos - 1).getArea_id());
                                    cityText.setText(cityList.get(pos - 1).getTitle());
                                }
                                pageParam = "";
                                loadEvents();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Object object) {
                        addCity((EventCityModel) object);
                    }

                    public void addCity(EventCityModel city) {
                        names.add(city.getTitle());
                    }
                });
            }

            @Override
            public void onError(Object error) {
                AppLog.log("Event getAreaAll " + error);
            }
        });
    }

    //根据条件搜索活动列表
    private void loadEvents() {
        // Paging stops only once the server says the last page was reached and this is a load-more
        // call. An empty pageParam (pull to refresh, a new filter, a search) always goes to the
        // server, whatever isLastPage returns.
        if (isLastPage() && !pageParam.equals("")) {
            ToastUtil.showToast(getString(R.string.no_more_data));
            listView.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            });
        } else {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

            Quareto.getInstance().getEventApi().getList(categoryId, areaId, timeId, keyword, pageParam, new ApiCallbacks.ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();

                    AppLog.log("getList" + object.toString());
                    String result = (String) object;
                    //解析json
                    int count = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // If "count" is missing or the body is not a JSON object, the exception is
                        // swallowed and count stays 0. The response is then handled as an empty
                        // result below.
                        count = (int) jsonObject.get("count");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A zero count clears the list even during a load-more, and it leaves
                    // pageIndex, loadedPage and totalPages unchanged.
                    if (count == 0) {
                        //没有数据
                        eventAdapter.clear();
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        ToastUtil.showToast("暂无相关数据");
                    } else {
                        Gson gson = new Gson();
                        eventList = gson.fromJson(result, EventListModel.class);
                        if (eventList == null) {
                            eventList = new EventListModel();
                        }

                        AppLog.log("getCount  " + eventList.getCount() + "  getTotalRows " + eventList.getTotalRows() + "  getTotalPages " + eventList.getTotalPages() + "  getNowPage " + eventList.getNowPage());

                        //将数据设置到adapter中
                        if (eventList.getNowPage() > 1) {
                            eventAdapter.addData(eventList.getData());
                        } else {
                            eventAdapter.setData(eventList.getData());
                        }

                        // The page counters come from the response, not from the request. The next
                        // load-more then asks for nowPage + 1, e.g. "3" after page 2 arrived.
                        pageIndex = eventList.getNowPage();
                        pageParam = Integer.toString(pageIndex);
                        loadedPage = eventList.getNowPage();
                        totalPages = eventList.getTotalPages();
                    }
                }

                @Override
                public void onError(Object object) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    // A failed load-more asks for the same page next time.
                    pageIndex = loadedPage;
                    ToastUtil.showToast(R.string.net_fail);
                    AppLog.log("getList" + object.toString());
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.event_cancel_tv:
                UnitSociax.hideSoftKeyboard(EventActivity.this, searchEdit);
                cancelText.setVisibility(View.GONE);
                // Setting the text to empty also fires the TextWatcher, which reloads the
                // unfiltered list. resetSearch then clears the paging state as well.
                searchEdit.setText("");
                resetSearch();
                loadEvents();

                break;


            case R.id.iv_back:
                finish();

                break;

            case R.id.iv_event_msg:
                // Tourists are sent to the login screen and the red dot is left as it is.
                if (Quareto.getCurrentUser().isTourists()) {
                    ActivityLogin.start(this);
                    return;
                }
                // The dot is cleared locally before opening the comment list; a later sticky
                // notification with a positive count shows it again.
                unreadCount = 0;
                remindDot.setVisibility(View.GONE);
                startActivity(new Intent(EventActivity.this, EventCommentActivity.class));
                break;

            case R.id.iv_event_more:
                if (Quareto.getCurrentUser().isTourists()) {
                    ActivityLogin.start(this);
                    return;
                }
                morePopup.show(moreButton, 0, 0, Gravity.BOTTOM);
                break;

            case R.id.ll_event_category:
                // the popup only exists once the categories have loaded
                if (categoryPopup != null) {
                    categoryPopup.show(filterBar, 0, 0, Gravity.BOTTOM);
                }
                break;

            case R.id.ll_event_city:
                // the popup only exists once the cities have loaded
                if (cityPopup != null) {
                    cityPopup.show(filterBar, 0, 0, Gravity.BOTTOM);
                }
                break;

            case R.id.ll_event_sort:
                sortPopup.show(filterBar, 0, 0, Gravity.BOTTOM);
                break;

            case R.id.ll_event_time:
                timePopup.show(filterBar, 0, 0, Gravity.BOTTOM);
                break;

            case R.id.search_event_et:
                cancelText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * totalPages starts at 1 and loadedPage at 0, and resetSearch puts them back there, so nothing
     * counts as the last page before the first response. Both values are then taken from the
     * server, e.g. after nowPage 3 of totalPages 3 this returns true.
     */
    public boolean isLastPage() {
        return this.totalPages == this.loadedPage;
    }

    private void setupKeyboardListener() {
        View parent = findViewById(R.id.ll_parent);
        ViewTreeObserver viewTreeObserver = parent.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = UnitSociax.getWindowHeight(EventActivity.this);
                // The keyboard counts as shown when it covers more than a third of the window. For
                // example, with a window of 1920 and a visible frame of 1100, keypadHeight is 820,
                // which is more than 640, so it is shown. The cancel button is hidden only when
                // the keyboard is closed and the search box is empty.
                int keypadHeight = screenHeight - (r.bottom - r.top);
                boolean show = keypadHeight > screenHeight / 3;
                if (!show && TextUtils.isEmpty(searchEdit.getText())) {
                    cancelText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sticky, so the last notification posted before this activity registered is delivered as soon
     * as it registers. MAIN keeps the view update on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateNotify(ModelNotification model) {
        remindDot.setVisibility(model.getEvent_comment() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
