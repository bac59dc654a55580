/*
 * Reflection-based JSON mapping shared by the REST entities. toJsonObject and fromJsonObject walk
 * the same field list, collected from the concrete class up to BaseModel, and convert values
 * recursively through toJsonValue and fromJsonValue. toMap flattens the JSON into strings for
 * encoding requests.
 */
package com.zenbevio.udp.sdk.common.rest;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A REST entity: its fields, named as in the JSON, go to JSON and back. Nested models and arrays
 * of them are followed; null fields are left out.
 */
public abstract class BaseModel {

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            for (Field field : fields(getClass())) {
                // JSONObject.put with a null value removes the key, which is how null fields are
                // left out. Subclass fields are visited before inherited ones, so when a name is
                // shadowed, the superclass value is the one that remains.
                json.put(field.getName(), toJsonValue(field.get(this)));
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /**
     * The fields as strings, for query parameters and form bodies. The map may be changed.
     */
    public Map<String, String> toMap() {
        JSONObject json = toJsonObject();
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // No value here is null, because null fields were never put; nested models and arrays
            // become their JSON text.
            map.put(key, json.opt(key).toString());
        }
        return map;
    }

    public static <T extends BaseModel> T fromJsonObject(Class<T> modelClass, JSONObject json) {
        try {
            // The class needs an accessible no-argument constructor. Fields with no key or a JSON
            // null keep their default, and keys with no matching field are ignored.
            T model = modelClass.getDeclaredConstructor().newInstance();
            for (Field field : fields(modelClass)) {
                if (!json.isNull(field.getName())) {
                    field.set(model, fromJsonValue(field.getType(), json.get(field.getName())));
                }
            }
            return model;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalArgumentException("Cannot read " + modelClass.getSimpleName() + " from JSON", e);
        }
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        // The walk stops at BaseModel, so only its subclasses may be passed. Static, transient and
        // synthetic fields, such as an inner class's outer reference, are not mapped.
        for (Class<?> c = modelClass; c != BaseModel.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object toJsonValue(Object value) throws JSONException {
        if (value instanceof BaseModel) {
            return ((BaseModel) value).toJsonObject();
        }
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value);
        }
        // Primitive and object arrays are both read through java.lang.reflect.Array; other values,
        // lists included, go into the JSON unchanged.
        if (value != null && value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                array.put(toJsonValue(Array.get(value, i)));
            }
            return array;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Object fromJsonValue(Class<?> type, Object value) throws JSONException {
        // A nested model field expects a JSON object here, and an array field expects a JSON
        // array.
        if (BaseModel.class.isAssignableFrom(type)) {
            return fromJsonObject((Class<? extends BaseModel>) type, (JSONObject) value);
        }
        if (type.isArray()) {
            JSONArray array = (JSONArray) value;
            Object result = Array.newInstance(type.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++) {
                Array.set(result, i, fromJsonValue(type.getComponentType(), array.get(i)));
            }
            return result;
        }
        // Scalars are parsed from their text, so 42 and "42" both fill an int field. 42.0 fails
        // with NumberFormatException, and any text other than true, in any case, gives false.
        String text = value.toString();
        if (type == String.class) {
            return text;
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(text);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(text);
        }
        return value;
    }
}
