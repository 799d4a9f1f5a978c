/*
 * HomeApi declares Retrofit GET calls for home-screen content: recommendations, nearby stores,
 * banners, pop-ups, menus, icons, marquee, splash images, messages, coupons, articles and
 * constants. Every call returns a DataCall wrapping BaseResponseV2, except getCommission, which
 * uses PlatformBaseResponse. Many calls share the query triple memberId, channelCode and role, the
 * same names that User.getRewardRuleUrl fills as placeholders. The message and article lists pair
 * a pageNum with a @QueryMap, which fits the map that ListParams.toMap returns. getConstant and
 * fetchConstant declare the same path and query, so they send identical requests.
 */
package com.platform.jhi.api.service;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.jhj.ADBannerInfo;
import com.platform.jhi.api.bean.platform.jhj.ActvityInfo;
import com.platform.jhi.api.bean.platform.jhj.ArticleInfo;
import com.platform.jhi.api.bean.platform.jhj.Commission;
import com.platform.jhi.api.bean.platform.jhj.CouponPageInfoBean;
import com.platform.jhi.api.bean.platform.jhj.HomeMarqueeADBean;
import com.platform.jhi.api.bean.platform.jhj.MenuIndex;
import com.platform.jhi.api.bean.platform.jhj.MsgPageInfo;
import com.platform.jhi.api.bean.platform.jhj.Navigation;
import com.platform.jhi.api.bean.platform.jhj.RecommendInfo;
import com.platform.jhi.api.bean.platform.jhj.SplashScreenBean;
import com.platform.jhi.api.bean.platform.jhj.Store;
import com.platform.jhj.base.net.DataCallAdapters.DataCall;

import java.util.List;
import java.util.Map;

/**
 * The annotation value here is a different base string from the one on ApiPlaceholder and
 * LoginApi, because it lacks their trailing app segment.
 */
@a.b.BaseUrl("https://apps.portal.example/")
public interface HomeApi {
    /**
     * No parameters. Like every path in this interface, it has no leading slash, so Retrofit
     * resolves it relative to the base URL's path and does not replace that path.
     */
    @GET("recommend/index")
    DataCall<BaseResponseV2<List<RecommendInfo>>> getRecommendList();

    /**
     * 获取附近门店列表
     *
     * @param size 门店个数
     * @param lng
     * @param lat
     */
    @GET("store/nearby")
    DataCall<BaseResponseV2<List<Store>>> getNearbyStores(
            @Query("size") int size,
            @Query("lng") String lng,
            @Query("lat") String lat
    );

    //获取首页广告列表
    @GET("banner/find")
    DataCall<BaseResponseV2<List<ADBannerInfo>>> getBannerList(
            @Query("size") int size,
            @Query("memberId") String memberId,
            @Query("channelCode") String channelCode,
            @Query("role") String userType
    );

    //获取消息列表
    @GET("insideMsg/list")
    DataCall<BaseResponseV2<MsgPageInfo>> getMsgList(
            @Query("pageNum") int page,
            @QueryMap Map<String, Object> params
    );


    /**
     * 获取佣金信息
     *
     * @param agentId
     * @param mobile
     * @return
     */
    @GET("myReward/getCommission")
    DataCall<PlatformBaseResponse<Commission>> getCommission(@Query("memberPin") long agentId, @Query("mobile") String mobile);


    //获取消息详情
    @GET("insideMsg/{id}")
    DataCall<BaseResponseV2<MsgPageInfo.MsgInfo>> getMsgDetail(
            @Path("id") String id
    );

    //标记消息已读
    @GET("insideMsg/markRead")
    DataCall<BaseResponseV2<Boolean>> markMsgRead(
            @Query("msgId") String msgId,
            @Query("category") String category
    );

    //获取优惠券列表
    @GET("voucher/queryList")
    DataCall<BaseResponseV2<CouponPageInfoBean>> getCouponList(
            @Query("memberId") String memberId,
            @Query("status") String status,
            @Query("pageNum") int pageNum,
            @Query("numPerPage") int numPerPage);


    //获取广告列表（查询所有banner(轮播图)）
    @GET("banner/index")
    DataCall<BaseResponseV2<List<ADBannerInfo>>> getBanners(
            @Query("memberId") String memberId,
            @Query("channelCode") String channelCode,
            @Query("role") String userType
    );


    //获取未读消息数量
    @GET("insideMsg/getNewMsgCount")
    DataCall<BaseResponseV2<Integer>> getNewMsgCount();

    //获取资讯列表
    @GET("article/list")
    DataCall<BaseResponseV2<ArticleInfo>> getArticleList(
            @Query("pageNum") int page,
            @QueryMap Map<String, Object> params
    );


    //获取新优惠券数量
    @GET("voucher/getNewCount")
    DataCall<BaseResponseV2<Integer>> getNewCouponCount(@Query("memberId") String memberId);


    //获取模块图标导航列表
    @GET("moduleIcon")
    DataCall<BaseResponseV2<List<Navigation>>> getNavigation(
            @Query("memberId") String memberId,
            @Query("channelCode") String channelCode,
            @Query("role") String userType);

    //标记全部消息已读
    @GET("insideMsg/markAllRead")
    DataCall<BaseResponseV2<Boolean>> markAllMsgRead();


    //获取常量
    @GET("getConstant")
    DataCall<BaseResponseV2<String>> getConstant(@Query("code") String code);

    //获取首页弹窗广告列表
    @GET("popup/index")
    DataCall<BaseResponseV2<ADBannerInfo>> getPopup(
            @Query("memberId") String memberId,
            @Query("channelCode") String channelCode,
            @Query("role") String userType
    );

    //获取首页导航列表
    @GET("menu/index")
    DataCall<BaseResponseV2<List<MenuIndex>>> getMenu();

    //获取常量
    @GET("getConstant")
    DataCall<BaseResponseV2<String>> fetchConstant(@Query("code") String code);

    //获取热门活动
    @GET("activity/hot")
    DataCall<BaseResponseV2<List<ActvityInfo>>> getHotActivities(
            @Query("memberId") String memberId,
            @Query("channelCode") String channelCode,
            @Query("role") String userType
    );


    // 获取跑马灯
    @GET("marquee")
    DataCall<BaseResponseV2<List<HomeMarqueeADBean>>> getMarquee(
            @Query("memberId") String memberId,
            @Query("channelCode") String channelCode,
            @Query("role") String userType
    );

    //获取欢迎页面轮播图
    @GET("banner/Welcome")
    DataCall<BaseResponseV2<List<SplashScreenBean>>> getSplashScreens(
            @Query("memberId") String memberId,
            @Query("channelCode") String channelCode,
            @Query("role") String userType
    );

}
