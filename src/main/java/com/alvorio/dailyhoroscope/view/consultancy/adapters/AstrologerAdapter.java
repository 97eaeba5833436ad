/*
 * Shows a grid of astrologer cards in a RecyclerView, one per entry of the list passed in. Each
 * bind fills the card's name, a comma-joined language list parsed from JSON, the years of
 * experience and an image loaded through Coil, then attaches an AstrologerClickListener for that
 * position. The click listener reads this adapter's context, list and tracker fields directly, so
 * those fields are shared with it.
 */
package com.alvorio.dailyhoroscope.view.consultancy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.request.ImageRequest;

import com.alvorio.dailyhoroscope.view.consultancy.model.AstrologerModel;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.bengali.R;

import coil.Coil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class AstrologerAdapter
extends RecyclerView.Adapter {
    /**
     * Shared with AstrologerClickListener, which logs a click event through it after asking for
     * the details screen.
     */
    public final FirebaseTracker tracker = new FirebaseTracker();
    public final Context context;
    /**
     * Held by reference, not copied; the row count and each bound row come from it, and the click
     * listener reads it again at tap time using the position stored at bind time.
     */
    public final ArrayList<AstrologerModel> astrologers;

    public AstrologerAdapter(Context context, ArrayList<AstrologerModel> arrayList) {
        this.context = context;
        this.astrologers = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.astrologers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AstrologerViewHolder astrologerViewHolder = (AstrologerViewHolder) viewHolder;
        // Marks this holder as not recyclable, so RecyclerView does not reuse its views for
        // another row.
        astrologerViewHolder.setIsRecyclable(false);
        AstrologerModel astrologerModel = this.astrologers.get(position);
        String name = astrologerModel.getAstrologer_name();
        astrologerViewHolder.nameView.setText(name);
        String languageJson = astrologerModel.getAstrologer_language();
        try {
            // The language field is a JSON array of objects, each with a name; for example
            // [{"name":"A"},{"name":"B"}] builds "A, B, " and the trailing separator is cut to
            // give "A, B".
            JSONArray languages = new JSONArray(languageJson);
            String languageText = "";
            for (int index = 0; index < languages.length(); index++) {
                languageText = languageText + languages.getJSONObject(index).getString("name") + ", ";
            }
            // An empty array leaves the text empty, which has no trailing separator, so the else
            // branch sets an empty string.
            if (languageText.endsWith(", ")) {
                astrologerViewHolder.languageView.setText(languageText.substring(0, languageText.length() - 2));
            } else {
                astrologerViewHolder.languageView.setText(languageText);
            }
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        // Skip image loading once the hosting activity has been destroyed
        if (this.context != null && (!(this.context instanceof AppCompatActivity) || !((AppCompatActivity) this.context).isDestroyed())) {
            // Coil loads the image asynchronously and sets it on the image view when it is ready.
            ImageLoader imageLoader = Coil.imageLoader(this.context);
            ImageRequest.Builder builder = new ImageRequest.Builder(this.context);
            builder.data(astrologerModel.getAstrologer_image());
            builder.target(astrologerViewHolder.imageView);
            imageLoader.enqueue(builder.build());
        }
        try {
            JSONArray expertise = new JSONArray(astrologerModel.getAstrologer_expertise());
            String expertiseText = "";
            for (int index = 0; index < expertise.length(); index++) {
                expertiseText = expertiseText + expertise.getString(index) + ", ";
            }
            // The card's expert field shows the experience value with a years suffix, so "12"
            // gives "12 years", and an empty value hides the view (8 is View.GONE, 0 is
            // View.VISIBLE); this branch runs only if the expertise JSON parses.
            if (astrologerModel.getAstrologer_experience().equals("")) {
                astrologerViewHolder.expertiseView.setVisibility(8);
            } else {
                astrologerViewHolder.expertiseView.setVisibility(0);
                astrologerViewHolder.expertiseView.setText(astrologerModel.getAstrologer_experience() + " years");
            }
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        // The listener keeps the position from this bind, so a tap opens the astrologer at that
        // index of the list.
        AstrologerClickListener clickListener = new AstrologerClickListener(this, position);
        astrologerViewHolder.cardView.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.consultancy_grid_item_astrologers, viewGroup, false);
        return new AstrologerViewHolder(view);
    }

    /**
     * Caches the card's views once per inflated row, so binding does not look them up again.
     */
    public final class AstrologerViewHolder
    extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView expertiseView;
        public final TextView languageView;
        public final ImageView imageView;
        public final CardView cardView;

        public AstrologerViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.txt_astrologer_name);
            this.expertiseView = (TextView) view.findViewById(R.id.txt_astrologer_expert);
            this.languageView = (TextView) view.findViewById(R.id.txt_astrologer_lang);
            this.imageView = (ImageView) view.findViewById(R.id.img_astrologer);
            this.cardView = (CardView) view.findViewById(R.id.cardViewAstrologer);
        }
    }
}
