/*
 * Inflates the place search layout and, on a fresh start only, puts a PlacesFragment into
 * places_container with the launching intent's extras as its arguments. The fragment then sets the
 * result that the caller reads.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvorio.dailyhoroscope.view.prediction.fragment.PlacesFragment
import com.alvorio.horoscope.bengali.R

/**
 * The place search screen. It hosts PlacesFragment, which answers the caller: result 4 with the
 * "ADDRESS" and "LAT_LNG" extras for a picked place, 7 when the search failed with nothing to show.
 * Leaving with back gives RESULT_CANCELED (0). The intent's extras become the fragment's arguments
 * ("navFrom" asks for the current city instead of the birth place).
 */
class SolarPlacesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_solar_places)
        // After a configuration change or a process restore, the fragment manager re-creates the
        // earlier fragment itself. Adding another one here would stack a second search over it.
        if (savedInstanceState == null) {
            val fragment = PlacesFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.places_container, fragment).commit()
        }
    }
}
