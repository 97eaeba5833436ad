// Stand-in for the Xiaomi push SDK (not served by the registry): its push regions.
package com.xiaomi.channel.commonutils.android;

/**
 * Unlike Xiaomi's region enum, which also lists China, only these four regions exist here.
 */
public enum a_2 {
    Global, Europe, Russia, India
}
