/*
 * deserialize forwards every call to parse, which ignores the Type and context it receives and
 * decodes object elements as User through the Gson supplied at construction.
 */
package com.platform.jhi.api.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.platform.jhi.api.bean.platform.jhj.User;

import java.lang.reflect.Type;

/**
 * Maps JSON to User with the Gson passed in, giving null whenever json.isJsonObject() is false.
 */
public class UserAdapter implements JsonDeserializer {
    /**
     * Assigned only by the constructor; parse dereferences it for every object element.
     */
    private Gson gson;

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return parse(json, type, context);
    }

    public UserAdapter(Gson gson) {
        this.gson = gson;
    }

    public User parse(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return json.isJsonObject() ? gson.fromJson(json, User.class) : null;
    }
}
