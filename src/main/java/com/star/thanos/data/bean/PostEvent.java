package com.star.thanos.data.bean;

import java.io.Serializable;

public class PostEvent implements Serializable {
    /**
     * what defaults to 0 and object to null. Serializing fails unless object is itself
     * serializable.
     */
    public int what=0;
    public Object object=null;

}
