package com.valmerix.retrofit2;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The form fields of one API call, in the order they were added. toString() gives them for logs.
 */
public class CommonParams {
    private final HashMap<String, String> map;

    private CommonParams(HashMap<String, String> map) {
        this.map = map;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    @Override
    public String toString() {
        return map.toString();
    }

    public static class Builder {
        private final HashMap<String, String> map = new LinkedHashMap<>();

        /**
         * Adds a field as text: numbers in decimal, text of an Editable as typed. A null value is
         * sent as an empty field.
         */
        public Builder add(String key, Object value) {
            map.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        public CommonParams build() {
            return new CommonParams(map);
        }
    }
}
