/*
 * Gives typed access to the task screen's name, address, phone, the two time labels, instructions,
 * the files title and container, and the take button.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ru.zenlelix.topcontrol.R

/**
 * A missing id throws at construction, because every lookup is stored in a non-null property.
 */
class FragmentTaskDetailsBinding(root: View) : BaseBinding<Any>(root) {
    val tvName: TextView = root.findViewById(R.id.tv_name)
    val tvAddress: TextView = root.findViewById(R.id.tv_address)
    val tvPhone: TextView = root.findViewById(R.id.tv_phone)
    val tvPlannedTime: TextView = root.findViewById(R.id.tv_planned_time)
    val tvDeathTime: TextView = root.findViewById(R.id.tv_death_time)
    val tvInstructions: TextView = root.findViewById(R.id.tv_instructions)
    val tvFilesTitle: TextView = root.findViewById(R.id.tv_files_title)
    val llFiles: LinearLayout = root.findViewById(R.id.ll_files)
    val btnTake: Button = root.findViewById(R.id.btn_take)
}
