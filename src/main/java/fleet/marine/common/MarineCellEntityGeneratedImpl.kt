/*
 * Implements the cell entity's properties by routing every read and write through RTget and RTset
 * with attribute ids held by the generated schema. Instances are built by that schema's create
 * method, which passes itself in, so each accessor resolves its attribute from the same schema.
 * Getters cast the stored value back to the declared type.
 */
package fleet.marine.common

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

// region Generated implementation
class MarineCellEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: MarineCellEntityGeneratedSchema) : BaseEntity(eid, MarineCellEntity::class, initialized), MarineCellEntity {
  override var commandBackup: kotlin.String?
    get() {
      return RTget(this, entitySchema.commandBackupAttr) as kotlin.String?
    }
    set(value) {RTset(this, entitySchema.commandBackupAttr, value)}

  override var currentHistoryEntry: kotlin.Int?
    get() {
      return RTget(this, entitySchema.currentHistoryEntryAttr) as kotlin.Int?
    }
    set(value) {RTset(this, entitySchema.currentHistoryEntryAttr, value)}

  /**
   * The cast is to a non-null type, so reading fails if no document value is stored; the registrar
   * declares this attribute as required.
   */
  override var document: fleet.common.document.DocumentEntity
    get() {
      return RTget(this, entitySchema.documentAttr) as fleet.common.document.DocumentEntity
    }
    set(value) {RTset(this, entitySchema.documentAttr, value)}

  override var status: fleet.marine.common.MarineCellStatus
    get() {
      return RTget(this, entitySchema.statusAttr) as fleet.marine.common.MarineCellStatus
    }
    set(value) {RTset(this, entitySchema.statusAttr, value)}

  /**
   * Overrides uid from the entity supertypes, but it still reads and writes through this schema's
   * uidAttr.
   */
  override var uid: fleet.util.UID
    get() {
      return RTget(this, entitySchema.uidAttr) as fleet.util.UID
    }
    set(value) {RTset(this, entitySchema.uidAttr, value)}
}
// endregion
