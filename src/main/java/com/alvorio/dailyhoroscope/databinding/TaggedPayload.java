/*
 * A tagged value with three Object slots whose meaning depends on type, which is set by the
 * constructor used. Type 5 is notification text, 4 is campaign data, 6 is a list with two derived
 * models, and 3 is a list, report and continuation. toString formats types 4 and 5 and falls back
 * to Object.toString otherwise. zza instead reads the slots as providers.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.content.Context;

import com.google.android.play.core.assetpacks.b2;
import com.google.android.play.core.assetpacks.j1;
import com.google.android.play.core.assetpacks.n;
import com.google.android.play.core.assetpacks.o0;
import com.google.android.play.core.internal.v;

import java.util.ArrayList;
import java.util.List;

public final class TaggedPayload implements v {
    public final int type;
    public final Object valueA;
    public final Object valueB;
    public final Object valueC;

    public TaggedPayload(String title, String message, String summary) {
        this.type = 5;
        this.valueA = title;
        this.valueB = message;
        this.valueC = summary;
    }


    /**
     * campaignContext is the first argument but is stored in valueC, after campaignId and
     * campaignName, matching the order in which toString prints them.
     */
    public TaggedPayload(com.moengage.inapp.model.a_2 campaignContext, String campaignId, String campaignName) {
        this.type = 4;
        this.valueA = campaignId;
        this.valueB = campaignName;
        this.valueC = campaignContext;
    }

    public TaggedPayload(int type, Object valueA, Object valueB, Object valueC) {
        this.type = type;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
    }

    public TaggedPayload(ArrayList list) {
        this.type = 6;
        this.valueC = list;
        // valueA and valueB are built from the same list object that valueC keeps.
        this.valueA = new com.payu.checkoutpro.models.k(list);
        this.valueB = new com.payu.checkoutpro.models.m(list);
    }

    public TaggedPayload(List list, com.moengage.core.internal.model.reports.a_2 report, InstanceIdTokenContinuation instanceIdTokenContinuation) {
        this.type = 3;
        this.valueA = list;
        this.valueB = report;
        this.valueC = instanceIdTokenContinuation;
    }

    @Override
    public final String toString() {
        int type = this.type;
        Object valueC = this.valueC;
        Object valueB = this.valueB;
        Object valueA = this.valueA;
        switch (type) {
            case 4:
                return "CampaignData(campaignId=" + (String) valueA + ", campaignName=" + (String) valueB
                        + ", campaignContext=" + (com.moengage.inapp.model.a_2) valueC + ")";
            case 5:
                // Type 5 wraps each value in single quotes, while type 4 prints them bare; the
                // summary and closing text are passed to androidx.activity.j.o along with the
                // builder.
                return androidx.activity.j.o(new StringBuilder("NotificationText(title='").append((String) valueA)
                        .append("', message='").append((String) valueB).append("', summary='"), (String) valueC, "')");
            default:
                return super.toString();
        }
    }

    @Override
    public final Object zza() {
        // Works only on a payload from the four-argument constructor holding a b2 in valueA and v
        // providers in valueB and valueC; each call builds a new n.
        Context context = ((b2) this.valueA).a();
        Object storage = ((v) this.valueB).zza();
        Object executor = ((v) this.valueC).zza();
        return new n(context, (o0) storage, (j1) executor);
    }
}
