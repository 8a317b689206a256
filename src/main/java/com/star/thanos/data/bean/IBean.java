/*
 * Marker interface with no methods, implemented by many of the data beans.
 */
package com.star.thanos.data.bean;

public interface IBean {
}
