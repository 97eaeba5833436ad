/*
 * Runs a WebView action on the given InDepthFreeReportFragment. Case 0 clears the cache and
 * reloads only when lastLoadedValue is non-empty and differs from str. Any other caseId passes str
 * as the argument to the page's nextItemPurchaseListener.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

class ReportWebRunnable(private val fragment: InDepthFreeReportFragment,
                        private val str: String,
                        private val caseId: Int
): Runnable {
    override fun run() {
        fragment.run {
            when(caseId){
                0->{
                    if (lastLoadedValue != "" && (lastLoadedValue != str)) {
                        webView.clearCache(true)
                        prepareReload()
                        webView.reload()
                    }
                }
                else->{
                    webView.loadUrl("javascript:nextItemPurchaseListener($str)")
                }
            }
        }
    }
}
