/*
 * Static helpers that share no state and work only on their arguments. They cover single-element
 * iterators for the coroutine main dispatcher and the exception pre-handler, unwrapping a binder
 * from a Parcel, string building and logging shortcuts, resource and colour lookups, and handing a
 * timed metric to network code.
 */
package androidx.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.view.prediction.fragment.YourTodayFragment;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.zzbl_2;
import com.google.android.gms.internal.measurement.zzh_2;
import com.google.android.gms.measurement.internal.zzgd_2;
import com.google.firebase.perf.util.Timer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class f {

    /**
     * Returns an iterator over one fixed AndroidDispatcherFactory instead of a service lookup; any
     * failure while building it is rethrown as ServiceConfigurationError with the cause kept.
     */
    public static Iterator r() {
        try {
            return Arrays.asList(new kotlinx.coroutines.internal.MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Example: a hash of 10, v of 3 and i of 31 give (10 + 3) * 31 = 403; overflow wraps as in
     * plain int arithmetic.
     */
    public static int a(List args, int v, int i) {
        return (args.hashCode() + v) * i;
    }

    /**
     * Puts the string for stringRes under key, replacing any earlier entry, then returns the
     * context's resources, which need not be the ones passed in.
     */
    public static Resources b(Resources resources, int stringRes, HashMap resMap, String key, Context context) {
        resMap.put(key, resources.getString(stringRes));
        return context.getResources();
    }

    public static Iterator j() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new kotlinx.coroutines.android.AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * The parcel is recycled after the binder is read, so callers must not touch it afterwards.
     */
    public static IObjectWrapper c(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * zzh is called with kind's name, the count and the list before the lookup; an index outside
     * the list throws IndexOutOfBoundsException.
     */
    public static Object d(zzbl_2 kind, int argCount, List args, int index) {
        zzh_2.zzh(kind.name(), argCount, args);
        return args.get(index);
    }

    public static Map k(HashMap hashMap) {
        // Copies the map first, so later changes to hashMap do not show through the returned
        // read-only view.
        return Collections.unmodifiableMap(new HashMap<>(hashMap));
    }

    public static String e(RecyclerView recyclerView, StringBuilder stringBuilder) {
        // Appends a leading space and the view's details, then returns the builder's whole
        // content, including any earlier text.
        stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return stringBuilder.toString();
    }

    /**
     * Example: "abc" and 'd' give "abcd".
     */
    public static String f(String text, char c) {
        String strConcat = new StringBuilder(text).append(c).toString();
        return strConcat;
    }

    public static void l(YourTodayFragment yourTodayFragment, int colorResId, TextView tvPredict) {
        Resources resources = yourTodayFragment.getResources();
        tvPredict.setBackgroundColor(resources.getColor(colorResId));
    }

    public static void m(zzgd_2 service, String message) {
        service.zzaA().zzj().zza(message);
    }

    public static String g(String pageName, String androidPlatform) {
        return pageName + androidPlatform;
    }

    /**
     * Joins the three values in argument order.
     */
    public static String h(String androidPlatform, String pageName, String appVersion) {
        String strConcat = new StringBuilder(androidPlatform).append(pageName).append(appVersion).toString();
        return strConcat;
    }

    public static void n(Timer timer, com.google.firebase.perf.metrics.a_2 source, com.google.firebase.perf.metrics.a_2 destination) {
        // The timer's a() value is recorded on source through k, and destination is then passed to
        // h.c.
        source.k(timer.a());
        com.google.firebase.perf.network.h.c(destination);
    }

    public static void o(Object value) {
        throw null;
    }

    public static void p(String prefix, int index, String tag) {
        // Example: prefix "item " and index 3 log "item 3" under tag.
        Log.d(tag, new StringBuilder(prefix).append(index).toString());
    }

    /**
     * Returns everything in the builder, not only the appended text.
     */
    public static String i(StringBuilder stringBuilder, String text, char c) {
        stringBuilder.append(text);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static void q(StringBuilder stringBuilder, String first, String second, String third) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
    }
}
