package ru.zenlelix.topcontrol.data.models.task

data class EntityValuePhotoItem(var id: Int,
                                var paths: List<String>?,
                                var desc: String? = null,
                                var position: Int = 0,
                                var isChecked: Boolean = false,
                                var readOnly: Boolean = true
) : EntityValue{

        /**
         * Set once at construction, so reassigning paths later updates neither this nor
         * countTitle.
         */
        val previewUrl: String? = run{
                if(paths?.isNotEmpty()==true){
                        return@run paths?.firstOrNull()
                }
                null
        }

        /**
         * Three paths give "+ 2", one path gives "+ 0", and null or empty gives "".
         */
        val countTitle: String = if((paths?.size ?: 0) > 0){
                "+ ${paths?.size?.minus(1)}"
        }else{
                ""
        }
}
