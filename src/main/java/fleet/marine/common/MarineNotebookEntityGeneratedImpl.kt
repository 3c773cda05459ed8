/*
 * A concrete MarineNotebookEntity bound to an entity id, where every property, including uid, is
 * backed by an attribute held in entitySchema.
 */
package fleet.marine.common

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset
import fleet.common.run.api.output.EntityWithOutput
import fleet.util.UID
import kotlinx.collections.immutable.PersistentList

/**
 * eid and initialized are passed straight to BaseEntity, together with the MarineNotebookEntity
 * class.
 */
class MarineNotebookEntityGeneratedImpl(
  eid: Int,
  initialized: Boolean,
  val entitySchema: MarineNotebookEntityGeneratedSchema
) : BaseEntity(eid, MarineNotebookEntity::class, initialized), MarineNotebookEntity {
  /**
   * Each getter and setter hands the matching entitySchema attribute to RTget or RTset, so adding
   * a property needs a matching attribute in the schema.
   */
  override var uid: UID
    get() = this.RTget(entitySchema.uidAttr)
    set(value) = this.RTset(entitySchema.uidAttr, value)
  override var cells: Set<MarineCellEntity>
    get() = this.RTget(entitySchema.cellsAttr)
    set(value) = this.RTset(entitySchema.cellsAttr, value)
  override var cellsOrder: PersistentList<UID>
    get() = this.RTget(entitySchema.cellsOrderAttr)
    set(value) = this.RTset(entitySchema.cellsOrderAttr, value)
  override var history: PersistentList<String>
    get() = this.RTget(entitySchema.historyAttr)
    set(value) = this.RTset(entitySchema.historyAttr, value)
  override var outputHolder: EntityWithOutput
    get() = this.RTget(entitySchema.outputHolderAttr)
    set(value) = this.RTset(entitySchema.outputHolderAttr, value)

}
