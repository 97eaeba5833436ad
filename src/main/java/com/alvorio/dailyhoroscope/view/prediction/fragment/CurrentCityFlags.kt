/*
 * Holds one process-wide flag, set by PlacesFragment, marking a current-city search.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment

object CurrentCityFlags {
    var fromCurrentLocation = false
}
