/*
 * Serves as two callbacks whose loosely typed constructor values each method casts to its own
 * types. As a rewarded-ad listener, it moves the clp or clptable highlight in the in-depth
 * report's WebView: the previously selected tag gets its stored content back, then the new tag's
 * HTML is cut from reportHtml, wrapped and injected. As p.a_2, it runs rewardKey as a raw SQL
 * query and passes the cursor to p.r.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.database.sqlite.SQLiteDatabase
import com.alvorio.dailyhoroscope.phaseII.views.activity.ReportRewardCallback
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.scheduling.persistence.p
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

class RewardWebUpdater(private val rewardKey: String,
                       private val rewardFragment: Any?,
                       private val rewardValue: Any?,
                       private val rewardResult: Any?): OnUserEarnedRewardListener, p.a_2 {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Wrong runtime types here throw ClassCastException before any work starts.
        val rewardFragment=rewardFragment as InDepthFreeReportFragment
        val rewardKey=rewardKey
        val rewardValue=rewardValue as String
        val rewardResult=rewardResult as Ref.ObjectRef<String>
        val companion= InDepthFreeReportFragment.Companion
        rewardFragment.apply {
            try {
                // This restores the previously selected tag. Each double quote in its content
                // becomes backslash-quote so the text stays inside the JavaScript string literal.
                if (selectedTag != "" && selectedTagContent != "") {
                    var script = "clp"
                    if (selectedTag.contains("TABLE")) {
                        script = "clptable"
                    }
                    webView.evaluateJavascript(
                        "document.getElementsByTagName('" + selectedTag + "')[0].innerHTML = \"" + Pattern.compile(
                            "\""
                        ).matcher(
                            selectedTagContent
                        ).replaceAll("\\\\\"") + "\";document.getElementById('" + selectedTag + "').classList.remove('" + script + "');",
                        {}
                    )
                }
                // The new tag and its value become the state that the next reward call restores.
                selectedTag = rewardKey
                selectedTagContent = rewardValue
                // Cut the content of the selected tag out of the report HTML
                val start = reportHtml.indexOf("<" + selectedTag + ">")
                val end = reportHtml.indexOf("</" + selectedTag + ">")
                // For tag P1 found at index 10, "<P1>" spans 10 to 13, so content starts at 10 + 2
                // + 2 = 14. A missing tag gives -1 and substring throws, which the catch below
                // swallows.
                rewardResult.element = reportHtml.substring(start + selectedTag.length + 2, end)
                var script = "clp"
                if (selectedTag.contains("TABLE")) {
                    script = "clptable"
                } else {
                    // Non-table content gets each paragraph's text wrapped in a span of class clp.
                    rewardResult.element = Pattern.compile("<p>").matcher(rewardResult.element).replaceAll("<p><span class=\"clp\">")
                    rewardResult.element = Pattern.compile("</p>").matcher(rewardResult.element).replaceAll("</span></p>")
                }
                webView.evaluateJavascript(
                    "document.getElementsByTagName('" + selectedTag + "')[0].innerHTML = \"" + Pattern.compile(
                        "\""
                    ).matcher(
                        rewardResult.element
                    ).replaceAll("\\\\\"") + "\";document.getElementById('" + selectedTag + "').classList.add('" + script + "');",
                    {}
                )
            } catch (_: java.lang.Exception) {
            }
            // This runs after the try, so it is called even when the injection failed.
            onRewardProcessed()
        }
    }

    override fun apply(sqLiteDatabase: Any?): Any {
        val rewardFragment=rewardFragment as p
        val rewardValue=rewardValue as Map<*, *>
        val rewardResult=rewardResult as ClientMetrics.Builder
        val sqLiteDatabase=sqLiteDatabase as SQLiteDatabase
        val encoding: Encoding = p.i
        // Returns whatever p.r gives for the cursor of rewardKey, run with no bind arguments.
        return p.r(sqLiteDatabase.rawQuery(rewardKey, arrayOf()),ReportRewardCallback(3,rewardFragment,rewardValue,rewardResult))
    }
}
