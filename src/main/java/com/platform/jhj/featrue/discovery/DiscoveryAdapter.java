/*
 * Builds the discovery screen as a RecyclerView list with four fixed rows followed by news rows.
 * The fixed rows are a banner with info links, activities, nearby stores and a static column.
 * Position doubles as view type: positions 0–3 map to the four fixed holders and every later
 * position becomes a NewsHolder. The articles list starts with four placeholder entries, so its
 * size is the row count and an adapter position indexes the matching article directly. Setters
 * replace one data set and notify only the row that shows it. loadNearbyStores fetches stores for
 * the current location, then either fills or collapses the store row.
 */
package com.platform.jhj.featrue.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.loopeer.android.librarys.autolooppager.AutoLoopLayout;
import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.jhj.ADBannerInfo;
import com.platform.jhi.api.bean.platform.jhj.ActvityInfo;
import com.platform.jhi.api.bean.platform.jhj.ArticleInfo;
import com.platform.jhi.api.bean.platform.jhj.ArticleInfo.Article;
import com.platform.jhi.api.bean.platform.jhj.Store;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.PlatformApplication;
import com.platform.jhj.R;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.ImageLoader;
import com.platform.jhj.util.WebUtil;
import com.platform.jhj.view.widget.holder.BaseViewHolder;
import com.platform.jhj.view.widget.banner.RecyclerViewBanner;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryAdapter extends RecyclerView.Adapter {

    /**
     * These constants equal the adapter positions of the fixed rows, which is why the setters pass
     * them, or the matching literals, to notifyItemChanged.
     */
    private final int TYPE_TOP = 0;
    private final int TYPE_ACTIVITY = 1;
    private final int TYPE_STORE = 2;
    private final int TYPE_COLUMN = 3;
    private final int TYPE_NEWS = 4;
    private Activity activity; // 上下文
    private List<ADBannerInfo> banners; // 轮播图数据
    private List<Store> stores; // 附近的门店信息
    /**
     * Read by StoreHolder.bindView to choose between showing the row and collapsing it to zero
     * height.
     */
    private boolean storesVisible = true;
    private List<ArticleInfo.Article> articles; // 发现页咨询信息
    private List<ActvityInfo> activities; // 发现页活动信息
    /**
     * One shared empty Article repeated at indexes 0–3 so the article list lines up with adapter
     * positions; it is never shown as news.
     */
    private Article placeholderArticle;

    // 默认的4个数据为占位数据
    public DiscoveryAdapter(Activity activity) {
        this.activity = activity;
        // Four placeholders make getItemCount return 4 before any article loads, so the four fixed
        // rows always exist.
        placeholderArticle = new Article();
        banners = new ArrayList<>();
        stores = new ArrayList<>();
        articles = new ArrayList<>();
        activities = new ArrayList<>();
        articles.add(placeholderArticle);
        articles.add(placeholderArticle);
        articles.add(placeholderArticle);
        articles.add(placeholderArticle);
    }

    // 打开h5页面
    private void openWebPage(String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(ApiPaths.URL_PARAM, url);
        activity.startActivity(intent);
    }

    // 打开文章内容分享的h5页面 articleShare
    private void openArticleShare(String url, String title) {
        // The page URL goes in the same extra as openWebPage; "articleShare" marks the launch as a
        // share page, and the title also serves as the share text.
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(ApiPaths.URL_PARAM, url);
        intent.putExtra("articleShare", "ArticleShare");
        intent.putExtra("articleTitle", title);
        intent.putExtra("articleText", title);
        activity.startActivity(intent);
    }

    // 设置轮播图信息
    public void setBanners(List<ADBannerInfo> banners) {
        // The old list is emptied, then the field points at the caller's list, so later reads by
        // TopHolder see that list and not a copy.
        this.banners.clear();
        this.banners = banners;
        // Position 0 is the banner row.
        notifyItemChanged(0);
    }

    // 隐藏附近门店
    public void hideStores() {
        // The store row stays in the list; its bindView sees the flag and shrinks it to zero
        // height.
        storesVisible = false;
        // TYPE_STORE is used as a position here, which works because the store row sits at
        // position 2.
        notifyItemChanged(TYPE_STORE);
    }

    // 设置附近门店信息
    public void setStores(List<Store> stores) {
        this.stores.clear();
        // Setting the flag back lets a row hidden by an earlier failure reappear when stores
        // arrive.
        storesVisible = true;
        this.stores = stores;
        notifyItemChanged(TYPE_STORE);
    }

    // 咨询信息上拉加载走这个方法
    public void appendArticles(List<ArticleInfo.Article> list) {
        // Example: 4 placeholders plus 10 articles give 14 rows; appending 5 makes 19 and reports
        // 5 rows inserted at position 14.
        articles.addAll(list);
        // The new rows follow the last one shown.
        notifyItemRangeInserted(articles.size() - list.size(), list.size());
    }

    // 设置咨询信息
    public void setArticles(List<ArticleInfo.Article> list) {
        articles.clear();
        // Placeholders are re-added first so that real articles keep starting at position 4.
        articles.add(placeholderArticle);
        articles.add(placeholderArticle);
        articles.add(placeholderArticle);
        articles.add(placeholderArticle);
        articles.addAll(list);
        // The number of rows may change, so every row is rebound.
        notifyDataSetChanged();
    }

    // 清空咨询信息, 只留占位数据
    public void clear() {
        // An empty list leaves only the four placeholders, so only the fixed rows remain.
        setArticles(new ArrayList<ArticleInfo.Article>());
        notifyDataSetChanged();
    }

    // 设置活动信息
    public void setActivities(List<ActvityInfo> activities) {
        this.activities = activities;
        // Position 1 is the activity row.
        notifyItemChanged(1);
    }

    // 根据类型创建Item
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder holder;

        // Any viewType of 4 or more falls to the default branch, so every position past the column
        // row gets a NewsHolder.
        switch (viewType) {
            case TYPE_TOP:
                View topView = inflater.inflate(R.layout.item_discovery_top, parent, false);
                holder = new TopHolder(topView);
                break;
            case TYPE_ACTIVITY:
                View activityView = inflater.inflate(R.layout.fragment_main_tab_discovery_item, parent, false);
                holder = new ActivityViewHolder(activityView, activity);
                break;
            case TYPE_STORE:
                View storeView = inflater.inflate(R.layout.item_discovery_store, parent, false);
                holder = new StoreHolder(storeView);
                break;
            case TYPE_COLUMN:
                View columnView = inflater.inflate(R.layout.item_discovery_column, parent, false);
                holder = new ColumnHolder(columnView);
                break;
            default:
                View newsView = inflater.inflate(R.layout.item_discovery_news, parent, false);
                holder = new NewsHolder(newsView);
                break;
        }
        return holder;
    }

    // 绑定Item数据
    public void bindHolder(BaseViewHolder holder, int position) {
        if (holder != null) {
            // The activity holder gets the current list on every bind, so a list swapped in by
            // setActivities is picked up when row 1 rebinds.
            if (holder instanceof ActivityViewHolder) {
                ((ActivityViewHolder) holder).setActivities(activities);
            }
            holder.bindView();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    // 每个位置使用独立的类型
    @Override
    public int getItemViewType(int position) {
        // Each position has its own type, so RecyclerView only reuses a holder at the same
        // position and never rebinds, say, a banner holder as a news row.
        return position;
    }

    // 加载附近门店
    public void loadNearbyStores() {
        // The location is held by the application object; without it no request is made and the
        // store row is hidden.
        AMapLocation location = ((PlatformApplication) activity.getApplicationContext()).getLocation();
        if (location != null) {
            // Longitude is passed before latitude, each as a string, with 5 as the first argument.
            ServiceLocator.getInstance().create(HomeApi.class)
                    .getNearbyStores(5, String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()))
                    .enqueue(new BaseV2ResponseCallback<List<Store>>() {
                        @Override
                        public void onSuccess(BaseResponseV2<List<Store>> response) {
                            // A missing body, missing content or an empty list all count as no
                            // nearby stores.
                            if (response.body != null && response.body.content != null && response.body.content.size() > 0) {
                                setStores(response.body.content);
                            } else {
                                hideStores();
                            }
                        }

                        @Override
                        public void onFailure(int code, BaseResponseV2<List<Store>> response) {
                            hideStores();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            hideStores();
                        }
                    });
        } else {
            hideStores();
        }
    }

    // 广告轮播图
    public class TopHolder extends BaseViewHolder implements OnClickListener {
        private RecyclerViewBanner banner;  //轮播图
        private TextView coverageView;      //媒体报道
        private TextView aboutView;         //关于我们
        private TextView storyView;         //用户故事
        private TextView inviteView;        //邀请好友

        /**
         * A single map per holder; the "Name" entry is overwritten on each banner click before the
         * event is sent.
         */
        private Map<String, String> extras = new HashMap<>();  //统计事件参数

        public TopHolder(View itemView) {
            super(itemView);
            banner = (RecyclerViewBanner) itemView.findViewById(R.id.banner_adv);
            coverageView = (TextView) itemView.findViewById(R.id.tv_media_coverage);
            aboutView = (TextView) itemView.findViewById(R.id.tv_about_us);
            storyView = (TextView) itemView.findViewById(R.id.tv_user_story);
            inviteView = (TextView) itemView.findViewById(R.id.tv_invite_friends);

            banner.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchBannerListener() {
                @Override
                public void onSwitch(int index, final AppCompatImageView imageView) {
                    // The image is loaded into a custom Target so the view's height can be set
                    // from the bitmap before it is shown.
                    Picasso.with(imageView.getContext()).load(banners.get(index).imageUrl).into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Width is the screen width less horizontal padding; height keeps the
                            // bitmap's aspect ratio. Example: 1080 px width and a 750×300 bitmap
                            // give 1080/750×300 = 432, plus top and bottom padding.
                            int width = imageView.getContext().getResources().getDisplayMetrics().widthPixels
                                    - imageView.getPaddingLeft() - imageView.getPaddingRight();
                            int height = Math.round(width / (float) bitmap.getWidth() * bitmap.getHeight())
                                    + imageView.getPaddingTop()
                                    + imageView.getPaddingBottom();
                            params.height = height;
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Drawable drawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    });

                }
            });

            banner.setOnRvBannerClickListener(new RecyclerViewBanner.OnBannerClickListener() {
                @Override
                public void onBannerClick(int index) {
                    ADBannerInfo bannerInfo = banners.get(index);
                    String activityUrl = bannerInfo.getActivityUrl();
                    // The banner's URL is passed through WebUtil.appendSignature before opening,
                    // and the banner's source platform travels in the "type_sgin" extra.
                    activityUrl = WebUtil.appendSignature(activity, activityUrl);

                    extras.put("Name", bannerInfo.name);
                    AnalyticsEvent.onEventWithMap(activity, "100022", extras);

                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra(ApiPaths.URL_PARAM, activityUrl);
                    intent.putExtra("type_sgin", bannerInfo.getSourcePlatform());
                    activity.startActivity(intent);
                }
            });
        }

        @Override
        public void bindView() {
            // Click listeners are set on every bind; the holder itself handles all four links in
            // onClick.
            banner.setRvBannerData(banners);
            coverageView.setOnClickListener(this);
            aboutView.setOnClickListener(this);
            storyView.setOnClickListener(this);
            inviteView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 媒体报道
                case R.id.tv_media_coverage:
                    AnalyticsEvent.onEvent(activity, "100037");
                    openWebPage("https://apps.company.example//app2/html/media-report.html");
                    break;
                // 关于我们
                case R.id.tv_about_us:
                    AnalyticsEvent.onEvent(activity, "100038");
                    openWebPage("https://apps.company.example//app2/html/about-us.html");
                    break;
                // 用户故事
                case R.id.tv_user_story:
                    AnalyticsEvent.onEvent(activity, "100039");
                    openWebPage("https://apps.company.example//app2/html/customer-story.html");
                    break;
                // 邀请好友
                case R.id.tv_invite_friends:
                    Navigator.startInviteFriends(activity);
                    break;
                default:
                    break;
            }
        }
    }

    // 附近门店
    public class StoreHolder extends BaseViewHolder {
        private TextView nearbyCountView;
        private TextView addressView;
        private AutoLoopLayout<Store> storeLoop;
        private ImageButton refreshButton;
        private StoreLoopAdapter storeAdapter;
        private int selectedIndex = 0;

        public StoreHolder(View itemView) {
            super(itemView);
            // Full width and wrap-content height are the shown state; bindView may later switch
            // them to a zero-height hidden state.
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            nearbyCountView = (TextView) itemView.findViewById(R.id.tv_store_nearby);
            addressView = (TextView) itemView.findViewById(R.id.tv_location_address);
            refreshButton = (ImageButton) itemView.findViewById(R.id.ibtn_store_refresh);
            storeLoop = (AutoLoopLayout<Store>) itemView.findViewById(R.id.vp_stores);

            storeAdapter = new StoreLoopAdapter();
            storeLoop.setILoopAdapter(storeAdapter);

            setupRefreshClick();
        }

        private void setupRefreshClick() {
            refreshButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeLoop.b();
                    // The reload ends in setStores or hideStores, and each of them rebinds this
                    // row.
                    loadNearbyStores();
                }
            });
        }

        @Override
        public void bindView() {
            if (storesVisible) {
                // Layout params are reset on each bind so a row collapsed earlier regains its
                // height.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
                itemView.setVisibility(View.VISIBLE);

                AMapLocation location = ((PlatformApplication) activity.getApplicationContext()).getLocation();
                if (location != null) {
                    // District, street and street number are joined with no separator; without a
                    // location the previous text stays.
                    addressView.setText(location.getDistrict() + location.getStreet() + location.getStreetNum());
                }

                String text = activity.getString(R.string.fragment_find_text_store_nearby, stores.size());
                SpannableString ss = new SpannableString(text);
                // Everything after the first ':' in the formatted text is colored red; if there is
                // no ':', indexOf gives -1 and the whole text is colored.
                ss.setSpan(new ForegroundColorSpan(0xFFFF0000), text.indexOf(":") + 1, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                nearbyCountView.setText(ss);

                storeLoop.a();
                storeLoop.a(stores, selectedIndex);
            } else {
                // The row is given zero height as well as GONE, so a hidden store row takes no
                // space in the list.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0);
                itemView.setLayoutParams(layoutParams);
                itemView.setVisibility(View.GONE);
            }
        }

        class StoreLoopAdapter implements com.loopeer.android.librarys.autolooppager.b<Store> {

            public StoreLoopAdapter() {
            }

            @Override
            public View a(ViewGroup parent, LayoutInflater inflater, Context context) {
                return LayoutInflater.from(context).inflate(R.layout.view_store, parent, false);
            }

            @Override
            public void a(View view, int position, final Store store) {
                ImageView avatarView = (ImageView) view.findViewById(R.id.iv_store);
                TextView nameView = (TextView) view.findViewById(R.id.tv_store_name);
                TextView distanceView = (TextView) view.findViewById(R.id.tv_store_distance);
                TextView addressView = (TextView) view.findViewById(R.id.tv_store_address);

                ImageLoader.load(view.getContext(), avatarView, store.avatar, 100, 100);
                nameView.setText(store.name);
                distanceView.setText(activity.getString(R.string.text_store_distance, store.distance));
                addressView.setText(store.address);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebPage("https://apps.company.example//app2/html/stores-details.html?id=" + store.id);
                    }
                });
            }
        }

    }

    // 发现专栏
    public class ColumnHolder extends BaseViewHolder {

        /**
         * The column row's layout is static, so bindView has nothing to fill.
         */
        public ColumnHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {

        }
    }

    // 健康资讯
    public class NewsHolder extends BaseViewHolder {
        TextView dateView, countView, titleView;
        ImageView coverImage;

        public NewsHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_news);
            titleView = (TextView) itemView.findViewById(R.id.tv_news_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_news_date);
            countView = (TextView) itemView.findViewById(R.id.tv_news_count);

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View itemView) {
                    // 获取点击的文章; a row between a data change and its rebind has no position
                    final int position = getAdapterPosition();
                    // Between a data change and the next layout a row reports NO_POSITION;
                    // ignoring the tap then avoids indexing the article list with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // News rows start at position 4, so the position indexes a real article past
                    // the placeholders.
                    final Article article = articles.get(position);
                    // 打开文章详情
                    openArticleShare("https://apps.company.example//app2/html/article-share.html?id=" + article.cnid, article.name);

                    // 在计数器中增1
                    itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Counted only while this row still shows the tapped article.
                            int now = getAdapterPosition();
                            // The identity check compares the same object, so a row rebound to
                            // another article in the meantime does not count the tap.
                            if (now != RecyclerView.NO_POSITION && articles.get(now) == article) {
                                incrementHits(now);
                            }
                        }
                    }, 500);
                }
            });
        }

        // 发现咨询item刷新
        private void incrementHits(int position) {
            Article article = articles.get(position);
            // Example: hits 9 and viewNum 20 become hits 10 and a shown count of 30.
            article.hits += 1;

            long count = article.hits + article.viewNum;
            countView.setText(String.valueOf(count));
            // The rebind that follows recomputes the same sum, so the text set here and the bound
            // text agree.
            notifyItemChanged(position);
        }

        @Override
        public void bindView() {
            // The article is read by adapter position, not by the position passed to bindHolder.
            Article article = articles.get(getAdapterPosition());
            ImageLoader.load(itemView.getContext(), coverImage, article.avatarUrl, 100, 100);

            titleView.setText(article.name);
            dateView.setText(article.publishTime);

            long count = article.hits + article.viewNum;
            countView.setText(String.valueOf(count));
        }
    }
}
