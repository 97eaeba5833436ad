// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): a report batch
// that databinding/TaggedPayload.java holds.
package com.moengage.core.internal.model.reports;

public class a_2 {
}
