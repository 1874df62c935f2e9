/*
 * Builds a URL string from a base and query parameters added one by one. build() appends "?" and
 * key=value pairs, with each value URL-encoded, to the base; HashMap order makes the parameter
 * order unspecified.
 */
package com.wellevia.dfga.sdk.net;

import java.net.URLEncoder;
import java.util.HashMap;

public class UrlBuilder {

    public StringBuilder mBaseUrl;
    public HashMap<String, String> mQueryParameter;

    public UrlBuilder(String baseUrl) {
        this.mBaseUrl = new StringBuilder(baseUrl);
    }

    public UrlBuilder addQueryParameter(String key, String value) {
        if (mQueryParameter == null) {
            mQueryParameter = new HashMap<>();
        }
        mQueryParameter.put(key, value);
        return this;
    }

    public String build() {
        String result;
        if (mQueryParameter != null && mQueryParameter.size() > 0) {
            mBaseUrl.append("?");
            for (String key : mQueryParameter.keySet()) {
                mBaseUrl.append(key).append("=").append(URLEncoder.encode(mQueryParameter.get(key))).append("&");
            }
            // Removes the "&" after the last pair.
            result = mBaseUrl.deleteCharAt(mBaseUrl.length() - 1).toString();
        } else {
            result = mBaseUrl.toString();
        }
        return result;
    }


    public HashMap<String, String> obtainQueryParameter() {
        if (mQueryParameter == null) {
            return new HashMap<>();
        }
        // Returns a new map, so changes to it do not reach the builder.
        return new HashMap<>(mQueryParameter);
    }
}
