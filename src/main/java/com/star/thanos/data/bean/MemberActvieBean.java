/*
 * Holds activeName and activeNum as plain strings; it is neither IBean nor Serializable.
 */
package com.star.thanos.data.bean;

public class MemberActvieBean {
    public String activeName;
    public String activeNum;
}
