/*
 * Holds the attribute ids of the cell entity's five properties as Long values and acts as the
 * factory for its instances.
 */
package fleet.marine.common

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

// region Generated schema
class MarineCellEntityGeneratedSchema(
                                      val uidAttr: Long,
                                      val commandBackupAttr: Long,
                                      val currentHistoryEntryAttr: Long,
                                      val documentAttr: Long,
                                      val statusAttr: Long,
                                      ) : EntityFactory {
  /**
   * Passes this schema to every new instance so its accessors look up attributes through these
   * ids.
   */
  override fun create(eid: Int, initialized: Boolean): Entity {
    return MarineCellEntityGeneratedImpl(eid, initialized, this)
  }
}
// endregion
