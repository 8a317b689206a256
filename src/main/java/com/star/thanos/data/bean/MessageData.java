/*
 * Message list row tagged with view type 600. Every field defaults to "0", an empty string or 0,
 * so none is null unless explicitly overwritten with null.
 */
package com.star.thanos.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MessageData implements IBean, Serializable, MultiItemEntity {
    @Override
    public int getItemType() {
        return 600;
    }


    /**
     * id : 1
     * created_at : 2019-06-29 17:54:20
     * type : 1
     * title : 消息标题
     * content : 这里是消息的内容
     * img_url :
     */

    public String id = "0";
    public String created_at = "";
    public int type = 0;
    public String title = "";
    public String content = "";
    public String img_url = "";
    public String url="";
}
