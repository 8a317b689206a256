/*
 * Paged message history: data starts empty, and paging comes from BaseGroup.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史消息
 */
public class MessageDataGroup extends BaseGroup implements IBean, Serializable {
    public List<MessageData> data = new ArrayList<>();
}
