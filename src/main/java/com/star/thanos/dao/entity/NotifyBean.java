/*
 * ORMLite maps this class to notify_table. The int id column is a generatedId, so the database
 * assigns it when a row is created. The four other columns are read and written through getters
 * and setters. No method exposes id, so code outside the class can neither read nor set the key.
 */
package com.star.thanos.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "notify_table")
public class NotifyBean {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String rid;

    @DatabaseField
    private long atime;

    @DatabaseField
    private String agoodsid;

    @DatabaseField
    private long calendareventid;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public long getAtime() {
        return atime;
    }

    public void setAtime(long atime) {
        this.atime = atime;
    }

    public String getAgoodsid() {
        return agoodsid;
    }

    public void setAgoodsid(String agoodsid) {
        this.agoodsid = agoodsid;
    }

    public long getCalendareventid() {
        return calendareventid;
    }

    public void setCalendareventid(long calendareventid) {
        this.calendareventid = calendareventid;
    }
}
