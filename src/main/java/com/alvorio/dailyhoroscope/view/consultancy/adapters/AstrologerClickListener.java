/*
 * Handles a tap on an astrologer card by opening the AstrologerDetails screen with the tapped
 * astrologer attached under the "astro-list" key. It then records the selection with the Firebase
 * and MoEngage trackers. It depends on the adapter's context, list and tracker, and on the
 * position fixed when the card was bound.
 */
package com.alvorio.dailyhoroscope.view.consultancy.adapters;

import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.view.consultancy.activity.AstrologerDetails;
import com.alvorio.dailyhoroscope.view.consultancy.model.AstrologerModel;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;

public final class AstrologerClickListener
implements View.OnClickListener {
    public final AstrologerAdapter adapter;
    /**
     * Index into the adapter's list as it stood at bind time; it is used unchanged when the tap
     * arrives.
     */
    public final int position;

    public AstrologerClickListener(AstrologerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AstrologerAdapter adapter = this.adapter;
        Intent intent = new Intent(adapter.context, AstrologerDetails.class);
        AstrologerModel astrologer = adapter.astrologers.get(this.position);
        // The details screen receives a copy of the selected astrologer
        intent.putExtra("astro-list",
                new AstrologerModel(astrologer.getAstrologer_version_code(), astrologer.getAstrologer_id(),
                astrologer.getAstrologer_status(), astrologer.getAstrologer_name(),
                astrologer.getAstrologer_description(), astrologer.getAstrologer_image(),
                astrologer.getAstrologer_detail_description(), astrologer.getAstrologer_expertise(),
                astrologer.getAstrologer_education(), astrologer.getAstrologer_achievement(),
                astrologer.getAstrologer_language(), astrologer.getAstrologer_service(),
                astrologer.getAstrologer_category(), astrologer.getAstrologer_area(),
                astrologer.getAstrologer_experience(), astrologer.getAstrologer_consultation_type()));
        adapter.context.startActivity(intent);
        // Event parameters sent with the click event through the adapter's shared FirebaseTracker.
        String[] params = {"select_astrologer", "tab_consultancy"};
        adapter.tracker.track(adapter.context, FirebaseTracker.MCA_CLICK, params);
        // Looks the astrologer up again by the same position to pass its name to MoEngage.
        MoEngageEventTracker.setAstrologer(adapter.context, adapter.astrologers.get(this.position).getAstrologer_name());
    }
}
