/*
 * Supplies the single app-wide database helper that the DAOs build on. getInstance creates it on
 * first use, registers the NotifyBean and CollectBean tables, and only then publishes it.
 */
package com.star.thanos.dao;

import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.LogUtils;
import com.j256.ormlite.support.ConnectionSource;
import com.star.thanos.dao.entity.CollectBean;
import com.star.thanos.dao.entity.NotifyBean;

import org.jetbrains.annotations.NotNull;

public class ORMLiteHelper extends DBBaseOpenHelper {

    private static volatile ORMLiteHelper mInstance;

    /**
     * Passed as the database version; a higher value makes SQLite call onUpgrade, which reaches
     * the empty update below.
     */
    private final static int DBVERSION = 1;

    /**
     * @param databaseName    数据库名称
     * @param databaseVersion 数据库版本号
     */
    public ORMLiteHelper(@NotNull String databaseName, int databaseVersion) {
        super(databaseName, databaseVersion);
    }

    public static ORMLiteHelper getInstance() {
        if (mInstance == null) {
            synchronized (ORMLiteHelper.class) {
                if (mInstance == null) {
                    // The tables are added to a local instance before the volatile field is set,
                    // so no thread sees a helper without its tables.
                    ORMLiteHelper instance = new ORMLiteHelper(getUserDatabaseName(), DBVERSION);
                    //需要添加的bean

                    instance.addTables(NotifyBean.class);
                    instance.addTables(CollectBean.class);
                    mInstance = instance;
                }
            }
        }
        return mInstance;
    }

    /**
     * Always gives user_0000.db; no part of the name varies.
     */
    private static String getUserDatabaseName() {
        StringBuilder sb = new StringBuilder();
        sb.append("user_");
        sb.append("0000");
        sb.append(".db");
        LogUtils.d("getUserDatabaseName:" + sb.toString());
        return sb.toString();
    }

    @Override
    protected void update(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        //针对数据结构，数据库需要更改的时候，请注意！！！
    }

}
