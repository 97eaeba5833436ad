package com.alvorio.dailyhoroscope.view.prediction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.view.consultancy.adapters.AstrologerAdapter
import com.alvorio.horoscope.bengali.R

/** The consultancy page: the stored astrologers as a grid of cards, or a note when there are none. */
class ConsultancyFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.consultancy_fragment, container, false)
        val astrologers = HoroscopeDatabaseHelper.getInstance(requireContext()).getAllAstrologers()
        val list = view.findViewById<RecyclerView>(R.id.astrologerList)
        list.layoutManager = GridLayoutManager(requireContext(), 2)
        list.adapter = AstrologerAdapter(requireContext(), astrologers)
        view.findViewById<TextView>(R.id.noAstrologers).visibility =
            if (astrologers.isEmpty()) View.VISIBLE else View.GONE
        return view
    }
}
