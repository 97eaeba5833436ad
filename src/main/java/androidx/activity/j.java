/*
 * Static helpers that fold repeated call sequences into one call: StringBuilder concatenation,
 * single-entry Bundle and HashMap creation, small arithmetic formulas, resource lookups and image
 * or text styling. No method keeps state. Builders passed in are appended to in place, so the
 * caller's StringBuilder keeps the added text.
 */
package androidx.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.view.prediction.fragment.YourTodayFragment;
import com.moengage.core.internal.model.u;
import com.moengage.core.internal.t;

import java.util.HashMap;

public final class j {

    /**
     * Gets the handler for sdkInstance through t.e and calls its d with context, name and
     * properties; sdkInstanceProvider is only dereferenced through getClass.
     */
    public static void A(t sdkInstanceProvider, u sdkInstance, Context context, String name, com.moengage.core.d properties) {
        sdkInstanceProvider.getClass();
        com.moengage.core.internal.e instanceHandler = t.e(sdkInstance);
        instanceHandler.d(context, name, properties);
    }

    /**
     * Throws ClassCastException for any non-null argument and returns normally for null.
     */
    public static void B(Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }

    public static void C(StringBuilder sb, int i, String text1, int j, String text2) {
        sb.append(i);
        sb.append(text1);
        sb.append(j);
        sb.append(text2);
    }

    public static void D(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Linear remap: value 5, base 1, scale 2 and offset 3 give (5-1)*2+3 = 11.
     */
    public static float a(float value, float base, float scale, float offset) {
        return (value - base) * scale + offset;
    }

    public static int b(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Int arithmetic wraps on overflow, so the result can be negative.
     */
    public static int c(String s, int offset, int factor) {
        return (s.hashCode() + offset) * factor;
    }

    /**
     * The three getString results are discarded; only the fragment's Resources is returned, and an
     * unknown id throws before that.
     */
    public static Resources d(Resources base, int strResId, YourTodayFragment fragment, int strResIdA, int strResIdB) {
        base.getString(strResId);
        fragment.getResources().getString(strResIdA);
        fragment.getResources().getString(strResIdB);
        return fragment.getResources();
    }

    public static Bundle e(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    /**
     * The int goes to the StringBuilder(int) constructor, which only sets the initial capacity and
     * adds no text; f(16, "id", 7) returns "id7".
     */
    public static String f(int value, String prefix, int number) {
        return new StringBuilder(value).append(prefix).append(number).toString();
    }

    /**
     * rid is only the initial capacity, so g(10, "a", 1, "-", 5) returns "a1-5".
     */
    public static String g(int rid, String prefix, int startIndex, String connector, int endIndex) {
        return new StringBuilder(rid).append(prefix).append(startIndex).append(connector).append(endIndex).toString();
    }

    /**
     * h("x", 440) returns "x440".
     */
    public static String h(String padding, int fundamentalFrequency) {
        return new StringBuilder(padding).append(fundamentalFrequency).toString();
    }

    public static String i(String title, int index, String separator) {
        return new StringBuilder(title).append(index).append(separator).toString();
    }

    public static String j(String prefix, int fileIndex, String separator, int number) {
        return new StringBuilder(prefix).append(fileIndex).append(separator).append(number).toString();
    }

    public static String k(String prefix, int number, String keyword, String suffix) {
        return new StringBuilder(prefix).append(number).append(keyword).append(suffix).toString();
    }

    /**
     * A null value is appended as "null", but a null prefix throws in the constructor.
     */
    public static String l(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String m(String mainLabel, String sep1, String label1, String sep2, String label2) {
        return new StringBuilder(mainLabel).append(sep1).append(label1).append(sep2).append(label2).toString();
    }

    /**
     * Appends to the caller's builder and returns its full contents, not just the added part.
     */
    public static String n(StringBuilder sb, int counter, String label) {
        sb.append(counter);
        sb.append(label);
        return sb.toString();
    }

    public static String o(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * The boolean is appended as "true" or "false"; a builder holding "ok=" with true and ';'
     * gives "ok=true;".
     */
    public static String p(StringBuilder sb, boolean flag, char ch) {
        sb.append(flag);
        sb.append(ch);
        return sb.toString();
    }

    /**
     * This helper appends rather than using the String constructor, so a null text becomes "null"
     * instead of throwing.
     */
    public static StringBuilder q(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * The long is appended as decimal digits between message and url.
     */
    public static StringBuilder r(String message, long okHttpException, String url) {
        return new StringBuilder(message).append(okHttpException).append(url);
    }

    public static StringBuilder s(String packLeft, String packRight) {
        return new StringBuilder().append(packLeft).append(packRight);
    }

    public static StringBuilder t(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder u(String url, String separator, String paramName, String ampersand, String paramValue) {
        return new StringBuilder(url).append(separator).append(paramName).append(ampersand).append(paramValue);
    }

    public static void x(int code, int typeId, Class cls) {
        throw null;
    }

    public static void y(Context context, int drawableRes, ImageView iv) {
        iv.setImageDrawable(context.getResources().getDrawable(drawableRes));
    }

    /**
     * Returns a new mutable map holding exactly one entry.
     */
    public static HashMap v(Class key, com.google.firebase.encoders.proto.Protobuf value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap w(String keyResId, String locale) {
        HashMap map = new HashMap();
        map.put(keyResId, locale);
        return map;
    }

    /**
     * Sets the icon and colours the text from the item view's resources; an unknown colorRes
     * throws after the icon is already set.
     */
    public static void z(ImageView imageIcon, int drawableRes, View itemView, int colorRes, TextView textView) {
        imageIcon.setImageResource(drawableRes);
        textView.setTextColor(itemView.getResources().getColor(colorRes));
    }
}
