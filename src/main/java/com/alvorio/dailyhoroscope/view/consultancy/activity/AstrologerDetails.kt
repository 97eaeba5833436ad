/*
 * Picks an astrologer from the intent, fills the details layout, lists the astrologer's services
 * and sends a booking to StartConsultation. The picked service is held in the static fields of
 * CurrentSelectedStaticVariables. onCreate clears them, ServiceAdapter gets the service fields as
 * four parallel lists, and the book button treats a non-empty serviceId as a picked service. The
 * expertise and languages helpers turn JSON array fields into comma-joined text and give an empty
 * string when parsing fails.
 */
package com.alvorio.dailyhoroscope.view.consultancy.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.view.consultancy.adapters.ServiceAdapter
import com.alvorio.dailyhoroscope.view.consultancy.model.AstrologerModel
import com.alvorio.horoscope.bengali.R
import org.json.JSONArray
import org.json.JSONException

/**
 * An astrologer's details and services. The astrologer comes as "astro-list" from the list, or
 * as its id in "deepLinkData" from a push or deep link (looked up in the stored astrologers; an
 * unknown id opens the launcher instead). Booking a picked service opens StartConsultation.
 */
class AstrologerDetails : AppCompatActivity() {
    private var astrologer: AstrologerModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A parcelable astrologer from the list wins; the database is read only when it is absent.
        astrologer = intent.getParcelableExtra("astro-list")
        val deepLinkData = intent.getStringExtra("deepLinkData")
        if (astrologer == null && deepLinkData != null) {
            // Loads every stored astrologer and keeps the first whose id equals the string
            // exactly, so "42" matches only astrologer_id "42".
            astrologer = HoroscopeDatabaseHelper.getInstance(this).getAllAstrologers()
                .firstOrNull { it.astrologer_id == deepLinkData }
        }
        // Copied into a local val so the non-null smart cast also holds inside the click lambda,
        // which a mutable property would not allow.
        val astro = astrologer
        if (astro == null) {
            // With no astrologer from either source the launcher opens instead, and finish keeps
            // back from returning to an empty screen.
            startActivity(Intent(this, LauncherActivity::class.java))
            finish()
            // Returns before setContentView, so no view lookups run without an astrologer.
            return
        }
        setContentView(R.layout.consultancy_astrologer_details)
        // A service picked on an earlier screen is not carried over.
        CurrentSelectedStaticVariables.serviceId = ""
        CurrentSelectedStaticVariables.serviceName = ""
        CurrentSelectedStaticVariables.servicePrice = ""
        CurrentSelectedStaticVariables.serviceSku = ""
        findViewById<TextView>(R.id.astrologerName).text = astro.astrologer_name
        findViewById<TextView>(R.id.astrologerExperience).text = astro.astrologer_experience
        findViewById<TextView>(R.id.astrologerLanguages).text = languages(astro)
        findViewById<TextView>(R.id.astrologerDescription).text = astro.astrologer_detail_description
        findViewById<TextView>(R.id.astrologerExpertise).text = expertise(astro)
        findViewById<TextView>(R.id.astrologerEducation).text = astro.astrologer_education
        findViewById<TextView>(R.id.astrologerAchievement).text = astro.astrologer_achievement
        // Coil loads the image asynchronously into the view.
        Coil.imageLoader(this).enqueue(ImageRequest.Builder(this).data(astro.astrologer_image)
            .target(findViewById<ImageView>(R.id.astrologerImage)).build())
        // Services are a JSON array of {"id","name","price","sku"}; a list that doesn't parse shows
        // no services.
        val names = ArrayList<String>(); val prices = ArrayList<String>()
        val ids = ArrayList<String>(); val skus = ArrayList<String>()
        try {
            val services = JSONArray(astro.astrologer_service)
            // The loop stops at the first entry missing a key, and entries read before it stay in
            // the lists.
            for (index in 0 until services.length()) {
                val service = services.getJSONObject(index)
                names.add(service.getString("name")); prices.add(service.getString("price"))
                ids.add(service.getString("id")); skus.add(service.getString("sku"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val serviceList = findViewById<RecyclerView>(R.id.serviceList)
        serviceList.layoutManager = LinearLayoutManager(this)
        // The adapter takes the lists in the order names, prices, ids, skus.
        serviceList.adapter = ServiceAdapter(this, names, prices, ids, skus)
        findViewById<TextView>(R.id.bookConsultation).setOnClickListener {
            // Empty means no service has been picked since onCreate cleared the fields.
            if (CurrentSelectedStaticVariables.serviceId == "") {
                Toast.makeText(this, R.string.couples4_select_service, Toast.LENGTH_SHORT).show()
            } else {
                val i = Intent(this, StartConsultation::class.java)
                i.putExtra("name", astro.astrologer_name)
                // "reptLang" carries the comma-joined language names, not a language code.
                i.putExtra("reptLang", languages(astro))
                i.putExtra("imgUrl", astro.astrologer_image)
                i.putExtra("consultation_type", astro.astrologer_consultation_type)
                i.putExtra("serviceName", CurrentSelectedStaticVariables.serviceName)
                i.putExtra("servicePrice", CurrentSelectedStaticVariables.servicePrice)
                // Only the service's name and price are sent; its id and sku stay in the static
                // fields.
                i.putExtra("astrologer_Id", astro.astrologer_id)
                startActivity(i)
            }
        }
    }

    /** The expertise (a JSON array of names) joined by ", ", as the astrologer cards show it. */
    private fun expertise(astro: AstrologerModel): String = try {
        // For example, ["Vedic","Tarot"] gives "Vedic, Tarot".
        val list = JSONArray(astro.astrologer_expertise)
        (0 until list.length()).joinToString(", ") { list.getString(it) }
    } catch (e: JSONException) {
        ""
    }

    /** The language names joined by ", ", as the astrologer list shows them. */
    private fun languages(astro: AstrologerModel): String = try {
        // Each element must be an object with "name": [{"name":"Bengali"},{"name":"Hindi"}] gives
        // "Bengali, Hindi", while a plain string element throws and the result is empty.
        val list = JSONArray(astro.astrologer_language)
        (0 until list.length()).joinToString(", ") { list.getJSONObject(it).getString("name") }
    } catch (e: JSONException) {
        ""
    }
}
