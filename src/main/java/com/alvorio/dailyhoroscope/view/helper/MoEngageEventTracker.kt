/*
 * Reports user actions and profile data to the MoEngage SDK from anywhere in the app, through
 * stateless static calls. Each event method builds a fresh d instance from its arguments plus
 * values read through StaticMethods and the English app name resource. It then passes that
 * instance and a fixed event name to t.e(g0.c).d, skipping the send when g0.c is null. The
 * attribute methods instead fill a HashMap of attribute names to values and pass it to
 * com.moengage.core.analytics.d.d, and two methods queue a unique id directly on SDK internals.
 * Private helpers derive age, chart style, purchase status, date text and sign names from raw
 * strings; methods that wrap their body in try drop only that one report on bad input, while the
 * rest let exceptions reach the caller.
 */
package com.alvorio.dailyhoroscope.view.helper

import android.content.Context
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.ProductEntry
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R
import com.moengage.core.d
import com.moengage.core.internal.g0
import com.moengage.core.internal.k
import com.moengage.core.internal.l
import com.moengage.core.internal.model.a_2
import com.moengage.core.internal.t
import com.moengage.core.model.f
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

object MoEngageEventTracker
{
    // Sends "Add to Cart" with the screen name fixed to "Cart". The price must be a plain decimal
    // string, and all other values are taken as given.
    @JvmStatic
    fun addToCartActions(
        context: Context,
        product: String,
        sku: String,
        price: String,
        profile: String,
        reportLanguage: String
    )
    {
        try
        {
            val dateProperties: d = d()
            dateProperties.a("Cart", "Screen Name")
            dateProperties.a(sku, "SKU")
            // A price of "199" is sent as 199.0. An empty or non-numeric price throws here, and
            // because the send is the last step the catch below drops the whole event.
            dateProperties.a(price.toDouble(), "Price")
            dateProperties.a(StaticMethods.getCurrency(context), "Currency")
            dateProperties.a(product, "Product")
            dateProperties.a(profile, "Profile")
            dateProperties.a(reportLanguage, "Report Language")
            dateProperties.a(StaticMethods.getLanguageCode(context), "Language")
            dateProperties.a(StaticMethods.getUserName(context), "User Name")
            dateProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )

            // The properties are built even when g0.c is null; in that case the let block never
            // runs and no event is sent or reported.
            g0.c?.let { t.e(it).d(context, "Add to Cart", dateProperties) }
        } catch (e: Exception)
        {
            // The failure is only printed, so the caller cannot tell that nothing was sent.
            e.printStackTrace()
        }
    }

    // Takes every amount as a Double, so no parsing can fail. eventName is stored only as the
    // "Event name" property; the event itself is always sent as "CashBack Events".
    @JvmStatic
    fun cashBackEvents(
        context: Context,
        walletAmount: Double,
        cashbackApplied: Double,
        cashbackReceived: Double,
        purchaseAmount: Double,
        eventName: String
    )
    {
        try
        {
            val dateProperties: d = d()
            dateProperties.a(walletAmount, "Wallet Amount")
            dateProperties.a(cashbackApplied, "Cashback Applied")
            dateProperties.a(cashbackReceived, "Cashback Received")
            dateProperties.a(purchaseAmount, "Purchase Amount")
            dateProperties.a(eventName, "Event name")
            dateProperties.a(StaticMethods.getEmailId(context), "Email Id")
            dateProperties.a(StaticMethods.getUserName(context), "User Name")
            dateProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )

            g0.c?.let { t.e(it).d(context, "CashBack Events", dateProperties) }
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    // The email is read before the try block, so an exception from getEmailId reaches the caller,
    // while parse failures inside the try only drop the event.
    @JvmStatic
    fun couponFailureEvent(
        context: Context,
        price: String,
        itemCount: String,
        couponStatus: String,
        couponDetails: String,
        cartEntries: String,
        couponName: String
    )
    {
        val email = StaticMethods.getEmailId(context)
        try
        {
            val dateProperties: d = d()
            dateProperties.a(couponStatus, "Coupon Status")
            dateProperties.a(couponName, "Coupon Name")
            dateProperties.a(couponDetails, "Coupon Details")

            // itemCount must be an integer string: "3" becomes 3, but "3.0" or "" throws and the
            // event is dropped.
            dateProperties.a(itemCount.toInt(), "ItemCount")
            dateProperties.a(price.toDouble(), "Price")
            dateProperties.a(StaticMethods.getCurrency(context), "Currency")

            dateProperties.a(cartEntries, "CartEntries")
            dateProperties.a(StaticMethods.getLanguageCode(context), "Language")
            dateProperties.a(email, "Email")
            dateProperties.a(StaticMethods.getUserName(context), "User Name")
            dateProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )

            g0.c?.let { t.e(it).d(context, "Coupon Failure", dateProperties) }
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    // Same shape as couponFailureEvent plus a discount. couponDiscount is parsed strictly here, so
    // a blank or non-numeric discount drops the whole event, unlike trackCartPayAttempt which
    // sends null for it.
    @JvmStatic
    fun couponSuccessEvent(
        context: Context,
        price: String,
        itemCount: String,
        couponStatus: String,
        couponDetails: String,
        cartEntries: String,
        couponName: String,
        couponDiscount: String
    )
    {
        val email = StaticMethods.getEmailId(context)
        try
        {
            val dateProperties: d = d()
            dateProperties.a(couponStatus, "Coupon Status")
            dateProperties.a(couponName, "Coupon Name")
            dateProperties.a(couponDiscount.toDouble(), "Coupon Discount")
            dateProperties.a(couponDetails, "Coupon Details")

            dateProperties.a(itemCount.toInt(), "ItemCount")
            dateProperties.a(price.toDouble(), "Price")
            dateProperties.a(StaticMethods.getCurrency(context), "Currency")

            dateProperties.a(cartEntries, "CartEntries")
            dateProperties.a(StaticMethods.getLanguageCode(context), "Language")
            dateProperties.a(email, "Email")
            dateProperties.a(StaticMethods.getUserName(context), "User Name")
            dateProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )

            g0.c?.let { t.e(it).d(context, "Coupon Success", dateProperties) }
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    @Throws(ParseException::class)
    private fun dateTimeFormatter(dosDateTime: String): Date
    {
        val simpleDateFormat = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH)
        return simpleDateFormat.parse(dosDateTime)!!
    }

    // Sends only the event label and exception text, with no user or application name. There is no
    // try block, so any exception here reaches the caller.
    @JvmStatic
    fun exceptionTracking(context: Context, event: String, ex: String)
    {

        val dataProperties: d = d()
        dataProperties.a(event, "Event")
        dataProperties.a(ex, "Exception")
        g0.c?.let { t.e(it).d(context, "Exception Tracking", dataProperties) }
    }

    // Returns 0 when dob does not parse as dd-MM-yyyy or lies in the future, because both cases
    // throw into the catch before age is assigned.
    private fun getAge(dob: String): Int
    {
        var age = 0
        try
        {
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 31 in a
            // 30-day month rolls into the next month instead of failing.
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dob)

            val today = Calendar.getInstance()
            val birthDate = Calendar.getInstance()
            birthDate.time = simpleDateFormat


            if (birthDate.after(today))
            {
                // Caught by the catch below, so a future birth date yields the initial 0 rather
                // than an error.
                throw IllegalArgumentException("Can't be born in the future".toString())
            }

            // Starts from the plain difference in calendar years, which the checks below may lower
            // by one.
            age = today[Calendar.YEAR] - birthDate[Calendar.YEAR]

            // Either clause subtracts one. For example, a year difference of 25 with birth month 8
            // and current month 3 makes the second clause true and gives 24.
            if (birthDate[Calendar.DAY_OF_YEAR] - today[Calendar.DAY_OF_YEAR] > 3 ||
                birthDate[Calendar.MONTH] > today[Calendar.MONTH]
            )
            {
                age--
            } else if (birthDate[Calendar.MONTH] == today[Calendar.MONTH] && birthDate[Calendar.DAY_OF_MONTH] > today[Calendar.DAY_OF_MONTH])
            {
                // Reached only when the day-of-year gap is 3 or less. For example, a birth on the
                // 12th checked on the 10th of the same month fails the first test with a gap of
                // about 2, and this branch subtracts one.
                age--
            }

        } catch (e: Exception)
        {
            e.printStackTrace()
        }
        return age
    }

    // chartStyle is a zero-based index into R.array.chartstyles. A negative or too-large value
    // throws ArrayIndexOutOfBoundsException, which this helper does not catch.
    private fun getChartStyle(context: Context, chartStyle: Int): String
    {

        val chartStyles = context.resources.getStringArray(R.array.chartstyles)
        return chartStyles[chartStyle]
    }

    // Picks the purchase status string in a fixed order. An sku found among the in-app products
    // wins, then the consultancyPurchase preference flag, and otherwise the delivery-pending text.
    private fun getPurchaseStatus(context: Context, sku: String): String
    {
        var productSKUs = StaticMethods.getInappProducts(context)
        // The in-app product check runs first, so a listed sku reports the successful-payment text
        // even when consultancyPurchase is true.
        return if (productSKUs.contains(sku)) context.resources.getString(R.string.succeesful_payment) else
            if (SharedPreferenceMethods.getBoolean(context,"consultancyPurchase")) context.resources.getString(
                R.string.submitted
            ) else context.resources.getString(R.string.delivery_pending)
    }

    // Rewrites a timestamp from the long weekday/full-month form into the shorter "dd MMM yyyy,
    // hh:mm a" form. For example, day 3 becomes 03 and the full month name becomes its
    // three-letter form.
    private fun sdf(dateString: String): String
    {
        var date = dateString
        try
        {
            val tsob =
                SimpleDateFormat("EEE d MMMM yyyy h:mm a", Locale.ENGLISH).parse(dateString)
            val sdf = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
            date = sdf.format(tsob!!);
        } catch (ex: Exception)
        {
        }
        // Still holds the original input if parsing failed, because the empty catch leaves date
        // unchanged, so callers never get an exception from this helper.
        return date
    }

    // Has no try block, but every value is a plain string, so only the StaticMethods and resource
    // lookups can throw.
    @JvmStatic
    fun setAstrologer(
        context: Context,
        astrologerName: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(astrologerName, "Astrologer Name")
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Consultancy Selection Action", dataProperties) }
    }

    // astrologerName may be null and is passed through unchanged as the property value.
    @JvmStatic
    fun setAstrologerPayment(
        context: Context,
        astrologerName: String?,
        paymentAction: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(astrologerName, "Astrologer Name")
        dataProperties.a(paymentAction, "Payment action")
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Consultancy Payment Action", dataProperties) }
    }

    // timeSpent stays a string rather than being converted to a number.
    @JvmStatic
    fun setBlogActions(
        context: Context,
        blogName: String,
        timeSpent: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(blogName, "Blog Name")
        dataProperties.a(timeSpent, "Time Spend")
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Blog Action", dataProperties) }
    }

    // Passes all four labels through unchanged under the single event name "Button Action".
    @JvmStatic
    fun setButtonClickActions(
        context: Context,
        buttonName: String,
        screenName: String,
        targetScreenName: String,
        productName: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(buttonName, "Button Name")
        dataProperties.a(screenName, "Screen Name")
        dataProperties.a(targetScreenName, "Target Screen Name")
        dataProperties.a(productName, "Product Name")
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Button Action", dataProperties) }
    }

    // Looks up the price from the sku instead of taking it from the caller. A parse failure is
    // caught and drops the event.
    @JvmStatic
    fun setBuyNowActions(
        context: Context,
        sku: String,
        buynow: String
    )
    {
        try
        {
            // getProductPrice is called twice, once to test and once to use. A null result becomes
            // "0", so an unknown sku is reported with Price 0.0.
            val price =
                if (StaticMethods.getProductPrice(sku) != null) StaticMethods.getProductPrice(sku) else "0"
            val dateProperties: d = d()
            dateProperties.a(buynow, "Buy Now")
            dateProperties.a(sku, "SKU")
            dateProperties.a(price.toDouble(), "Price")
            dateProperties.a(StaticMethods.getUserName(context), "User Name")
            dateProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )
            g0.c?.let { t.e(it).d(context, "Buy Now Action", dateProperties) }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    // Uses the caller's price string rather than a lookup, so a non-numeric price drops the event
    // in the catch.
    @JvmStatic
    fun setBuyNowMakePayment(
        context: Context,
        sku: String,
        price: String,
        continueToPayment: String
    )
    {
        try {
            val dateProperties: d = d()
            dateProperties.a(continueToPayment, "Continue to Payment")
            dateProperties.a(sku, "SKU")
            dateProperties.a(price.toDouble(), "Price")
            dateProperties.a(StaticMethods.getUserName(context), "User Name")
            dateProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )
            g0.c?.let { t.e(it).d(context, "Continue to Payment Action", dateProperties) }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    // servicePrice must parse as a Double; otherwise the event is dropped and the stack trace
    // printed.
    @JvmStatic
    fun setConsultAstrologer(
        context: Context,
        screenName: String,
        astrologerName: String,
        serviceSelected: String,
        servicePrice: String
    )
    {
        try
        {
            val dataProperties: d = d()
            dataProperties.a(screenName, "Screen Name")
            dataProperties.a(astrologerName, "Astrologer Name")
            dataProperties.a(serviceSelected, "Service Selected")
            dataProperties.a(servicePrice.toDouble(), "Service Price")
            dataProperties.a(StaticMethods.getUserName(context), "User Name")
            dataProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )
            g0.c?.let { t.e(it).d(context, "Consultancy Service Action", dataProperties) }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    // Carries no user name. There is no try block, so a failing resource lookup reaches the
    // caller.
    @JvmStatic
    fun setDBExceptionTracking(context: Context, title: String, s: String)
    {
        val dataProperties: d = d()
        dataProperties.a(title, "Table name")
        dataProperties.a(s, "Exception string")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "DB Exception Tracking", dataProperties) }
    }

    // Same price lookup as setBuyNowActions but without a try block, so a non-numeric price from
    // getProductPrice throws NumberFormatException to the caller.
    @JvmStatic
    fun setDownloadSampleActions(
        context: Context,
        sku: String,
        showDetails: String
    )
    {
        val price =
            if (StaticMethods.getProductPrice(sku) != null) StaticMethods.getProductPrice(sku) else "0"
        val dataProperties: d = d()
        dataProperties.a(showDetails, "Show Details")
        dataProperties.a(sku, "SKU")
        dataProperties.a(price.toDouble(), "Price")
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Download Sample Action", dataProperties) }
    }

    // Carries no user name. Each field-view status is sent under the event name "Profile Field
    // View Actions".
    @JvmStatic
    fun setFieldViewActionsForReg(
        context: Context,
        screenName: String,
        fieldName: String,
        status: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(screenName, "Screen Name")
        dataProperties.a(fieldName, "Field Name")
        dataProperties.a(status, "Status")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Profile Field View Actions", dataProperties) }
    }

    // Sends the Porutham value as given, together with the user and app names.
    @JvmStatic
    fun setHoroscopeCompatibilityAction(context: Context, porutham: String)
    {
        val dataProperties: d = d()
        dataProperties.a(porutham, "Porutham")
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Horoscope Compatibility Action", dataProperties) }
    }

    // Records only the event. The Language user attribute is set separately by
    // setUserAttributeLanguage.
    @JvmStatic
    fun setLanguageChangeAction(context: Context, languageSelected: String)
    {
        val dataProperties: d = d()
        dataProperties.a(languageSelected, "Language Selected")
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Language Change Action", dataProperties) }
    }

    // Passes every login detail as a string; the user name is read from StaticMethods at call
    // time, so it reflects whatever is stored at that moment.
    @JvmStatic
    fun setLoginAction(
        context: Context,
        screenName: String,
        buttonName: String,
        loginType: String,
        userType: String,
        source: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(screenName, "Screen Name")
        dataProperties.a(buttonName, "Button Name")
        dataProperties.a(loginType, "Login Type")
        dataProperties.a(userType, "User Type")
        dataProperties.a(source, "Source")
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Login Action", dataProperties) }
    }

    // Passes both sign names and the gender through unchanged.
    @JvmStatic
    fun setLoveMatchAction(
        context: Context,
        maleZodiacSigne: String,
        femaleZodiacSigne: String,
        gender: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(maleZodiacSigne, "Male Zodiac Sign")
        dataProperties.a(femaleZodiacSigne, "Female Zodiac Sign")
        dataProperties.a(gender, "Gender")
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Love Match Action", dataProperties) }
    }

    // Same price lookup as setBuyNowActions, but adds the language and sends under the event name
    // "Product Details Action".
    @JvmStatic
    fun setPaymentDetailsActions(
        context: Context,
        sku: String,
        buynow: String,
        language: String
    )
    {
        try {
            val price =
                if (StaticMethods.getProductPrice(sku) != null)StaticMethods.getProductPrice(sku) else "0"
            val dateProperties: d = d()
            dateProperties.a(buynow, "Buy Now")
            dateProperties.a(sku, "SKU")
            dateProperties.a(price.toDouble(), "Price")
            dateProperties.a(language, "Language")
            dateProperties.a(StaticMethods.getUserName(context), "User Name")
            dateProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )
            g0.c?.let { t.e(it).d(context, "Product Details Action", dateProperties) }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }
    // Adds the gateway and transaction id to the looked-up price. A non-numeric price drops the
    // event in the catch.
    @JvmStatic
    fun setPaymentFailureActions(
        context: Context,
        sku: String,
        buynow: String,
        language: String,
        paymentGateway:String,
        transactionid: String
    )
    {
        try
        {
            val price =
                if (StaticMethods.getProductPrice(sku) != null)StaticMethods.getProductPrice(
                    sku
                ) else "0"
            val dateProperties: d = d()
            dateProperties.a(buynow, "Buy Now")
            dateProperties.a(sku, "SKU")
            dateProperties.a(paymentGateway, "Payment gateway")
            dateProperties.a(transactionid, "Transaction ID")
            dateProperties.a(price.toDouble(), "Price")
            dateProperties.a(language, "Language")
            dateProperties.a(StaticMethods.getUserName(context), "User Name")
            dateProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )
            g0.c?.let { t.e(it).d(context, "Payment Failure", dateProperties) }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }
    // Sends only the dialog action, user name and application name.
    @JvmStatic
    fun setPlayStoreRatingActions(
        context: Context,
        dialogAction: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(dialogAction, "Dialog Action")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "PlayStore Rating Action", dataProperties) }
    }

    // One of three overloads sent as "Product View Action"; Kotlin picks the overload from the
    // static type of response. This one passes the ComboResponse fields without conversion.
    @JvmStatic
    fun setProductViewActions(
        context: Context,
        response: ComboResponse,
        status: String
    )
    {
        try {
            val dateProperties: d = d()
            dateProperties.a(response.name, "Product")
            dateProperties.a(response.description, "Product Subtitle")
            dateProperties.a(response.sku, "SKU")
            dateProperties.a(response.price, "Price")
            dateProperties.a(response.discount, "Discount")
            dateProperties.a(response.availableLanguages, "Language")
            dateProperties.a(status, "Status")
            dateProperties.a(StaticMethods.getUserName(context), "User Name")
            dateProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )
            g0.c?.let { t.e(it).d(context, "Product View Action", dateProperties) }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    // details may be null. Each profile field is read with a safe call, so null details sends all
    // six profile properties as null. There is no try block.
    @JvmStatic
    fun setProfileEventActions(context: Context, action: String, source: String, details: UserVarients?)
    {
        val dataProperties: d = d()
        dataProperties.a(action, "Action")
        dataProperties.a(source, "Source Screen")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        dataProperties.a(
            details?.userName,
            "Name"
        )
        dataProperties.a(
            details?.userGender,
            "Gender"
        )
        dataProperties.a(
            details?.userDob,
            "Date of Birth"
        )
        dataProperties.a(
            details?.userDobDateTime,
            "Time of Birth"
        )
        dataProperties.a(
            details?.userPob,
            "Place of Birth"
        )
        dataProperties.a(
            details?.horoscopeStyle,
            "Horoscope Style"
        )

        g0.c?.let { t.e(it).d(context, "Profile Screen Action", dataProperties) }
    }

    // Records navigation between two profile screens, named by the caller.
    @JvmStatic
    fun setProfileTracking(
        context: Context,
        source: String,
        destination: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(source, "Source Screen")
        dataProperties.a(destination, "Destination Screen")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Profile Screen Navigation", dataProperties) }
    }

    // Sends the full purchase outcome. itemCount, price and discount must parse as numbers, or the
    // event is dropped.
    @JvmStatic
    fun setPurchaseResponseActions(
        context: Context,
        gateway: String,
        sku: String,
        price: String,
        discount: String,
        coupon: String,
        itemCount: String,
        couponName: String,
        couponDiscount: String,
        walletAmount: Double,
        transID: String,
        gatewayResponse: String,
        userCreditUsed: Double
    )
    {
        try {
            val dateProperties: d = d()
            dateProperties.a(gateway, "Gateway")
            dateProperties.a(walletAmount, "Wallet Amount")
            dateProperties.a(userCreditUsed, "Credit Used")
            dateProperties.a(sku, "SKU")
            dateProperties.a(coupon, "Coupon")
            // couponDiscount is sent as the raw string here, while discount is converted to a
            // Double a few lines below.
            dateProperties.a(couponDiscount, "Coupon Discount")
            dateProperties.a(couponName, "Coupon Name")
            dateProperties.a(itemCount.toInt(), "ItemCount")
            dateProperties.a(price.toDouble(), "Price")
            dateProperties.a(StaticMethods.getCurrency(context), "Currency")
            dateProperties.a(discount.toDouble(), "Discount")
            // Computed from the sku and the consultancyPurchase preference, so the reported status
            // depends on the stored state when this runs.
            dateProperties.a(MoEngageEventTracker.getPurchaseStatus(context, sku), "Status")
            dateProperties.a(transID, "Transaction Id")
            dateProperties.a(gatewayResponse, "Gateway Response")
            dateProperties.a(StaticMethods.getUserName(context), "User Name")
            dateProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )

            g0.c?.let { t.e(it).d(context, "Purchase Action", dateProperties) }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    // rating is passed as a Float without range checks.
    @JvmStatic
    fun setRatingActions(
        context: Context,
        rating: Float,
        dialogAction: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(rating, "Rating")
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(dialogAction, "Dialog Action")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Rating Action", dataProperties) }
    }

    // timeSpent and both screen names are sent as given strings.
    @JvmStatic
    fun setScreenViewActions(
        context: Context,
        screenName: String,
        timeSpent: String,
        sourceScreen: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(screenName, "Screen Name")
        dataProperties.a(timeSpent, "Time Spend")
        dataProperties.a(sourceScreen, "Source Screen Name")
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Screen View Action", dataProperties) }
    }

    // Uses the same event name as setProfileEventActions, so the two reports differ only in their
    // properties.
    @JvmStatic
    fun setShareActions(
        context: Context,
        screenName: String,
        blog: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(screenName, "Screen Name")
        dataProperties.a(blog, "Blog")
        dataProperties.a(StaticMethods.getUserName(context), "User Name")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "Profile Screen Action", dataProperties) }
    }

    // timeTaken is sent as a string, in whatever unit the caller used.
    @JvmStatic
    fun setTimerViewForApi(
        context: Context,
        screenName: String,
        apiName: String,
        status: String,
        timeTaken: String
    )
    {
        val dataProperties: d = d()
        dataProperties.a(screenName, "Screen Name")
        dataProperties.a(apiName, "API Name")
        dataProperties.a(status, "Api Status")
        dataProperties.a(timeTaken, "Time taken")
        dataProperties.a(
            context.resources.getString(R.string.app_name_english),
            "Application Name"
        )
        g0.c?.let { t.e(it).d(context, "API call values", dataProperties) }
    }

    // Writes the profile as user attributes. Only the first-name call runs for every profile;
    // everything else depends on the date-of-birth check below.
    @JvmStatic
    fun setTrackingUserAttributes(details: UserVarients, emailId: String, activity: Context)
    {

        // Runs before the date-of-birth check, so the first name is set even when the rest of the
        // profile is skipped; the branch below sets it again.
        com.moengage.core.analytics.d.c(activity, details.userName, "USER_ATTRIBUTE_USER_FIRST_NAME")
        // Read once, so the birthday below is moved into the year current at call time.
        val Year = Calendar.getInstance().get(Calendar.YEAR)
        val name = details.userName
        // A profile with an empty userDob sends nothing beyond the first name: no email, birthday,
        // gender or attribute map.
        if (details.userDob != "")
        {
            com.moengage.core.analytics.d.c(activity, name, "USER_ATTRIBUTE_USER_FIRST_NAME")
            com.moengage.core.analytics.d.c(activity, emailId, "USER_ATTRIBUTE_USER_EMAIL")
            val simpleDateFormat =
                SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)

            try
            {
                // A parse failure jumps to the empty catch below. Only the birthday attribute is
                // lost, and gender and the map are still sent.
                val dob = simpleDateFormat.parse(details.userDob)

                // Birthday moved into the current year
                val cal = Calendar.getInstance();
                cal.time = dob;
                cal.set(Calendar.YEAR, Year);
                // Date.toString output is parsed back with a pattern matching that output, turning
                // the moved Calendar time into a Date.
                val setDate = SimpleDateFormat(
                    "EEE MMM dd HH:mm:ss zzzz yyyy",
                    Locale.ENGLISH
                ).parse(cal.time.toString())
                val formatter = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)


                // Formatting as MM-dd-yyyy and parsing it back drops the time of day, so the
                // birthday is midnight in the default time zone.
                com.moengage.core.analytics.d.c(activity, formatter.parse(formatter.format(setDate)), "USER_ATTRIBUTE_USER_BDAY"
                )

            } catch (e: Exception)
            {

            }

            // Only an exact "Male" takes the first branch; any other value, including null or
            // different case, takes the else branch.
            if (details.userGender.equals("Male"))
            {
                com.moengage.core.analytics.d.a(activity, f.MALE)
            } else
            {
                com.moengage.core.analytics.d.a(activity, f.FEMALE)
            }
            val userAttributeHashMap = HashMap<String?, Any?>()
            userAttributeHashMap["Currency"] = StaticMethods.getCurrency(activity)
            // Location is added only when currentLocation is neither null nor empty; otherwise the
            // key is left out rather than sent blank.
            if (details.currentLocation != null && details.currentLocation != "")
            {
                userAttributeHashMap["Location"] = details.currentLocation
            }
            userAttributeHashMap["Date of Birth"] = details.userDob
            userAttributeHashMap["Time of Birth"] = details.userDobDateTime.time
            userAttributeHashMap["Place of Birth"] = details.userPob
            // horoscopeStyle must be a numeric string and a valid array index. Nothing here
            // catches the exception, so it reaches the caller and the map is never sent.
            userAttributeHashMap["Chart Style"] =  MoEngageEventTracker.getChartStyle(
                activity,
                details.horoscopeStyle.toInt()
            )
            // Gets 0 when userDob fails to parse or lies in the future.
            userAttributeHashMap["Age"] =
                MoEngageEventTracker.getAge(details.userDob)
            userAttributeHashMap["Application Name"] =
                activity.resources.getString(R.string.app_name_english)
            // All map attributes go out in this one call, after the separate first-name, email,
            // birthday and gender calls.
            com.moengage.core.analytics.d.d(activity, userAttributeHashMap)

        }

    }

    // Like the other single-key setters below, it wraps one value in a new HashMap and passes it
    // to com.moengage.core.analytics.d.d with no try block.
    @JvmStatic
    fun setTrackingWalletAmount(walletAmount: Double, context: Context)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        userAttributeHashMap["Wallet Balance"] = walletAmount
        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    @JvmStatic
    fun setTrackingWebviewDetails(info: String, context: Context)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        userAttributeHashMap["Webview Info"] = info
        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    // Does nothing when g0.c is null. Otherwise it builds the unique-id attribute and queues it
    // through the controller's nested members.
    @JvmStatic
    fun setUniqueId(context: Context, uniqueId: String)
    {
        g0.c?.let { sdkInstance ->
            val controller = t.e(sdkInstance)
            // AttributeType.of derives the attribute type from the uniqueId value itself.
            val uniqueIdAttribute = a_2(
                "USER_ATTRIBUTE_UNIQUE_ID",
                uniqueId,
                com.moengage.core.internal.model.AttributeType.of(uniqueId)
            )

            try {
                val dataController = controller.b
                // Stores the unique id on the SDK's background executor
                dataController.a.e.b(
                    com.moengage.core.internal.executor.d(
                        "SET_UNIQUE_ID",
                        false,
                        androidx.emoji2.text.g(11, dataController, context, uniqueIdAttribute)
                    )
                )
            } catch (e: Throwable) {
                // Any Throwable raised while queuing is passed, with the value 1 and an l built
                // from the controller, to controller.a.d.a, so it never reaches the caller.
                controller.a.d.a(
                    1, e, l(controller)
                )
            }
        }

    }

    // Sets Location directly, with no empty check, unlike the Location handling in
    // setTrackingUserAttributes.
    @JvmStatic
    fun setUserAttributeCurrentLocation(context: Context, location: String)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        userAttributeHashMap["Location"] = location
        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    @JvmStatic
    fun setUserAttributeDasa(context: Context, dasa: String)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        userAttributeHashMap["Dasa"] = dasa
        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    // Stores the language exactly as given.
    @JvmStatic
    fun setUserAttributeLanguage(context: Context, language: String)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        userAttributeHashMap["Language"] = language
        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    @JvmStatic
    fun setUserAttributeLastPurchasedProduct(
        context: Context,
        amount: String,
        updatedTimeStamp: String
    )
    {
        // Each call starts a new raw thread and returns at once. Concurrent calls are not ordered,
        // so a later call may finish first.
        val runnable = Runnable {
            sendLastPurchasedProduct(amount, updatedTimeStamp, context)
        }
        Thread(runnable).start()
    }

    private fun sendLastPurchasedProduct(
        amount: String,
        updatedTimeStamp: String,
        context: Context
    )
    {
        try
        {
            // "" and the literal text "null" both become "0", so the amount is sent as 0.0.
            val amnt = if (amount == "" || amount == "null" || amount == null) "0" else amount
            val userAttributeHashMap = HashMap<String?, Any?>()
            // A non-numeric amount throws here into the empty catch, so nothing is sent and no
            // trace is printed.
            userAttributeHashMap["Last Purchased Amount"] = amnt.toDouble()
            // A timestamp that sdf cannot parse is stored in its original form.
            userAttributeHashMap["Last Purchased Date"] = MoEngageEventTracker.sdf(updatedTimeStamp)
            com.moengage.core.analytics.d.d(context, userAttributeHashMap)
        } catch (e: java.lang.Exception)
        {

        }

    }

    // Codes 1, 2 and 3 map to named categories; any other value, including 0 or negative numbers,
    // is stored as "Your Today".
    @JvmStatic
    fun setUserAttributeLastViewedCategory(context: Context, category: Int)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        when (category)
        {
            1 ->
                userAttributeHashMap["Last Viewed Category"] = "In-Depth Horoscope"
            2 ->
                userAttributeHashMap["Last Viewed Category"] = "Products"
            3 ->
                userAttributeHashMap["Last Viewed Category"] = "Consultancy"
            else ->
                userAttributeHashMap["Last Viewed Category"] = "Your Today"
        }

        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    @JvmStatic
    fun setUserAttributeLastViewedProduct(context: Context, lastViewedProduct: String)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        userAttributeHashMap["Last Viewed Product"] = lastViewedProduct
        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    // Stores a Boolean, not a string, so the attribute keeps its true/false type.
    @JvmStatic
    fun setUserAttributeLogin(context: Context, loginStatus: Boolean)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        userAttributeHashMap["Login"] = loginStatus
        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    // moonSign must be a string from "1" to "12". Anything else throws from getMoonSign, which is
    // not caught here.
    @JvmStatic
    fun setUserAttributeMoonSign(context: Context, moonSign: String)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        val moonSignIndex = getMoonSign(moonSign)
        // Holds the sign name that getMoonSign returns, not a number.
        userAttributeHashMap["Moon Sign"] = moonSignIndex
        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    // Stores the count as an Int.
    @JvmStatic
    fun setUserAttributeProfileCount(context: Context, count: Int)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        userAttributeHashMap["Number of Profiles"] = count
        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    // Stores the reward points under the key reward_points as the raw string, not a number.
    @JvmStatic
    fun setUserAttributeRewardPoint(context: Context, rewardPoints: String)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        userAttributeHashMap["reward_points"] = rewardPoints
        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    @JvmStatic
    fun setUserAttributeSubscriptionType(context: Context, subType: String)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        userAttributeHashMap["Subscription Type"] = subType
        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    // zodiacSign must be a string from "1" to "12". Other values throw from getZodiacSign to the
    // caller.
    @JvmStatic
    fun setUserAttributeZodiacSign(context: Context, zodiacSign: String)
    {
        val userAttributeHashMap = HashMap<String?, Any?>()
        val zodiacSignIndex = getZodiacSign(zodiacSign)
        userAttributeHashMap["Zodiac Sign"] = zodiacSignIndex
        com.moengage.core.analytics.d.d(context, userAttributeHashMap)
    }

    @Throws(ParseException::class)
    private fun timeFormatter(dosTime: String): Date
    {
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        return simpleDateFormat.parse(dosTime)!!
    }

    // Maps a one-based index string to an English sign name. "0", "13" or non-numeric text throws.
    fun getZodiacSign(zodiacIndex:String):String
    {
        val zodiacArray = arrayOf(
            "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Saggitarius", "Capricorn", "Aquarius", "Pisces"
        )
        // Subtracts 1 to turn the one-based input into an array index; for example, "5" becomes
        // index 4, which is Leo.
        return zodiacArray[zodiacIndex.toInt() - 1]
    }
    // Same one-based lookup as getZodiacSign but over the Sanskrit names; for example, "1" gives
    // Meesha and "12" gives Meena.
    fun getMoonSign(zodiacIndex:String):String
    {
        val zodiacArray = arrayOf(
            "Meesha", "Vrishabha", "Mithuna", "Karkata", "Simha", "Kanya", "Tula",
            "Vrishchika", "Dhanu", "Makara", "Kumbha", "Meena"
        )
        return zodiacArray[zodiacIndex.toInt() - 1]
    }

    // Sends the two Booleans and the Int position with their own types rather than as strings.
    @JvmStatic
    fun trackBottomBarClick(context: Context, title: String, popupclick: Boolean, floatingbtn: Boolean, currentScreenPosition: Int)
    {
        try {
            val dataProperties: d = d()
            dataProperties.a(title, "Product")
            dataProperties.a(popupclick, "PopUpClick")
            dataProperties.a(floatingbtn, "FloatingButtonClick")
            dataProperties.a(currentScreenPosition, "CurrentScreenPosition")
            dataProperties.a(StaticMethods.getUserName(context), "User Name")
            dataProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )
            g0.c?.let { t.e(it).d(context, "BottomBar Click Action", dataProperties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // discount arrives as a Double while couponDiscount is parsed. Price and itemCount still have
    // to parse, or the event is dropped.
    @JvmStatic
    fun trackCartPayAttempt(
        context:Context,
        cartEntries : String,
        price : String,
        itemCount : String,
        couponName : String,
        couponDiscount : String,
        discount : Double
    )
    {
        val email = StaticMethods.getEmailId(context)
        try {
            val dataProperties: d = d()
            dataProperties.a("Cart", "Product")
            dataProperties.a(price.toDouble(), "Price")
            dataProperties.a(StaticMethods.getCurrency(context), "Currency")
            dataProperties.a(couponName, "Coupon Name")
            // A blank or non-numeric couponDiscount is sent as null instead of aborting the event.
            dataProperties.a(couponDiscount.toDoubleOrNull(), "Coupon Discount")
            dataProperties.a(cartEntries, "CartEntries")
            dataProperties.a(discount, "Discount")
            dataProperties.a(StaticMethods.getLanguageCode(context), "Language")
            dataProperties.a(email, "Email")
            dataProperties.a(itemCount.toInt(), "ItemCount")
            dataProperties.a(
                StaticMethods.getUserName(context),
                "User Name"
            )
            dataProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )

            g0.c?.let { t.e(it).d(context, "Payment Initiate", dataProperties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Stores couponName under the key "Coupon", not "Coupon Name" as the other cart methods do.
    @JvmStatic
    fun trackCartView(
        context:Context,
        cartEntries : String,
        price : String,
        itemCount : String,
        couponName : String
    )
    {
        val email = StaticMethods.getEmailId(context)
        try {
            val dataProperties: d = d()
            dataProperties.a("Cart", "Product")
            dataProperties.a(StaticMethods.getCurrency(context), "Currency")
            dataProperties.a(price.toDouble(), "Price")
            dataProperties.a(cartEntries, "CartEntries")
            dataProperties.a(StaticMethods.getLanguageCode(context), "Language")
            dataProperties.a(email, "Email")
            dataProperties.a(couponName, "Coupon")
            dataProperties.a(itemCount.toInt(), "ItemCount")
            dataProperties.a(
                StaticMethods.getUserName(context),
                "User Name"
            )
            dataProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )

            g0.c?.let { t.e(it).d(context, "Cart View", dataProperties) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Sends the channel and campaign of an incoming link along with the user id, email and name.
    // Any failure is swallowed without printing.
    @JvmStatic
    fun trackDeeplinkEvent(context: Context, csource: String, cname: String)
    {
        try
        {
            val properties = d()
            properties.a(StaticMethods.GetServerUserId(context),
                "userId")
            properties.a(
                StaticMethods.getEmailId(context),
                "emailId")
            properties.a(StaticMethods.getUserName(context), "User Name")
            properties.a(
                csource,
                "channel")
            properties.a(cname, "campagin")
            properties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )

            g0.c?.let { t.e(it).d(context, "Whatsapp Event Tracking", properties) }
        }
        catch (e: Exception)
        {

        }
    }

    // Failures are swallowed without printing, so a failed report leaves no trace.
    @JvmStatic
    fun trackException(context: Context, excep: String)
    {
        try {
            val properties = d()
            properties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name")
            properties.a(excep, "Error")
            properties.a("", "Application Version")
            g0.c?.let { t.e(it).d(context, "App Exception", properties) }
        }catch (e:Exception)
        {

        }

    }
    // Same properties as trackException under a different event name, but failures are printed.
    @JvmStatic
    fun trackFirebaseAuthFailure(context: Context, excep: String)
    {
        try {
            val properties = d()
            properties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name")
            properties.a(excep, "Error")
            properties.a("", "Application Version")
            g0.c?.let { t.e(it).d(context, "Firebase Auth Failure", properties) }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }

    }
    // Mirrors setUniqueId, using the same attribute name, but queues the work under the tag
    // SET_ALIAS with a different task object. A Throwable is passed to controller.a.d.a with a k
    // wrapper.
    @JvmStatic
    fun updateUniqueId(context: Context, userId: String)
    {
        g0.c?.let { sdkInstance ->
            val controller = t.e(sdkInstance)
            val alias = a_2(
                "USER_ATTRIBUTE_UNIQUE_ID",
                userId,
                com.moengage.core.internal.model.AttributeType.of(userId)
            )

            try {
                val deviceAttributesUa = controller.b
                // Stores the alias on the SDK's background executor
                deviceAttributesUa.a.e.b(
                    com.moengage.core.internal.executor.d(
                        "SET_ALIAS",
                        false,
                        androidx.fragment.app.i(6, deviceAttributesUa, context, alias)
                    )
                )
            } catch (th: Throwable) {
                controller.a.d.a(
                    1, th, k(controller)
                )
            }
        }
    }
    // Overload for ReportResponse; its fields are passed through unconverted, as in the
    // ComboResponse version.
    @JvmStatic
    fun setProductViewActions(
        context: Context,
        response: ReportResponse,
        status: String
    )
    {
        try {
            val dateProperties: d = d()
            dateProperties.a(response.name, "Product")
            dateProperties.a(response.description, "Product Subtitle")
            dateProperties.a(response.sku, "SKU")
            dateProperties.a(response.price, "Price")
            dateProperties.a(response.discount, "Discount")
            dateProperties.a(response.availableLanguages, "Language")
            dateProperties.a(status, "Status")
            dateProperties.a(StaticMethods.getUserName(context), "User Name")
            dateProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )
            g0.c?.let { t.e(it).d(context, "Product View Action", dateProperties) }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }
    @JvmStatic
    fun setProductViewActions(
        context: Context,
        response: ProductEntry,
        status: String
    )
    {
        try {
            val dateProperties: d = d()
            dateProperties.a(response.title, "Product")
            dateProperties.a(response.subTitle, "Product Subtitle")
            dateProperties.a(response.sku, "SKU")
            dateProperties.a(response.price.toDoubleOrNull(), "Price")
            dateProperties.a(response.discount.toDoubleOrNull(), "Discount")
            dateProperties.a(response.languages, "Language")
            dateProperties.a(status, "Status")
            dateProperties.a(StaticMethods.getUserName(context), "User Name")
            dateProperties.a(
                context.resources.getString(R.string.app_name_english),
                "Application Name"
            )
            g0.c?.let { t.e(it).d(context, "Product View Action", dateProperties) }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }
}
