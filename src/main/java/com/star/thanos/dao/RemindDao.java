/*
 * Keeps purchase reminders in a local ORMLite table, one NotifyBean per goods, shop type and start
 * time. addRemind and delRemind change the table and, when given a map, keep it in step, keyed by
 * the id from CreatRemindId. getAllRemind rebuilds such a map from the table.
 */
package com.star.thanos.dao;

import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.star.thanos.dao.entity.NotifyBean;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.data.bean.RobTimeBean;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindDao extends DBBaseTableDao<NotifyBean, String> {// 表对应的实体类型， key的类型

    /**
     * 该实例为本地临时缓存，可以被清除
     */
    private static RemindDao mInstance;

    public RemindDao(DBBaseOpenHelper helper) {
        super(helper);
    }

    public static RemindDao getInstance() {
        if (mInstance == null) {
            synchronized (RemindDao.class) {
                if (mInstance == null)
                    mInstance = new RemindDao(ORMLiteHelper.getInstance());
            }
        }
        return mInstance;
    }

    /**
     * 保存闹钟的同时，更新内存缓存
     *
     * @param itemBean
     * @param activeBean
     * @param calendarEventId 日历事件id
     * @param memoryCache
     * @return
     */
    public boolean addRemind(PubGoodsBean itemBean, RobTimeBean activeBean, long calendarEventId, Map<String, NotifyBean> memoryCache) {
        // A PubGoodsBean or RobTimeBean that is null throws a NullPointerException, which the
        // SQLException catch does not handle.
        try {
            String id = CreatRemindId(itemBean.goodsId, itemBean.shopType, activeBean.startTime);
            NotifyBean bean = new NotifyBean();
            bean.setRid(id);
            bean.setAgoodsid("" + itemBean.goodsId);
            bean.setCalendareventid(calendarEventId);
            bean.setAtime(activeBean.startTime);
            CreateOrUpdateStatus status = mDao.createOrUpdate(bean);
            // The map is updated only when the table changed, and an SQLException returns false
            // with the map untouched.
            if (status.getNumLinesChanged() > 0) {
                if (memoryCache != null) {
                    memoryCache.put(id, bean);
                }
                return true;
            }
        } catch (SQLException e) {
        }
        return false;
    }

    /**
     * 删除db数据库闹钟的同时，更新内存缓存
     *
     * @param itemBean
     * @param activeBean
     * @param memoryCache
     * @return
     */
    public boolean delRemind(PubGoodsBean itemBean, RobTimeBean activeBean, Map<String, NotifyBean> memoryCache) {
        boolean hasSuc = false;
        try {
            String id = CreatRemindId(itemBean.goodsId, itemBean.shopType, activeBean.startTime);
            // The map entry is removed even when no row matched, so a stale cache entry is cleared
            // either way.
            int count = deleteByColumn("rid", id);
            hasSuc = count > 0;
            if (memoryCache != null) {
                memoryCache.remove(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasSuc;
    }

    /**
     * 从db数据库中获取所有的数据
     *
     * @return
     */
    public Map<String, NotifyBean> getAllRemind() {

        Map<String, NotifyBean> allBeans = new HashMap<>();
        try {
            List<NotifyBean> items = queryAll();
            if (items != null && items.size() > 0) {
                for (NotifyBean item : items) {
                    if (item != null) {
                        // Rows sharing one rid collapse into a single entry, and the last one read
                        // wins.
                        allBeans.put(item.getRid(), item);
                    }
                }
            }
        } catch (Exception e) {
        }

        return allBeans;
    }

    /**
     * Joins the three parts with underscores and trims the result; goods 123, shop type 2 and
     * start time 5000 give 123_2_5000. A null part appears as the text null.
     */
    public String CreatRemindId(String goodsId, String shopType, long startTime) {
        return (goodsId + "_" + shopType + "_" + startTime).trim();
    }

}
