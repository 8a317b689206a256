package com.star.thanos.data.bean;

/**
 * 用于事件分发的实体类
 */
public class EventInfo {

    //标签相关的事件id
    public String eventId;

    //事件相关的title
    public String desc;

    //多类型，用于区分内容或红包分享
    public String multiType;
}
