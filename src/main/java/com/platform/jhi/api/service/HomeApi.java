package com.platform.jhi.api.service;

import a.a.f;
import a.a.s;
import a.a.t;
import a.a.u_2;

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
import com.platform.jhj.base.net.DataCallAdapter.DataCall;

import java.util.List;
import java.util.Map;

/**
 * getCommission is the one method here that returns PlatformBaseResponse rather than
 * BaseResponseV2. It tags its long agentId with the name "memberPin".
 */
@a.b.a_2(a = "https://apps.portal.example/")
public interface HomeApi {
    /**
     * getRecommendList takes no arguments, so nothing here identifies a member, channel or role.
     */
    @f(a = "recommend/index")
    DataCall<BaseResponseV2<List<RecommendInfo>>> getRecommendList();

    /**
     * 获取附近门店列表
     *
     * @param size 门店个数
     * @param lng
     * @param lat
     */
    @f(a = "store/nearby")
    DataCall<BaseResponseV2<List<Store>>> getNearbyStores(
            @t(a = "size") int size,
            @t(a = "lng") String lng,
            @t(a = "lat") String lat
    );

    //获取首页广告列表
    @f(a = "banner/find")
    DataCall<BaseResponseV2<List<ADBannerInfo>>> getBannerList(
            @t(a = "size") int size,
            @t(a = "memberId") String memberId,
            @t(a = "channelCode") String channelCode,
            @t(a = "role") String userType
    );

    //获取消息列表
    @f(a = "insideMsg/list")
    DataCall<BaseResponseV2<MsgPageInfo>> getMsgList(
            @t(a = "pageNum") int page,
            @u_2 Map<String, Object> params
    );


    /**
     * 获取佣金信息
     *
     * @param agentId
     * @param mobile
     * @return
     */
    @f(a = "myReward/getCommission")
    DataCall<PlatformBaseResponse<Commission>> getCommission(@t(a = "memberPin") long agentId, @t(a = "mobile") String mobile);


    //获取消息详情
    @f(a = "insideMsg/{id}")
    DataCall<BaseResponseV2<MsgPageInfo.MsgInfo>> getMsgDetail(
            @s(a = "id") String id
    );

    //标记消息已读
    @f(a = "insideMsg/markRead")
    DataCall<BaseResponseV2<Boolean>> markMsgRead(
            @t(a = "msgId") String msgId,
            @t(a = "category") String category
    );

    //获取优惠券列表
    @f(a = "voucher/queryList")
    DataCall<BaseResponseV2<CouponPageInfoBean>> getCouponList(
            @t(a = "memberId") String memberId,
            @t(a = "status") String status,
            @t(a = "pageNum") int pageNum,
            @t(a = "numPerPage") int numPerPage);


    //获取广告列表（查询所有banner(轮播图)）
    @f(a = "banner/index")
    DataCall<BaseResponseV2<List<ADBannerInfo>>> getBanners(
            @t(a = "memberId") String memberId,
            @t(a = "channelCode") String channelCode,
            @t(a = "role") String userType
    );


    //获取未读消息数量
    @f(a = "insideMsg/getNewMsgCount")
    DataCall<BaseResponseV2<Integer>> getNewMsgCount();

    //获取资讯列表
    @f(a = "article/list")
    DataCall<BaseResponseV2<ArticleInfo>> getArticleList(
            @t(a = "pageNum") int page,
            @u_2 Map<String, Object> params
    );


    //获取新优惠券数量
    @f(a = "voucher/getNewCount")
    DataCall<BaseResponseV2<Integer>> getNewCouponCount(@t(a = "memberId") String memberId);


    //获取模块图标导航列表
    @f(a = "moduleIcon")
    DataCall<BaseResponseV2<List<Navigation>>> getNavigation(
            @t(a = "memberId") String memberId,
            @t(a = "channelCode") String channelCode,
            @t(a = "role") String userType);

    //标记全部消息已读
    @f(a = "insideMsg/markAllRead")
    DataCall<BaseResponseV2<Boolean>> markAllMsgRead();


    //获取常量
    @f(a = "getConstant")
    DataCall<BaseResponseV2<String>> getConstant(@t(a = "code") String code);

    //获取首页弹窗广告列表
    @f(a = "popup/index")
    DataCall<BaseResponseV2<ADBannerInfo>> getPopup(
            @t(a = "memberId") String memberId,
            @t(a = "channelCode") String channelCode,
            @t(a = "role") String userType
    );

    //获取首页导航列表
    @f(a = "menu/index")
    DataCall<BaseResponseV2<List<MenuIndex>>> getMenu();

    //获取常量
    @f(a = "getConstant")
    DataCall<BaseResponseV2<String>> fetchConstant(@t(a = "code") String code);

    //获取热门活动
    @f(a = "activity/hot")
    DataCall<BaseResponseV2<List<ActvityInfo>>> getHotActivities(
            @t(a = "memberId") String memberId,
            @t(a = "channelCode") String channelCode,
            @t(a = "role") String userType
    );


    // 获取跑马灯
    @f(a = "marquee")
    DataCall<BaseResponseV2<List<HomeMarqueeADBean>>> getMarquee(
            @t(a = "memberId") String memberId,
            @t(a = "channelCode") String channelCode,
            @t(a = "role") String userType
    );

    //获取欢迎页面轮播图
    @f(a = "banner/Welcome")
    DataCall<BaseResponseV2<List<SplashScreenBean>>> getSplashScreens(
            @t(a = "memberId") String memberId,
            @t(a = "channelCode") String channelCode,
            @t(a = "role") String userType
    );

}
