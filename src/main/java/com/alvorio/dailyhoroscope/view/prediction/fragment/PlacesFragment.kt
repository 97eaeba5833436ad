/*
 * Shows a place search screen whose autocomplete field asks for either a birth city or the current
 * city, depending on the navFrom argument. PlacesFilter, handed to the suggestion adapter, asks
 * PlacesViewModel for places. PlacesResultHandler observes the view model's places, formats each
 * entry with formatPlaceName and refills the adapter. The lateinit views, adapter and view model
 * are set only in onViewCreated, and the filter and handler reach into them, so neither may run
 * before that.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alvorio.dailyhoroscope.phaseII.model.PlaceListResponse
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.ActionDoneListener
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.PlaceItemClickListener
import com.alvorio.dailyhoroscope.view.prediction.viewmodel.PlacesViewModel
import com.alvorio.horoscope.bengali.R

class PlacesFragment : Fragment() {

    companion object{
        const val INITIAL_VALUE = 0
    }


    lateinit var placeInput : AutoCompleteTextView
    lateinit var progressBar : ProgressBar
    lateinit var emptyText : TextView
    lateinit var headText : TextView
    lateinit var viewModel : PlacesViewModel
    lateinit var adapter : PlaceSuggestionAdapter
    val placeNames = ArrayList<String>()
    /**
     * Kept in the same order as placeNames, so a suggestion's position also indexes its full
     * response.
     */
    var placeResponses = ArrayList<PlaceListResponse>()

    /**
     * Example: long names A, B, C, D give "A,C,D"; with an empty third name, A, B, "", D give
     * "A,D".
     */
    fun formatPlaceName(place:PlaceListResponse):String{
        // Reads components 0, 2 and 3, skipping 1; a missing component yields null.
        val first = place.address_components?.getOrNull(INITIAL_VALUE)?.long_name
        val second = place.address_components?.getOrNull(2)?.long_name
        val third = place.address_components?.getOrNull(3)?.long_name
        return if(second.isNullOrEmpty()) "$first,$third"
        else "$first,$second,$third"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_places, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        placeInput = requireView().findViewById(R.id.actv_input_place)
        progressBar = requireView().findViewById(R.id.pb_input_place_loading)
        emptyText = requireView().findViewById(R.id.tv_empty)
        headText = requireView().findViewById(R.id.place_head)
        // True only when a non-empty navFrom argument is present; it is set again on every view
        // creation, so the shared flag follows the most recently created view.
        CurrentCityFlags.fromCurrentLocation = arguments?.containsKey("navFrom") == true && (arguments?.getString("navFrom") != "" && arguments?.getString("navFrom") != null)

        if(CurrentCityFlags.fromCurrentLocation){
            headText.text = getString(R.string.text_current_city)
            emptyText.text = getString(R.string.text_current_empty_places)
        }
        else {
            headText.text = getString(R.string.text_birth_city)
            emptyText.text = getString(R.string.text_empty_places)
        }

        viewModel = ViewModelProvider(this)[PlacesViewModel::class.java]
        // Matches the three-character minimum in PlacesFilter.
        placeInput.threshold = 3
        placeInput.setOnEditorActionListener(ActionDoneListener(2))
        
        adapter = PlaceSuggestionAdapter(
            PlacesFilter(this),
            requireContext()
        )
        placeInput.onItemClickListener = PlaceItemClickListener(this,2)
        adapter.setNotifyOnChange(true)
        placeInput.setAdapter(adapter)
        // Bound to viewLifecycleOwner so the handler stops receiving places once the view is
        // destroyed.
        viewModel.places.observe(viewLifecycleOwner,LambdaObserver(PlacesResultHandler(this)))
        placeInput.addTextChangedListener(PlaceSearchWatcher(this))
    }

}
