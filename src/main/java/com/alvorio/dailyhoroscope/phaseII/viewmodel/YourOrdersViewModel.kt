/*
 * Holds the state that the orders screen and OrderDataListener rely on: lazily opened database
 * helpers, the user's id and email, product SKU sets read once at construction, and a fixed "INR"
 * currency. It starts purchase-history syncs that send a PURCHASE_HISTORY request with the stored
 * last-updated date. OrderDataListener then merges the response and posts it, either into a fresh
 * LiveData or into ordersLiveData. The class also reads stored orders off the main thread, checks
 * whether report files exist in the app's external Reports folder, and converts server date text
 * into display and ISO-like forms.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.database.PurchaseDatabaseHelper
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class YourOrdersViewModel(
    val context: Context,
    val authRepository: AuthRepository,
) : ViewModel(), LifecycleObserver {

    /**
     * The helper is fetched on the first read of purchaseDatabase and reused for every later read.
     */
    val purchaseDatabaseLazy: Lazy<PurchaseDatabaseHelper> = lazy {
        PurchaseDatabaseHelper.getInstance(
            context
        )
    }
    val horoscopeDatabaseLazy: Lazy<HoroscopeDatabaseHelper> = lazy {
        HoroscopeDatabaseHelper.getInstance(
            context
        )
    }
    val signedUser: Boolean
    val currency: String? = "INR"
    var userId: String? = ""
    /**
     * These sets are filled once in init. OrderDataListener reads inappProducts,
     * subscriptionProducts and productSkus to choose each order's status text.
     */
    val productSkus: Set<String>
    val inappProducts: Set<String>
    val comboProducts: Set<String>
    val subscriptionProducts: Set<String>
    val ordersLiveData: MutableLiveData<Resource<List<PurchaseModel>>> = MutableLiveData()
    var email: String? = ""

    init {
        email = authRepository.getUserEmail()
        userId = StaticMethods.GetServerUserId(context)
        signedUser = StaticMethods.isSignedUser()
        // All three report-status keys are cleared every time this view model is created, before
        // any sync runs.
        SharedPreferenceMethods.removeSharedPreference(context, "purchase_report_status")
        SharedPreferenceMethods.removeSharedPreference(context, "purchase_report_status_sku")
        SharedPreferenceMethods.removeIntegerSharedPreference(
            context, "purchase_report_status_count"
        )
        productSkus = StaticMethods.getProducts(context)
        inappProducts = StaticMethods.getInappProducts(context)
        comboProducts = StaticMethods.getComboProducts(context)
        subscriptionProducts = StaticMethods.getSubscriptionProducts(context)
    }

    val purchaseDatabase: PurchaseDatabaseHelper get() = purchaseDatabaseLazy.value

    /**
     * reportPath must not be null. Only the strings "", "null" and "NULL" are rejected, and the
     * next line asserts non-null. Only the last path segment is used, so "reports/2/abc.pdf" is
     * looked up as Reports/abc.pdf under the app's external files directory.
     */
    fun reportFileExists(reportPath: String?): Boolean {
        if (reportPath == "" || reportPath == "null" || reportPath == "NULL") return false
        val name = reportPath!!.split("/").toTypedArray()
        return File(
            context.getExternalFilesDir("/Android/data")!!
                .absolutePath + "/" + context.packageName + "/Reports/" + name[name.size - 1]
        ).exists()
    }

    /**
     * reportPath may list several comma-separated paths, and every file must exist. For
     * "a/x.pdf,b/y.pdf", both Reports/x.pdf and Reports/y.pdf are required.
     */
    fun allReportsExist(item: PurchaseModel): Boolean {
        val reportPath = item.reportPath
        if (reportPath == "" || reportPath == "null" || reportPath == "NULL" || reportPath == null) return false
        val hasTwoReports = reportPath.split(",").toTypedArray()
        if (hasTwoReports.size == 1) {
            val name = reportPath.split("/").toTypedArray()
            return File(
                context.getExternalFilesDir("/Android/data")!!
                    .absolutePath + "/" + context.packageName + "/Reports/" + name[name.size - 1]
            ).exists()
        }
        var reportExists = true
        for (report in hasTwoReports) {
            val name = report.split("/").toTypedArray()
            reportExists = reportExists and File(
                context.getExternalFilesDir("/Android/data")!!
                    .absolutePath + "/" + context.packageName + "/Reports/" + name[name.size - 1]
            ).exists()
            // The loop stops at the first missing file, since the result can no longer become
            // true.
            if (!reportExists) break
        }
        return reportExists
    }

    /**
     * A new LiveData is created on every call. The coroutine only builds and sends the request,
     * and OrderDataListener posts into this LiveData later. The try only surrounds the launch
     * call, so an exception thrown inside the coroutine body does not reach this catch.
     */
    fun getYourUpToDateOrderDetails(): MutableLiveData<Resource<List<PurchaseModel>>> {
        val liveData: MutableLiveData<Resource<List<PurchaseModel>>> = MutableLiveData()
        try {
            viewModelScope.launch {
                val URL = "https://apps.horoscope.example/horoscope-app/appcontroller.php"
                val dataHashMap = HashMap<String, String?>()
                // The request type is sent as an MD5 hash of its name. last_updated_date is the
                // value OrderDataListener saves after each completed sync.
                dataHashMap["rt"] = StaticMethods.md5("PURCHASE_HISTORY")
                dataHashMap["user_id"] = userId
                dataHashMap["email"] = email
                dataHashMap["last_updated_date"] = SharedPreferenceMethods.getFromSharedPreference(
                    context, "purchase_updated_date"
                )

                val volleyClientHelper =
                    VolleyClientHelper(OrderDataListener(liveData, this@YourOrdersViewModel))
                volleyClientHelper.getData(context, URL, dataHashMap)
            }
        } catch (exp: Exception) {
            val expmsg = exp.toString()
            liveData.postValue(Resource(Status.ERROR, null, expmsg))
        }
        return liveData
    }

    /**
     * The input must be English text of the form weekday, day, full month, year, 12-hour time. It
     * becomes "yyyy-MM-dd HH:mm" with 24-hour time, so 3:07 PM turns into 15:07. Any parse failure
     * returns the input unchanged.
     */
    fun toIsoDateTime(raw: String): String {
        return try {
            val inFmt = SimpleDateFormat("EEE d MMMM yyyy h:mm a", Locale.ENGLISH)
            val outFmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
            outFmt.format(inFmt.parse(raw)!!)
        } catch (e: Exception) {
            raw
        }
    }

    /**
     * This uses the same input pattern as toIsoDateTime. The output has a two-digit day, a short
     * month and a padded 12-hour time, so 3:07 PM becomes 03:07 PM.
     */
    fun toDisplayDateTime(raw: String): String {
        return try {
            val inFmt = SimpleDateFormat("EEE d MMMM yyyy h:mm a", Locale.ENGLISH)
            val outFmt = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
            outFmt.format(inFmt.parse(raw)!!)
        } catch (e: Exception) {
            raw
        }
    }

    /** First sync (PURCHASE_HISTORY): the merged history is posted to ordersLiveData. */
    fun fetchPurchases() {
        // This is the same request as getYourUpToDateOrderDetails, but it is sent directly from
        // the calling thread, and the result goes to the shared ordersLiveData instead of a new
        // one.
        val dataHashMap = HashMap<String, String?>()
        dataHashMap["rt"] = StaticMethods.md5("PURCHASE_HISTORY")
        dataHashMap["user_id"] = userId
        dataHashMap["email"] = email
        dataHashMap["last_updated_date"] = SharedPreferenceMethods.getFromSharedPreference(context, "purchase_updated_date")
        VolleyClientHelper(OrderDataListener(ordersLiveData, this))
            .getData(context, "https://apps.horoscope.example/horoscope-app/appcontroller.php", dataHashMap)
    }

    /** The stored orders, read off the main thread; nothing is posted when there are none. */
    fun getYourOrdersFromDb(): MutableLiveData<Resource<List<PurchaseModel>>> {
        val liveData: MutableLiveData<Resource<List<PurchaseModel>>> = MutableLiveData()
        // The returned LiveData is empty until the coroutine posts to it.
        viewModelScope.launch(Dispatchers.IO) { GetYourOrderFromDbCoroutine(this@YourOrdersViewModel, liveData).run() }
        return liveData
    }

    /** The consultation type ("doc", "phone", ...) stored for a product, or "" when none is. */
    fun fetchServiceType(productType: String): String {
        // The holder lets GetServiceTypeTask write its result into element. element is read right
        // after execute() returns, so it reflects only what the task has written by then and
        // otherwise stays "".
        val slug = Ref.ObjectRef<String>()
        slug.element = ""
        GetServiceTypeTask(slug, this, productType).execute()
        return slug.element ?: ""
    }
}
