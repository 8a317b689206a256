package com.star.thanos.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonListUtil {

    /**
     * Parses a JSON array into an ArrayList of clazz.
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(java.util.ArrayList.class, clazz).getType());
    }
}
