/*
 * Stand-in for the conversion-tracking service that RangersAdServingAdapter drives: it keeps, in
 * order, the actions it is sent for its app id.
 */
package com.rangers.conversion;

import java.util.ArrayList;
import java.util.List;

public class ConversionTracker {

    public final String appId;
    private final List<String> actions = new ArrayList<>();

    public ConversionTracker(String appId) {
        this.appId = appId;
    }

    public synchronized void track(String action) {
        actions.add(action);
    }

    public synchronized List<String> tracked() {
        return new ArrayList<>(actions);
    }
}
