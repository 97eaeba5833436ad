/*
 * Looks up one astrologer row in the local tbl_astrologer table, reads its language column as a
 * JSON array of objects and posts the list of their "name" values to the shared LiveData. The
 * database comes from the view model's dbHelper, and results go out with postValue, so load can
 * run off the main thread. An empty name list or a JSON error inside the loop is posted as ERROR
 * with no data.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import org.json.JSONArray
import org.json.JSONException

class AstrologerLanguageLoader(
    private val viewModel: ProductCartViewModel,
    private val astrologerId: String,
    private val result: MutableLiveData<Resource<List<String>>>,
) {

    fun load() {


        val sqLiteDatabase: SQLiteDatabase = viewModel.dbHelper.getReadableDatabase();
        var language:String=""
        val selectQuery = "SELECT * FROM tbl_astrologer where astroId = ?"
        var cursor: Cursor? = null
        // The id is bound as a query argument instead of being concatenated into the SQL text.
        cursor = sqLiteDatabase.rawQuery(selectQuery, arrayOf(astrologerId))
        // only the first matching row is read
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                language = cursor.getString(cursor.getColumnIndex("language"))
            }
        }

        cursor?.close()

        // Expects text like [{"name":"Hindi"},{"name":"English"}], which the loop below turns into
        // the list Hindi, English.
        val jsonArray=JSONArray(language)

        val soulData: MutableList<String> = mutableListOf()
        try {
            for (i in 0 until jsonArray.length()) {
                soulData.add(jsonArray.getJSONObject(i).getString("name"))
            }
            if (soulData.isNotEmpty()) {
                result.postValue(
                    Resource(
                        status = Status.SUCCESS,
                        data = soulData,
                        message = null
                    )
                )
            } else {
                result.postValue(Resource(status = Status.ERROR, data = null, ""))

            }
        } catch (e: JSONException) {
            result.postValue(Resource(status = Status.ERROR, data = null, ""))
        }
    }

}
