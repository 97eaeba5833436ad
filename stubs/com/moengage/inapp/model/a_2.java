// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): an in-app
// campaign's context, which databinding/TaggedPayload.java holds and prints.
package com.moengage.inapp.model;

public class a_2 {
}
