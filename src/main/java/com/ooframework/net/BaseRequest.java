/*
 * A url and its form parameters for HttpManager's form POST.
 */
package com.ooframework.net;

import java.util.HashMap;

/** A form POST: the url and its parameters. */
public class BaseRequest {
    private String url;
    /**
     * Starts as an empty map; setParams may replace it with null, which HttpManager then skips.
     */
    private HashMap<String, String> params = new HashMap<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
}
