/*
 * Bottom sheet of sharing choices for one record, read from a Serializable ShareRecordMenu stored
 * under ARG_RECORD_MENU_ITEM by newInstance. onViewCreated binds that item and dismisses the sheet
 * when it is missing. The layout calls the click handlers with the bound item. Wireless sharing
 * requires location permission and a working GPS provider, and QR sharing requires storage
 * permission. Chat and email choose their payload by whether the attachment is an
 * UpdateResultModel or a RecordResult3Model. Each path dismisses the sheet only after it opens its
 * next screen.
 */
package com.milatec.talvadex_android.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.BottomDialogShareRecordMenuBinding
import com.milatec.talvadex_android.helper.ext.checkGpsProvider
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.Utils
import com.milatec.talvadex_android.helpers.permission.PermissionUtils
import com.milatec.talvadex_android.model.ShareRecordMenu
import com.milatec.talvadex_android.model.UpdateResultModel
import com.milatec.talvadex_android.model.chat.ChatAttachment
import com.milatec.talvadex_android.model.chat.PdfAttachment
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model
import com.milatec.talvadex_android.ui.activities.EmptyActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import java.io.Serializable

class ShareRecordMenuBottomDialog : BaseBottomSheetDialogFragment<BottomDialogShareRecordMenuBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.bottom_dialog_share_record_menu
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fragment = this
        // Because the let block returns Unit, dismiss runs only when the argument is absent, not
        // after binding.
        arguments?.getSerializable(ARG_RECORD_MENU_ITEM)?.let { it as ShareRecordMenu }?.let {
            binding.item = it
        } ?: dismiss()
    }

    fun onWirelessClicked(item: ShareRecordMenu) {
        PermissionUtils.requestLocationPermissions(
                requireContext(),
                {
                    // When the GPS check fails, no dialog opens and the sheet stays on screen.
                    if (checkGpsProvider()) {
                        WirelessSharingDialog.newInstance(item.toWirelessSharingData())
                                .show(requireFragmentManager())
                        dismiss()
                    }
                }
        )
    }

    fun onQRClicked(item: ShareRecordMenu) {
        PermissionUtils.requestStoragePermissions(
                requireContext(),
                {
                    // The QR viewer opens only after storage permission is granted; the sheet then
                    // closes.
                    item.toQrSharingData()
                            .apply { QRCodeViewerBottomDialog.newInstance(this).show(requireFragmentManager()) }
                    dismiss()
                }
        )
    }

    fun onViaChatClicked(item: ShareRecordMenu) {
        val attachment = item.attachment
        // Any other attachment type matches no branch, so nothing opens and the sheet stays.
        when {
            // An UpdateResultModel goes to chat as CCDA content; a RecordResult3Model goes as a
            // PDF reference built from its short file name and record id.
            attachment is UpdateResultModel -> _shareViaChat(ChatAttachment.newInstance("CCDAFILE", Utils.toCcda(attachment)))
            attachment is RecordResult3Model -> _shareViaChat(ChatAttachment.newInstance("PDF", PdfAttachment().apply {
                fileName = attachment.getShortFileName(30, ".pdf")
                recordId = attachment.recordId
            }))
        }
    }

    fun onViaEmailClicked(item: ShareRecordMenu) {
        val attachment = item.attachment
        // Both types open the direct-email screen with CCDA data; other types return early so the
        // sheet is not dismissed.
        when (attachment) {
            is UpdateResultModel -> startActivity(Intent(context, EmptyActivity::class.java)
                    .also {
                        it.putExtra("ARG_FIRST_FRAGMENT", EmptyActivity.FIRST_FRAGMENT_WRITE_DIRECT_EMAIL)
                        it.putExtra("ARG_CCDA", Utils.toCcda(attachment))
                    })
            is RecordResult3Model -> startActivity(Intent(context, EmptyActivity::class.java)
                    .also {
                        it.putExtra("ARG_FIRST_FRAGMENT", EmptyActivity.FIRST_FRAGMENT_WRITE_DIRECT_EMAIL)
                        it.putExtra("ARG_CCDA", Utils.toCcda(attachment))
                    }
            )
            else -> {
                return
            }
        }

        dismiss()
    }

    /**
     * A null attachment just omits ARG_ATTACH_CHAT_LIST; the chat list screen still opens titled
     * for sharing.
     */
    private fun <T : Serializable> _shareViaChat(chatAttachment: T?) {
        Intent(requireActivity(), SimpleActivity::class.java)
                .also {
                    it.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.share_via_chat))
                    it.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
                    it.putExtra("ARG_BASE_COLOR", UiUtils.getColor(
                            requireActivity(), R.color.blue_color))
                    it.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_ATTACH_TO_CHAT_LIST)
                    chatAttachment?.let { attachment -> it.putExtra("ARG_ATTACH_CHAT_LIST", attachment) }
                }
                .apply { startActivity(this) }
        dismiss()
    }

    companion object {

        /**
         * Public key written by newInstance and read back in onViewCreated; both must use it.
         */
        const val ARG_RECORD_MENU_ITEM = "ARG_RECORD_MENU_ITEM"

        @JvmStatic
        fun newInstance(record: ShareRecordMenu): ShareRecordMenuBottomDialog {
            return ShareRecordMenuBottomDialog().apply {
                val bundle = Bundle().apply { putSerializable(ARG_RECORD_MENU_ITEM, record) }
                arguments = bundle
            }
        }
    }
}
