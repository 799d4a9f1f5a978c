/*
 * User holds one account's id, phone, token, device value, role type and organisation number, with
 * public and private fields mixed. Small methods derive values from these fields, such as agent
 * status, a channel code and share, rule or reward URLs built by filling placeholders in
 * UrlBuilder constants. The same object can travel as a Parcelable, with a fixed field order
 * shared by writeToParcel and User(Parcel). It can also become JSON and back through the parser
 * that ServiceLocator supplies.
 */
package com.platform.jhi.api.bean.platform.jhj;

import android.os.Parcel;
import android.os.Parcelable;

import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.links.UrlBuilder;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.StringUtils;

import java.io.Serializable;

/**
 * <p>Description: [用户信息JavaBean]<br>
 */
public class User implements Parcelable, Serializable {
    /**
     * 活跃时间
     */
    public long activeTime;
    /**
     * 用户密码
     */
    public String pwd;
    /**
     * The -1 default marks an object with no user id set. getChannelCode checks for this value,
     * while getRewardRuleUrl and getInviteRegisterShareUrl put it into URLs as "-1".
     */
    private long uid = -1;
    private String mobile = "";
    private String token;
    private String mac;
    private String isDisable;
    private String existPassord;
    private String userType;
    private String recommendMobile;
    /**
     * Defaults to 0, which already counts as true in isPlatformOrgId and enables the userType
     * parsing in getRuleUrl.
     */
    private int platformOrgId;
    public boolean setPassword;
    public String role;

    /**
     * These are public, static and not final. getRuleUrl and isAgent compare parsed userType
     * values against them, so reassigning one changes the results of both methods for every User.
     */
    public static int USER_TYPE_USER_1 = 1;
    public static int USER_TYPE_AGENT_2 = 2;
    public static int USER_TYPE_AGENT_4 = 4;

    public int getPlatformOrgId() {
        return platformOrgId;
    }

    public void setPlatformOrgId(int platformOrgId) {
        this.platformOrgId = platformOrgId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public String getExistPassord() {
        return existPassord;
    }

    public void setExistPassord(String existPassord) {
        this.existPassord = existPassord;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getRecommendMobile() {
        return recommendMobile;
    }

    public void setRecommendMobile(String recommendMobile) {
        this.recommendMobile = recommendMobile;
    }

    /**
     * Only orgs 0, 2 and 7 return true. For example, 7 gives true here, but getRuleUrl still
     * treats org 7 like any other org.
     */
    public boolean isPlatformOrgId() {
        return platformOrgId == 0 || platformOrgId == 2 || platformOrgId == 7;
    }

    public String getRuleUrl() {
        // On org 0 or 2, a set userType is parsed with Integer.valueOf, so a non-numeric userType
        // throws NumberFormatException; an unset one and other orgs are never parsed. Types 1, 2
        // and 4 give SHARE_ACTIVITY_RULE1_URL and any other number or an unset type gives
        // SHARE_ACTIVITY_RULE_URL, e.g. "3" on org 2.
        if ((platformOrgId == 0 || platformOrgId == 2) && !StringUtils.isEmpty(userType)) {
            if (USER_TYPE_AGENT_4 == Integer.valueOf(userType)) {
                return UrlBuilder.SHARE_ACTIVITY_RULE1_URL;
            } else if (USER_TYPE_USER_1 == Integer.valueOf(userType)) {
                return UrlBuilder.SHARE_ACTIVITY_RULE1_URL;
            } else if (USER_TYPE_AGENT_2 == Integer.valueOf(userType)) {
                return UrlBuilder.SHARE_ACTIVITY_RULE1_URL;
            } else {
                return UrlBuilder.SHARE_ACTIVITY_RULE_URL;
            }
        } else {
            return UrlBuilder.SHARE_ACTIVITY_RULE_URL;
        }
    }

    public boolean isAgent() {

        // The empty check short-circuits, so a null or empty userType returns false without
        // parsing. Otherwise "2" or "4" returns true, "1" returns false, and a non-numeric value
        // throws NumberFormatException.
        return !StringUtils.isEmpty(userType) && (USER_TYPE_AGENT_2 == Integer.valueOf(userType)
                || USER_TYPE_AGENT_4 == Integer.valueOf(userType));
    }

    public String getRewardRuleUrl() {
        // String.replace swaps every occurrence of each placeholder. For example, userType "4",
        // uid 1001 and org 2 fill {role}=4, {memberId}=1001 and {channelCode}=2, and an empty
        // userType leaves {role} blank.
        return UrlBuilder.REWARD_RULE_URL.replace("{role}", StringUtils.isEmpty(userType) ? "" :
                userType).replace("{memberId}", String.valueOf(uid)).replace("{channelCode}",
                String.valueOf(platformOrgId));
    }

    public String getChannelCode() {
        // For example, an unset uid (-1) on org 2 returns "", while any assigned uid on org 2
        // returns "2".
        return uid == -1 ? "" : String.valueOf(platformOrgId);
    }

    public String getInviteRegisterShareUrl(String recommendCode, int type) {
        String url = "";
        // Type 2 fills only {memberId} in INVITE_REGISTER_URL. Any other type concatenates a query
        // string from mobile, the given code, uid and userType.
        if (type == 2) {
            url = UrlBuilder.INVITE_REGISTER_URL.replace("{memberId}", String.valueOf(uid));
        } else {
            url = "https://apps.portal.example/app/" +
                    ApiPaths.C_INVITATION_REG_PATH + "?recommendMobile=" + getMobile() + "&recommendCode=" + recommendCode + "&recommenderId=" + getUid() + "&userType=" + getUserType();
        }
        return url;
    }

    @Override
    public String toString() {
        // Leaves out pwd, setPassword and role, so those three fields never appear in this text.
        return "User{" +
                "activeTime=" + activeTime +
                ", uid=" + uid +
                ", mobile='" + mobile + '\'' +
                ", token='" + token + '\'' +
                ", mac='" + mac + '\'' +
                ", isDisable='" + isDisable + '\'' +
                ", existPassord='" + existPassord + '\'' +
                ", userType='" + userType + '\'' +
                ", recommendMobile='" + recommendMobile + '\'' +
                ", platformOrgId=" + platformOrgId +
                '}';
    }

    /**
     * 转为JSON字符串
     *
     * @return User的JSON格式字符串
     */
    public String toJson() {
        // The output depends on the parser that ServiceLocator holds at call time.
        return ServiceLocator.getInstance().getJsonParser().toJson(this);
    }

    /**
     * 通过JSON字符串构建User实例
     *
     * @param user JSON字符串
     * @return User实例
     */
    public User toUser(String user) {
        // Reads nothing from this instance and returns a new User parsed from the given JSON.
        return ServiceLocator.getInstance().getJsonParser().fromJson(user, User.class);
    }

    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence of types (long, string, long, strings, int, byte, string) must match
        // User(Parcel) exactly.
        dest.writeLong(this.activeTime);
        dest.writeString(this.pwd);
        dest.writeLong(this.uid);
        dest.writeString(this.mobile);
        dest.writeString(this.token);
        dest.writeString(this.mac);
        dest.writeString(this.isDisable);
        dest.writeString(this.existPassord);
        dest.writeString(this.userType);
        dest.writeString(this.recommendMobile);
        dest.writeInt(this.platformOrgId);
        // A Parcel write here carries the boolean as one byte, 1 or 0, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.setPassword ? (byte) 1 : (byte) 0);
        dest.writeString(this.role);
    }

    /**
     * CREATOR calls this to rebuild a User. It reads the fields back in the order that
     * writeToParcel wrote them.
     */
    protected User(Parcel in) {
        this.activeTime = in.readLong();
        this.pwd = in.readString();
        this.uid = in.readLong();
        this.mobile = in.readString();
        this.token = in.readString();
        this.mac = in.readString();
        this.isDisable = in.readString();
        this.existPassord = in.readString();
        this.userType = in.readString();
        this.recommendMobile = in.readString();
        this.platformOrgId = in.readInt();
        this.setPassword = in.readByte() != 0;
        this.role = in.readString();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
