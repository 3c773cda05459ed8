package fleet.marine.common

import com.jetbrains.rhizomedb.CascadeDelete
import com.jetbrains.rhizomedb.CascadeDeleteBy
import com.jetbrains.rhizomedb.Many
import fleet.common.run.api.output.EntityWithOutput
import fleet.kernel.SharedEntity
import fleet.util.UID
import kotlinx.collections.immutable.PersistentList

interface MarineNotebookEntity : SharedEntity {
  /**
   * Deleting outputHolder also deletes this notebook.
   */
  @get:CascadeDeleteBy
  var outputHolder: EntityWithOutput
  @get:Many
  @get:CascadeDelete
  var cells: Set<MarineCellEntity>
  /**
   * Gives cells an order, which the Set cells lacks.
   */
  var cellsOrder: PersistentList<UID>
  var history: PersistentList<String>
}
