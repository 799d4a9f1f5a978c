/*
 * deserialize forwards to parse, which uses neither the requested Type nor the context and decodes
 * through the Gson stored by the constructor.
 */
package com.platform.jhi.api.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.platform.jhi.api.bean.platform.hjlc.TransferSucceedBack;

import java.lang.reflect.Type;

/**
 * Maps JSON to TransferSucceedBack with the Gson passed in, giving null whenever json.isJsonObject() is
 * false.
 */
public class TransferSucceedBackAdapter implements JsonDeserializer {
    private Gson gson;

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return parse(json, type, context);
    }

    public TransferSucceedBackAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * An array, a primitive or a JSON null all fail isJsonObject, so they come back as null
     * instead of reaching Gson.
     */
    public TransferSucceedBack parse(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return json.isJsonObject() ? gson.fromJson(json, TransferSucceedBack.class) : null;
    }
}
