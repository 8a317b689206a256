/*
 * Version check result: version and summary text, a download URL, and whether the update is
 * forced.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 版本检查结果
 */
public class UpdateData implements IBean, Serializable {
    public String version;
    public String summary;
    public String download_url;
    public boolean forced_update;
}
