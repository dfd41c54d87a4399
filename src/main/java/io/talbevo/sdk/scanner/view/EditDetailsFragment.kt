/*
 * Shows the text fields read from a scanned document's front and back so the user can check and
 * correct them, then sends the edited values on through the view model and returns the outcome to
 * the calling activity. onCreate injects dependencies, builds the field-name-to-label map and
 * routes system back to the camera screen. onViewCreated starts the observers, launches country
 * loading on a background dispatcher, decodes the face image and inflates one input row per known
 * field. Country, date and sex rows are edited only through dialogs. The countries LiveData fills
 * the header and runs the first validation, and confirm validates every row and splits the values
 * by document side before submitting. The status and ocrResult observers then drive the progress
 * dialog, error handling and finishing the activity.
 */
package io.talbevo.sdk.scanner.view

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.InputType
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs

import io.talbevo.sdk.R
import io.talbevo.sdk.core.BaseTalbevoActivity
import io.talbevo.sdk.core.network.NetworkErrorHandler
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.core.utils.Step
import io.talbevo.sdk.core.utils.ToastUtils
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import io.talbevo.sdk.core.view.custom.picker.Country
import io.talbevo.sdk.core.view.custom.picker.CountryPickerDialog
import io.talbevo.sdk.databinding.FragmentEditDetailsBinding
import io.talbevo.sdk.databinding.LinearInputBinding
import io.talbevo.sdk.scanner.di.ScannerComponentHolder
import io.talbevo.sdk.scanner.domain.model.OcrOutput

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditDetailsFragment : Fragment() {

    /**
     * Created in onCreate from the injected factory and scoped to this fragment; its countries
     * value is read for country checks and pickers, and its LiveData drive the observers.
     */
    private lateinit var viewModel: PutOcrOutputViewModel

    // Define a dataMap variable to store the data
    private lateinit var dataMap: Map<String, Any>

    /**
     * Maps each field name to its display label, and also decides which OCR fields get a row at
     * all; the string array must hold at least eight labels in this order or indexing throws.
     */
    private lateinit var keys: Map<String, String>

    private val args by navArgs<EditDetailsFragmentArgs>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView; the many binding!! calls assume they
     * run while the view exists.
     */
    private var binding: FragmentEditDetailsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the next line, since viewModelFactory is lateinit; if no component is
        // returned, the factory stays unset and reading it throws
        // UninitializedPropertyAccessException.
        ScannerComponentHolder.getNewInstance(requireContext())?.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[PutOcrOutputViewModel::class.java]

        val arrayKeys = resources.getStringArray(R.array.uq_scan_document_parameters_array)
        keys = mapOf(
            "secondaryId" to arrayKeys[0],
            "primaryId" to arrayKeys[1],
            "dateOfBirth" to arrayKeys[2],
            "dateOfExpiry" to arrayKeys[3],
            "documentNumber" to arrayKeys[4],
            "nationality" to arrayKeys[5],
            "issuer" to arrayKeys[6],
            "sex" to arrayKeys[7]
        )

        // Back is handled here rather than by the default pop, so it always goes through goBack to
        // the camera screen.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
        // Passing this as owner ties the callback to the fragment's lifecycle, so it stops
        // applying once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutInflater = layoutInflater
        val viewlayout = layoutInflater.inflate(R.layout.uq_scan_fragment_edit_details, null, false)
        val view = FragmentEditDetailsBinding.bind(viewlayout)

        binding = view
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, so they are removed with the view and re-added if the
        // view is recreated.
        observeViewModel()

        viewModel.run {
            val context = requireContext()
            // Loading runs in viewModelScope on the IO dispatcher, off the main thread, and is not
            // cancelled when only the view is destroyed.
            viewModelScope.launch(Dispatchers.IO) {
                CountriesLoader(this, context, this@run).load()
            }
        }

        // Map plus lets back-side entries replace front-side ones with the same key, so a field
        // present on both sides shows the back value; onConfirm likewise prefers the back map.
        dataMap = args.ocrOutput.front + args.ocrOutput.back

        // Requires a "faceImage" entry holding a Base64 string; a missing or non-string value
        // makes the cast throw; if the bytes are not a decodable image, decodeByteArray returns
        // null and the view shows no bitmap.
        val imageString = dataMap["faceImage"] as String
        val imageBytes = Base64.decode(imageString, Base64.DEFAULT)
        val imgBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        binding!!.image.setImageBitmap(imgBitmap)

        // Process and populate the data
        dataMap = dataMap.filterKeys { keys.containsKey(it) }
        // Runs after the face image is read, because this filter removes faceImage and every key
        // absent from keys; rows appear in the merged map's iteration order, not in the order of
        // keys.
        dataMap.forEach { entry ->
            val layoutInflater = layoutInflater
            val viewRow = layoutInflater.inflate(R.layout.uq_scan_item_edit_row, null, false)
            val itemView = LinearInputBinding.bind(viewRow)

            val item = itemView
            item.labelText.text = keys[entry.key]
            item.inputField.setText(entry.value.toString())
            // The tag carries the field name; validation and the country picker read it back to
            // know which field a row holds.
            item.inputField.tag = entry.key

            binding!!.container.addView(viewRow)

            val field = item.inputField

            // Only fields with a fixed set of values or a date are locked; names and document
            // number stay free text.
            if (entry.key == "nationality" || entry.key == "issuer") {
                makeNonEditable(field)
                field.setOnClickListener { onCountryClick(item, it) }
            } else if (entry.key == "dateOfBirth" || entry.key == "dateOfExpiry") {
                makeNonEditable(field)
                field.setOnClickListener { onDateFieldClick(item, it) }
            } else if (entry.key == "sex") {
                makeNonEditable(field)
                field.setOnClickListener { onGenderClick(item, it) }
            }
        }

        // Header name is primaryId followed by secondaryId; a missing key is rendered through the
        // template as the text "null".
        binding!!.username.text = String.format(
            getString(R.string.uq_concat_with_space),
            "${dataMap["primaryId"]}",
            "${dataMap["secondaryId"]}"
        )

        binding!!.btnConfirm.setOnClickListener { onConfirm(it) }
        binding!!.btnBack.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        goBack()
    }

    /**
     * The display array and the value array are matched by index, so both resources must list
     * genders in the same order and with the same length.
     */
    private fun onGenderClick(item: LinearInputBinding, view: View) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(item.labelText.text)

        val genders = resources.getStringArray(R.array.uq_gender_array)
        val genderValues = resources.getStringArray(R.array.uq_gender_value_array)

        builder.setItems(genders) { di, i -> onGenderSelected(item, genderValues, di, i) }

        val dialog = builder.create()
        dialog.show()
    }

    private fun onGenderSelected(item: LinearInputBinding, genderValues: Array<String>, di: DialogInterface, i: Int) {
        // Writes the value entry at the chosen index, not the displayed label.
        item.inputField.setText(genderValues[i])
        di.dismiss()
    }

    private fun onDateFieldClick(item: LinearInputBinding, view: View) {
        showDatePicker(item.inputField)
    }

    /**
     * Opens the picker on the field's current yyMMdd date, e.g. "900315" opens on 15 March 1990
     * (two-digit years resolve around the current date); empty or unparseable text is logged and
     * the picker opens on today.
     */
    private fun showDatePicker(view: EditText) {
        val calendar = Calendar.getInstance()
        try {
            val formater = SimpleDateFormat("yyMMdd", Locale.getDefault())
            formater.parse(view.text.toString())?.let {
                calendar.time = it
            }
        } catch (e: Exception) {
            Logger.logException(EditDetailsFragment::class.java.name, e)
        }

        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)

        // Calendar months are zero-based, as DatePickerDialog expects, so they are passed through
        // unchanged.
        val datePicker = DatePickerDialog(
            requireContext(),
            R.style.uq_dialog_theme,
            { picker, year, month, day -> onDateSet(view, picker, year, month, day) },
            year,
            month,
            day
        )
        datePicker.show()
    }

    /**
     * TYPE_NULL keeps the soft keyboard away, and turning off focus in touch mode makes the first
     * tap fire the click listener instead of only focusing the field.
     */
    private fun makeNonEditable(view: EditText) {
        view.inputType = InputType.TYPE_NULL
        view.setTextIsSelectable(false)
        view.isFocusableInTouchMode = false
        view.isClickable = true
    }

    /**
     * Rebuilds yyMMdd from the picker's zero-based month, hence month < 9 for padding; e.g. 2031,
     * month 0, day 5 gives "31" + "01" + "05" = "310105", and year 2005 gives "05".
     */
    private fun onDateSet(view: EditText, picker: DatePicker, year: Int, month: Int, day: Int) {
        val dayString = if (day < 10) "0$day" else day.toString()
        val monthString = if (month < 9) "0${month + 1}" else "${month + 1}"
        val yearString = if (year % 100 < 10) "0${year % 100}" else (year % 100).toString()
        view.setText(yearString + monthString + dayString)
    }

    /**
     * Does nothing until countries have loaded; entries with code "D" or "D<<" are left out of the
     * list, and the header country only changes when the tapped row is nationality.
     */
    private fun onCountryClick(item: LinearInputBinding, view: View) {
        viewModel.countries.value?.let {
            CountryPickerDialog(
                requireContext(),
                ArrayList(it.values.filter { it.code != "D" && it.code != "D<<" })
            ).apply {
                listener = (object : CountryPickerDialog.OnCountrySelectedListener {
                    override fun onCountrySelected(country: Country) {
                        item.inputField.setText(country.code)
                        if (view.tag == "nationality") {
                            binding!!.userCountry.text = String.format(
                                getString(R.string.uq_concat_with_comma),
                                country.name,
                                getString(args.document.documentType!!.description)
                            )
                        }
                    }
                })
                show()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.countries.observe(viewLifecycleOwner) {
            onCountriesLoaded(it)
        }

        viewModel.ocrResult.observe(viewLifecycleOwner) {
            onOcrResult(it)
        }

        viewModel.status.observe(viewLifecycleOwner) {
            onStatusChanged(it)
        }
    }

    /**
     * The result map must be Serializable for this cast; the activity then returns RESULT_OK with
     * the map under "data" and finishes.
     */
    private fun onOcrResult(it: Map<String, Any?>) {
        val intent = Intent().apply {
            putExtra("data", it as Serializable)
        }
        requireActivity().setResult(AppCompatActivity.RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * LOADING shows the progress dialog; ERROR hides it, logs, and goes back to the camera only
     * when the handler returns null; DONE just hides it; other steps are ignored.
     */
    private fun onStatusChanged(status: Status) {
        when (status.step) {
            Step.LOADING -> {
                CustomProgressDialog.showProgressDialog(childFragmentManager, getString(R.string.uq_validating_data))
            }

            Step.ERROR -> {
                CustomProgressDialog.dismissProgressDialog(childFragmentManager)

                Logger.logException(EditDetailsFragment::class.java.name, status.error!!)
                if (NetworkErrorHandler(requireContext()).handleError(requireActivity() as BaseTalbevoActivity, status.error!!, true) == null) {
                    goBack()
                }
            }

            Step.DONE -> {
                CustomProgressDialog.dismissProgressDialog(childFragmentManager)
            }

            else -> {
            }
        }
    }

    /**
     * An unknown nationality code gives an empty country name; the first validation waits for this
     * point because the country checks need the loaded list.
     */
    private fun onCountriesLoaded(countries: Map<String, Country>) {
        binding!!.userCountry.text = String.format(
            getString(R.string.uq_concat_with_comma),
            countries[dataMap["nationality"].toString()]?.name ?: "",
            getString(args.document.documentType!!.description)
        )
        validateFields()
    }

    /**
     * Navigates forward to the camera with the same document, so the user rescans rather than
     * returning to an earlier screen; the host activity must be ScannerActivity.
     */
    private fun goBack() {
        (requireActivity() as ScannerActivity).hideSystemUi()

        val navController = Navigation.findNavController(requireActivity(), R.id.container)
        navController.navigate(EditDetailsFragmentDirections.actionOutputFragmentToCameraFragment(args.document))
    }

    /**
     * Validates the edited values and submits them, split by the document side they came from.
     */
    private fun onConfirm(view: View) {
        // Marks every invalid field first, so the user sees all errors even though the loop below
        // stops at the first failing row.
        validateFields()

        val frontMap: MutableMap<String, String> = HashMap()
        val backMap: MutableMap<String, String> = HashMap()

        // Each row's EditText is found by R.id.value; any empty or invalid row shows a toast and
        // returns before anything is submitted.
        for (child in binding!!.container) {
            val value = child.findViewById<EditText>(R.id.value)
            if (value.text.isEmpty()) {
                ToastUtils.showToast(requireContext(), R.string.uq_scan_error_empty_value)
                return
            } else {
                if (value.tag == "nationality" || value.tag == "issuer") {
                    // A code counts as valid only if it is a key of the loaded countries map;
                    // before loading, every country row fails.
                    if (viewModel.countries.value?.get(value.text.toString()) == null) {
                        val toast = Toast.makeText(
                            requireContext(),
                            String.format(
                                getString(R.string.uq_scan_error_wrong_country_code),
                                keys[value.tag.toString()].toString()
                            ), Toast.LENGTH_LONG
                        )
                        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
                        toast.show()
                        return
                    }
                } else if (value.tag == "documentNumber") {
                    // The whole text must consist of uppercase letters, digits or '<': "AB123<"
                    // passes, "ab123" fails.
                    if (!value.text.toString().matches(Regex("[<A-Z0-9]+"))) {
                        ToastUtils.showToast(requireContext(), R.string.uq_scan_error_invalid_document_number)
                        return
                    }
                } else if (value.tag == "dateOfBirth" || value.tag == "dateOfExpiry") {
                    // Checks digit shape only, with the third and fifth digits limited to 0-3:
                    // "900315" passes, "904015" fails; whether the date exists is not checked.
                    val p = Pattern.compile("^[0-9][0-9][0-3][0-9][0-3][0-9]$")
                    val p0 = p.matcher(value.text.toString())

                    if (p0.matches().not()) {
                        ToastUtils.showToast(requireContext(), R.string.uq_scan_error_invalid_date)
                        return
                    }
                }
                // A field is filed under back if the back map had it, else front; a field on
                // neither side is not sent.
                if (args.ocrOutput.back.containsKey(value.tag.toString())) {
                    backMap[value.tag.toString()] = value.text.toString()
                } else if (args.ocrOutput.front.containsKey(value.tag.toString())) {
                    frontMap[value.tag.toString()] = value.text.toString()
                }
            }
        }

        val ocrOutput = OcrOutput(true, frontMap, backMap)

        viewModel.run {
            // The token is read on the main thread before launching, so the IO coroutine does not
            // touch the activity.
            val token = (requireActivity() as BaseTalbevoActivity).getToken()
            viewModelScope.launch(Dispatchers.IO) {
                PutOcrOutputCoroutine(this@run, token, args.document.documentType.toString(), ocrOutput).execute()
            }
        }
    }

    /**
     * Applies the same rules as onConfirm but only sets inline errors on every failing field, with
     * no toast, early return or submission.
     */
    private fun validateFields() {
        for (child in binding!!.container) {
            val value = child.findViewById<EditText>(R.id.value)
            if (value.text.isEmpty()) {
                value.error = getString(R.string.uq_scan_error_empty_value)
            } else {
                if (value.tag == "nationality" || value.tag == "issuer") {
                    if (viewModel.countries.value?.get(value.text.toString()) == null) {
                        value.error = String.format(
                            getString(R.string.uq_scan_error_wrong_country_code),
                            keys[value.tag.toString()].toString()
                        )
                    }
                } else if (value.tag == "documentNumber") {
                    if (!value.text.toString().matches(Regex("[<A-Z0-9]+"))) {
                        value.error = getString(R.string.uq_scan_error_invalid_document_number)
                    }
                } else if (value.tag == "dateOfBirth" || value.tag == "dateOfExpiry") {
                    val p = Pattern.compile("^[0-9][0-9][0-3][0-9][0-3][0-9]$")
                    val p0 = p.matcher(value.text.toString())

                    if (p0.matches().not()) {
                        value.error = getString(R.string.uq_scan_error_invalid_date)
                    }
                }
            }
        }
    }
}
