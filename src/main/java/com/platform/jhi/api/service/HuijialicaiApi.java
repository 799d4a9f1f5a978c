package com.platform.jhi.api.service;

import a.a.c;
import a.a.d;
import a.a.e;
import a.a.f;
import a.a.k;
import a.a.o;
import a.a.t;
import a.a.u_2;
import a.a.w;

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
import com.platform.jhj.base.net.DataCallAdapter.DataCall;

import java.util.List;
import java.util.Map;

/**
 * getTransferInfo tags its amount argument with the name "id", and getRewardList tags its page as
 * "currentPage" while the others use "page". The Java parameter names do not set the request
 * names; the annotation values do.
 */
@a.b.a_2(a = "https://m.wealth.example/")
public interface HuijialicaiApi {

    /**
     * 获取个人的详细信息
     *
     * @param userId
     * @return
     */
    @e
    @k(a = "Connection:close")
    @o(a = "/hjlc-api/user/userInfo")
    DataCall<PlatformBaseResponse<HjlcUserInfo>> getUserInfo(@c(a = "userId") long userId);

    /**
     * 获取首页内容
     *
     * @return
     */
    @e
    @o(a = "hjlc-api/user/home")
    DataCall<PlatformBaseResponse<HjlcAccount>> getHome(@c(a = "userId") long userId, @c(a = "role") String role, @c(a = "token") String token);

    /**
     * 通过url获取数据
     *
     * @param url
     * @return
     */
    @f
    DataCall<PlatformBaseResponse<String>> getByUrl(@w String url);

    /**
     * 获得个人以及团队的详细信息
     *
     * @param token
     * @param userId
     * @return
     */
    @e
    @o(a = "teamCount.json")
    DataCall<PlatformBaseResponse<TeamCount>> getTeamCount(@c(a = "token") String token, @c(a = "userId") long userId);

    /**
     * 获取指定类型的用户列表
     *
     * @param token
     * @param userId
     * @param page
     * @param teamType
     * @return
     */
    @f(a = "teamList.json")
    DataCall<PlatformBaseResponse<List<MyteamItem>>> getTeamList(@t(a = "token") String token, @t(a = "userId") long userId, @t(a = "page") int page, @t(a = "type") int teamType);

    /**
     * 获取用户账户详细信息
     */
    @e
    @o(a = "user/accountDetail.json")
    DataCall<PlatformBaseResponse<BalancesDetail>> getAccountDetail(@c(a = "token") String token, @c(a = "userId") long userId, @c(a = "sign") String sign);

    /**
     * 获取收益转账初始化数据
     *
     * @param amount
     * @param token
     * @param userId
     * @return
     */
    @f(a = "transfer/transferInfo.json")
    DataCall<PlatformBaseResponse<TransferInfo>> getTransferInfo(@t(a = "id") String amount, @t(a = "token") String token, @t(a = "userId") long userId);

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
    @f(a = "transfer/orderTransferList.json")
    DataCall<PlatformBaseResponse<List<OrderTransfer>>> getOrderTransfers(@t(a = "status") String status, @t(a = "token") String token, @t(a = "userId") long userId, @t(a = "pageSize") int pageSize, @t(a = "page") int page);

    /**
     * 分润金额转账
     *
     * @param password
     * @param token
     * @param userId
     * @return
     */
    @e
    @o(a = "reward/v1/settle.json")
    DataCall<PlatformBaseResponse<String>> settleReward(@c(a = "token") String token, @c(a = "userId") String userId, @c(a = "password") String password);

    /**
     * 获取用户的收益记录
     */
    @e
    @o(a = "user/accountDetailLists.json")
    DataCall<PlatformBaseResponse<List<Balances>>> getAccountDetails(@c(a = "sign") String sign, @c(a = "token") String token,
                                                                     @c(a = "userId") String userId, @c(a = "pageSize") String pageSize, @c(a = "page") String page);

    /**
     * 检查是否已设置支付密码
     */
    @e
    @o(a = "user/isAddPayPwd.json")
    DataCall<PlatformBaseResponse<String>> checkPayPwdSet(@d Map<String, Object> params);

    /**
     * 通过URL获取数据
     *
     * @param url
     * @return
     */
    @f
    DataCall<PlatformBaseResponse<String>> fetchByUrl(@w String url);

    /**
     * 获取本周和累计金额
     *
     * @param token
     * @param uid
     * @return
     */
    @f(a = "parenter/reward/mine/amount.json")
    DataCall<PlatformBaseResponse<Reward>> getRewardAmount(@t(a = "token") String token, @t(a = "userId") long uid);

    /**
     * 获取分享数据列表
     *
     * @param token
     * @param uid
     * @return
     */
    @f(a = "parenter/reward/mine/rewardList.json")
    DataCall<PlatformBaseResponse<List<RewardItem>>> getRewardList(@t(a = "token") String token, @t(a = "userId") long uid, @t(a = "pageSize") int pageSzie, @t(a = "currentPage") int page);

    /**
     * 获取转账成功返回的信息
     *
     * @param params
     * @return
     */
    @f(a = "transfer/doTransferInfo.json")
    DataCall<PlatformBaseResponse<TransferSucceedBack>> getDoTransferInfo(@u_2 Map<String, Object> params);

    /**
     * 获取我的当月、上月分润和团队人数
     *
     * @param token
     * @param uid
     * @return
     */
    @f(a = "v1/agent/baseInfo.json")
    DataCall<PlatformBaseResponse<AgentBaseInfo>> getAgentBaseInfo(@t(a = "token") String token, @t(a = "userId") long uid);

    /**
     * 获得用户转账列表
     *
     * @param token
     * @param userId
     * @param pageSize
     * @param page
     * @return
     */
    @f(a = "transfer/transfer_list.json")
    DataCall<PlatformBaseResponse<List<OrderTransfer>>> getTransferList(@t(a = "token") String token, @t(a = "userId") long userId, @t(a = "pageSize") int pageSize, @t(a = "page") int page);

    /**
     * 创建支付密码
     */
    @e
    @o(a = "user/createPayPassword.json")
    DataCall<PlatformBaseResponse<String>> createPayPassword(@d Map<String, Object> params);

    /**
     * 获取转账统计
     *
     * @param token
     * @param userId
     * @return
     */
    @f(a = "transfer/tranferStat.json")
    DataCall<PlatformBaseResponse<TransferStat>> getTransferStat(@t(a = "token") String token, @t(a = "userId") long userId);

    /**
     * 修改支付密码
     */
    @e
    @o(a = "user/updatePayPassword.json")
    DataCall<PlatformBaseResponse<String>> updatePayPassword(@d Map<String, Object> params);

    /**
     * 找回支付密码检查
     */
    @e
    @o(a = "user/findPayPasswordCheck.json")
    DataCall<PlatformBaseResponse<String>> checkFindPayPassword(@d Map<String, Object> params);
}
