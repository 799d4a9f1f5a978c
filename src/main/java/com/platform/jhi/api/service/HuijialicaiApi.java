package com.platform.jhi.api.service;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.AgentBaseInfo;
import com.platform.jhi.api.bean.platform.hjlc.Balances;
import com.platform.jhi.api.bean.platform.hjlc.BalancesDetail;
import com.platform.jhi.api.bean.platform.hjlc.HjlcAccount;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.bean.platform.hjlc.MyteamItem;
import com.platform.jhi.api.bean.platform.hjlc.OrderTransfer;
import com.platform.jhi.api.bean.platform.hjlc.Reward;
import com.platform.jhi.api.bean.platform.hjlc.RewardItem;
import com.platform.jhi.api.bean.platform.hjlc.TeamCount;
import com.platform.jhi.api.bean.platform.hjlc.TransferInfo;
import com.platform.jhi.api.bean.platform.hjlc.TransferStat;
import com.platform.jhi.api.bean.platform.hjlc.TransferSucceedBack;
import com.platform.jhj.base.net.DataCallAdapters.DataCall;

import java.util.List;
import java.util.Map;

/**
 * getTransferInfo tags its transferId argument with the name "id", and getRewardList tags its page as
 * "currentPage" while the others use "page". The Java parameter names do not set the request
 * names; the annotation values do.
 */
@a.b.BaseUrl("https://m.wealth.example/")
public interface HuijialicaiApi {

    /**
     * 获取个人的详细信息
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @Headers("Connection:close")
    @POST("/hjlc-api/user/userInfo")
    DataCall<PlatformBaseResponse<HjlcUserInfo>> getUserInfo(@Field("userId") long userId);

    /**
     * 获取首页内容
     *
     * @return
     */
    @FormUrlEncoded
    @POST("hjlc-api/user/home")
    DataCall<PlatformBaseResponse<HjlcAccount>> getHome(@Field("userId") long userId, @Field("role") String role, @Field("token") String token);

    /**
     * 通过url获取数据
     *
     * @param url
     * @return
     */
    @GET
    DataCall<PlatformBaseResponse<String>> getByUrl(@Url String url);

    /**
     * 获得个人以及团队的详细信息
     *
     * @param token
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("teamCount.json")
    DataCall<PlatformBaseResponse<TeamCount>> getTeamCount(@Field("token") String token, @Field("userId") long userId);

    /**
     * 获取指定类型的用户列表
     *
     * @param token
     * @param userId
     * @param page
     * @param teamType
     * @return
     */
    @GET("teamList.json")
    DataCall<PlatformBaseResponse<List<MyteamItem>>> getTeamList(@Query("token") String token, @Query("userId") long userId, @Query("page") int page, @Query("type") int teamType);

    /**
     * 获取用户账户详细信息
     */
    @FormUrlEncoded
    @POST("user/accountDetail.json")
    DataCall<PlatformBaseResponse<BalancesDetail>> getAccountDetail(@Field("token") String token, @Field("userId") long userId, @Field("sign") String sign);

    /**
     * 获取收益转账初始化数据
     *
     * @param transferId
     * @param token
     * @param userId
     * @return
     */
    @GET("transfer/transferInfo.json")
    DataCall<PlatformBaseResponse<TransferInfo>> getTransferInfo(@Query("id") String transferId, @Query("token") String token, @Query("userId") long userId);

    /**
     * 获取用户转账列表
     *
     * @param status
     * @param token
     * @param userId
     * @param pageSize
     * @param page
     * @return
     */
    @GET("transfer/orderTransferList.json")
    DataCall<PlatformBaseResponse<List<OrderTransfer>>> getOrderTransfers(@Query("status") String status, @Query("token") String token, @Query("userId") long userId, @Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * 分润金额转账
     *
     * @param password
     * @param token
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("reward/v1/settle.json")
    DataCall<PlatformBaseResponse<String>> settleReward(@Field("token") String token, @Field("userId") String userId, @Field("password") String password);

    /**
     * 获取用户的收益记录
     */
    @FormUrlEncoded
    @POST("user/accountDetailLists.json")
    DataCall<PlatformBaseResponse<List<Balances>>> getAccountDetails(@Field("sign") String sign, @Field("token") String token,
                                                                     @Field("userId") String userId, @Field("pageSize") String pageSize, @Field("page") String page);

    /**
     * 检查是否已设置支付密码
     */
    @FormUrlEncoded
    @POST("user/isAddPayPwd.json")
    DataCall<PlatformBaseResponse<String>> checkPayPwdSet(@FieldMap Map<String, Object> params);

    /**
     * 通过URL获取数据
     *
     * @param url
     * @return
     */
    @GET
    DataCall<PlatformBaseResponse<String>> fetchByUrl(@Url String url);

    /**
     * 获取本周和累计金额
     *
     * @param token
     * @param uid
     * @return
     */
    @GET("parenter/reward/mine/amount.json")
    DataCall<PlatformBaseResponse<Reward>> getRewardAmount(@Query("token") String token, @Query("userId") long uid);

    /**
     * 获取分享数据列表
     *
     * @param token
     * @param uid
     * @return
     */
    @GET("parenter/reward/mine/rewardList.json")
    DataCall<PlatformBaseResponse<List<RewardItem>>> getRewardList(@Query("token") String token, @Query("userId") long uid, @Query("pageSize") int pageSize, @Query("currentPage") int page);

    /**
     * 获取转账成功返回的信息
     *
     * @param params
     * @return
     */
    @GET("transfer/doTransferInfo.json")
    DataCall<PlatformBaseResponse<TransferSucceedBack>> getDoTransferInfo(@QueryMap Map<String, Object> params);

    /**
     * 获取我的当月、上月分润和团队人数
     *
     * @param token
     * @param uid
     * @return
     */
    @GET("v1/agent/baseInfo.json")
    DataCall<PlatformBaseResponse<AgentBaseInfo>> getAgentBaseInfo(@Query("token") String token, @Query("userId") long uid);

    /**
     * 获得用户转账列表
     *
     * @param token
     * @param userId
     * @param pageSize
     * @param page
     * @return
     */
    @GET("transfer/transfer_list.json")
    DataCall<PlatformBaseResponse<List<OrderTransfer>>> getTransferList(@Query("token") String token, @Query("userId") long userId, @Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * 创建支付密码
     */
    @FormUrlEncoded
    @POST("user/createPayPassword.json")
    DataCall<PlatformBaseResponse<String>> createPayPassword(@FieldMap Map<String, Object> params);

    /**
     * 获取转账统计
     *
     * @param token
     * @param userId
     * @return
     */
    @GET("transfer/tranferStat.json")
    DataCall<PlatformBaseResponse<TransferStat>> getTransferStat(@Query("token") String token, @Query("userId") long userId);

    /**
     * 修改支付密码
     */
    @FormUrlEncoded
    @POST("user/updatePayPassword.json")
    DataCall<PlatformBaseResponse<String>> updatePayPassword(@FieldMap Map<String, Object> params);

    /**
     * 找回支付密码检查
     */
    @FormUrlEncoded
    @POST("user/findPayPasswordCheck.json")
    DataCall<PlatformBaseResponse<String>> checkFindPayPassword(@FieldMap Map<String, Object> params);
}
