/*
 * Declares a shared entity that belongs to a document and carries a status, an optional history
 * entry index and an optional command backup.
 */
package fleet.marine.common

import com.jetbrains.rhizomedb.CascadeDelete
import com.jetbrains.rhizomedb.CascadeDeleteBy
import fleet.common.document.DocumentEntity
import fleet.kernel.SharedEntity

interface MarineCellEntity : SharedEntity {
  @CascadeDelete
  @CascadeDeleteBy
  var document: DocumentEntity

  var status: MarineCellStatus

  var currentHistoryEntry : Int?

  var commandBackup: String?
}
