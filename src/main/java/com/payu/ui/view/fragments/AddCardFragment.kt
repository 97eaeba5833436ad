/*
 * Runs the add-card payment form. It binds the inflated layout's inputs, buttons and switches,
 * then picks a card view model based on whether EMI options and a payment state came in the
 * fragment arguments. updateInputField sends a field's new text, by view id, to that model, which
 * validates it. onFocusChange decides when error text appears, and onClick hides the keyboard and
 * either starts payment or shows tooltips. The view model holds the shared state: onCreate must
 * read the arguments before onCreateView builds the model, and the observers registered at the end
 * of onCreateView carry the model's LiveData back to the screen.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.b0
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.d0
import com.google.android.gms.measurement.internal.a_2
import com.google.android.play.core.appupdate.d
import com.payu.base.models.CardScheme
import com.payu.base.models.EMIOption
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.adapters.CardOptionAdapter
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.model.models.CardImageInfo
import com.payu.ui.model.utils.UiUtils
import com.payu.ui.model.widgets.EmiTenureSelector
import com.payu.ui.model.widgets.MonitoringEditText
import com.payu.ui.view.CardFormatWatcher
import com.payu.ui.viewmodel.AmountViewModel
import com.payu.ui.viewmodel.CardViewModel
import com.payu.ui.viewmodel.CardViewModelFactory
import com.payu.ui.viewmodel.EmiCardViewModel
import com.payu.ui.viewmodel.EmiEligibilityViewModel
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Holds nullable references to the bound views so every handler can use safe calls. They stay null
 * until onCreateView assigns them, and handlers that run earlier do nothing.
 */
class AddCardFragment : Fragment(), PaymentFlowListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, EmiTenureSelector.EmiTenureSelectorListener, MonitoringEditText.MonitorListener {
    var verifyErrorLayout: RelativeLayout? = null
    /**
     * Set in onCreateView to a CardViewModel, EmiCardViewModel or EmiEligibilityViewModel.
     * EMI-only handlers cast it with as? and skip their work when the subtype does not match.
     */
    var viewModel: CardViewModel? = null
    /**
     * Taken from the activity's ViewModelProvider in onCreateView, so it is shared with the
     * hosting activity rather than owned by this fragment.
     */
    var activityViewModel : AmountViewModel? = null
    var saveCardSwitch: SwitchCompat? = null
    var expiryErrorText: TextView? = null
    var expiryEditText: EditText? = null
    var cardNumberEditText: MonitoringEditText? = null
    var mobileNumberEditText : EditText? = null
    var bajajCardNumberEditText: EditText? = null
    var nameOnCardEditText: EditText? = null
    var emiFooterLayout : LinearLayout? = null
    var cvvEditText: EditText? = null
    var cvvErrorText: TextView? = null
    var issuerImageView: ImageView? = null
    var cvvToolTipIcon: ImageView? = null
    var emiIconView: ImageView? = null
    var expiryToolTipIcon: ImageView? = null
    var payButton: Button? = null
    var consentText: TextView? = null
    var nameOnCardLayout : LinearLayout? = null
    var verifyErrorText : TextView? = null
    var mobileNumberProgress : ProgressBar? = null
    var siSummaryTitleText: TextView? = null
    var siSummaryTitleLayout: RelativeLayout? = null
    var transparentOverlay: View? = null
    var cardNumberLayout: RelativeLayout? = null
    var cvvLayout: RelativeLayout? = null
    var expiryLayout: RelativeLayout? = null
    var emiInstallmentLayout: RelativeLayout? = null
    var emiTenuresLayout: RelativeLayout? = null
    var cardNumberLabel: TextView? = null
    var mobileNumberLabel: TextView? = null
    var mobileNumberLayout : RelativeLayout? = null
    var cvvExpiryLayout: LinearLayout? = null
    var selectInstallmentText: TextView? = null
    var emiInterestText: TextView? = null
    var emiTenureSelector: EmiTenureSelector? = null
    var emiTenureAdapter: CardOptionAdapter? = null
    /**
     * Read from the "emiList" argument. A null or empty list makes onCreateView create the plain
     * CardViewModel.
     */
    var emiOptions: ArrayList<PaymentOption>? = null
    /**
     * Read from the "paymentState" argument. FULL_CARD_DETAILS selects EmiCardViewModel, and any
     * other non-null value selects EmiEligibilityViewModel.
     */
    var paymentState: PaymentState? = null
    var addCardLayout: LinearLayout? = null
    var addCardScrollView : NestedScrollView? = null
    var activityScrollView : NestedScrollView? = null
    var addNewCardText: TextView? = null
    var offerText: TextView? = null
    var selectEmiInstallmentText: TextView? = null
    var footerEmiNameText: TextView? = null
    /**
     * Set to true the first time the save switch is turned off, and never set back to false in
     * this class. From then on, every time the switch is turned on again, the "will be saved"
     * message appears.
     */
    var cardSaveDeclined = false
    var mobileNumberErrorText: TextView? = null
    /**
     * Removed from addCardLayout's view tree in onDestroy when it is non-null.
     */
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Replaced from the "initiated_from" argument when present. The value "Sodexo" switches the
     * custom note lookup to PaymentType.SODEXO and sets sodexoSelected.
     */
    var initiatedFrom = "Cards"
    /**
     * Passed to the card-number watcher as its group size. The expiry watcher gets expiryGroupSize
     * together with expirySeparator.
     */
    val cardInputGroupSize = 5
    val expiryGroupSize = 3
    val expirySeparator = '/'
    var payableAmount: Double? = 0.0
    var pendingCardSave = false
    /**
     * Gates the no-internet warning shown when the card number gains focus. It defaults to false,
     * and both it and the missing network are required for the warning.
     */
    var showNetworkWarning: Boolean = false
    /**
     * Delay in milliseconds before focusAndShowField posts its follow-up Runnable.
     */
    val debounceDelayMs = 500L

    fun focusAndShowField(field: View?) {
        field?.requestFocus()
        viewModel?.refreshFocus(true)
        // Runs after focus has been requested and refreshFocus(true) has been called. Handler()
        // binds to the calling thread's looper, so this call must be made on a thread that has
        // one, such as the main thread during onCreateView.
        Handler().postDelayed(d0(4, this, field), debounceDelayMs)
    }

    /**
     * Sends a field's new text to the matching handler, chosen by the edit text's id. Ids not
     * listed here, and any call made while viewModel is null, are ignored.
     */
    fun updateInputField(text: String?, id: Int) {
        when (id) {
            R.id.et_add_card -> {
                viewModel?.let {
                    onCardNumberChanged(it, text)
                }
            }

            R.id.etExpiry -> {
                viewModel?.let {
                    onExpiryChanged(it, text)
                }
            }

            R.id.etCvv -> {
                viewModel?.let {
                    onCvvChanged(it, text)
                }
            }

            R.id.etNameOnCard -> {
                viewModel?.let {
                    onNameOnCardChanged(it, text)
                }
            }

            R.id.etMobileNumber -> {
                viewModel?.let {
                    onMobileNumberChanged(it, text)
                }
            }

            R.id.et_bajaj_card_no -> {
                viewModel?.let {
                    onBajajCardNumberChanged(it, text)
                }

            }
        }
    }

    private fun onBajajCardNumberChanged(viewModel: CardViewModel, text: String?) {
        // Only an EmiEligibilityViewModel holds the card fields used below; for other models the
        // method returns without changing anything.
        val emiVm = viewModel as? EmiEligibilityViewModel ?: return

        emiVm.bajajCardInput = text ?: ""
        emiVm.cardNumberErrorLive.value = null

        // trim only strips the ends, so inner spaces stay and any grouped input with spaces fails
        // the all-digit pattern below.
        val cardNo = text?.trim().orEmpty()

        // Valid only for exactly 16 digits: the six-digit prefix written in the pattern followed
        // by ten more, which must also pass luhnCheck. The && short-circuits, so luhnCheck only
        // ever sees digit strings and never an empty one.
        emiVm.cardNumberValid =
            cardNo.isNotEmpty() &&
                    Pattern.compile("^203040\\d{10}$").matcher(cardNo).matches() &&
                    luhnCheck(cardNo)

        // Marks the field as edited but not yet settled, before refreshState recomputes the
        // model's derived state from these flags.
        emiVm.bajajCardTouched = true
        emiVm.bajajCardFinalized = false

        emiVm.refreshState()
    }

    // Luhn checksum over the card digits
    private fun luhnCheck(cardNo: String): Boolean {
        // Walks from the last digit leftwards, doubling every second digit. A two-digit product is
        // replaced by its digit sum via %10+1, so 7 becomes 14 and then 5. For "18": 8 adds 8,
        // then 1 doubles to 2, giving a sum of 10, which passes. An empty string would sum to 0
        // and pass, which is why the caller checks isNotEmpty first.
        var sum = 0
        var shouldDouble = false

        for (i in cardNo.length - 1 downTo 0) {
            // Converts one character at a time. A non-digit would make toInt throw, so callers
            // filter with a digit pattern before calling.
            var digit = cardNo.substring(i, i + 1).toInt()

            if (shouldDouble) {
                digit *= 2
                if (digit > 9) digit = digit % 10 + 1
            }

            sum += digit
            shouldDouble = !shouldDouble
        }

        return sum % 10 == 0
    }

    private fun onMobileNumberChanged(viewModel: CardViewModel, text: String?) {
        // Only an EmiEligibilityViewModel is updated; other models return immediately.
        val emiVm = viewModel as? EmiEligibilityViewModel ?: return

        emiVm.mobileInput = text
        val number = text?.trim().orEmpty()

        // The pattern needs ten digits with the first one 6, 7, 8 or 9. The reluctant {9}? still
        // matches exactly nine digits under matches(), so "9876543210" passes, while "5876543210"
        // and any nine-digit input fail.
        emiVm.mobileValid = number.isNotEmpty() && Pattern.compile("[6789][0-9]{9}?").matcher(number).matches()

        if (emiVm.mobileValid) {
            // On valid input, the text is stored as phoneNumber on the first entry of
            // emiOptionList when that entry is an EMIOption. eligibilityLoading is then set to
            // true before verifyEligibilityAPI is called with the model as its second argument.
            val emiOption = emiVm.emiOptionList[0] as? EMIOption
            if (emiOption != null) {
                emiOption.phoneNumber = text
                emiVm.eligibilityLoading.value = true
                SdkUiInitializer.apiLayer?.verifyEligibilityAPI(emiOption, emiVm)
            }
        }
        // Runs whether or not the number was valid, so the model's state also follows an invalid
        // edit.
        emiVm.refreshState()
    }

    private fun onNameOnCardChanged(viewModel: CardViewModel, text: String?) {
        // Allows only letters, digits, dots and spaces. For example "A. B 2" passes, "A'B" fails,
        // and null or empty text is invalid.
        viewModel.nameOnCardValid = if (text.isNullOrEmpty()) false else Pattern.compile("^[a-zA-Z0-9. ]+$").matcher(text).matches()
        viewModel.refreshState()
    }


    /**
     * Stores the text and sets inputChanged so its observer fires. validateCvv must run before
     * cvvValid is read, and the result is then published to cvvValidLive.
     */
    private fun onCvvChanged(viewModel: CardViewModel, text: String?) {
        viewModel.cvvInput = text
        viewModel.inputChanged.value = true
        viewModel.validateCvv()
        viewModel.cvvValidLive.value = viewModel.cvvValid
    }

    /**
     * Same order as the CVV handler: store, flag the change, call validateExpiry, then publish
     * expiryValid to expiryValidLive.
     */
    private fun onExpiryChanged(viewModel: CardViewModel, text: String?) {
        viewModel.expiryInput = text
        viewModel.inputChanged.value = true
        viewModel.validateExpiry()
        viewModel.expiryValidLive.value = viewModel.expiryValid
    }

    /**
     * Same order again for the card number. cardNumberValidLive only reflects the result after
     * validateCardNumber has run.
     */
    private fun onCardNumberChanged(viewModel: CardViewModel, text: String?) {
        viewModel.cardNumber = text
        viewModel.inputChanged.value = true
        viewModel.validateCardNumber()
        viewModel.cardNumberValidLive.value = viewModel.cardNumberValid
    }


    /**
     * Watchers kept as fields for the other inputs. The card-number watcher exists only as a local
     * in onCreateView.
     */
    var cvvTextWatcher: CardFormatWatcher? = null
    var nameTextWatcher: CardFormatWatcher? = null
    var expiryTextWatcher: CardFormatWatcher? = null
    var mobileTextWatcher: CardFormatWatcher? = null
    var bajajTextWatcher: CardFormatWatcher? = null


    /**
     * Wires the tenure sheet's close icon to closeTenureLive and fills its RecyclerView from
     * emiOptions. The adapter is created once; later calls give the existing adapter the current
     * list and call notifyDataSetChanged. With no options, the list view is left as it was.
     */
    override fun setupEmiTenureList(emiTenuresLayout: View, emiTenureSelector: EmiTenureSelector) {
        val closeIcon = emiTenuresLayout.findViewById<ImageView>(R.id.ivCloseIcon)
        closeIcon?.setOnClickListener(object : View.OnClickListener {
            // Only has an effect when the model is an EmiCardViewModel; for other models the tap
            // does nothing.
            override fun onClick(view: View?) {
                (viewModel as? EmiCardViewModel)?.let {
                    it.closeTenureLive.value = true
                }
            }
        })
        if (this.emiOptions.isNullOrEmpty().not()) {
            val rvEmiTenures = emiTenuresLayout.findViewById<RecyclerView>(R.id.rvEmiTenures)
            rvEmiTenures?.layoutManager = LinearLayoutManager(context)
            val emiSection: EmiCardViewModel? = viewModel as? EmiCardViewModel
            emiTenureAdapter =
                if (emiTenureAdapter == null) CardOptionAdapter(context, emiOptions, emiSection)
                else {
                    emiTenureAdapter?.optionList = emiOptions
                    emiTenureAdapter?.notifyDataSetChanged()
                    emiTenureAdapter
                }

            rvEmiTenures?.adapter = emiTenureAdapter
        }

    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only the save-card switch is handled. Turning it off records the decline, resets the
        // heading and shows the "not saved" message. Turning it on shows the "will be saved"
        // message only after an earlier decline, so a first check with no prior decline shows
        // nothing.
        if (buttonView?.id == R.id.switchSaveCard) {
            if (!isChecked) {
                cardSaveDeclined = true
                addNewCardText?.text = resources.getString(R.string.payu_enter_card_details)
                UiUtils.showMessage(resources.getString(R.string.payu_this_card_will_not_be_saved), R.drawable.payu_cards_placeholder, activity)
            } else if (cardSaveDeclined) {
                addNewCardText?.text = resources.getString(R.string.payu_add_new_card)
                UiUtils.showMessage(resources.getString(R.string.payu_this_card_will_be_saved), R.drawable.payu_cards_placeholder, activity)
            }

            // Both the sodexo option and the card option get the new flag, whichever one is used
            // at payment time.
            viewModel?.sodexoCardOption?.setShouldSaveCard(isChecked)
            viewModel?.cardOption?.setShouldSaveCard(isChecked)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnPay -> {
                val activityRef = activity
                // The keyboard is hidden only while the activity is alive. When nothing has focus,
                // a new View supplies the window token.
                if (activityRef != null && !activityRef.isFinishing && !activityRef.isDestroyed) {
                    val imm = activityRef.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((activityRef.currentFocus ?: View(activityRef)).windowToken, 0)
                }
                // Reads the switch just before paying. This replaces the false that onCreateView
                // set on the card option.
                viewModel?.cardOption?.setShouldSaveCard(saveCardSwitch?.isChecked ?: false)
                // With network available, the state is cleared, the trimmed name is set, the
                // option matching the scheme goes to d.e with the application context, and
                // onPayClicked runs. Without network, a receiver is registered and a message is
                // shown instead.
                if (UiUtils.isNetworkAvailable(context)) {
                    UiUtils.clearState()
                    val nameOnCard = nameOnCardEditText?.text.toString()
                    viewModel?.cardOption?.setNameOnCard(nameOnCard.trim())
                    // Identity comparison against the enum constant. Only SODEXO uses
                    // sodexoCardOption; every other scheme, null included, uses cardOption.
                    if (viewModel?.cardScheme?.value === CardScheme.SODEXO) {
                        val sodexoCardOption = viewModel?.sodexoCardOption
                        if (sodexoCardOption != null && activityRef != null && !activityRef.isFinishing) {
                            d.e(activityRef.applicationContext, sodexoCardOption, null)
                        }
                    } else {
                        val cardOption = viewModel?.cardOption
                        if (cardOption != null && activityRef != null && !activityRef.isFinishing) {
                            d.e(activityRef.applicationContext, cardOption, null)
                        }
                    }
                    viewModel?.onPayClicked()
                } else {
                    val context = context?.applicationContext
                    // The receiver is kept in NetworkManager.connectivityReceiver, replacing any
                    // earlier one. It is registered on the application context for the
                    // CONNECTIVITY_CHANGE broadcast action.
                    val receiver = NetworkManager.ConnectivityReceiver()
                    NetworkManager.connectivityReceiver = receiver
                    context?.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
                    UiUtils.showMessage(resources.getString(R.string.payu_no_internet_connection), R.drawable.payu_no_internet, activity)
                }
            }

            R.id.ivToolTipExpiry -> {
                viewModel?.let {
                    // The tooltip is first made visible, then its title and text are supplied. The
                    // expiry tooltip passes null for the image.
                    it.tooltipVisibleLive.value = true
                    it.expiryTooltipInfo.value = CardImageInfo(it.appContext.getString(R.string.payu_card_expiry), it.appContext.getString(R.string.payu_credit_card_expiry), null)
                }
            }

            R.id.ivToolTipCvv -> {
                viewModel?.let {
                    it.tooltipVisibleLive.value = true
                    // The AMEX variant is chosen when the scheme is AMEX or when cardBin contains
                    // the enum's name. Any other scheme, or none, gets the generic CVV text and
                    // image.
                    val tooltip = if (it.cardScheme.value === CardScheme.AMEX || it.cardBin?.contains(CardScheme.AMEX.name) == true) {
                        CardImageInfo(it.appContext.getString(R.string.payu_what_is_csc), it.appContext.getString(R.string.payu_the_card_security_code), R.drawable.payu_tt_amex_cvv)
                    } else {
                        CardImageInfo(it.appContext.getString(R.string.payu_what_is_cvv), it.appContext.getString(R.string.payu_the_card_verification_value), R.drawable.payu_tt_cvv)
                    }
                    it.cvvTooltipInfo.value = tooltip
                }
            }

            R.id.transparentView -> {
                viewModel?.let {
                    // Tapping the overlay hides the tooltip and sets inputChanged, so the
                    // inputChanged observer runs again.
                    it.tooltipVisibleLive.value = false
                    it.inputChanged.value = true
                }
            }

            R.id.rlEmiInstallment -> {
                // Focus is briefly made possible in touch mode so this row can take it, which
                // makes the focused edit text lose focus and run its onFocusChange blur checks. It
                // is then switched off so later taps do not keep focus on the row.
                emiInstallmentLayout?.isFocusableInTouchMode = true
                emiInstallmentLayout?.requestFocus()
                emiInstallmentLayout?.isFocusableInTouchMode = false

                (viewModel as? EmiCardViewModel)?.let { emiVm ->
                    emiVm.emiInstallmentOpenLive.value = true
                    // Opens the installment picker and supplies the tenure layout resource for the
                    // emiTenureLayoutLive observer.
                    emiVm.emiTenureLayoutLive.value = R.layout.layout_emi_tenure
                }
                (viewModel as? EmiCardViewModel)?.let { vm2 ->
                    if (!vm2.cardNumberValid) {
                        // An invalid card number triggers validateAll. Expiry and CVV errors are
                        // then set directly when those fields are invalid, so tapping the row
                        // shows every outstanding error at once.
                        vm2.validateAll()
                    }

                    if (!vm2.expiryValid) {
                        vm2.expiryErrorLive.value =
                            vm2.appContext.getString(R.string.payu_invalid_expiry)
                    }

                    if (!vm2.cvvValid) {
                        vm2.cvvErrorLive.value =
                            vm2.appContext.getString(R.string.payu_cvv_error)
                    }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before onCreateView, because the choice of view model depends
        // on emiOptions and paymentState.
        arguments?.let {
            emiOptions = it.getParcelableArrayList("emiList")
            // The as? cast leaves paymentState null when the key is missing or holds another type.
            paymentState = it["paymentState"] as? PaymentState
            // initiatedFrom keeps the "Cards" default unless the argument key is present.
            if (it["initiated_from"] != null) {
                initiatedFrom = it.getString("initiated_from").toString()
            }
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binds every view, sets the listeners, picks and configures the view model, attaches the
        // text watchers and registers the LiveData observers, in that order. Watchers and
        // observers need the model, so they must come after it is created.
        val add_card_layout = inflater.inflate(R.layout.add_card_layout, container, false)
        consentText = add_card_layout.findViewById(R.id.tv_consent_text)
        cardNumberEditText = add_card_layout.findViewById(R.id.et_add_card)
        bajajCardNumberEditText = add_card_layout.findViewById(R.id.et_bajaj_card_no)
        cardNumberLayout = add_card_layout.findViewById(R.id.rlCardNumber)
        cvvLayout = add_card_layout.findViewById(R.id.rlCvv)
        expiryEditText = add_card_layout.findViewById(R.id.etExpiry)
        nameOnCardEditText = add_card_layout.findViewById(R.id.etNameOnCard)
        expiryLayout = add_card_layout.findViewById(R.id.rlExpiry)
        saveCardSwitch = add_card_layout.findViewById(R.id.switchSaveCard)
        cvvEditText = add_card_layout.findViewById(R.id.etCvv)
        cvvToolTipIcon = add_card_layout.findViewById(R.id.ivToolTipCvv)
        issuerImageView = add_card_layout.findViewById(R.id.iv_issuer_image)
        expiryToolTipIcon = add_card_layout.findViewById(R.id.ivToolTipExpiry)
        expiryErrorText = add_card_layout.findViewById(R.id.tvErrorExpiry)
        cvvErrorText = add_card_layout.findViewById(R.id.tvErrorCvv)
        offerText = add_card_layout.findViewById(R.id.tvOfferText)
        addNewCardText = add_card_layout.findViewById(R.id.tvAddNewCard)
        payButton = add_card_layout.findViewById(R.id.btnPay)
        transparentOverlay = add_card_layout.findViewById(R.id.transparentView)
        addCardLayout = add_card_layout.findViewById(R.id.llAddCard)
        addCardScrollView = add_card_layout.findViewById(R.id.scrollViewAddCard)
        // Looked up in the activity's view hierarchy rather than this fragment's layout, so it is
        // null if the activity lacks that view.
        activityScrollView = activity?.findViewById(R.id.scrollViewActivity)
        emiInstallmentLayout = add_card_layout.findViewById(R.id.rlEmiInstallment)
        emiTenuresLayout = add_card_layout.findViewById(R.id.rlEmiTenuresLayout)
        cardNumberLabel = add_card_layout.findViewById(R.id.tvCardNumberLabel)
        mobileNumberLabel = add_card_layout.findViewById(R.id.tvMobileNumberLabel)
        mobileNumberLayout = add_card_layout.findViewById(R.id.rlMobileNumber)
        cvvExpiryLayout = add_card_layout.findViewById(R.id.llCvvExpiry)
        mobileNumberErrorText = add_card_layout.findViewById(R.id.tvMobileNumberError)
        mobileNumberEditText = add_card_layout.findViewById(R.id.etMobileNumber)

        // The prefill happens before the mobile watcher is attached, so this setText does not
        // reach that watcher.
        mobileNumberEditText?.setText(SdkUiInitializer.apiLayer?.payUPaymentParams?.phone)
        selectInstallmentText = add_card_layout.findViewById(R.id.tvSelectInstallment)
        emiInterestText = add_card_layout.findViewById(R.id.tvEmiInterest)
        nameOnCardLayout = add_card_layout.findViewById(R.id.llNameOnCard)
        mobileNumberProgress = add_card_layout.findViewById(R.id.pbMobileNumber)
        verifyErrorLayout = add_card_layout.findViewById(R.id.rlVerifyError)
        verifyErrorText = add_card_layout.findViewById(R.id.tvVerifyError)
        selectEmiInstallmentText = add_card_layout.findViewById(R.id.tvSelectEmiInstallment)
        emiIconView = add_card_layout.findViewById(R.id.ivEmiIcon)
        footerEmiNameText = add_card_layout.findViewById(R.id.tvFooterEmiName)
        emiFooterLayout = add_card_layout.findViewById(R.id.llEMItFooter)
        siSummaryTitleText = add_card_layout.findViewById(R.id.tv_si_summary_title)
        siSummaryTitleLayout = add_card_layout.findViewById(R.id.tv_si_summary_title_layout)

        // The fragment itself is the single listener for clicks, focus changes, the switch and
        // card-number monitoring. Each callback tells fields apart by view id.
        transparentOverlay?.setOnClickListener(this)
        payButton?.setOnClickListener(this)
        expiryToolTipIcon?.setOnClickListener(this)
        cvvToolTipIcon?.setOnClickListener(this)
        cardNumberEditText?.onFocusChangeListener = this
        mobileNumberEditText?.onFocusChangeListener = this
        bajajCardNumberEditText?.onFocusChangeListener = this
        cardNumberEditText?.setOnMonitorListener( this)
        expiryEditText?.onFocusChangeListener = this
        cvvEditText?.onFocusChangeListener = this
        saveCardSwitch?.setOnCheckedChangeListener(this)
        emiInstallmentLayout?.setOnClickListener(this)
        activity?.let {
            // let returns the ViewModel, which is non-null, so the exception is thrown only when
            // activity is null.
            activityViewModel = ViewModelProvider(it).get(AmountViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        val vmArgs = hashMapOf<String, Any?>()

        // No EMI options gives CardViewModel and focuses the card number. With options,
        // FULL_CARD_DETAILS gives EmiCardViewModel and also focuses the card number. Any other
        // state gives EmiEligibilityViewModel without moving focus.
        if (emiOptions.isNullOrEmpty()) {
            focusAndShowField(cardNumberEditText)
            val factory = CardViewModelFactory(requireActivity().application, vmArgs)
            viewModel = ViewModelProvider(this, factory)[CardViewModel::class.java]
        } else {
            // Non-empty emiOptions with a null paymentState leaves viewModel unassigned at this
            // point.
            if (paymentState != null) {
                when (paymentState) {
                    PaymentState.FULL_CARD_DETAILS -> {
                        focusAndShowField(cardNumberEditText)
                        vmArgs["emiList"] = emiOptions
                        val factory = CardViewModelFactory(requireActivity().application, vmArgs)
                        viewModel = ViewModelProvider(this, factory)[EmiCardViewModel::class.java]
                    }

                    else -> {
                        vmArgs["emiList"] = emiOptions
                        vmArgs["paymentState"] = paymentState
                        val factory = CardViewModelFactory(requireActivity().application, vmArgs)
                        viewModel = ViewModelProvider(this, factory)[EmiEligibilityViewModel::class.java]
                    }
                }
            }
        }

        viewModel?.let { vm ->
            vm.initiatedFrom = initiatedFrom
            // Pick the custom note configured for Sodexo or for cards
            var customNote: String? = ""
            // Both branches pick a note the same way. A non-null empty config list gives null, a
            // null list keeps "", and otherwise the last entry whose category contains the payment
            // type wins. With no match, the note stays "".
            if (initiatedFrom.isNotEmpty() && vm.initiatedFrom == "Sodexo") {
                vm.sodexoSelected.value = true
                val customNoteDetails = SdkUiInitializer.apiLayer?.config?.customNoteDetails
                if (customNoteDetails != null && customNoteDetails.isEmpty()) {
                    customNote = null
                } else {
                    customNoteDetails?.forEach { custom_note ->
                        if (custom_note.custom_note_category?.contains(PaymentType.SODEXO) == true) {
                            customNote = custom_note.custom_note
                        }
                    }
                }
                vm.customNoteLive.value = customNote
            } else {
                val customNoteDetails = SdkUiInitializer.apiLayer?.config?.customNoteDetails
                if (customNoteDetails != null && customNoteDetails.isEmpty()) {
                    customNote = null
                } else {
                    customNoteDetails?.forEach { custom_note ->
                        if (custom_note.custom_note_category?.contains(PaymentType.CARD) == true) {
                            customNote = custom_note.custom_note
                        }
                    }
                }
                vm.customNoteLive.value = customNote
            }
        }

        // Default save flags: off for cards and on for sodexo. Tapping Pay later overwrites the
        // card option's flag from the switch.
        viewModel?.cardOption?.setShouldSaveCard(false)
        viewModel?.sodexoCardOption?.setShouldSaveCard(true)

        // viewModel is dereferenced with !! here, so it must have been assigned above. The card
        // watcher uses the first character of cardSeparator.
        val cardTextWatcher = CardFormatWatcher(cardNumberEditText, cardInputGroupSize, viewModel!!.cardSeparator[0], this)
        expiryTextWatcher = CardFormatWatcher(expiryEditText, expiryGroupSize, expirySeparator, this)
        cvvTextWatcher = CardFormatWatcher(cvvEditText, 6, '\u0000', this)
        nameTextWatcher = CardFormatWatcher(nameOnCardEditText, 6, '\u0000', this)
        mobileTextWatcher = CardFormatWatcher(mobileNumberEditText, 6, '\u0000', this)
        bajajTextWatcher = CardFormatWatcher(bajajCardNumberEditText, 6, '\u0000', this)

        // Watchers are attached only after the prefill and the model setup, so earlier setText
        // calls are not routed through updateInputField.
        cardNumberEditText?.addTextChangedListener(cardTextWatcher)
        expiryEditText?.addTextChangedListener(expiryTextWatcher)
        cvvEditText?.addTextChangedListener(cvvTextWatcher)
        nameOnCardEditText?.addTextChangedListener(nameTextWatcher)
        mobileNumberEditText?.addTextChangedListener(mobileTextWatcher)
        bajajCardNumberEditText?.addTextChangedListener(bajajTextWatcher)

        // Across this method, the integers passed to a_2.c are each of 0 to 24 exactly once, and
        // those passed to b0.s are each of 0 to 19 exactly once. Every call passes the fragment in
        // both the first and last argument.
        viewModel?.cardScheme?.let { a_2.c(this, 13, it, this)

        }
        viewModel?.amountLive?.let { b0.s(this, 18, it, this)
        }
        viewModel?.payableAmountLive?.let {
            a_2.c(this, 9, it, this) // payableAmountLive
        }

        viewModel?.issuerIconLive?.let {
            a_2.c(this, 19, it, this) // issuerIconLive
        }

        viewModel?.expiryIconLive?.let { a_2.c(this, 2, it, this) // expiryIconLive
        }

        // observe uses the fragment, not its view lifecycle, as the owner. These observers
        // therefore stay registered until the fragment is destroyed, and ViewStateObserver2 uses
        // indices 0 to 9, each once.
        viewModel?.cardNumberErrorLive?.observe(this, ViewStateObserver2(this, 0))
        viewModel?.cardNumberHintLive?.observe(this, ViewStateObserver2(this, 1))

        viewModel?.customNoteLive?.let { a_2.c(this, 5, it, this) // customNoteLive
        }

        viewModel?.expiryErrorLive?.observe(this, ViewStateObserver2(this, 3))
        viewModel?.cvvErrorLive?.let { b0.s(this, 3, it, this) // cvvErrorLive
        }


        viewModel?.cvvIconLive?.observe(this, ViewStateObserver2(this, 2))
        viewModel?.payButtonEnabled?.let { b0.s(this, 5, it, this) // payButtonEnabled
        }

        viewModel?.expiryFocusLive?.let { b0.s(this, 6, it, this) // expiryFocusLive
        }
        viewModel?.cvvFocusLive?.let { b0.s(this, 7, it, this) // cvvFocusLive
        }
        viewModel?.sodexoSelectedLive?.let { b0.s(this, 8, it, this) // sodexoSelectedLive
        }

        viewModel?.cardSaveLive?.let { a_2.c(this, 10, it, this) // cardSaveLive
        }

        viewModel?.bankLive?.observe(this, ViewStateObserver2(this, 5))
        viewModel?.tooltipVisibleLive?.let { a_2.c(this, 11, it, this) // tooltipVisibleLive
        }
        viewModel?.expiryTooltipInfo?.let {
            a_2.c(this, 12, it, this) // expiryTooltipInfo
        }

        viewModel?.cvvTooltipInfo?.let { a_2.c(this, 14, it, this) // cvvTooltipInfo
        }

        // inputChanged is observed by the object held in WidgetHideObserver.instance. The change
        // handlers and the overlay tap set it to true.
        viewModel?.inputChanged?.observe(this,  WidgetHideObserver.instance)
        viewModel?.cardSaveEnabled?.let { b0.s(this, 10, it, this) // cardSaveEnabled
        }

        viewModel?.nameOnCardError?.let { b0.s(this, 11, it, this) // nameOnCardError
        }


        (viewModel as? EmiCardViewModel)?.let { emiVm ->
            emiVm.emiTenureLayoutLive.let { b0.s(this, 12, it, this) // emiTenureLayoutLive
            }
            // The tenure, footer and installment observers are registered only when the model is
            // an EmiCardViewModel; plain card and eligibility models skip them.
            emiVm.closeTenureLive.let { b0.s(this, 13, it, this) // closeTenureLive
            }
            emiVm.emiFooterLive.let { b0.s(this, 14, it, this) // emiFooterLive
            }
            emiVm.emiTenureVisibleLive.let { b0.s(this, 15, it, this) // emiTenureVisibleLive
            }
            emiVm.emiFooterNameLive.let { b0.s(this, 16, it, this) // emiFooterNameLive
            }
            emiVm.emiIconVisibleLive.let { b0.s(this, 17, it, this) // emiIconVisibleLive
            }
            emiVm.emiInstallmentOpenLive.let { b0.s(this, 19, it, this) // emiInstallmentOpenLive
            }
        }

        viewModel?.cvvHintLive?.let { b0.s(this, 0, it, this) // cvvHintLive
        }
        viewModel?.cardTypeLive?.let { b0.s(this, 1, it, this) // cardTypeLive
        }
        viewModel?.cardDetailsValidLive?.let { b0.s(this, 2, it, this) // cardDetailsValidLive
        }
        viewModel?.sodexoSelected?.let { a_2.c(this, 3, it, this) // sodexoSelected
        }

        viewModel?.saveCardAvailable?.let { a_2.c(this, 4, it, this) // saveCardAvailable
        }

        (viewModel as? EmiEligibilityViewModel)?.let { n1 ->
            n1.emiLoading.let { b0.s(this, 4, it, this) // emiLoading
            }
            // Mobile-number and eligibility observers exist only for EmiEligibilityViewModel; for
            // the other models this block is skipped.
            n1.eligibilityVerified.let { a_2.c(this, 6, it, this) // eligibilityVerified
            }
            n1.mobileNumberHintLive.let { a_2.c(this, 7, it, this) // mobileNumberHintLive
            }
            n1.mobileValidLive.let { a_2.c(this, 8, it, this) // mobileValidLive
            }
            n1.mobileErrorLive.observe(this, ViewStateObserver2(this, 4))
            n1.mobileIconLive.let { b0.s(this, 9, it, this) }

            n1.bajajEligibleLive.observe(this, ViewStateObserver2(this, 6))
            n1.bajajStatusLive.observe(this, ViewStateObserver2(this, 7))
            n1.eligibilityLoading.observe(this, ViewStateObserver2(this, 8))

        }

        (viewModel as? EmiCardViewModel)?.let { n1 ->
            n1.emiFooterVisibleLive.observe(this, ViewStateObserver2(this, 9))
        }

        (viewModel as? EmiEligibilityViewModel)?.let {
            // The lambda parameter n1 is declared on the same line as its first statement; all
            // five LiveData here belong to the eligibility model.
            n1 -> n1.bajajErrorLive.let { a_2.c(this, 15, it, this) }
            n1.bajajNumberValidLive.let { a_2.c(this, 16, it, this) }
            n1.bajajCardValidLive.let { a_2.c(this, 17, it, this) }
            n1.bajajHintLive.let { a_2.c(this, 18, it, this) }
            n1.bajajEnabledLive.let { a_2.c(this, 20, it, this) }
        }
        // Issuer, save-visibility and validity observers are registered for every model type.
        viewModel?.issuerImageLive?.let { a_2.c(this, 21, it, this) } //issuerImageLive
        viewModel?.issuerNameLive?.let { a_2.c(this, 22, it, this) } //issuerNameLive
        viewModel?.cardSaveVisibleLive?.let { a_2.c(this, 23, it, this) } //cardSaveVisibleLive
        viewModel?.cardNumberValidLive?.let { a_2.c(this, 24, it, this) } //cardNumberValidLive
        // The CVV and expiry validity LiveData are written by onCvvChanged and onExpiryChanged on
        // every edit.
        viewModel?.cvvValidLive?.let { a_2.c(this, 0, it, this) }
        viewModel?.expiryValidLive?.let { a_2.c(this, 1, it, this) }
        // The root returned is the layout inflated with attachToRoot false, so the fragment
        // manager attaches it to the container.
        return add_card_layout
    }

    override fun onDestroy() {
        super.onDestroy()
        val listener = globalLayoutListener
        // Does nothing when no listener was stored or the layout was never bound.
        if (listener != null && addCardLayout != null) {
            val observer = addCardLayout?.viewTreeObserver
            observer?.removeOnGlobalLayoutListener(listener)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.et_add_card -> {
                if (hasFocus) {
                    // The warning needs both a missing network and showNetworkWarning.
                    // refreshFocus runs on both focus gain and focus loss.
                    if (UiUtils.isNetworkAvailable(context).not() && showNetworkWarning) {
                        val applicationContext = context?.applicationContext
                        val receiver = NetworkManager.ConnectivityReceiver()
                        NetworkManager.connectivityReceiver = receiver
                        applicationContext?.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
                        UiUtils.showMessage(resources.getString(R.string.payu_no_internet_connection), R.drawable.payu_no_internet, activity)
                    }
                }
                viewModel?.refreshFocus(hasFocus)
            }

            R.id.etExpiry -> {
                viewModel?.let {
                    val err = it.expiryErrorLive
                    // Gaining focus validates the field and raises the focus highlight only while
                    // no error is shown. Losing focus sets or clears the error from the new
                    // result, so errors appear only after the user leaves the field.
                    if (hasFocus) {
                        it.validateExpiry()
                        it.expiryFocused = true
                        if (err.value == null) {
                            it.expiryFocusLive.value = true
                        }
                    } else {
                        it.expiryFocused = false
                        it.validateExpiry()
                        if (it.expiryValid) {
                            err.value = null
                        } else {
                            err.value = it.appContext.getString(R.string.payu_invalid_expiry)
                        }
                    }
                }
            }

            R.id.etCvv -> {
                viewModel?.let {
                    val err = it.cvvErrorLive
                    // Same pattern as expiry: refresh validity on entry, then show or clear the
                    // CVV error when focus leaves.
                    if (hasFocus) {
                        it.validateCvv()
                        it.cvvFocused = true
                        if (err.value == null) {
                            it.cvvFocusLive.value = true
                        }
                    } else {
                        it.cvvFocused = false
                        it.validateCvv()
                        if (it.cvvValid) {
                            err.value = null
                        } else {
                            err.value = it.appContext.getString(R.string.payu_cvv_error)
                        }
                    }
                }
            }

            R.id.etMobileNumber -> {
                (viewModel as? EmiEligibilityViewModel)?.let { vm ->
                    val mobileInput = mobileNumberEditText?.text?.toString()
                    val error = vm.mobileErrorLive
                    val icon = vm.mobileIconLive
                    // Validity is recomputed from the field's own text with the same ten-digit
                    // rule as onMobileNumberChanged. Focus gain clears the error and highlights
                    // the field; losing focus gives the plain background if valid, or the error
                    // text with a red background otherwise.
                    vm.mobileValid = !mobileInput.isNullOrEmpty()
                        && Pattern.compile("[6789][0-9]{9}?").matcher(mobileInput ?: "null").matches()

                    if (hasFocus) {
                        error.value = null
                        icon.value = R.drawable.payu_rounded_corner_image_for_edittext_highlighted
                    } else {
                        if (vm.mobileValid) {
                            icon.value = R.drawable.payu_rounded_corner_image_for_edittext
                        } else {
                            error.value = vm.appContext.getString(R.string.payu_invalid_mobile_number)
                            icon.value = R.drawable.payu_rounded_corner_image_red
                        }
                    }
                }
            }

            R.id.et_bajaj_card_no -> {
                (viewModel as? EmiEligibilityViewModel)?.let { vm ->
                    val currentInput = bajajCardNumberEditText?.text?.toString().orEmpty()
                    val error = vm.cardNumberErrorLive
                    // The local named icon actually holds payButtonEnabled. On focus it mirrors
                    // cardNumberValid; on blur a valid number clears the error and enables the
                    // button, while an invalid one runs validateAll.
                    val icon = vm.payButtonEnabled
                    if (hasFocus) {
                        error.value = null
                        icon.value = vm.cardNumberValid
                    } else {
                        if (!vm.cardNumberValid) {
                            vm.validateAll()
                        } else {
                            error.value = null
                            icon.value = true
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val activity = activity
        // Hides the keyboard whenever the fragment pauses, but only while the activity is neither
        // finishing nor destroyed.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
        }
    }

    /**
     * Required by PaymentFlowListener; this fragment takes no action when the flow completes.
     */
    override fun onPaymentFlowComplete() {}

}
