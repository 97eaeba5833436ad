/*
 * Deletes one cart row by id inside a write transaction. For a CMLT product it then also removes
 * the stored skuLanguageJson preference.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.database.sqlite.SQLiteDatabase

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods

class DeleteCartProductCoroutine constructor(
    private val viewModel: ProductCartViewModel,
    private val cartId: String,
    private val productType: String
) {
    fun run() {
        val db: SQLiteDatabase = viewModel.getCartDbHelper().writableDatabase
        db.beginTransaction()

        val whereClause = "id" + " = ?"
        val whereArgs = arrayOf(cartId)
        // The id is bound as a query argument. If no row matches, nothing is deleted and no error
        // is raised.
        db.delete("cartDataTable", whereClause, whereArgs)
        db.setTransactionSuccessful()
        db.endTransaction()

        if (productType == "CMLT") {
            SharedPreferenceMethods.removeSharedPreference(
                viewModel.context,
                "skuLanguageJson"
            )
        }
    }
}
