/*
 * A Toolbar whose title scrolls as a marquee instead of being cut short. Each setTitle override
 * first lets Toolbar set the text. Until one attempt succeeds, it then reaches Toolbar's private
 * mTitleTextView by reflection and sets it to marquee with endless repeats. Finally it selects
 * that view, because a TextView runs its marquee only while selected.
 */
package com.alvorio.dailyhoroscope.data.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

@Keep
public class MarqueeToolbar extends Toolbar {

    TextView title;
    /**
     * Stays false after a failed attempt, so reflection is retried on every setTitle until it
     * succeeds.
     */
    boolean reflected = false;

    public MarqueeToolbar(Context context) {
        super(context);
    }

    public MarqueeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean reflectTitle() {
        try {
            Class<Toolbar> toolbarClass = Toolbar.class;
            Field mTitleTextViewField = toolbarClass.getDeclaredField("mTitleTextView");
            mTitleTextViewField.setAccessible(true);
            title = (TextView) mTitleTextViewField.get(this);
            title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A limit of -1 repeats the marquee without end.
            title.setMarqueeRepeatLimit(-1);
            return true;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Reached when the field is missing, cannot be read or holds null; title may then be null,
        // which selectTitle tolerates.
        return false;
    }

    public void selectTitle(){
        if (title != null){
            title.setSelected(true);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (!reflected){
            // Reflection runs after super.setTitle, which creates the title view for a non-empty
            // title, so the first title already scrolls.
            reflected = reflectTitle();
        }
        selectTitle();
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        if (!reflected){
            reflected = reflectTitle();
        }
        selectTitle();
    }
}
