package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

/**
 * Checks whether a user profile with the given name exists
 * and posts the answer to [result].
 */
class UserNameExistChecker(
    private val userViewModel: UserViewModel,
    private val userName: String,
    private val result: MutableLiveData<Resource<Boolean>>
) {
    /**
     * Posts SUCCESS with true when at least one row has this exact name and false otherwise; a
     * query failure posts nothing.
     */
    fun check(){
        // READ THE DATABASE .
        val database = userViewModel.userDbHelper.readableDatabase;

        // table from which to query
        val tableName = "User_table";
        // columns to return
        val projection: Array<String>  = arrayOf(
            "userName",
            "userDob",
            "userTob",
            "userGender",
            "userLang",
            "userPlace",
            "userPlaceJson",
            "userDailyHoro",
            "userHoroscope",
            "userHoroscopeStyle",
        );
        // criteria column name
        val whereClause = "userName=?";
        // Matching is on the exact stored name and uses SQLite's default text comparison.
        val whereValues = arrayOf(userName);

        // results from query
        val cursor = database.query(
            tableName,  // tablename
            projection,   // columns to return
            whereClause,  // criteria (WHERE CLAUSE)
            whereValues,  // criteria (WHERE CLAUSE values)
            null,  // group results by
            null,   // filter results
            null,    // order by
            null    // limit
        );
        // Only the row count is read, so the projected columns only shape the query. The value is
        // posted before the cursor is closed.
        result.postValue(Resource(status = Status.SUCCESS, data = cursor.count>0, message = null))
        cursor.close();
    }
}
