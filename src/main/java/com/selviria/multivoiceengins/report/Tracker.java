/*
 * Reporting contract: init supplies a context and an app key, report sends one event with optional
 * properties and an operation, and getContext returns the stored context.
 */
package com.selviria.multivoiceengins.report;

import android.content.Context;
import android.support.annotation.NonNull;

import com.letv.tracker2.enums.Operation;

import java.util.Map;

public interface Tracker {
    void init(@NonNull Context context, @NonNull String appKey);

    void report(@NonNull String widgetId, @NonNull String eventId, Map<String, String> props, Operation operation);

    Context getContext();
}
