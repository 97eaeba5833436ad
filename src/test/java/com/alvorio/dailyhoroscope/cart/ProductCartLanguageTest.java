/*
 * Exercises ProductCartViewModel's updateReportLanguage and profileDao against the real cart and
 * user tables, with no screen involved. setUp empties cartDataTable and builds the model with an
 * AuthRepository whose email, user email and token are all empty. Each test adds a row, calls the
 * model, waits on the returned LiveData for a Resource, and then checks its status and rows.
 */
package com.alvorio.dailyhoroscope.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository;
import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.phaseII.utils.Status;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The new cart's language change and the profile a cart row names, over the cart and user tables. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProductCartLanguageTest {
    private Context context;
    private HoroscopeDatabaseHelper db;
    private ProductCartViewModel vm;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = HoroscopeDatabaseHelper.getInstance(context);
        db.getWritableDatabase().delete("cartDataTable", null, null);
        // All three answers are empty strings.
        vm = new ProductCartViewModel(context, new AuthRepository() {
            public String getEmail() { return ""; }
            public String getUserEmail() { return ""; }
            public String getAuthToken() { return ""; }
        });
    }

    /**
     * Inserts a 300 row in BEN with the given SKU and consultation data and returns its id; every
     * other column is blank.
     */
    private long addRow(String sku, String consultationData) {
        ContentValues v = new ContentValues();
        for (String k : new String[]{"productName", "userProfile", "poruthamData", "basePrice", "defaultDiscount",
                "appDiscount", "subscriptionDiscount", "couponDiscount", "couponCode", "partnerProfileIndex", "timeStamp"})
            v.put(k, "");
        v.put("productSku", sku);
        v.put("amount", "300");
        v.put("reportLanguage", "BEN");
        v.put("profileIndex", "1");
        v.put("consultationData", consultationData);
        return db.getWritableDatabase().insert("cartDataTable", null, v);
    }

    /**
     * Polls until the LiveData holds a value and returns it, failing the test if no value arrives.
     */
    private static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        assertTrue(StandIn.await(() -> live.getValue() != null));
        return live.getValue();
    }

    @Test
    public void aChangedLanguageIsStoredAndTheRowComesBack() throws Exception {
        long id = addRow("CR", "");
        // For a report row, "null" is passed as text for the data and false as the last argument.
        // The new code "ENG" is stored, and the row comes back with blank consultation data.
        Resource<List<CartDataModel>> r = await(vm.updateReportLanguage(String.valueOf(id), "ENG", "null", false));
        assertEquals(Status.SUCCESS, r.getStatus());
        assertEquals(1, r.getData().size());
        assertEquals("ENG", r.getData().get(0).getReportLanguage());
        assertEquals("", r.getData().get(0).getConsultationData());
    }

    @Test
    public void aConsultationKeepsItsLanguageInsideItsData() throws Exception {
        long id = addRow("CU", "{\"astrologer_id\":\"7\",\"rptLang\":\"Bengali\"}");
        String data = "{\"astrologer_id\":\"7\",\"rptLang\":\"Hindi\"}";
        // With true, the given data is stored exactly as passed, and the row's language also
        // becomes "Hindi".
        Resource<List<CartDataModel>> r = await(vm.updateReportLanguage(String.valueOf(id), "Hindi", data, true));
        assertEquals(data, r.getData().get(0).getConsultationData());
        assertEquals("Hindi", r.getData().get(0).getReportLanguage());
    }

    @Test
    public void aRowThatIsGoneIsAnError() throws Exception {
        // An id with no matching row gives ERROR.
        assertEquals(Status.ERROR, await(vm.updateReportLanguage("987654", "ENG", "null", false)).getStatus());
    }

    @Test
    public void theCartRowsProfileIsReadFromTheUserTable() throws Exception {
        UserVarients u = new UserVarients();
        u.setUserName("Asha");
        // insertUser returns the new row's id, and getProfile reads back both that id and the
        // name.
        long userId = db.insertUser(u);
        UserVarients found = vm.profileDao().getProfile(userId);
        assertEquals("Asha", found.getUserName());
        assertEquals(userId, found.getUserId());
    }
}
