/*
 * Android Parcelable carrier for one image and the goods, coupon and category details tied to it,
 * so it can be passed through a Parcel. writeToParcel and the Parcel constructor walk the same
 * sequence of 23 fields, and that sequence is not the declaration order: contentType precedes
 * isWxQr, dataType comes after goodType, and couponMoney precedes couponLink. Each boolean travels
 * as a single byte, 1 for true and 0 for false.
 */
package com.star.thanos.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgInfo implements IBean, Parcelable {
    /*网络上获取的数据，标识是否为微信二维码*/
    public boolean isWxQr;
    /*imgType*/
    public int contentType;
    /*  短连接 */
    public String shortUrl;
    /*data type*/
    public String dataType;
    /*road*/
    public String road;
    /*good type*/
    public String goodType;
    /*is video*/
    public boolean isVideo;
    /*good id*/
    public String goodsId;
    /*img url*/
    public String imgUrl;
    /*good name*/
    public String goodsName;
    /*good old price*/
    public String goodsOldPrice;
    /*good new price*/
    public String goodsNewPrice;
    /*quan mlink*/
    public String couponLink;
    /**
     * Coupon amount. It is declared after couponLink but written and read just before it.
     */
    public String couponMoney;
    /*jump Url*/
    public String jumpLink;
    /*佣金金额*/
    public String tkrates;
    /*店铺名称*/
    public String mall_name;
    /**
     * 那个平台的商品
     */
    public String shopType;
    /**
     * 商品所属分类名称
     */
    public String cate_name;
     /**
     * 一级分类id
     */
    public String cid1;
    /**
     * 二级分类id
     */
    public String cid2;
       /**
     * 三级分类id
     */
    public String cid3;

    /**
     * 搜索id
     */
    public String search_id;

    /**
     * No-arg constructor for filling fields one by one; every field starts at its Java default.
     */
    public ImgInfo() {

    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them; a single mismatch shifts
     * every later value into the wrong field. A nonzero byte becomes true.
     */
    protected ImgInfo(Parcel in) {
        contentType = in.readInt();
        isWxQr = in.readByte() != 0;
        shortUrl = in.readString();
        road = in.readString();
        goodType = in.readString();
        dataType = in.readString();
        isVideo = in.readByte() != 0;
        goodsId = in.readString();
        imgUrl = in.readString();
        goodsName = in.readString();
        goodsOldPrice = in.readString();
        goodsNewPrice = in.readString();
        couponMoney = in.readString();
        couponLink = in.readString();
        jumpLink = in.readString();
        tkrates = in.readString();
        mall_name = in.readString();
        shopType = in.readString();
        cate_name = in.readString();
        cid1 = in.readString();
        cid2 = in.readString();
        cid3 = in.readString();
        search_id = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR so the framework can rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<ImgInfo> CREATOR = new Creator<ImgInfo>() {
        @Override
        public ImgInfo createFromParcel(Parcel in) {
            return new ImgInfo(in);
        }

        @Override
        public ImgInfo[] newArray(int size) {
            return new ImgInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. A new field must be written here and read in the Parcel
     * constructor at the same position, or every later value misaligns.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(contentType);
        parcel.writeByte((byte) (isWxQr ? 1 : 0));
        parcel.writeString(shortUrl);
        parcel.writeString(road);
        parcel.writeString(goodType);
        parcel.writeString(dataType);
        parcel.writeByte((byte) (isVideo ? 1 : 0));
        parcel.writeString(goodsId);
        parcel.writeString(imgUrl);
        parcel.writeString(goodsName);
        parcel.writeString(goodsOldPrice);
        parcel.writeString(goodsNewPrice);
        parcel.writeString(couponMoney);
        parcel.writeString(couponLink);
        parcel.writeString(jumpLink);
        parcel.writeString(tkrates);
        parcel.writeString(mall_name);
        parcel.writeString(shopType);
        parcel.writeString(cate_name);
        parcel.writeString(cid1);
        parcel.writeString(cid2);
        parcel.writeString(cid3);
        parcel.writeString(search_id);
    }
}
