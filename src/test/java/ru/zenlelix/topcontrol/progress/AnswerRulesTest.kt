/*
 * Checks how task answers are stored and rebuilt, using the Room repository directly and the task
 * progress interactor. Each test logs in and reads the data prepared for execution 102. One test
 * then adds chains to a chain manager and reads them back with labels, colour and validity.
 * Another evaluates JsonLogic-style colour conditions through ConditionLambda. The tests share no
 * state: `r` is looked up from the container on each access.
 */
package ru.zenlelix.topcontrol.progress

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.buissness.task_progress.LocalExecutionData
import ru.zenlelix.topcontrol.buissness.task_progress.TaskProgressInteractor
import ru.zenlelix.topcontrol.data.models.task.AttachmentItem
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.data.models.task.answers.*
import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.ChainManagerAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.LabelItem
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem
import ru.zenlelix.topcontrol.data.repositories.room.ConditionLambda
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.CheckInAnswer
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentType
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentType.*

/** The rules of task execution: answers kept in Room by type, the chain-manager answer, validation, colour conditions. */
class AnswerRulesTest : ServerTest() {

    // A getter rather than a stored value, so every use asks the container again and no instance
    // is held between tests.
    private val r get() = get<RoomRepository>()

    // Logs in before preparing execution 102 because preparation talks to the server;
    // blockingAwait makes the data ready before the test goes on.
    private fun prepared() = get<TaskProgressInteractor>().also { login(); it.prepareExecution(102).blockingAwait() }

    @Test
    fun answersRoundTripThroughRoomByType() {
        // The order must match ComponentType's declaration order minus the four filtered types,
        // since answers[i] is paired by index; index 12 is the audio answer.
        val answers = listOf(SingleChoiceAnswer(listOf(1), null), SinglePhotoAnswer(listOf(2), null), MultiChoiceAnswer(listOf(3, 4), null),
                             MultiChoisePhotoAnswer(listOf(5), null), FloatAnswer(2.5, null), IntAnswer(3, null), StringAnswer("s", null),
                             CalendarAnswer("2025-1-5", null), GeoAnswer(CheckInAnswer(55.7, 37.6, 9), null), GalleryAnswer(listOf(6), null),
                             QRCodeAnswer("qr", null), VideoAnswer(listOf(7), null), AudioAnswer(listOf(8), 80, null, null, null))
        // Attachment 8 matches the id inside AudioAnswer; its duration metadata of 42 is what
        // later comes back as maxDuration.
        r.setFileAttachment(AttachmentItem(8, "a.m4a", AUDIO, 9, 12, false, metadata = AttachmentItem.makeDurationMetadata(42)))
        // Track, polygon, chain-manager and write-track types are left out, and each remaining
        // type gets its own component id i and position i.
        ComponentType.values().filter { it !in listOf(TRACK, POLYGON, CHAIN_MANAGER, WRITE_TRACK) }.forEachIndexed { i, type ->
            r.saveComponents(listOf(AnsweredComponentData(i, 1, 1, 10, 9, "h", false, type, 0, position = i, isNeedGeo = false, geoData = null)))
            // The component must be saved first, or setAnswer has no row to attach the answer to.
            r.setAnswer(ComponentIdItem(i, 1, 1, 10, 9), answers[i])
            val back = r.generateAnswer(r.getAnsweredComponent(9, 1, 1, i).single(), null, null)
            // Class and value are compared as one list, so a failure shows both at once.
            assertEquals(listOf(answers[i].javaClass, answers[i].value), listOf(back.javaClass, back.value))
        }
        // Component 12 is the audio answer; serverId comes from the answer (80) and maxDuration
        // from the attachment metadata (42).
        val audio = r.generateAnswer(r.getAnsweredComponent(9, 1, 1, 12).single(), null, null) as AudioAnswer
        assertEquals(listOf(80, 42), listOf(audio.serverId, audio.maxDuration))
    }

    @Test
    fun chainManagerAnswerAndComponentValidation() {
        val i = prepared()
        // Adds a string component 202 to the template; its answer later supplies the chain's
        // colour and image.
        r.database.executionDao.insertComponents(listOf(ComponentData(202, 2, 20, 102, "Цвет", false, INPUT_STRING, 1, false, null, null)))
        val manager = ComponentIdItem(104, 1, 1, 10, 102)
        // Two chains are added to manager 104, which gives positions 2 and 3, as the assertion
        // below shows.
        repeat(2) { i.addChainToChainManager(manager, emptyList(), 2).blockingGet() }
        // Only the chain at position 2 gets answers, so the chain at position 3 stays empty and
        // invalid.
        r.setAnswer(ComponentIdItem(201, 2, 2, 20, 102), FloatAnswer(150.0, null))
        r.setAnswer(ComponentIdItem(202, 2, 2, 20, 102), StringAnswer("{\"color\":\"#FF0000\",\"image\":\"p.png\"}", null))
        val item = r.getComponentItem(102, 1, 1, 104)
        val answer = item.answer as ChainManagerAnswer
        // The manager answer holds exactly the two chains, in position order.
        val (p2, p3) = answer.value!!
        assertEquals(listOf(2, 2, 3), listOf(answer.producedChainId, p2.position, p3.position))
        assertEquals(listOf(LabelItem(201, "Цена: ", "150.0", " ₽", "number")), p2.labels)
        // With no answer the value is empty, so prefix and postfix join with two spaces: "Цена: "
        // + "" + " ₽".
        assertEquals("Цена:  ₽", p3.labels.single().run { prefix + value + postfix })
        // "#FF0000" from the JSON answer becomes Color.RED, and the image name is taken as it
        // stands.
        assertEquals(listOf(Color.RED, "p.png", true), listOf(p2.color, p2.imageUrl, p2.isValid))
        assertEquals(listOf(null, false), listOf(p3.color, p3.isValid))
        // Delete returns the chains left after removing position 2; the next line checks the same
        // result was stored in Room.
        assertEquals(listOf(3), i.deleteChainToChainManager(item, p2).blockingGet().map { it.position })
        assertEquals(listOf(3), (r.getComponentItem(102, 1, 1, 104).answer as ChainManagerAnswer).value!!.map { it.position })

        val temperature = r.getComponentItem(102, 1, 1, 101)
        val price = r.getComponentItem(102, 3, 2, 201)
        // Sets the same value on both components with each one's own validation and collects
        // isValid, with an empty-message supplier.
        fun valid(v: Double?) = listOf(temperature, price).map { it.answer = FloatAnswer(v, it.validation); it.isValid { "" } }
        // Worked values: null fails both, 12.0 passes both, 150.0 fails only temperature, and
        // 200000.0 fails both, so price has a wider range.
        assertEquals(listOf(listOf(false, false), listOf(true, true), listOf(false, true), listOf(false, false)),
                     listOf(null, 12.0, 150.0, 200000.0).map(::valid))
    }

    @Test
    fun colourConditionsEvaluatedAgainstTheAnswers() {
        prepared()
        r.setAnswer(ComponentIdItem(101, 1, 1, 10, 102), FloatAnswer(25.0, null))
        val rows = r.getAllAnsweredComponentsForExecution(102)
        val chain = r.getAnsweredChains(102).single()
        // The reserve data and the saved answers are loaded up front, because the condition reads
        // them from this holder rather than from Room.
        val data = LocalExecutionData().apply { reserveData = r.loadReserveData(102).blockingGet(); savedAnsweredData = r.getAnsweredData(102) }
        // Each condition is wrapped as {"condition":…,"color":"#F00"}; invoke returns the wrapper
        // of a matching condition or null.
        fun colour(vararg conditions: String) = ConditionLambda(chain, r, rows, 102, { _: Int -> "" }, data, listOf(chain), rows.first { it.id == 101 },
                                                                conditions.map { "{\"condition\":$it,\"color\":\"#F00\"}" }, emptyList(), 1,
                                                                ValidationItem("range", "0,1", null, null)).invoke(rows[0])
        // "101" and "components.101" both resolve to the answer 25; "answer" and "chain.id" refer
        // to the component being coloured and its chain.
        val conditions = listOf("{\">\":[{\"var\":\"101\"},20]}", "{\"<\":[{\"var\":\"components.101\"},20]}",
                                "{\"and\":[{\"==\":[{\"var\":\"answer\"},25]},{\"in\":[{\"var\":\"chain.id\"},[1,2]]}]}",
                                "{\"!\":{\"var\":\"102\"}}", "{\"==\":[{\"var\":[\"999\",\"none\"]},\"none\"]}", "\"{\\\"<=\\\":[1,2,2]}\"",
                                "{\"or\":[{\"!!\":[0]},{\"===\":[\"25\",25]}]}", "{\"if\":[false,1,0]}")
        // True for >20, the and-rule, the negated unanswered 102, the "none" default for missing
        // 999, and the rule given as a JSON string; false for <20, the or of !![0] and the strict
        // "25"===25, and if-false giving 0.
        assertEquals(listOf(true, false, true, true, true, true, false, false), conditions.map { colour(it) != null })
        // Condition 1 does not match and condition 0 does, so the first match in list order wins
        // even though condition 2 would also match.
        assertEquals("{\"condition\":${conditions[0]},\"color\":\"#F00\"}", colour(conditions[1], conditions[0], conditions[2]))
    }
}
