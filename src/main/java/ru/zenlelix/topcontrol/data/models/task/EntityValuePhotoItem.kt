/*
 * Mutable data class for a selectable value backed by photos. From its URL list it derives a
 * preview URL and a label counting the extra photos, and both are computed when the object is
 * created.
 */
package ru.zenlelix.topcontrol.data.models.task

data class EntityValuePhotoItem(var id: Int,
                                var photoUrlItems: List<String>?,
                                var desc: String? = null,
                                var position: Int = 0,
                                var isChecked: Boolean = false,
                                var readOnly: Boolean = true,
                                var name: String? = null,
                                var isInputVisible: Boolean = false
) : EntityValue{

        /**
         * Set once at construction, so reassigning photoUrlItems later updates neither this nor
         * countTitle.
         */
        val previewUrl: String? = run{
                // Because of this check, both a null list and an empty list give a null preview.
                if(photoUrlItems?.isNotEmpty()==true){
                        return@run photoUrlItems?.firstOrNull()
                }
                null
        }

        /**
         * The label counts the photos after the preview. Three URLs give "+ 2", a single URL gives
         * "+ 0", and a null or empty list gives an empty string.
         */
        val countTitle: String = if((photoUrlItems?.size ?: 0) > 0){
                "+ ${photoUrlItems?.size?.minus(1)}"
        }else{
                ""
        }
}
