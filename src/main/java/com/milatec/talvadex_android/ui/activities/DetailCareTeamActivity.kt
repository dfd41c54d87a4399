/*
 * Shows a doctor's details from a serialized DoctorModel extra and offers dial, chat and
 * direct-message actions. The layout binds to this activity and calls its public methods. toggle
 * expands or collapses a section, using the clicked view's tag as its state. finish() reports
 * RESULT_OK to the caller only when isUpdated is true.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivityDetailCareTeamBinding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel

class DetailCareTeamActivity : BasePinCompatActivity() {
    private lateinit var binding: ActivityDetailCareTeamBinding
    /**
     * When true, finish() sets RESULT_OK for the caller.
     */
    private var isUpdated = false

    companion object {
        const val ARG_DOCTOR_MODEL = "ARG_DOCTOR_MODEL"
        const val REQ_CODE_CHAT = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast is to a nullable type, so a missing extra gives null instead of throwing.
        val doctor = intent.getSerializableExtra(ARG_DOCTOR_MODEL) as DoctorModel?
        if (doctor == null) {
            finish()
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_care_team)
        binding.item = doctor
        binding.activity = this
        binding.isAddeddToCareTeam = false
        binding.appType = Application.getInstance().authenticatedUserModel.applicationType

        binding.backBtn.setOnClickListener { finish() }
    }

    /**
     * The result is set before super.finish() so that the caller receives it.
     */
    override fun finish() {
        if(isUpdated){
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onPhoneClicked(phone: String) {
        // Uri.encode escapes characters such as spaces or '#' so the tel: URI keeps the whole
        // number. ACTION_DIAL opens the dialer without placing the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone))))
    }

    @Suppress("UNUSED_PARAMETER")
    fun onChatClicked(doctorUid: String) {
        // Opens chat for this doctor. The result comes back under REQ_CODE_CHAT.
        val intent = Intent(this, NewChatActivity::class.java)
        intent.putExtra("ARG_JUMP_TO_CHAT", true)
        intent.putExtra("ARG_IS_NETWORK", true)
        intent.putExtra("ARG_DOCTOR_UID", doctorUid)
        startActivityForResult(intent, REQ_CODE_CHAT)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onDirectEmailClicked(directAddress: String){
        UiUtils.showWriteDirectMessage(this,directAddress,"","")
    }

    @Suppress("UNUSED_PARAMETER")
    fun toggle(v: View){
        // A view with no tag counts as false. Trace: the first tap hides the description with a
        // down arrow and stores true; the second tap shows it with an up arrow and stores false.
        val visible = (v.tag ?: false) as Boolean
        if(visible){
            // The icon and description are looked up by the tags "toggle_icon" and
            // "toggle_description" inside v, so the layout must set these tags on them.
            v.findViewWithTag<ImageView>("toggle_icon").setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp)
            v.findViewWithTag<View>("toggle_description").visibility = View.VISIBLE
        }
        else{
            v.findViewWithTag<ImageView>("toggle_icon").setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
            v.findViewWithTag<View>("toggle_description").visibility = View.GONE
        }
        v.tag = !visible
    }
}
