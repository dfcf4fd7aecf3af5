/*
 * Screen where the user logs in, picks a crypto certificate and shares the signed paper template
 * as a PDF. It is created through newInstance, and setupUi hands its url and id arguments to the
 * view model. The sign-in button authorizes and lists certificates in a dialog; the chosen id
 * starts signing and download in the view model. The share button sends the resulting local file.
 * The toolbar title follows isAuthorized, and a download-complete receiver is registered only
 * while the fragment is resumed.
 */
package ru.zenlelix.topcontrol.ui.paper_template_login.views

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import java.io.File

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.databinding.FragmentPaperTemplateLoginBinding
import ru.zenlelix.topcontrol.ui.common.fragments.BaseToolbarFragment
import ru.zenlelix.topcontrol.ui.common.view.ToolbarType
import ru.zenlelix.topcontrol.ui.paper_template_login.viewmodels.PaperTemplateLoginViewModel
import ru.zenlelix.topcontrol.utils.Dialogs

class PaperTemplateLoginFragment :
    BaseToolbarFragment<PaperTemplateLoginViewModel, FragmentPaperTemplateLoginBinding>() {

    private val onDownloadCompleteReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
        }

    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar.tb
    }

    override fun setupUi() {
        super.setupUi()

        val url = arguments?.getString("url")
        // executionId is null only when there is no arguments bundle; a missing "id" key reads as
        // 0. A missing url or bundle makes the !! below throw.
        val executionId = arguments?.getInt("id")

        viewModel.onLoadData(url!!, executionId!!)
    }

    override fun setupBinding() {
        super.setupBinding()
        binding.authSignInTextView.setOnClickListener {
            // The dialog is shown only for a non-null list. Picking a certificate passes its id to
            // onChooseCertificate.
            viewModel.loginAndGetCertificates().subNoHistory { list ->
                list?.apply {
                    Dialogs.buildChooseCryptoCertificateDialog(activity!!, this) { id ->
                        viewModel.onChooseCertificate(id)
                    }.show()
                }
            }
        }

        binding.share.setOnClickListener {
            // Needs a finished download: singedPaperTemplateUrl must already be set, or the !!
            // throws.
            shareFile(viewModel.singedPaperTemplateUrl.value!!)
        }

        // A null isAuthorized counts as not authorized and gives the login title.
        if (viewModel.isAuthorized.value == true) {
            toolbarType.title.value = getString(R.string.paper_template_generated_title)
        } else {
            toolbarType.title.value = getString(R.string.paper_template_login_title)
        }
    }

    override fun setupToolbar(toolbarType: ToolbarType) {
        super.setupToolbar(toolbarType)

        viewModel.isAuthorized.sub { value ->
            if (value == true) {
                toolbarType.title.value = getString(R.string.paper_template_generated_title)
            } else {
                toolbarType.title.value = getString(R.string.paper_template_login_title)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with removal in onPause. Unregistering a receiver that was
        // never registered throws IllegalArgumentException, so the two must stay in matching
        // callbacks.
        activity?.registerReceiver(
            onDownloadCompleteReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(onDownloadCompleteReceiver)

    }

    private fun mock() {
        viewModel.login.value = "testuser"
        viewModel.password.value = "<password>"
    }


    private fun shareFile(uri: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND

        // The value is used as a local file path. If no file exists there, nothing is shared.
        if (File(uri).exists()) {
            sendIntent.type = "application/pdf"
            // FileProvider turns the path into a content URI under the authority
            // packageName.fileprovider. The read-grant flag below lets the receiving app open it.
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.fileprovider", File(uri)))
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
            startActivity(Intent.createChooser(sendIntent, "Share File"))
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_paper_template_login

    companion object {

        /**
         * The keys "url" and "id" must match the ones setupUi reads.
         */
        fun newInstance(url: String, executionId: Int) =
            PaperTemplateLoginFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putInt("id", executionId)
                }
            }
    }
}
