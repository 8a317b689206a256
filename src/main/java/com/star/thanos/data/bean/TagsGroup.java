/*
 * Serializable wrapper for a list of word strings held in data.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热词 / 联想词
 */
public class TagsGroup implements IBean, Serializable {
    public List<String> data;
}
