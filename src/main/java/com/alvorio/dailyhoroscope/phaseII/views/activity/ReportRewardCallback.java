/*
 * Turns a cursor of drop counts into a ClientMetrics message. The first loop files each row under
 * its log source in droppedBySource. The second loop adds one LogSourceMetrics per source to the
 * builder, and the built message is the result. The map and builder come from the caller, so
 * entries already in them are kept and added to.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.scheduling.persistence.p;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Cursor callback of the event store's client metrics query (kind 3, the only kind used): each row is
 * a log source, a drop reason and a count; rows are grouped by log source into the builder.
 */
public final class ReportRewardCallback implements p.a_2 {
    public final int kind;
    public final p store;
    public final Map<String, List<LogEventDropped>> droppedBySource;
    public final ClientMetrics.Builder builder;

    @SuppressWarnings("unchecked")
    public ReportRewardCallback(int kind, p store, Map<?, ?> droppedBySource, ClientMetrics.Builder builder) {
        this.kind = kind;
        this.store = store;
        this.droppedBySource = (Map<String, List<LogEventDropped>>) droppedBySource;
        this.builder = builder;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        // moveToNext walks every row from the start; an empty cursor goes straight to building
        // with whatever the map already holds.
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            // Columns are read by position, so the query must select log source, reason and count
            // in that order.
            int reason = cursor.getInt(1);
            // A number that matches no constant stays REASON_UNKNOWN. For example, 2 picks the
            // constant whose getNumber() is 2, while an unmatched 99 keeps the default.
            LogEventDropped.Reason dropReason = LogEventDropped.Reason.REASON_UNKNOWN;
            for (LogEventDropped.Reason r : LogEventDropped.Reason.values()) {
                if (r.getNumber() == reason) dropReason = r;
            }
            // The first row of a source creates its list and later rows append, so two rows for
            // source A give A one entry holding two items.
            if (!droppedBySource.containsKey(logSource)) droppedBySource.put(logSource, new ArrayList<>());
            droppedBySource.get(logSource).add(LogEventDropped.newBuilder().setReason(dropReason).setEventsDroppedCount(cursor.getLong(2)).build());
        }
        // The map's iteration order decides the order of sources in the message.
        for (Map.Entry<String, List<LogEventDropped>> entry : droppedBySource.entrySet()) {
            builder.addLogSourceMetrics(LogSourceMetrics.newBuilder().setLogSource(entry.getKey()).setLogEventDroppedList(entry.getValue()).build());
        }
        return builder.build();
    }
}
