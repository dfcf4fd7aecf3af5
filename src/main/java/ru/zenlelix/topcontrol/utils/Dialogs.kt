/*
 * Builds a dialog that lists crypto certificates by name and returns it without showing it, so the
 * caller must show it.
 */
package ru.zenlelix.topcontrol.utils

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.paper_tempates.CryptoCertificateItem

object Dialogs {

    fun buildChooseCryptoCertificateDialog(
        activity: FragmentActivity,
        items: List<CryptoCertificateItem>,
        onChoose: (Int) -> Unit
    ): AlertDialog {
        // The names are mapped in list order, so the tapped position which indexes straight back
        // into items, and onChoose gets that item's id. Cancel only dismisses and never calls
        // onChoose.
        return AlertDialog.Builder(activity)
            .setTitle(R.string.crypto_certificate_dialog_title)
            .setItems(items.map { it.name }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                onChoose(items[which].id)
            }
            .setNegativeButton(R.string.crypto_certificate_dialog_cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
