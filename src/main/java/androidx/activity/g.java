/*
 * Delivers a stored result for one request code. The code is mapped to a key through registry.b.
 * If f holds an entry with a callback for that key, the value is passed to the callback only when
 * the key is removed from e. Otherwise the value is parked in g under the key, and the key is
 * dropped from h.
 */
package androidx.activity;

public final class g implements Runnable {
    public final ComponentActivity.b f;
    public final int d;
    public final androidx.activity.result.contract.a_2.a_3 e;

    public g(ComponentActivity.b registry, int requestCode, androidx.activity.result.contract.a_2.a_3 result) {
        this.f = registry;
        this.d = requestCode;
        this.e = result;
    }

    @Override
    public final void run() {
        Object value = this.e.a;
        androidx.activity.result.e registry = this.f;
        int requestCode = this.d;

        String key = (String) registry.b.get(Integer.valueOf(requestCode));
        // An unknown request code is ignored.
        if (key == null) {
            return;
        }
        androidx.activity.result.e.a_2 entry = (androidx.activity.result.e.a_2) registry.f.get(key);
        if (entry == null || entry.a == null) {
            registry.h.remove(key);
            registry.g.put(key, value);
            return;
        }
        androidx.activity.result.a_2 callback = entry.a;
        // remove() succeeding both checks membership and consumes the key, so a second delivery
        // for the same key is not passed to the callback.
        if (registry.e.remove(key)) {
            callback.b(value);
        }
    }
}
