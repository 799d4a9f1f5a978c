/*
 * Shared serializable base for banner-like records; subclasses fall back on or parcel these
 * fields.
 */
package com.platform.jhi.api.bean.platform.jhj;

import java.io.Serializable;

public class BaseBanner implements Serializable {
    private static final long serialVersionUID = -5234760478980206531L;
    public int id;
    public String name;
    public String memo;
    public int index;
    public String url;
}
