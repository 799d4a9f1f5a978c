/*
 * Serializable page of messages: paging data plus a list of MsgInfo entries, with string constants
 * for status and business-type values.
 */
package com.platform.jhi.api.bean.platform.jhj;

import com.platform.jhi.api.bean.platform.base.v2.Page;

import java.io.Serializable;
import java.util.List;

public class MsgPageInfo implements Serializable {
    public Page        page;
    public List<MsgInfo> data;

    @Override
    public String toString() {
        return "MsgPageInfo{" +
                "page=" + page +
                ", data=" + data +
                '}';
    }
    /**
     * One message. currentStatus and businessType are plain strings, and the constants hold the
     * New, Received and FV values they can be compared with.
     */
    public static final class MsgInfo implements Serializable {
        public static final String CURRENTSTATUS_NEW = "New";
        public static final String CURRENTSTATUS_RECEIVED = "Received";
        public static final String FV_BUSINESS_TYPE = "FV";
        public String id;
        public String receiver;
        public String subject;
        public String content;
        public String currentStatus;
        public String category;
        public String sendTime;
        public String businessType;

        @Override
        public String toString() {
            // The debug string omits businessType.
            return "MsgInfo{" +
                    "id=" + id +
                    ", receiver='" + receiver + '\'' +
                    ", subject='" + subject + '\'' +
                    ", content='" + content + '\'' +
                    ", currentStatus='" + currentStatus + '\'' +
                    ", category='" + category + '\'' +
                    ", sendTime='" + sendTime + '\'' +
                    '}';
        }
    }
}
