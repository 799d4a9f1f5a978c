package com.platform.jhj.bean;

import java.io.Serializable;

/**
 * 邀请的人。Returned by IRewardEngine.getInvitePersons, which nothing calls, so it carries no
 * members.
 */
public class InvitePerson implements Serializable {
}
