/*
 * Stores favourited goods in a local ORMLite table, one row per goods_id, with the whole
 * PubGoodsBean kept as a JSON string. Writes turn a PubGoodsBean into a CollectBean with
 * formatGoodsData, and reads turn rows back with format. All access goes through the getInstance
 * singleton, built on ORMLiteHelper. Errors are caught and reported through the return value:
 * false, null, zero or an empty list.
 */
package com.star.thanos.dao;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.star.thanos.dao.entity.CollectBean;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.AppApplication;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CollectDao extends DBBaseTableDao<CollectBean, String> {// 表对应的实体类型， key的类型

    /**
     * 该实例为本地临时缓存，可以被清除
     */
    private static CollectDao mInstance;

    public CollectDao(DBBaseOpenHelper helper) {
        super(helper);
    }

    /**
     * Double-checked lazy creation; clearCacheWithData resets mInstance, so the next call builds a
     * fresh DAO.
     */
    public static CollectDao getInstance() {
        if (mInstance == null) {
            synchronized (CollectDao.class) {
                if (mInstance == null)
                    mInstance = new CollectDao(ORMLiteHelper.getInstance());
            }
        }
        return mInstance;
    }

    /**
     * 获取db中所有的收藏商品详情
     *
     * @return
     */
    public List<PubGoodsBean> getAllCollect() {

        List<PubGoodsBean> allBeans = new ArrayList<>();
        // db中的数据
        try {
            List<CollectBean> items = queryAll();
            if (items != null && items.size() > 0) {
                for (CollectBean item : items) {
                    PubGoodsBean db = format(item);
                    if (db != null) {
                        allBeans.add(db);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return allBeans;
    }

    /**
     * Returns null when no user is logged in, even if a row exists.
     */
    public PubGoodsBean getFromCache(String goodsId) {
        if (!AppApplication.getApplication().getAppDataManager().isLogin()) {
            return null;
        }
        CollectBean db = getFromDb(goodsId);
        return format(db);
    }

    /**
     * 查询db数据库中对应商品的数据
     *
     * @param id
     * @return
     */
    private CollectBean getFromDb(String id) {

        try {
            QueryBuilder<CollectBean, String> queryBuilder = mDao.queryBuilder();
            Where<CollectBean, String> where = queryBuilder.where();
            where.eq("goods_id", id);
            // Only the first matching row is returned if several share a goods_id.
            CollectBean item = queryBuilder.queryForFirst();
            if (item != null) {
                return item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // =============================添加/修改收藏数据==================================

    /**
     * 添加收藏商品详情
     *
     * @param detailBean
     * @return
     */
    public boolean addCollect(PubGoodsBean detailBean) {
        return addCollect(formatGoodsData(detailBean));
    }

    /**
     * Tries updateCollectGoods first, so an existing row for the same goods_id is overwritten in
     * place. createOrUpdate runs only when no row was changed, and success then means at least one
     * line changed.
     */
    public boolean addCollect(CollectBean collectBean) {
        try {
            //判断是否为修改
            boolean updata = updateCollectGoods(collectBean);
            if (!updata) {
                CreateOrUpdateStatus status;
                status = mDao.createOrUpdate(collectBean);
                return status.getNumLinesChanged() > 0;
            }
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除对应的收藏
     *
     * @param goodsId
     * @return
     */
    public boolean delCollectForGoods(String goodsId) {
        boolean hasSuc = false;
        try {
            // goods_id = 'xxxxx'
            DeleteBuilder<CollectBean, String> deleteBuilder = mDao.deleteBuilder();
            Where<CollectBean, String> deleteWhere = deleteBuilder.where();
            deleteWhere.eq("goods_id", goodsId);
            int count = deleteBuilder.delete();
            hasSuc = count > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasSuc;
    }

    /**
     * 需要刷新对应商品的信息
     *
     * @param detailBean
     * @return
     */
    public boolean updatCollect(PubGoodsBean detailBean) {
        return updateCollectGoods(formatGoodsData(detailBean));
    }

    /**
     * 更新当前收藏数据
     *
     * @param collectBean
     * @return
     */
    private boolean updateCollectGoods(CollectBean collectBean) {
        try {
            QueryBuilder<CollectBean, String> queryBuilder = mDao.queryBuilder();
            Where<CollectBean, String> where = queryBuilder.where();
            where.eq("goods_id", collectBean.getGoods_id());
            CollectBean item = queryBuilder.queryForFirst();
            int count = 0;
            if (item != null) {
                collectBean.setId(item.getId());
                count = mDao.update(collectBean);
            }
            if (count > 0) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null bean or an empty goodsId gives an empty CollectBean with no goods_id, data or time
     * set.
     */
    public CollectBean formatGoodsData(PubGoodsBean bean) {
        CollectBean item = new CollectBean();
        if (bean != null && !TextUtils.isEmpty(bean.goodsId)) {
            return formatGoodsData(item, bean.goodsId, bean);
        }
        return item;
    }

    /**
     * The time is taken when the bean is formatted, so every add or update stamps the current
     * milliseconds.
     */
    private CollectBean formatGoodsData(CollectBean item, String goodsId, Object detail) {
        item.setGoods_id(goodsId);
        item.setData(GsonUtils.toJson(detail));
        item.setCollectTime(System.currentTimeMillis());
        return item;
    }

    // ==========================================================

    public PubGoodsBean format(CollectBean bean) {
        if (bean == null) {
            return null;
        }
        // A row with null or unreadable data makes this return null, which callers treat as
        // missing.
        PubGoodsBean goodsBean = GsonUtils.fromJson(bean.getData(), PubGoodsBean.class);
        if (goodsBean == null) {
            return null;
        }
        return goodsBean;
    }

    /**
     * 清空内存中的控件(退出登录时可用)
     *
     * @return 0：未执行，>0 成功删除条数
     */
    public int clearCacheWithData() {
        // Drops the singleton before deleting, so later getInstance calls do not reuse this DAO.
        mInstance = null;
        return clearAllData();
    }

    // =============================================================

    /**
     * 删除db中所有的数据
     *
     * @return 0：未执行，>0 成功删除条数
     */
    public int clearAllData() {
        return deleteAll();
    }
}
