/*
 * Reformats the text of an EditText as the user types. For the expiry field it keeps an MM/YY
 * shape: it inserts a slash after a valid two-digit month and clears invalid months. For other
 * fields that have a separator, it strips non-digits and regroups the digits, using a 4-6-5 layout
 * for numbers starting with 34 or 37. beforeTextChanged records the old length so afterTextChanged
 * can tell a deletion from an insertion, and previousLength carries the last formatted length
 * between calls to steer the cursor. Each resulting value is passed to the listener's
 * updateInputField.
 */
package com.payu.ui.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.payu.ui.ResourceIds
import com.payu.ui.view.fragments.AddCardFragment
import com.payu.ui.view.fragments.OptionsMarker

/**
 * groupSize counts one group plus its separator, so with groupSize 5 the digits are split every 4.
 * A separator of Char.MIN_VALUE turns formatting off, and the text is forwarded unchanged.
 */
class CardFormatWatcher(
    private val editText: EditText?,
    private val groupSize: Int,
    private val separator: Char,
    private val listener: OptionsMarker?
) : TextWatcher {

    /**
     * Length of the last formatted card string, compared with the new one to learn whether a
     * character was added or removed.
     */
    private var previousLength: Int = 0
    /**
     * Text length before the current edit; afterTextChanged treats a shorter result as a deletion.
     */
    private var beforeLength : Int = 0

    // Whether the entered card number looks like an Amex card
    private var isAmex : Boolean = false

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        beforeLength = charSequence?.length ?: 0
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if(editText != null && editText.id == ResourceIds.etExpiry) {
            // The watcher detaches itself while it rewrites the text, so setText does not re-enter
            // afterTextChanged; it is attached again after the listener is notified.
            editText.removeTextChangedListener(this)
            if (beforeLength > 0 && beforeLength > editable.length){
                // Deleting the slash from "12/3" leaves "123". If the first two digits still form
                // a valid month the slash is put back, giving "12/3"; otherwise the field is
                // cleared.
                if (-1 == editable.indexOf("/", 0, true)){
                    if (editable.length > 2) {
                        if (isValidMonth(editable.subSequence(0, 2).toString())) {
                            val newExpiry = formatExpiry(editable.toString())
                            editText.setText(newExpiry)
                            editText.setSelection(newExpiry.length)
                        } else {
                            editText.text?.clear()
                        }
                    }
                }
            }else {
            // A five-character value whose first two characters are not a valid month loses those
            // two characters.
            if (editable.length == 5) {
                if (!isValidMonth(editable.subSequence(0, 2).toString())) {
                    editable.replace(0, 2, "")
                }
            } else if (editable.length == 3) {//Adding '/'
                // Typing a third digit turns "123" into "12/3", with the cursor placed at the end.
                if (isValidMonth(editable.subSequence(0, 2).toString())) {
                    val newExpiry = formatExpiry(editable.toString())
                    editText.setText(newExpiry)
                    editText.setSelection(newExpiry.length)
                } else {
                    editText.text?.clear()
                }
            } else if (editable.length < 3 && !isValidMonth(editable.toString())) {
                editText.text?.clear()
            }
        }
            (listener as AddCardFragment?)?.updateInputField(editText.text.toString(), editText.id)
            editText.addTextChangedListener(this)
        } else if (editable.isNotEmpty() && separator != Char.MIN_VALUE) {
            val cleanString = editable.toString().replace("[^0-9]".toRegex(), "")
            // Amex numbers get a separator after the 4th and 10th digits
            if (editText != null && editText.id == ResourceIds.et_add_card) {
                isAmex = cleanString.matches("^3[47][\\d]+".toRegex())
            }
            val strBuilder = StringBuilder()
            if (!TextUtils.isEmpty(cleanString) && !cleanString.equals(separator.toString(), ignoreCase = true)) {
                val length = cleanString.length
                for (i in 0 until length) {
                    strBuilder.append(cleanString[i])
                    if (isAmex) {
                        if (i + 1 == 4 || i + 1 == 10) {
                            if (i + 1 != length)
                                strBuilder.append(separator)
                        }
                    } else {
                        // A separator follows every groupSize - 1 digits, but never the last
                        // digit; with groupSize 5 and 16 digits this gives "1234 5678 9012 3456".
                        if ((i + 1) % (groupSize - 1) == 0) {
                            if (i + 1 != length)
                                strBuilder.append(separator)
                        }
                    }
                }
            }
            val newStr = strBuilder.toString()
            // The caret position is read before setText, which moves the caret.
            var infix: Int? = editText?.selectionStart
            editText?.removeTextChangedListener(this)
            editText?.setText(newStr)

            val newStrLength = newStr.length
            if (infix != newStrLength && newStrLength > 0) {
                if (isAmex) {
                    // Amex separators sit at indexes 4 and 11. A caret landing at 5 or 12 is moved
                    // one place forward or back, depending on whether the text grew or shrank, and
                    // a caret at 15 jumps to the end.
                    if (infix == 5 || infix == 12) {
                        if (newStrLength > previousLength) infix = infix!! as Int + 1
                        else if (newStrLength < previousLength) infix = infix!! as Int - 1
                    } else if (infix == 15) {
                        infix = newStrLength
                    }
                } else {
                    // For other cards the separators sit at indexes groupSize - 1, 2*groupSize - 1
                    // and so on, so a caret at a multiple of groupSize is nudged the same way;
                    // minOf then keeps it inside the new text.
                    if (infix!! as Int > 0 && infix % groupSize == 0) {
                        if (newStrLength > previousLength) infix += 1
                        else if (newStrLength < previousLength) infix -= 1
                    }
                }

                editText?.setSelection(minOf(infix!!, newStrLength))
            } else {
                // A caret already at the end of the text stays at the end.
                editText?.setSelection(editText.text!!.length)
            }
            editText?.addTextChangedListener(this)
            previousLength = newStrLength
            (listener as AddCardFragment?)?.updateInputField(newStr, editText!!.id)
        } else if (editable.isNotEmpty() && separator == Char.MIN_VALUE) {
            (listener as AddCardFragment?)?.updateInputField(editable.toString(), editText!!.id)
        } else {
            // Empty text resets the length history, so the next typed digit counts as growth.
            previousLength = 0
            (listener as AddCardFragment?)?.updateInputField(editable.toString(), editText!!.id)
        }
    }

    companion object {

        /**
         * A single character passes only as "0" or "1", since any other first digit cannot begin a
         * two-digit month. Two characters pass when their value is below 13, and every other
         * length fails.
         */
        private fun isValidMonth(expiry: String): Boolean {
            val month: Int
            if (expiry.length == 1) {
                month = Integer.parseInt(expiry)
                return if (month < 2) {
                    true
                } else expiry.length == 2 && Integer.parseInt(expiry) < 13
            }
            return expiry.length == 2 && Integer.parseInt(expiry) < 13
        }

        /**
         * Inserts "/" before the third character, so "1225" becomes "12/25"; a string of two or
         * fewer characters comes back unchanged.
         */
        private fun formatExpiry(exp: String): String {
            val sb = StringBuilder()
            var i = 0
            val length = exp.length
            while (i < length) {
                val ch = exp[i]
                if (i == 2) {
                    sb.append("/")
                }
                sb.append(ch)
                i++
            }
            return sb.toString()
        }
    }
}
