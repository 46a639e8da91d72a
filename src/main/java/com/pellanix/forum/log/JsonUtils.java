package com.pellanix.forum.log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Deep copies through Gson. Besides giving the caller an object of its own, this turns models
 * that Gson left as maps (lists parsed without their element type) into the given type.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T copy(Object src, Type type) {
        if (src == null) {
            return null;
        }
        return GSON.fromJson(GSON.toJson(src), type);
    }

    public static <T> List<T> copyList(List<?> src, Type type) {
        if (src == null) {
            return null;
        }
        return GSON.fromJson(GSON.toJson(src), type);
    }
}
