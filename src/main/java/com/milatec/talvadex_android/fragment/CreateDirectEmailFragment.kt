/*
 * Lets the user choose a user name and submits it through a loader. On success it marks the stored
 * authenticated user as validated and as having a username, then closes the host activity with
 * RESULT_OK. The create button rejects an empty field with a toast. Otherwise,
 * createDirectEmailRequest shows a progress dialog and restarts the loader with the name in a
 * Bundle. onCreateLoader builds CreateDirectEmailLoader from that argument. onLoadFinished hides
 * the dialog, sends the result to onFetchCreateDirectEmail and then destroys the loader.
 */
package com.milatec.talvadex_android.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.direct_email.CreateDirectEmailLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.users.UserModel

class CreateDirectEmailFragment : Fragment(), LoaderManager.LoaderCallbacks<Any> {

    /**
     * Assigned in onCreateView and read with !! by the click handler and createDirectEmailRequest,
     * so both depend on the view having been created first.
     */
    private var userNameEditText: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.create_direct_email_fragment, container, false)
        userNameEditText = root.findViewById<EditText>(R.id.user_name)

        root.findViewById<RelativeLayout>(R.id.create).setOnClickListener {
            // Only an empty string is rejected here; a name made only of spaces still goes
            // through.
            if (TextUtils.isEmpty(userNameEditText!!.text.toString())) {
                UiUtils.toast(R.string.user_cannot_be_empty)
                return@setOnClickListener
            }

            createDirectEmailRequest()
        }

        return root
    }

    private fun createDirectEmailRequest() {
        UiUtils.showProgressDialog(context)
        val args = Bundle()
        args.putString("ARG_USER_NAME", userNameEditText!!.text.toString())
        // restartLoader drops any existing loader with this id, so each tap starts a new request
        // with the current text instead of getting an old result back.
        LoaderManager.getInstance(this).restartLoader(LOADER_CREATE_DIRECT, args, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            // Any other id gets a plain Loader that does no work.
            LOADER_CREATE_DIRECT -> CreateDirectEmailLoader(context, args?.getString("ARG_USER_NAME"))
            else -> Loader(requireActivity())
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any) {
        UiUtils.hideProgressDialog()
        when (loader.id) {
            // The cast assumes this loader id always delivers a SimpleResponseModel; results for
            // other ids are not handled.
            LOADER_CREATE_DIRECT -> onFetchCreateDirectEmail(data as SimpleResponseModel)
        }
        // Destroying the loader once its result is handled stops the same result from being
        // delivered again when the loader is reattached.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    private fun onFetchCreateDirectEmail(data: SimpleResponseModel) {
        UiUtils.hideProgressDialog()

        // checkNetData decides whether the response counts as a success; the cached user is
        // changed only in that case.
        if (checkNetData(this, data)) {
            UiUtils.toast(R.string.direct_email_successfully_created)

            // The user object is changed in place, then stored again through setAuthenticatedUser
            // with the flag true, before the activity finishes.
            val au = Application.getInstance().authenticatedUser
            (au.result.data as UserModel).isValidated = true
            (au.result.data as UserModel).isUsernameCreated = true
            Application.getInstance().setAuthenticatedUser(au, true)
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {
    }

    companion object {
        private val LOADER_CREATE_DIRECT = 0

        @JvmStatic
        fun newInstance() = CreateDirectEmailFragment()
    }
}
