/*
 * Server-supplied update info. releaseNote and downloadURL default to empty strings, while the
 * version fields stay null until set.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * App版本更新信息
 */
public class AppUpdate implements IBean, Serializable {
    public String versionCode;// 最新版本号
    public String versionName;// 最新版本名称
    public String releaseNote = "";// 更新后的提示信息
    public String downloadURL = "";// 更新后的下载链接
    public boolean isShouldForceToUpdate;//是否强制更新
}
