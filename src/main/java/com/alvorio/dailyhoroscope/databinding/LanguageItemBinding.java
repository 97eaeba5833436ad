/*
 * Abstract data-binding base for one row of the language list. It keeps the card and the two text
 * views passed in by a subclass, plus a protected LanguageResponse slot. getLanguageResponse
 * returns that slot as it is, so it reflects whatever a subclass stored.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.alvorio.dailyhoroscope.phaseII.model.LanguageResponse;

/**
 * Data binding for layout/adapter_language_item.xml; LanguageItemBindingImpl implements it.
 * nameView shows the language in its own script, subNameView its English name.
 */
public abstract class LanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView subNameView;

  @NonNull
  public final CardView cardView;

  /**
   * Stays null until a subclass assigns it, so callers of getLanguageResponse must handle null.
   */
  @Nullable
  protected LanguageResponse languageResponse;

  protected LanguageItemBinding(View root, TextView nameView, TextView subNameView,
      CardView cardView, Object bindingComponent) {
    // The 0 is ViewDataBinding's local field count: this layout registers no observable fields.
    super(bindingComponent, root, 0);
    this.nameView = nameView;
    this.subNameView = subNameView;
    this.cardView = cardView;
  }

  public abstract void setLanguageResponse(@Nullable LanguageResponse languageResponse);

  @Nullable
  public LanguageResponse getLanguageResponse() {
    return languageResponse;
  }
}
