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
 * Context is always the first argument, and every other parameter, including amounts, dates and
 * page numbers, is passed as a String. Many calls return a plain String result. All methods
 * declare NetException except getHjhzUserInvitations, so a network failure there must be handled
 * inside the implementation.
 */
public interface IRewardEngine {

    /**
     * 获取奖励类别列表
     */
    List<Reward> getRewardList(Context context,
                               String ifClass, String rewardType, String oneStandardRewards, String specialReward, String consumerCount) throws NetException;

    /**
     * 获取奖励详情
     */
    RewardDetail getRewardDetail(Context context,
                                 String billType, String consumerValue, String dealDate) throws NetException;

    /**
     * 获取奖励明细统计数据
     */
    BalancesDetail getBalancesStatistics(Context context,
                                         String ifTestAccount, String consumerValue, String rewardDetailType) throws NetException;

    /**
     * 获取奖励明细
     */
    List<Balances> getBalancesList(Context context,
                                   String ifTestAccount, String rewardDetailType, String consumerValue, String dealDate, String page) throws NetException;

    /**
     * 提现
     */
    CashPage getCashPage(Context context,
                         String ifTestAccount, String consumerValue, String consumerName, String approvalStatus) throws NetException;

    /**
     * 设置支付密码
     */
    String setPayPwd(Context context,
                     String consumerName, String payPwd1, String payPwd2, String consumerValue) throws NetException;

    /**
     * 修改支付密码
     */
    String modifyPayPwd(Context context,
                        String oldPaypwd, String newPaypwd, String newPaypwdAgain, String ifTestAccount, String consumerValue) throws NetException;

    /**
     * 校验验证码
     */
    String checkData(Context context,
                     String ifTestAccount, String consumerValue, String methodType, String msgCode, String memo1, String memo2) throws NetException;

    /**
     * 获取金额统计
     */
    Account getTotalAmountData(Context context,
                               String ifClass, String ifTestAccount, String consumerValue) throws NetException;

    /**
     * 获取验证码
     */
    String getMsgCode(Context context,
                      String ifTestAccount, String consumerPhone, String ifClass, String consumerValue) throws NetException;

    /**
     * 申请提现
     */
    String requestWithDrawCash(Context context,
                               String consumerName, String consumerValue, String consumerPhone, String money, String ifTestAccount, String cardDetailId) throws NetException;

    /**
     * 结算奖励
     */
    String settleReward(Context context,
                        String consumerName, String consumerValue, String ifTestAccount, String rewardDetailType) throws NetException;

    /**
     * 代理人基本信息查询
     */
    AgentBaseInfo getAgentBaseInfo(Context context,
                                   String createBy, String date1) throws NetException;

    /**
     * 代理人奖励查询
     */
    List<Reward> getAgentRewardList(Context context,
                                    String createBy, String rewardType, String date1, String date2) throws NetException;

    /**
     * 首次设置支付密码
     */
    String findPaypwd(Context context,
                      String ifTestAccount, String consumerValue, String consumerName, String payPwd1, String payPwd2, String phone) throws NetException;

    /**
     * 代理人结算
     */
    String agentSettleRwards(Context context,
                             String agentId, String applyUserValue, String rewardDetailType) throws NetException;

    /**
     * 是否设置支付密码
     */
    String isAddPayPwd(Context context,
                       String ifTestAccount, String consumerValue, String consumerName) throws NetException;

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
    String getPeopleCount(Context context, String userId, String mainCarrierTypeId, String subCarrierTypeId) throws NetException;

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
    UserVip getUserVip(Context context, String consumerValue, String productCode, String msgFrom) throws NetException;

    /**
     * getViPList 获取VIP列表
     *
     * @return List<Vip>
     * @throws NetException
     */
    List<Vip> getViPList(Context context, String consumerValue, String productCode, String msgFrom) throws NetException;

    /**
     * Commission data for the given channel code and market type.
     */
    Commission getCommission(Context context, String channelCode, String marketType)throws NetException;

    /**
     * People invited through a channel, filtered by mobile, market type and an invite date range
     * given as start and end strings.
     */
    List<InvitePerson> getInvitePersons(Context context, String channelCode, String mobile, String inviteDateStart, String inviteDateEnd, String marketType) throws NetException;
}
