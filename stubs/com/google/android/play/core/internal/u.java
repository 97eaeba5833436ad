// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve),
// used by databinding/AssetPackProvider.java: a wraps a provider so that it is asked once, when first needed;
// b does the same and gives a provider again (databinding/AssetStorageFactory.java).
package com.google.android.play.core.internal;

public final class u {
    private u() {
    }

    public static t a(final v provider) {
        return new t() {
            private Object value;
            private boolean done;

            @Override
            public synchronized Object zza() {
                if (!done) {
                    value = provider.zza();
                    done = true;
                }
                return value;
            }
        };
    }

    public static v b(final v provider) {
        final t once = a(provider);
        return once::zza;
    }
}
