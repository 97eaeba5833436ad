/*
 * Recomputes the stored amount of every row in cartDataTable as basePrice minus the sum of its
 * four discount columns, writing all rows inside one database transaction. Read and write failures
 * are not thrown; they are reported through MoEngageEventTracker with the table name and the
 * exception text.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.ContentValues
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class UpdatePriceWithActualCartDbCoroutine(private var viewModel: ProductCartViewModel) {
    suspend operator fun invoke(){
        val db = viewModel.databaseHelper.writableDatabase
        try {
            val selectQuery =
                "SELECT * FROM cartDataTable ORDER BY timeStamp DESC"
            val c = db.rawQuery(selectQuery, null)
            if (c != null) {
                if (c.count > 0) {
                    try {
                        db.beginTransaction()
                        if (c.moveToFirst()) {
                            do {
                                val basePrice=
                                    c.getString(c.getColumnIndex("basePrice")).toDouble()
                                val defaultDiscount=
                                    c.getString(c.getColumnIndex("defaultDiscount")).toDouble()
                                val appDiscount=
                                    c.getString(c.getColumnIndex("appDiscount")).toDouble()
                                val subscriptionDiscount= c.getString(c.getColumnIndex("subscriptionDiscount")).toDouble()
                                val couponDiscount= c.getString(c.getColumnIndex("couponDiscount")).toDouble()

                                val id=
                                    c.getString(c.getColumnIndex("id"))
                                // With basePrice 500 and discounts of 50, 20, 0 and 30, the amount
                                // becomes 400.0 and is written back as the string "400.0".
                                val actualAmount =
                                    basePrice -(defaultDiscount+
                                            appDiscount+subscriptionDiscount+couponDiscount
                                            )

                                val values = ContentValues()
                                values.put("amount", actualAmount.toString())

                                // Rows are matched by id, so the descending timestamp order of the
                                // query does not change the result.
                                db.update(
                                    "cartDataTable",
                                    values,
                                    "id = ?",
                                    arrayOf(id)
                                )
                            } while (c.moveToNext())
                        }
                        db.setTransactionSuccessful()
                    } catch (e: Exception) {
                        MoEngageEventTracker.setDBExceptionTracking(HoroscopeDatabaseHelper.context, "cartDataTable", e.toString() + "")
                    } finally {
                        db.endTransaction()
                    }
                }
            }
            c.close()
        } catch (e: Exception) {
            // The outer catch reports failures outside the transaction, such as the query itself.
            MoEngageEventTracker.setDBExceptionTracking(HoroscopeDatabaseHelper.context, "cartDataTable", e.toString() + "")
        }
    }
}
