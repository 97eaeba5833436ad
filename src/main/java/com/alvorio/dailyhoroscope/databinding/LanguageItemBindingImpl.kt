/*
 * Binds one LanguageResponse to a card with two text views. The setter and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and writes the language and native-language strings into the views.
 */
package com.alvorio.dailyhoroscope.databinding

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.alvorio.dailyhoroscope.phaseII.model.LanguageResponse

class LanguageItemBindingImpl private constructor(view:View, os: Array<Any?>, bindingComponent: DataBindingComponent?) : com.alvorio.dailyhoroscope.databinding.LanguageItemBinding(view,(os!![2] as TextView), (os[1] as TextView),(os[0] as CardView), bindingComponent) {
    /**
     * Bit 0x1 marks a new languageResponse and 0x2 a full invalidation. The start value of -1 sets
     * every bit, so hasPendingBindings is true until the constructor stores 0x2.
     */
    var mDirtyFlags: Long = -1L

    override fun hasPendingBindings() : Boolean  {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun executeBindings(){
        var languageResponseLangu: String? = null
        var languageResponseNativeLanguage: String? = null
        var currentBinding: LanguageResponse? = null
        var flagset = 0L
        synchronized(this) {
            // Copying and clearing in one locked step means a setter call during the update leaves
            // a fresh bit for the next pass.
            flagset = mDirtyFlags
            mDirtyFlags = 0
        }
        currentBinding = languageResponse;
        // Mask 3 covers both bits, so a new response or invalidateAll rereads the fields. A null
        // response leaves both strings null.
        if ((flagset and 3) != 0L) {
            if (currentBinding != null) {
                languageResponseLangu = currentBinding.language
                languageResponseNativeLanguage = currentBinding.nativeLanguage
            }
        }
        if ((flagset and 3) != 0L) {
            // The language label is hidden for English entries
            try {
                // Only an exact "English" hides the label; any other value, null included, shows
                // it with that text.
                if (!("" == languageResponseLangu) && ("English") == languageResponseLangu) {
                    txtLanguage.setVisibility(View.GONE);
                }
                else {
                    txtLanguage.setVisibility(View.VISIBLE);
                    txtLanguage.setText(languageResponseLangu);
                }
            } catch (e: Exception) {
            }
            TextViewBindingAdapter.setText(txtNativeLanguage, languageResponseNativeLanguage)
        }
    }

    override fun setLanguageResponse(LanguageResponse: LanguageResponse?) {
        this.languageResponse = LanguageResponse;
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        super.notifyChange();
        requestRebind();
    }

    /**
     * The three views found by mapBindings have their tags cleared. The root is tagged with this
     * binding under the dataBinding id, and flag 0x2 forces the first full bind.
     */
    constructor (bindingComponent: DataBindingComponent?,Listener:View):this(Listener,  ViewDataBinding.mapBindings(bindingComponent, Listener, 3, null, null),bindingComponent){
        mboundView0.setTag(null);
        txtLanguage.setTag(null);
        txtNativeLanguage.setTag(null);
        Listener.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind();

    }

    // The generated names of the views; the base binding keeps them under the names the adapter reads.
    private val mboundView0: CardView get() = cardView
    private val txtLanguage: TextView get() = subNameView
    private val txtNativeLanguage: TextView get() = nameView

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    // The layout declares no variable ids of its own (no BR class is generated here).
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    // No observable fields are bound.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
