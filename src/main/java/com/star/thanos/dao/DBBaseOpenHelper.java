/*
 * Base SQLite helper for ORMLite that builds tables from entity classes registered with addTables.
 * initInstance must set the shared Context before any subclass is constructed, or the constructor
 * throws. On first creation onCreate makes each registered table, and onUpgrade hands version
 * changes to the subclass's update.
 */
package com.star.thanos.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class DBBaseOpenHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Static so that initInstance can store it before any helper exists; the public constructor
     * reads it.
     */
    private static Context mContext;
    private final String TAG = "nan";

    private List<Class> mTableBeanClass;

    private DBBaseOpenHelper(Context context, String databaseName,
                             SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    /**
     * The null check can only follow the chained constructor call, so mContext is passed on first
     * and validated afterwards. An empty name throws as well.
     */
    public DBBaseOpenHelper(@NotNull String databaseName, int databaseVersion) {
        this(mContext, databaseName, null, databaseVersion);
        if (mContext == null) {
            throw new RuntimeException("必须在Application中调用DBBaseOpenHelper.initInstance()");
        }

        if (TextUtils.isEmpty(databaseName)) {
            throw new RuntimeException("DBBaseOpenHelper中数据库名 dbName 不能为空");
        }
    }

    /**
     * Must be called before the database is first opened, because onCreate only runs when the file
     * is created. Adding the same class twice makes onCreate process it twice.
     */
    public void addTables(Class tableBeanClass) {
        if (mTableBeanClass == null) {
            mTableBeanClass = new ArrayList<>();
        }
            mTableBeanClass.add(tableBeanClass);
    }

    public static void initInstance(Context context){
        DBBaseOpenHelper.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database,
                         ConnectionSource connectionSource) {
        // The loop sits inside one try, so an SQLException on one table skips every table after
        // it.
        try {
            if (mTableBeanClass != null && mTableBeanClass.size() > 0) {
                for (Class table : mTableBeanClass) {
                    Log.e(TAG, "创建表====" + TableUtils.createTableIfNotExists(connectionSource, table) + "===" + table);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        update(db, connectionSource, oldVersion, newVersion);
    }

    /**
     * Subclasses put their schema migration here; it receives the same arguments as onUpgrade.
     */
    protected abstract void update(SQLiteDatabase db,
                                   ConnectionSource connectionSource, int oldVersion, int newVersion);

}
