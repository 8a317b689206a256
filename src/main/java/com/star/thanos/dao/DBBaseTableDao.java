/*
 * Base for table DAOs over ORMLite. The constructor reads the subclass's first type argument to
 * get that entity's Dao from the helper. The query and delete helpers then run on that Dao,
 * turning any SQLException into an empty list or 0.
 */
package com.star.thanos.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * ORMLite table DAO base: mDao is built from the helper for the entity type T the subclass names.
 */
public abstract class DBBaseTableDao<T, ID> {

    protected Dao<T, ID> mDao;

    @SuppressWarnings("unchecked")
    public DBBaseTableDao(DBBaseOpenHelper helper) {
        // T is read from the direct superclass's type arguments, so this works only when the
        // concrete class itself extends DBBaseTableDao with a concrete entity class; otherwise a
        // cast fails at construction.
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            mDao = helper.getDao(clazz);
        } catch (SQLException e) {
            // A Dao that cannot be built fails construction unchecked instead of leaving mDao
            // null.
            throw new RuntimeException(e);
        }
    }

    public List<T> queryAll() {
        try {
            return mDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public int deleteAll() {
        try {
            return mDao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Removes the rows whose column equals value and returns the count removed.
     */
    public int deleteByColumn(String column, Object value) {
        try {
            DeleteBuilder<T, ID> deleteBuilder = mDao.deleteBuilder();
            deleteBuilder.where().eq(column, value);
            return deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
