/*
 * ORMLite entity for table collect_table, holding one favourite per row: goods_id, a data string
 * and collectTime, keyed by a string id.
 */
package com.star.thanos.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * A locally kept favourite: the goods' PubGoodsBean as JSON in data, looked up by goods_id.
 */
@DatabaseTable(tableName = "collect_table")
public class CollectBean {

    /**
     * Each new instance gets a fresh random UUID as its primary key, so a saved row gets a
     * distinct id unless setId replaces it; ORMLite overwrites it when loading rows.
     */
    @DatabaseField(id = true)
    private String id = UUID.randomUUID().toString();

    @DatabaseField
    private String goods_id;

    @DatabaseField
    private String data;

    @DatabaseField
    private long collectTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }
}
