/*
 * Holds what the support issue screen shows: the issue as LiveData, plus bindable lists of its
 * change history and its attachments. getIssue fills these either from a local issue that has not
 * been sent yet or from the server response fetched through the injected interactor. getIssue only
 * appends to the lists, so a second call without clear first would place the new items after the
 * old ones. goToGallery hands the attachment list and the chosen position to the gallery screen.
 */
package ru.zenlelix.topcontrol.ui.support.viewmodels

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ru.zenlelix.topcontrol.buissness.support.ISupportInteractor
import ru.zenlelix.topcontrol.data.models.support.AttachmentData
import ru.zenlelix.topcontrol.data.models.support.IssueChange
import ru.zenlelix.topcontrol.data.models.support.SupportIssue
import ru.zenlelix.topcontrol.toothpick.support.SupportModule
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import toothpick.config.Module

class SupportViewIssueViewModel : BaseLifecycleViewModel() {

    @Inject
    lateinit var interactor: ISupportInteractor

    val issue = MutableLiveData<SupportIssue>()
    val issueChanges: ObservableList<IssueChange> = ObservableArrayList()
    val attachments: ObservableList<AttachmentData> = ObservableArrayList()

    override fun getModule(): Module = SupportModule()

    fun clear() {
        issueChanges.clear()
        attachments.clear()
        issue.value = null
    }

    fun getIssue(issue: SupportIssue, context: Context) {
        if (issue.stateId == 0){// Не отправлено на сервер
            this.issue.postValue(issue)
            // Local attachments are kept as URI strings, and their MIME type comes from the
            // content resolver, which gives null when the type is unknown.
            issue.localAttachments?.let { attachments.addAll(it.map { l ->
                AttachmentData(uri = Uri.parse(l), mimeType = context.contentResolver.getType(Uri.parse(l)))
            }) }
        }else{
            sub(interactor.getIssue(issue.id)) {
                this.issue.postValue(
                    it.parse(null)
                        .apply {
                            // The project and topic names come from the passed-in issue and
                            // replace whatever parse produced.
                            projectName = issue.projectName
                            topicName = issue.topicName
                        }
                )
                // The MIME type is guessed from the URL's file extension. A null attachments list
                // adds nothing.
                attachments.addAll(it.attachments?.map {s ->
                    AttachmentData(s.url, mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(s.url)))
                }?: emptyList())
                it.serverIssueChanges?.forEachIndexed { i, item ->
                    this.issueChanges.add(item.parse().apply {
                        // Numbering starts at one. With three changes the indexes are "1", "2" and
                        // "3", and only the third has last set to true.
                        this.index = (i+1).toString()
                        this.last = i == (it.serverIssueChanges.size - 1)
                    })
                }

            }
        }
    }

    /**
     * Null when the interactor returns no user info.
     */
    fun getUserId() = interactor.getUserInfo()?.id


    /**
     * pos is an index into attachments and is passed on as the selected item.
     */
    fun goToGallery(pos: Int) {
        router.navigateTo("GALLERY", bundleOf(
            "ATTACHMENTS_LIST" to attachments,
            "SELECTED" to pos
        ))
    }
}
