/*
 * Stores three astrologers with two categories between them, shows ConsultationSheet on a plain
 * AppCompatActivity, and reads the rows the sheet adds to filterCategories. The sheet's
 * filterButton field is set before show(), because the sheet changes that button's visibility, and
 * the test expects it to end up GONE.
 */
package com.alvorio.dailyhoroscope.couples;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.view.consultancy.activity.ConsultationSheet;
import com.alvorio.dailyhoroscope.view.consultancy.model.AstrologerModel;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The consultancy filter sheet lists the stored astrologers' categories, each once. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationSheetTest {

    /**
     * Only the id, the name made from it and the category vary between rows; every other
     * positional argument is the same fixed value.
     */
    private static AstrologerModel astrologer(String id, String category) {
        return new AstrologerModel("1", id, "1", "Astro " + id, "", "", "", "", "", "", "[]", "[]", category, "", "5", "call");
    }

    @Test
    public void theSheetListsEachStoredCategoryOnceAndHidesTheFilterButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        activity.setTheme(R.style.AppTheme);
        HoroscopeDatabaseHelper db = HoroscopeDatabaseHelper.getInstance(activity);
        db.insertAstrologer(astrologer("1", "Vedic"));
        db.insertAstrologer(astrologer("2", "Tarot"));
        // A second Vedic row checks that a repeated category is listed only once.
        db.insertAstrologer(astrologer("3", "Vedic"));
        ConsultationSheet sheet = new ConsultationSheet();
        sheet.filterButton = new FloatingActionButton(activity);
        sheet.show(activity.getSupportFragmentManager(), "filter");
        // show() commits its fragment transaction asynchronously, so the looper is idled before
        // getView() is called.
        ShadowLooper.idleMainLooper();
        LinearLayout list = sheet.getView().findViewById(R.id.filterCategories);
        assertEquals(3, list.getChildCount()); // the title and two categories
        // Tarot at index 2 means the rows run title, Vedic, Tarot: categories keep the order in
        // which they were first stored.
        assertEquals("Tarot", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, sheet.filterButton.getVisibility());
    }
}
