/*
 * Builds the grid from the database first, so cards show without waiting, then sends one request
 * each time the view is created. A parsed answer empties tbl_astrologer, inserts every fetched
 * astrologer and reloads the table into the same list object the adapter holds. It then refreshes
 * the cards and the empty note. The whole answer is parsed before anything is deleted, so one bad
 * entry leaves the table untouched.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.consultancy.adapters.AstrologerAdapter
import com.alvorio.dailyhoroscope.view.consultancy.model.AstrologerModel
import com.alvorio.horoscope.bengali.R
import com.android.volley.VolleyError
import org.json.JSONObject

/**
 * The consultancy page: the stored astrologers as a grid of cards, or a note when there are none.
 * It asks the app server for the astrologers (GET_ASTROLOGER_LIST); their list replaces the stored
 * one and the cards. A failed request or an answer that does not parse keeps the stored list.
 */
class ConsultancyFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.consultancy_fragment, container, false)
        val db = HoroscopeDatabaseHelper.getInstance(requireContext())
        // This list object is shared with the adapter; the callback refills it in place rather
        // than replacing it.
        val astrologers = db.getAllAstrologers()
        val list = view.findViewById<RecyclerView>(R.id.astrologerList)
        list.layoutManager = GridLayoutManager(requireContext(), 2)
        val adapter = AstrologerAdapter(requireContext(), astrologers)
        list.adapter = adapter
        val none = view.findViewById<TextView>(R.id.noAstrologers)
        none.visibility = if (astrologers.isEmpty()) View.VISIBLE else View.GONE
        val params = HashMap<String, String>()
        params["rt"] = StaticMethods.md5("GET_ASTROLOGER_LIST")
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                val fetched = try {
                    // A null body, a missing "astrologers" key, or an entry without id or name
                    // throws here and discards the whole answer.
                    val entries = JSONObject(response!!).getJSONArray("astrologers")
                    (0 until entries.length()).map { astrologer(entries.getJSONObject(it)) }
                } catch (e: Exception) {
                    return
                }
                // Deleting every row makes the server's list the whole table. An empty array
                // clears all astrologers and shows the note.
                db.writableDatabase.delete("tbl_astrologer", null, null)
                fetched.forEach { db.insertAstrologer(it) }
                astrologers.clear()
                // The list is read back from the database rather than taken from fetched, so the
                // cards show exactly what the table now holds.
                astrologers.addAll(db.getAllAstrologers())
                adapter.notifyDataSetChanged()
                none.visibility = if (astrologers.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun OnErrorReturned(error: VolleyError?) {
            }
        }).getData(requireContext(), "https://apps.horoscope-app.example/horo/appcontroller.php", params)
        return view
    }

    /** One entry of the server's list; expertise, language and service are JSON arrays, kept as their JSON text. */
    private fun astrologer(entry: JSONObject) = AstrologerModel(entry.optString("version_code"), entry.getString("id"),
        entry.optString("status"), entry.getString("name"), entry.optString("description"), entry.optString("image"),
        entry.optString("detail_description"), entry.optString("expertise", "[]"), entry.optString("education"),
        entry.optString("achievement"), entry.optString("language", "[]"), entry.optString("service", "[]"),
        entry.optString("category"), entry.optString("area"), entry.optString("experience"),
        entry.optString("consultation_type"))
}
