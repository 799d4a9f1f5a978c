package com.platform.jhi.api.query;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: [无限列表分页请求参数]<br>
 */

public final class ListParams {

    /**
     * The field initializer 20 is always overwritten by the constructor. The builder offers only
     * withCategory, so built instances carry numPerPage 10, a null maxId and currentStatus 0.
     */
    int numPerPage = 20;
    String maxId;
    int currentStatus;
    String category;

    private ListParams(ListParamsBuilder builder) {
        numPerPage = builder.numPerPage;
        maxId = builder.maxId;
        currentStatus = builder.currentStatus;
        category = builder.category;
    }

    /**
     * Zero numbers and null or empty strings are omitted rather than sent blank. Example: category
     * "news" with the defaults yields {numPerPage=10, category=news}. HashMap gives no key order.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        if (numPerPage != 0) {
            params.put("numPerPage", numPerPage);
        }
        if (maxId != null && !maxId.isEmpty()) {
            params.put("maxId", maxId);
        }
        if (currentStatus != 0) {
            params.put("currentStatus", currentStatus);
        }
        if (category != null && !category.isEmpty()) {
            params.put("category", category);
        }
        return params;
    }

    /**
     * Builds instances of type {@link ListParams ListParams}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * instance.
     * <p><em> Builder is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public final static class ListParamsBuilder {
        private int numPerPage = 10;
        private String maxId;
        private int currentStatus;
        private String category;

        public ListParamsBuilder() {
        }

        public ListParamsBuilder withCategory(String category) {
            this.category = category;
            return this;
        }

        /**
         * Builds an instance of {@link ListParams ListParams} built from the builder's values.
         */
        public ListParams build() {
            return new ListParams(this);
        }
    }
}
