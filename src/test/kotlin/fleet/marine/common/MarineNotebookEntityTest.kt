/*
 * Checks that a notebook made with newShared keeps each value set in its init block, and that its
 * uid can be replaced after creation.
 */
package fleet.marine.common

import com.jetbrains.rhizomedb.ChangeScope
import fleet.common.run.api.output.EntityWithOutput
import fleet.kernel.newShared
import fleet.util.UID
import kotlinx.collections.immutable.persistentListOf
import kotlin.test.Test
import kotlin.test.assertEquals

class MarineNotebookEntityTest {
  @Test
  fun `a notebook keeps its output holder, cells, their order, history and uid`() = with(ChangeScope()) {
    val output = new(EntityWithOutput) {}
    val first = MarineCellEntity()
    val second = MarineCellEntity()
    val notebook = newShared(MarineNotebookEntity::class) {
      outputHolder = output
      cells = setOf(first, second)
      // The order, second before first, differs from creation order and must be kept exactly as
      // given.
      cellsOrder = persistentListOf(second.uid, first.uid)
      history = persistentListOf("ls", "pwd")
    }
    notebook.uid = UID.fromString("notebook-1")

    assertEquals(output, notebook.outputHolder)
    // cells is a set, so this comparison ignores order, which only cellsOrder holds.
    assertEquals(setOf(first, second), notebook.cells)
    assertEquals(listOf(second.uid, first.uid), notebook.cellsOrder)
    assertEquals(listOf("ls", "pwd"), notebook.history)
    assertEquals(UID.fromString("notebook-1"), notebook.uid)
  }
}
