/*
 * Works as two steps posted on the fragment's WebView message queue. The first step checks the
 * shared pending heading and posts the second. The second step injects a JavaScript call that
 * carries that heading.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment


// Action 0 schedules action 1 once a heading is set; action 1 scrolls the page to that heading.
class JavascriptNavigationRunnable(
    private val fragment: InDepthFreeReportFragment,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                try {
                    // An empty pending heading ends the chain. Any exception during the check is
                    // dropped silently.
                    if (ReportParentFragment.pendingHead != "") {
                        fragment.webView.post(JavascriptNavigationRunnable(fragment, 1))
                    }
                } catch (_: Exception) {
                }
            }

            else -> {
                try {
                    // Any action value other than 0 takes this branch. The heading is placed
                    // inside single quotes exactly as stored.
                    fragment.webView.loadUrl("javascript:navigateToHead('${ReportParentFragment.pendingHead}')")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
