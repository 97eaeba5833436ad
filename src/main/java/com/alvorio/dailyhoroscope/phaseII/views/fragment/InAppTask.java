/*
 * Runnable that does one of three jobs chosen by its action code, with the four untyped fields
 * read differently in each. Action 0 forwards three strings to an InDepthFreeReportFragment's
 * onDialogConfirmed. Action 1, set by the typed constructor, loads the stored campaign for an id,
 * writes back a state with its first value raised by one, and logs the update count. Any other
 * code calls onDismiss or a() on a listener, depending on the action type. Each branch's casts
 * require the fields to have been filled in that branch's order.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.content.Context;

import com.moengage.inapp.internal.d1;
import com.moengage.inapp.internal.e1;
import com.moengage.inapp.internal.z0;

public final class InAppTask implements Runnable {
    public final int action;

    public final Object first;
    public final Object third;
    public final Object fourth;
    public final Object second;

    /**
     * Example: DialogClickListener passes (fragment, firstArg, secondArg, thirdArg, 0), so run()
     * calls onDialogConfirmed(firstArg, secondArg, thirdArg).
     */
    public InAppTask(Object first, Object second, Object third, Object fourth, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Always selects action 1. The campaign id lands in second, while sdkInstance and inAppType
     * fill third and fourth.
     */
    public InAppTask(Context context, com.moengage.core.internal.model.u sdkInstance, com.moengage.inapp.internal.model.enums.i inAppType, String campaignId) {
        this.action = 1;
        this.first = context;
        this.third = sdkInstance;
        this.fourth = inAppType;
        this.second = campaignId;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((InDepthFreeReportFragment) this.first).onDialogConfirmed((String) this.second, (String) this.third, (String) this.fourth);
                return;
            case 1:
                Context context = (Context) this.first;
                com.moengage.core.internal.model.u sdkInstance = (com.moengage.core.internal.model.u) this.third;
                com.moengage.inapp.internal.model.enums.i inAppType = (com.moengage.inapp.internal.model.enums.i) this.fourth;
                String campaignId = (String) this.second;
                com.moengage.inapp.internal.tasks.m task = new com.moengage.inapp.internal.tasks.m(context, sdkInstance, inAppType, campaignId);
                long currentTime;
                com.moengage.inapp.internal.repository.q repository;
                com.moengage.inapp.internal.model.meta.f campaign;
                try {
                    com.moengage.core.internal.logger.f.c(sdkInstance.d, 0, new com.moengage.inapp.internal.tasks.j(task), 3);
                    currentTime = com.paytm.pgsdk.f.u();
                    repository = e1.d(context, sdkInstance);
                    com.moengage.inapp.internal.model.c_2 entity = repository.j(campaignId);
                    // A null entity ends the task quietly, with nothing written and no error
                    // logged.
                    if (entity == null) {
                        return;
                    }
                    campaign = com.payu.upisdk.util.a_2.b(entity);
                } catch (Exception e3) {
                    com.moengage.inapp.internal.tasks.l errorLog = new com.moengage.inapp.internal.tasks.l(task);
                    sdkInstance.d.a(1, e3, errorLog);
                    return;
                }
                // Reached only when the read block succeeded, so repository, currentTime and
                // campaign are all assigned here.
                com.moengage.inapp.internal.model.meta.a_2 campaignMeta = campaign.d;
                try {
                    repository.r(currentTime);
                    com.moengage.inapp.internal.model.meta.b_2 state = campaign.e;
                    // The new state takes the old first value plus one (4 becomes 5), currentTime
                    // as the second value, and the old third value unchanged.
                    int updateCount = repository.p(new com.moengage.inapp.internal.model.meta.b_2(state.a + 1, currentTime, state.c), campaignMeta.a);
                    repository.H();
                    com.moengage.core.internal.logger.f.c(sdkInstance.d, 0, new com.moengage.inapp.internal.tasks.k(task, updateCount), 3);
                } catch (Exception e2) {
                    com.moengage.inapp.internal.tasks.l errorLog = new com.moengage.inapp.internal.tasks.l(task);
                    sdkInstance.d.a(1, e2, errorLog);
                }
                return;
            default:
                com.moengage.inapp.internal.model.enums.f actionType = (com.moengage.inapp.internal.model.enums.f) this.first;
                com.moengage.inapp.listeners.a_2 listener = (com.moengage.inapp.listeners.a_2) this.second;
                d1 handler = (d1) this.fourth;
                // Any Throwable from the listener is logged through the handler instead of
                // escaping run().
                try {
                    if (actionType == com.moengage.inapp.internal.model.enums.f.DISMISS) {
                        listener.onDismiss();
                    } else {
                        listener.a();
                    }
                } catch (Throwable th) {
                    handler.a.d.a(1, th, new z0(handler));
                }
                return;
        }
    }
}
