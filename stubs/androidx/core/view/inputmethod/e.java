// Stand-in for lambdas R8 merged under this name (a captured value and a case index): case 19 is Firebase
// In-App Messaging's map of a not-yet-impressed result back to its campaign (the captured value); case 27 is
// Remote Config's step after the fetched configs are cached, which gives back the fetch response (the captured value).
package androidx.core.view.inputmethod;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.reactivex.functions.Function;

public final class e implements Function<Object, Object>, SuccessContinuation<Object, Object> {
    private final Object captured;
    private final int kind;

    public e(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind != 19) {
            throw new IllegalStateException("case " + kind);
        }
        return captured;
    }

    @Override
    public Task<Object> then(Object cached) {
        if (kind != 27) {
            throw new IllegalStateException("case " + kind);
        }
        return Tasks.forResult(captured);
    }
}
