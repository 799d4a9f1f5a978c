package com.platform.jhj.engine;

import android.content.Context;

import com.platform.jhi.api.bean.platform.hjlc.Account;
import com.platform.jhi.api.bean.platform.hjlc.AgentBaseInfo;
import com.platform.jhi.api.bean.platform.jhj.Commission;
import com.platform.jhj.base.net.exception.NetException;
import com.platform.jhi.api.bean.platform.hjlc.Balances;
import com.platform.jhj.bean.BalancesDetail;
import com.platform.jhj.bean.CashPage;
import com.platform.jhj.bean.InvitePerson;
import com.platform.jhi.api.bean.platform.hjlc.Reward;
import com.platform.jhj.bean.RewardDetail;
import com.platform.jhj.bean.UserVip;
import com.platform.jhj.bean.Vip;

import java.util.List;

/**
 * Network calls for rewards, balances, withdrawals, pay passwords, agents, counts and VIP data.
 * Context is always the first argument, and every other parameter, including amounts, codes and
 * page numbers, is passed as a String. Many calls return a plain String result. All methods
 * declare NetException except getHjhzUserInvitations, so a network failure there must be handled
 * inside the implementation.
 */
public interface IRewardEngine {

    /**
     * 获取奖励类别列表
     */
    List<Reward> getRewardList(Context context,
                               String sign, String token, String userId, String pageSize, String page) throws NetException;

    /**
     * 获取奖励详情
     */
    RewardDetail getRewardDetail(Context context,
                                 String sign, String token, String userId) throws NetException;

    /**
     * 获取奖励明细统计数据
     */
    BalancesDetail getBalancesStatistics(Context context,
                                         String sign, String token, String userId) throws NetException;

    /**
     * 获取奖励明细
     */
    List<Balances> getBalancesList(Context context,
                                   String sign, String token, String userId, String pageSize, String page) throws NetException;

    /**
     * 提现
     */
    CashPage getCashPage(Context context,
                         String sign, String token, String userId, String newVersion) throws NetException;

    /**
     * 设置支付密码
     */
    String setPayPwd(Context context,
                     String sign, String token, String userId, String payPassword) throws NetException;

    /**
     * 修改支付密码
     */
    String modifyPayPwd(Context context,
                        String sign, String token, String userId, String oldPassword, String newPassword) throws NetException;

    /**
     * 校验验证码
     */
    String checkData(Context context,
                     String sign, String token, String userId, String mobile, String idCard, String realName) throws NetException;

    /**
     * 获取金额统计
     */
    Account getTotalAmountData(Context context,
                               String sign, String token, String userId) throws NetException;

    /**
     * 获取验证码
     */
    String getMsgCode(Context context,
                      String sign, String mobile, String module, String type) throws NetException;

    /**
     * 申请提现
     */
    String requestWithDrawCash(Context context,
                               String sign, String token, String userId, String amount, String password, String newVersion) throws NetException;

    /**
     * 结算奖励
     */
    String settleReward(Context context,
                        String sign, String token, String userId, String password) throws NetException;

    /**
     * 代理人基本信息查询
     */
    AgentBaseInfo getAgentBaseInfo(Context context,
                                   String userId, String token) throws NetException;

    /**
     * 代理人奖励查询
     */
    List<Reward> getAgentRewardList(Context context,
                                    String token, String userId, String pageSize, String page) throws NetException;

    /**
     * 首次设置支付密码
     */
    String findPayPwd(Context context,
                      String sign, String token, String userId, String mobile, String code, String newPassword) throws NetException;

    /**
     * 代理人结算
     */
    String agentSettleRewards(Context context,
                             String userId, String token, String password) throws NetException;

    /**
     * 是否设置支付密码
     */
    String isAddPayPwd(Context context,
                       String sign, String token, String userId) throws NetException;

    /**
     * 获取消费者购买保险数目
     *
     * @throws NetException
     */
    String getConsumerInsuranceCount(Context context) throws NetException;

    /**
     * 获取用户邀请
     */
    String getHjhzUserInvitations(Context context);

    /**
     * 获取车险数目
     */
    String getVehicleInsuranceCount(Context context) throws NetException;

    /**
     * getPeopleCount 获取人数
     *
     * @return String
     * @throws NetException
     */
    String getPeopleCount(Context context, String sign, String token, String userId) throws NetException;

    /**
     * getTeamCount 获取团队数目
     *
     * @return String
     * @throws NetException
     */
    String getTeamCount(Context context, String userId) throws NetException;

    /**
     * getUserVip 获取用户VIP信息
     *
     * @return UserVip
     * @throws NetException
     */
    UserVip getUserVip(Context context, String sign, String token, String userId) throws NetException;

    /**
     * getVipList 获取VIP列表
     *
     * @return List<Vip>
     * @throws NetException
     */
    List<Vip> getVipList(Context context, String sign, String token, String userId) throws NetException;

    /**
     * Commission data for the given member pin and mobile.
     */
    Commission getCommission(Context context, String memberPin, String mobile)throws NetException;

    /**
     * People the user invited, one page of the given size at a time.
     */
    List<InvitePerson> getInvitePersons(Context context, String sign, String token, String userId, String pageSize, String page) throws NetException;
}
