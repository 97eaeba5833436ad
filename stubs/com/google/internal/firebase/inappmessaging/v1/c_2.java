// Stand-in for Firebase In-App Messaging's ThickContent campaign message (shrunk name; the library is not
// served): K() whether it is a test campaign, L() which payload it carries (c_3), O()/J() the vanilla and
// experimental payloads, N() its triggering conditions.
package com.google.internal.firebase.inappmessaging.v1;

import java.util.List;

public final class c_2 {
    public enum c_3 { VANILLA_PAYLOAD, EXPERIMENTAL_PAYLOAD }

    /** A payload; I() is its campaign id. */
    public static final class Payload {
        private final String campaignId;

        public Payload(String campaignId) {
            this.campaignId = campaignId;
        }

        public String I() {
            return campaignId;
        }
    }

    /** An analytics event; I() is its name. */
    public static final class Event {
        private final String name;

        public Event(String name) {
            this.name = name;
        }

        public String I() {
            return name;
        }
    }

    /** A triggering condition; H() is its analytics event. */
    public static final class TriggeringCondition {
        private final Event event;

        public TriggeringCondition(Event event) {
            this.event = event;
        }

        public Event H() {
            return event;
        }
    }

    private final boolean testCampaign;
    private final c_3 payloadCase;
    private final Payload payload;
    private final List<TriggeringCondition> conditions;

    public c_2(boolean testCampaign, c_3 payloadCase, Payload payload, List<TriggeringCondition> conditions) {
        this.testCampaign = testCampaign;
        this.payloadCase = payloadCase;
        this.payload = payload;
        this.conditions = conditions;
    }

    public boolean K() {
        return testCampaign;
    }

    public c_3 L() {
        return payloadCase;
    }

    public Payload O() {
        // Gives null when the experimental payload is set. A protobuf getter for a message field
        // gives the default instance instead, so a caller here must check L() or null before
        // reading I().
        return payloadCase == c_3.VANILLA_PAYLOAD ? payload : null;
    }

    public Payload J() {
        // Gives null when the vanilla payload is set, where protobuf would give the default
        // instance.
        return payloadCase == c_3.EXPERIMENTAL_PAYLOAD ? payload : null;
    }

    public List<TriggeringCondition> N() {
        return conditions;
    }
}
