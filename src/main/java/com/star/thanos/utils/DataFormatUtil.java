/*
 * Converts goods and mall data into ImgInfo lists for image display. It also clamps badge counts
 * and maps member grade codes such as "r1" to display labels.
 */
package com.star.thanos.utils;

import android.text.TextUtils;

import com.star.thanos.data.bean.ImgInfo;
import com.star.thanos.data.bean.PubGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class DataFormatUtil {

    public static ArrayList<ImgInfo> formatBigGoodsImgInfo(PubGoodsBean bean){
        ArrayList<ImgInfo> arrayList = new ArrayList<ImgInfo>();
        // A null bean yields an empty list rather than null.
        if(bean != null) {
            Boolean first = true;
            List<String> images = bean.imgs;
            for(String url:images){
                ImgInfo goodsImg = new ImgInfo();
                goodsImg.shopType = String.valueOf(bean.shopType);
                goodsImg.goodsId = bean.goodsId;
                goodsImg.imgUrl = url;
                goodsImg.goodsName = bean.title;
                goodsImg.goodsOldPrice = bean.originalPrice;
                goodsImg.goodsNewPrice = bean.actualPrice;
                goodsImg.couponMoney = bean.couponPrice;
                goodsImg.shortUrl = bean.shortUrl;
                goodsImg.couponLink = bean.couponLink;
                // Only the first image is marked contentType 1 with isWxQr set; later ones get
                // contentType 0. For three images the types run 1, 0, 0.
                if(first) {
                    goodsImg.contentType = 1;
                    goodsImg.isWxQr = true;
                    first = false;
                }else{
                    goodsImg.contentType = 0;
                }
                arrayList.add(goodsImg);

            }
        }
        return arrayList;
    }

    /**
     * Every entry gets contentType 1 and dataType "17", and all entries share the same jump link
     * and QR flag.
     */
    public static ArrayList<ImgInfo> formatMyMallDataToImgInfo(List<String> imgUrls, String html, Boolean isWxQr){
        ArrayList<ImgInfo> arrayList = new ArrayList<ImgInfo>();
        for(String url:imgUrls) {
            ImgInfo goodsImg = new ImgInfo();
            goodsImg.contentType = 1;
            goodsImg.imgUrl = url;
            goodsImg.jumpLink = html;
            goodsImg.isWxQr = isWxQr;
            goodsImg.dataType = "17";
            arrayList.add(goodsImg);
        }
        return arrayList;
    }

    /**
     * Null or empty input is returned unchanged; non-numeric text or a count of 0 or less becomes
     * "", and 99 or more becomes "99". For example "150" gives "99", "5" stays "5", and "abc"
     * gives "".
     */
    public static String TipNumFormat(String tipNum){

        try {

            if (!TextUtils.isEmpty(tipNum)) {
                int count = Integer.parseInt(tipNum);
                if (count <= 0) {
                    tipNum = "";
                } else if (count >= 99) {
                    tipNum = "99";
                }
            }
        }catch (NumberFormatException localNumberFormatException)
        {
            tipNum = "";
        }

        return tipNum;
    }

    public static String FormatMemberLevel(String grade)
    {
        // Only r1 to r3 have their own labels; "r0", null or any other code falls to the base
        // member label.
        if (TextUtils.equals(grade, "r1")) {
            return "VIP会员";
        } else if (TextUtils.equals(grade, "r2")) {
            return "运营商";
        } else if (TextUtils.equals(grade, "r3")) {
            return "高级运营商";
        } else  {
            return "会员";
        }
    }

    public static String FormatNextMemberLevel(String grade)
    {
        // Returns the label of the next grade up: r0 and r1 both give the r2 label, and r2 gives
        // the r3 label. Anything else, including r3, falls back to the base member label.
        if (TextUtils.equals(grade, "r0") || TextUtils.equals(grade, "r1")) {
            return "运营商";
        } else if (TextUtils.equals(grade, "r2")) {
            return "高级运营商";
        } else  {
            return "会员";
        }
    }
}
