/*
 * Bottom menu entry pairing an int imgId with a label; the constructor sets both fields.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

public class MeBottomBean implements IBean, Serializable {

    public MeBottomBean(int imgId, String meBottomName) {
        this.imgId = imgId;
        this.meBottomName = meBottomName;
    }

    public int imgId;
    public String meBottomName;
}
