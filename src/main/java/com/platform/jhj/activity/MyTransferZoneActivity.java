/*
 * Shows the user's transfer records in four tabs over one pull-to-refresh XListView, with a
 * summary amount for the selected tab. Tab 0 lists all records and tabs 1–3 request typed lists. A
 * tab click goes through switchTab, which swaps in that tab's adapter, slides the indicator and
 * queues a first-page request and a stats request. The list callbacks hand their results to
 * showOrders only while their tab is still current. Each tab keeps a load-state code (0 tab load,
 * 1 pull refresh, 2 load more) that decides whether a response replaces or appends rows and which
 * pull indicator to stop. pageNo and pageSize are shared by all tabs and reset on every tab switch
 * or refresh.
 */
package com.platform.jhj.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.bean.platform.hjlc.OrderTransfer;
import com.platform.jhi.api.bean.platform.hjlc.TransferStat;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.adapter.TransferAdapter;
import com.platform.jhj.activity.adapter.TransferPeriodAdapter;
import com.platform.jhj.activity.adapter.TransferPeriodTaggedAdapter;
import com.platform.jhj.activity.adapter.TransferZoneAdapter;
import com.platform.jhj.activity.view.XListView;
import com.platform.jhj.activity.view.XListView.XListViewListener;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.NetworkState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MyTransferZoneActivity extends BaseActivity implements XListViewListener {

    RelativeLayout titleLeftButton;
    RelativeLayout titleRightButton;
    View slideBackground;
    LinearLayout selectorTexts;
    TextView amountText;
    TextView amountLabel;
    XListView listView;
    /**
     * showEmptyState and hideEmptyState always set these two to opposite visibilities: the summary
     * header when rows exist, the placeholder otherwise.
     */
    RelativeLayout noTransferLayout , titleAmountLayout;
    private HuijialicaiApi api;

    private TransferZoneAdapter allAdapter;
    private TransferPeriodAdapter transferingAdapter;
    private TransferAdapter transferedAdapter;
    private TransferPeriodTaggedAdapter failAdapter;
    /**
     * Filled in initListener in tab order, so index i holds the adapter for tab i and switchTab
     * can look it up by position.
     */
    private LinkedList<BaseAdapter> adapters = new LinkedList<BaseAdapter>();
    private User user;
    private HjlcUserInfo userInfo;

    // 当前所在的tab
    private int currentTab;

    /**
     * Tab labels from string resources; at most the first four become tab views.
     */
    private LinkedList<String> tabTitles = new LinkedList<String>();
    // tab索引
    private LinkedList<TextView> tabViews = new LinkedList<TextView>();

    // 最后选中的标题
    private int lastTab;
    /**
     * Formats the moment a pull refresh completes, for the list's refresh-time label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    // 默认请求页码
    private int pageNo = 1;
    // 默认请求条数
    private int pageSize = 10;

    // 转账汇总信息
    private TransferStat transferStat;

    // 加载状态
    private int allLoadState;
    /**
     * Each tab keeps its own code, so a response is replaced or appended according to how that tab
     * last asked for data. The values come from the constant groups below.
     */
    private int transferingLoadState;
    private int transferedLoadState;
    private int failLoadState;

    /**
     * Code 0: first page loaded by a tab switch. The copies A–D belong to tabs 0–3 and hold the
     * same value, so states of different tabs compare equal.
     */
    private final int zeroStateA = 0;
    private final int zeroStateB = 0;
    private final int zeroStateC = 0;
    private final int zeroStateD = 0;

    /**
     * Code 1: first page reloaded by a pull refresh. It is the only state that also stamps the
     * refresh time.
     */
    private final int oneStateA = 1;
    private final int oneStateB = 1;
    private final int oneStateC = 1;
    private final int oneStateD = 1;

    /**
     * Code 2: next page requested by load more. Its responses are appended, and a failure steps
     * pageNo back.
     */
    private final int twoStateA = 2;
    private final int twoStateB = 2;
    private final int twoStateC = 2;
    private final int twoStateD = 2;

    @Override
    public void initView() {
        // initData looks up its views in this layout, and every request goes through api, so both
        // must be set before the other init steps.
        setContentView(R.layout.activity_my_transfer_zone);
        api = ServiceLocator.getInstance().create(HuijialicaiApi.class);
    }

    @Override
    public void initData() {
        titleLeftButton = (RelativeLayout) findViewById(R.id.title_left_button);
        titleRightButton = (RelativeLayout) findViewById(R.id.title_right_button);
        amountText = (TextView) findViewById(R.id.amount);
        amountLabel = (TextView) findViewById(R.id.amount_lable);
        listView = (XListView) findViewById(R.id.list_view);
        slideBackground = findViewById(R.id.list_selector_slide_background);
        selectorTexts = (LinearLayout) findViewById(R.id.list_selector_texts);
        titleAmountLayout = (RelativeLayout) findViewById(R.id.title_amount_rl);
        noTransferLayout = (RelativeLayout) findViewById(R.id.no_transfer_rl);

        // The activity itself is the click listener for both title buttons; initOnClick switches
        // on the same two ids.
        titleLeftButton.setOnClickListener(this);
        titleRightButton.setOnClickListener(this);

        // 初始化tab
        tabTitles.add(getString(R.string.activity_my_transfer_zone_table1));
        tabTitles.add(getString(R.string.activity_my_transfer_zone_table2));
        tabTitles.add(getString(R.string.activity_my_transfer_zone_table3));
        tabTitles.add(getString(R.string.activity_my_transfer_zone_table4));
        // Each tab is a fixed-width TextView with side margins, and its colour selector follows
        // setSelected, which moveIndicator toggles. A view's index in tabViews is its tab
        // position, and the click listener recovers it with indexOf.
        for (int i = 0; i < tabTitles.size() && i < 4; i++) {
            TextView textView = new TextView(this);
            int tabItemWidth = getResources().getDimensionPixelSize(R.dimen.base75dp);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    tabItemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            int margin = getResources().getDimensionPixelSize(R.dimen.base5dp);
            params.setMargins(margin, 0, margin, 0);
            textView.setLayoutParams(params);
            textView.setTextColor(ContextCompat.getColorStateList(this,
                    R.color.activity_main_title_tab_text_selector));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.base14dp));
            textView.setGravity(Gravity.CENTER);
            textView.setText(tabTitles.get(i));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(tabViews.indexOf(v));
                }
            });
            tabViews.add(textView);
            selectorTexts.addView(textView);
        }

        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);

        // Load more ends up disabled. hideEmptyState enables it once a non-empty page is bound,
        // and showEmptyState turns it off again.
        listView.setPullLoadEnable(false);
    }

    /**
     * loadTab only queues requests. Their responses arrive later and showOrders routes them by
     * currentTab, which is set by then; a response for a tab left since then is dropped, and a pull
     * still running for that tab ends here.
     */
    private void switchTab(int position) {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setAdapter(adapters.get(position));
        moveIndicator(position);
        loadTab(position);
        currentTab = position;
        updateSummary(position);
    }

    /**
     * Starts a tab at page 1 with 10 rows, marks it with state 0, and queues both the stats
     * request and the tab's list request. Tab 0 uses the all-orders endpoint, and tabs 1–3 pass
     * their position as the type string. A position outside 0–3 only reloads the stats.
     */
    private void loadTab(int position) {
        pageNo = 1;
        pageSize = 10;
        String type = String.valueOf(position);
        loadStat();
        switch (position) {
            case 0:
                allLoadState = zeroStateA;
                loadAllOrders();
                break;
            case 1:
                transferingLoadState = zeroStateB;
                loadOrdersByType(type);
                break;
            case 2:
                transferedLoadState = zeroStateC;
                loadOrdersByType(type);
                break;
            case 3:
                failLoadState = zeroStateD;
                loadOrdersByType(type);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the cached total for the tab at once, formatted by MoneyFormatter. Until the first
     * stats response arrives, transferStat is null and the header keeps its previous text. A stats
     * response calls this again for the tab that is current at that time.
     */
    private void updateSummary(int position) {
        if (transferStat != null) {
            switch (position) {
                case 0:
                    amountText.setText(MoneyFormatter.format(transferStat
                            .getTranfer().doubleValue()));
                    amountLabel.setText(getString(R.string.activity_my_transfer_zone_table1_total_money));
                    break;
                case 1:
                    amountText.setText(MoneyFormatter.format(transferStat
                            .getTranfering().doubleValue()));
                    amountLabel.setText(getString(R.string.activity_my_transfer_zone_table2_total_money));
                    break;
                case 2:
                    amountText.setText(MoneyFormatter.format(transferStat
                            .getTranfered().doubleValue()));
                    amountLabel.setText(getString(R.string.activity_my_transfer_zone_table3_total_money));
                    break;
                case 3:
                    amountText.setText(MoneyFormatter.format(transferStat
                            .getFail().doubleValue()));
                    amountLabel.setText(getString(R.string.activity_my_transfer_zone_table4_total_money));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Slides the background in whole tab steps, where a step is the distance between the left
     * edges of the first two tabs. With 75dp tabs and 5dp margins on both sides the step is 85dp,
     * so moving from tab 0 to tab 2 animates from 0 to 170dp. setFillAfter keeps the background at
     * the end point, and an unchanged position skips both the animation and the selection change.
     */
    private void moveIndicator(int position) {
        if (position != lastTab) {
            int distance = tabViews.get(1).getLeft()
                    - tabViews.get(0).getLeft();
            Animation animation = new TranslateAnimation(lastTab * distance,
                    position * distance, 0, 0);
            animation.setFillAfter(true);
            animation.setDuration(200);
            slideBackground.startAnimation(animation);
            for (TextView tab : tabViews) {
                tab.setSelected(false);
            }
            tabViews.get(position).setSelected(true);
            lastTab = position;
        }
    }

    @Override
    public void initListener() {
        // The user and session info are captured once here and reused by every request, so both
        // must be present before the first switchTab below.
        user = DataCenter.getInstance().getUser();
        userInfo = UserSession.getInstance().getHjlcUser();
        // The all-records adapter opens pages through TransferDetailClickListener; the other three
        // use TransferRecordClickListener.
        allAdapter = new TransferZoneAdapter(this, new TransferDetailClickListener());
        transferingAdapter = new TransferPeriodAdapter(this, new TransferRecordClickListener());
        transferedAdapter = new TransferAdapter(this, new TransferRecordClickListener());
        failAdapter = new TransferPeriodTaggedAdapter(this, new TransferRecordClickListener());
        adapters.add(allAdapter);
        adapters.add(transferingAdapter);
        adapters.add(transferedAdapter);
        adapters.add(failAdapter);

        // lastTab starts at 0, so this first switch loads the tab but moves no indicator: the first
        // tab is selected here.
        tabViews.get(0).setSelected(true);
        switchTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initOnClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_button:
                finish();
                break;
            case R.id.title_right_button:
                Intent transferProblem = new Intent(MyTransferZoneActivity.this, HJLCTransferWebActivity.class);
                // Joins the portal host with the FAQ path and passes the result to the web
                // activity under ApiPaths.URL_PARAM.
                String transferFaq = "https://m.portal.example" + ApiPaths.TRANSFER_FAQ_PATH;
                transferProblem.putExtra(ApiPaths.URL_PARAM, transferFaq);
                startActivity(transferProblem);
                break;
            default:
                break;
        }
    }

    private void loadStat() {
        // Stats failures and errors are ignored, which leaves the last summary on screen.
        api.getTransferStat(userInfo.getToken(), user.getUid()).enqueue(new ResponseCallback<TransferStat>() {
            @Override
            public void onSuccess(PlatformBaseResponse<TransferStat> response) {
                transferStat = response.data;
                updateSummary(currentTab);
            }

            @Override
            public void onFailure(int status, PlatformBaseResponse<TransferStat> errorResponse) {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    private void loadAllOrders() {
        // Requests the all-records page for the current pageNo and pageSize. A success is shown
        // only while tab 0 is current, and errors go to endFailedLoad with "0", which checks the
        // current tab the same way.
        api.getTransferList(userInfo.getToken(), user.getUid(), pageSize, pageNo).enqueue(new ResponseCallback<List<OrderTransfer>>() {
            @Override
            public void onSuccess(PlatformBaseResponse<List<OrderTransfer>> response) {
                if (currentTab == 0) {
                    showOrders(response.data);
                }
            }

            @Override
            public void onFailure(int status, PlatformBaseResponse<List<OrderTransfer>> errorResponse) {
                endFailedLoad("0");
            }

            @Override
            public void onError(Throwable error) {
                endFailedLoad("0");
            }
        });
    }

    private void loadOrdersByType(String type) {
        // The type string doubles as the tab index, so comparing it with currentTab in each
        // callback drops responses for a tab the user has left.
        api.getOrderTransfers(type, userInfo.getToken(), user.getUid(), pageSize, pageNo)
                .enqueue(new ResponseCallback<List<OrderTransfer>>() {
                    @Override
                    public void onSuccess(PlatformBaseResponse<List<OrderTransfer>> response) {
                        if (type.equals(String.valueOf(currentTab))) {
                            showOrders(response.data);
                        }
                    }

                    @Override
                    public void onFailure(int status, PlatformBaseResponse<List<OrderTransfer>> errorResponse) {
                        endFailedLoad(type);
                    }

                    @Override
                    public void onError(Throwable error) {
                        endFailedLoad(type);
                    }
                });
    }

    /**
     * A failed request of the tab shown ends its pull; after a failed load-more the next one asks
     * for the same page again.
     */
    private void endFailedLoad(String type) {
        if (!type.equals(String.valueOf(currentTab))) {
            return;
        }
        // Looks up the current tab's load state. For example, on tab 2 after two load-mores pageNo
        // is 3; a failure sets it back to 2 and stops the footer, so the next onLoadMore requests
        // page 3. States 0 and 1 only stop the header refresh.
        if (new int[]{allLoadState, transferingLoadState, transferedLoadState, failLoadState}[currentTab] == 2) {
            pageNo--;
            listView.stopLoadMore();
        } else {
            listView.stopRefresh();
        }
    }

    //显示通过api接口获取到的资产记录
    void showOrders(List<OrderTransfer> orders) {
        // Routes by the tab that is current when the response arrives; the callers pass on only
        // responses for that tab.
        switch (currentTab) {
            // In each branch, finishing and binding both read the load state of the same tab, so
            // the indicator and the row update always agree.
            case 0:
                finishLoadingAll();
                bindAllOrders(orders);
                break;
            case 1:
                finishLoadingTransfering();
                bindTransferingOrders(orders);
                break;
            case 2:
                finishLoadingTransfered();
                bindTransferedOrders(orders);
                break;
            case 3:
                finishLoadingFail();
                bindFailOrders(orders);
                break;
            default:
                break;
        }
    }

    //结束加载全部转让中资产
    void finishLoadingAll() {
        // State 0 came from a tab switch with no pull running, so nothing is stopped. State 1
        // stops the header and records the time; state 2 stops the footer. The other three
        // finishLoading methods repeat this for their own tabs.
        if (allLoadState == zeroStateA) {
            // do nothing
        } else if (allLoadState == oneStateA) {
            listView.stopRefresh();
            listView.setRefreshTime(dateFormat.format(new Date()));
        } else if (allLoadState == twoStateA) {
            listView.stopLoadMore();
        }
    }
	
	//结束加载转让中资产
    void finishLoadingTransfering() {
        if (transferingLoadState == zeroStateB) {
            // do nothing
        } else if (transferingLoadState == oneStateB) {
            listView.stopRefresh();
            listView.setRefreshTime(dateFormat.format(new Date()));
        } else if (transferingLoadState == twoStateB) {
            listView.stopLoadMore();
        }
    }
	
	//结束加载已转让出去资产
    void finishLoadingTransfered() {
        if (transferedLoadState == zeroStateC) {
            // do nothing
        } else if (transferedLoadState == oneStateC) {
            listView.stopRefresh();
            listView.setRefreshTime(dateFormat.format(new Date()));
        } else if (transferedLoadState == twoStateC) {
            listView.stopLoadMore();
        }
    }
	
	//结束加载转让失败资产
    void finishLoadingFail() {
        if (failLoadState == zeroStateD) {
            // do nothing
        } else if (failLoadState == oneStateD) {
            listView.stopRefresh();
            listView.setRefreshTime(dateFormat.format(new Date()));
        } else if (failLoadState == twoStateD) {
            listView.stopLoadMore();
        }
    }

    //绑定全部资产
    void bindAllOrders(List<OrderTransfer> orders) {
        // States 0 and 1 replace the rows with the new page and recheck the placeholder. State 2
        // appends the page without touching the placeholder. The other bind methods repeat this
        // for their own adapters.
        if (allLoadState == zeroStateA) {
            updateEmptyState(orders);
            allAdapter.setData(orders);
        } else if (allLoadState == oneStateA) {
            updateEmptyState(orders);
            allAdapter.setData(orders);
        } else if (allLoadState == twoStateA) {
            allAdapter.appendData(orders);
        }
    }

    //绑定转让中资产
    void bindTransferingOrders(List<OrderTransfer> orders) {
        if (transferingLoadState == zeroStateB) {
            updateEmptyState(orders);
            transferingAdapter.setData(orders);
        } else if (transferingLoadState == oneStateB) {
            updateEmptyState(orders);
            transferingAdapter.setData(orders);
        } else if (transferingLoadState == twoStateB) {
            transferingAdapter.appendData(orders);
        }
    }

    //绑定转让成功资产
    void bindTransferedOrders(List<OrderTransfer> transfers) {
        if (transferedLoadState == zeroStateC) {
            updateEmptyState(transfers);
            // transferedAdapter is a TransferAdapter, so rows go in through setTransfers and
            // appendTransfers instead of setData and appendData.
            transferedAdapter.setTransfers(transfers);
        } else if (transferedLoadState == oneStateC) {
            updateEmptyState(transfers);
            transferedAdapter.setTransfers(transfers);
        } else if (transferedLoadState == twoStateC) {
            transferedAdapter.appendTransfers(transfers);
        }
    }

    //绑定转让失败资产
    void bindFailOrders(List<OrderTransfer> orders) {
        if (failLoadState == zeroStateD) {
            updateEmptyState(orders);
            failAdapter.setData(orders);
        } else if (failLoadState == oneStateD) {
            updateEmptyState(orders);
            failAdapter.setData(orders);
        } else if (failLoadState == twoStateD) {
            failAdapter.appendData(orders);
        }
    }

    /**
     * An empty or null page shows the placeholder only while the current tab's load state is 0 or
     * 1. A non-empty page always hides the placeholder.
     */
    private void updateEmptyState(List<OrderTransfer> orders) {
        if (orders == null || orders.size() == 0) {
            // Uses the same tab-indexed lookup as endFailedLoad. The C constants hold the same 0
            // and 1 as the other groups, so the check covers every tab. For example, an empty
            // load-more page (state 2) leaves the header, the placeholder and the load-more
            // setting as they were.
            int state = new int[]{allLoadState, transferingLoadState, transferedLoadState, failLoadState}[currentTab];
            if (state == zeroStateC || state == oneStateC) {
                showEmptyState();
            }
        } else {
            hideEmptyState();
        }
    }

    /**
     * Turning off load more means an empty tab offers no further pages to pull.
     */
    private void showEmptyState() {
        titleAmountLayout.setVisibility(View.GONE);
        noTransferLayout.setVisibility(View.VISIBLE);
        listView.setPullLoadEnable(false);
    }

    private void hideEmptyState() {
        titleAmountLayout.setVisibility(View.VISIBLE);
        noTransferLayout.setVisibility(View.GONE);
        listView.setPullLoadEnable(true);
    }

    @Override
    public void onRefresh() {
        // When offline, the pull ends at once and neither the load state nor the page number
        // changes.
        if (!NetworkState.isNetworkReady(this)) {
            listView.stopRefresh();
            return;
        }
        // A refresh restarts the current tab at page 1 with state 1 and also reloads the stats.
        pageNo = 1;
        pageSize = 10;
        String type = String.valueOf(currentTab);
        loadStat();
        switch (currentTab) {
            case 0:
                allLoadState = oneStateA;
                loadAllOrders();
                break;
            case 1:
                transferingLoadState = oneStateB;
                loadOrdersByType(type);
                break;
            case 2:
                transferedLoadState = oneStateC;
                loadOrdersByType(type);
                break;
            case 3:
                failLoadState = oneStateD;
                loadOrdersByType(type);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if (!NetworkState.isNetworkReady(this)) {
            listView.stopLoadMore();
            return;
        }
        // Advances the page before the request; endFailedLoad steps it back if the request fails.
        // Load more does not reload the stats.
        pageNo++;
        pageSize = 10;
        String type = String.valueOf(currentTab);
        switch (currentTab) {
            case 0:
                allLoadState = twoStateA;
                loadAllOrders();
                break;
            case 1:
                transferingLoadState = twoStateB;
                loadOrdersByType(type);
                break;
            case 2:
                transferedLoadState = twoStateC;
                loadOrdersByType(type);
                break;
            case 3:
                failLoadState = twoStateD;
                loadOrdersByType(type);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 100 and RESULT_OK reloads the stats and the all-records list
        // as a refresh. The rows are shown only if tab 0 is current when they arrive.
        if (RESULT_OK == resultCode
                && 100 == requestCode) {
            allLoadState = oneStateA;
            loadStat();
            loadAllOrders();
        }
    }

    /**
     * Reads the OrderTransfer that the adapter stored on the clicked row under key_tag_item_data.
     * It then opens the web activity on the portal's transfer-detail page for that id, with
     * type=hjlc.
     */
    public class TransferDetailClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            OrderTransfer order = (OrderTransfer) v.getTag(R.id.key_tag_item_data);
            Intent detail = new Intent(MyTransferZoneActivity.this, HJLCTransferWebActivity.class);
            String url = "https://m.portal.example" + ApiPaths.TRANSFER_DETAIL_PAGE_PATH +
                    "?id=" + order.getId() + "&type=hjlc";
            detail.putExtra(ApiPaths.URL_PARAM, url);
            startActivity(detail);
        }
    }

    /**
     * Works like TransferDetailClickListener but builds the address from
     * ORDER_TRANSFER_DETAIL_PATH. It serves the three typed tabs.
     */
    public class TransferRecordClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            OrderTransfer order = (OrderTransfer) view.getTag(R.id.key_tag_item_data);
            Intent intent = new Intent(MyTransferZoneActivity.this, HJLCTransferWebActivity.class);
            String url = "https://m.portal.example" + ApiPaths.ORDER_TRANSFER_DETAIL_PATH
                    + "?id=" + order.getId() + "&type=hjlc";
            intent.putExtra(ApiPaths.URL_PARAM, url);
            startActivity(intent);
        }
    }
}
