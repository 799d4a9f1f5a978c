/*
 * One page of activity entries: paging information in page and the entries themselves in data.
 */
package com.platform.jhi.api.bean.platform.jhj;

import com.platform.jhi.api.bean.platform.base.v2.Page;

import java.io.Serializable;
import java.util.List;

public class ActvityInfoBean implements Serializable{

    public Page page;
    public List<ActvityInfo> data;

    @Override
    public String toString() {
        return "ActvityInfoBean{" +
               "page=" + page +
               ", content=" + data +
               '}';
    }
}
