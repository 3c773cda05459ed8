/*
 * Defines the shared notebook entity and a factory that creates a marine cell together with its
 * own editable document. The factory gives that document a synthetic file name built from the
 * marine prefix and the cell's uid, so isMarineInput can later recognise the document from its
 * location alone.
 */
package fleet.marine.common

import andel.AnchorStorage
import andel.text.Text
import com.jetbrains.rhizomedb.CascadeDelete
import com.jetbrains.rhizomedb.CascadeDeleteBy
import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.Many
import fleet.api.FileAddress
import fleet.api.Os
import fleet.api.ProtocolPath
import fleet.api.isUnix
import fleet.api.isWindows
import fleet.api.name
import fleet.api.workspace.DocumentLocation
import fleet.common.document.DocumentCodeProfileEntity
import fleet.common.document.DocumentEntity
import fleet.common.document.EditorEntity
import fleet.common.document.createEmptyEditLog
import fleet.common.document.location
import fleet.common.run.api.output.EntityWithOutput
import fleet.common.topology.Filesystem
import fleet.common.topology.all
import fleet.kernel.SharedEntity
import fleet.kernel.newShared
import fleet.kernel.shared
import fleet.util.UID
import kotlinx.collections.immutable.PersistentList

interface MarineNotebookEntity : SharedEntity {
  @get:CascadeDeleteBy
  var outputHolder: EntityWithOutput
  @get:Many
  @get:CascadeDelete
  var cells: Set<MarineCellEntity>
  /**
   * Keeps the cell order as UIDs, since cells is an unordered Set.
   */
  var cellsOrder: PersistentList<UID>
  var history: PersistentList<String>
}

private const val MARINE_INPUT_PREFIX: String = "marineCell"

/**
 * Only Waiting and Running count as in progress; a Created or Complete cell does not.
 */
val MarineCellStatus.inProgress get() = when (this) {
  MarineCellStatus.Created -> false
  MarineCellStatus.Waiting -> true
  MarineCellStatus.Running -> true
  is MarineCellStatus.Complete -> false
}

// Documents backing marine cell inputs are recognised by the prefix of their file name
val EditorEntity.isMarineInput: Boolean
  get() = document.isMarineInput

val DocumentEntity.isMarineInput: Boolean
  get() = location?.fileAddress?.name?.startsWith(MARINE_INPUT_PREFIX) == true

fun ChangeScope.MarineCellEntity(): MarineCellEntity {
  // Takes the first filesystem whose os is Unix or Windows, or null if there is none, which later
  // leaves the document at FileAddress.INVALID.
  val fs = all(Filesystem).firstOrNull { isUnix(it.os) or isWindows(it.os) }
  return shared {
    val document = new(DocumentEntity) {
      this[DocumentEntity.textAttr] = Text.makeText("")
      this[DocumentEntity.writableAttr] = true
      this[DocumentEntity.editLogAttr] = createEmptyEditLog()
      this[DocumentEntity.sharedAnchorStorageAttr] = AnchorStorage.empty()
    }
    val profile = new(DocumentCodeProfileEntity) {
      this[DocumentCodeProfileEntity.documentAttr] = document
      this[DocumentCodeProfileEntity.locationAttr] = DocumentLocation(FileAddress.INVALID, writable = true)
    }

    val cellEntity = newShared(MarineCellEntity::class) {
      this.document = profile.document
      this.status = MarineCellStatus.Created
    }

    // The path needs the cell uid, so the location is set only after the cell exists; for example,
    // the path /marineCell-<uid> has a name that starts with the input prefix.
    val syntheticPath = ProtocolPath.parsePath(Os.Macos,"/$MARINE_INPUT_PREFIX-${cellEntity.uid}").getOrNull()
    // Falls back to FileAddress.INVALID when parsing fails or no filesystem was found.
    val fakeFile = syntheticPath?.let { fs?.hostId?.let { hostId -> FileAddress(hostId, it) } } ?: FileAddress.INVALID
    profile.location = DocumentLocation(fakeFile, writable = true)

    cellEntity
  }
}
