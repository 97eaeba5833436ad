/*
 * Passes HoroscopeFragment.pendingHead to the page's navigateToHead JavaScript function. It is
 * scheduled 200 ms after a finished page load or a resume.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

public final class NavigateToHeadTask implements Runnable {
    public final HoroscopeFragment fragment;

    public NavigateToHeadTask(HoroscopeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // An empty pendingHead means no section was requested, so nothing is sent.
        if (!HoroscopeFragment.pendingHead.equals("")) {
            try {
                // The script call is queued on the web view, and pendingHead is read when the
                // queued call runs, not when it is queued.
                fragment.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            fragment.webView.loadUrl("javascript:navigateToHead" + "('" + HoroscopeFragment.pendingHead + "')");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }
}
