/*
 * Checks what a freshly made cell entity holds and when a document or an editor counts as a marine
 * input. Each test runs in its own ChangeScope, and the filesystems a test needs are made before
 * the cell, since the cell's address comes from them. With none, the address is
 * FileAddress.INVALID. The third test shows that a document with a proper location still isn't a
 * marine input unless it belongs to a cell.
 */
package fleet.marine.common

import andel.text.Text
import com.jetbrains.rhizomedb.ChangeScope
import fleet.api.FileAddress
import fleet.api.Os
import fleet.api.ProtocolPath
import fleet.api.name
import fleet.api.workspace.DocumentLocation
import fleet.common.document.DocumentCodeProfileEntity
import fleet.common.document.DocumentEntity
import fleet.common.document.EditorEntity
import fleet.common.document.location
import fleet.common.topology.Filesystem
import fleet.util.UID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class MarineCellEntityTest {
  @Test
  fun `a new cell is a created, empty writable document located by its uid on the first filesystem`() = with(ChangeScope()) {
    // Two filesystems on different systems are made: the expected host is the first one made, and
    // the path is expected to parse as Linux even though that filesystem is Windows; for uid u,
    // "/marineCell-u" gives the single segment "marineCell-u".
    new(Filesystem) { os = Os.Windows; hostId = "first" }
    new(Filesystem) { os = Os.Linux; hostId = "second" }
    val cell = MarineCellEntity()
    val other = MarineCellEntity()

    // Two cells in one scope must get distinct uids.
    assertNotEquals(cell.uid, other.uid)
    assertEquals(MarineCellStatus.Created, cell.status)
    assertEquals(Text.makeText(""), cell.document[DocumentEntity.textAttr])
    assertTrue(cell.document[DocumentEntity.writableAttr])
    val location = cell.document.location!!
    assertTrue(location.writable)
    assertEquals("first", location.fileAddress.hostId)
    assertEquals(ProtocolPath.parsePath(Os.Linux, "/marineCell-${cell.uid}").getOrThrow(), location.fileAddress.path)
  }

  @Test
  fun `with no filesystem the cell's address is invalid and not a marine input`() = with(ChangeScope()) {
    val cell = MarineCellEntity()

    // Even with no filesystem the location is non-null, so `!!` holds; only its address is
    // INVALID.
    assertEquals(FileAddress.INVALID, cell.document.location!!.fileAddress)
    assertFalse(cell.document.isMarineInput)
  }

  @Test
  fun `a cell's document and an editor on it are marine inputs, other documents are not`() = with(ChangeScope()) {
    new(Filesystem) { os = Os.Macos; hostId = "mac" }
    val cell = MarineCellEntity()
    val plain = new(DocumentEntity) {}
    // The plain document is given a code profile with a writable location, so it has a real file
    // name; this shows that having a location alone doesn't make it a marine input.
    new(DocumentCodeProfileEntity) {
      document = plain
      location = DocumentLocation(FileAddress("mac", ProtocolPath.parsePath(Os.Macos, "/home/notes.txt").getOrThrow()), writable = true)
    }
    // With no code profile, location is null, and isMarineInput is expected to give false rather
    // than fail.
    val unlocated = new(DocumentEntity) {}

    assertTrue(cell.document.isMarineInput)
    assertTrue(new(EditorEntity) { document = cell.document }.isMarineInput)
    assertEquals("notes.txt", plain.location!!.fileAddress.name)
    assertFalse(plain.isMarineInput)
    assertFalse(new(EditorEntity) { document = plain }.isMarineInput)
    assertNull(unlocated.location)
    assertFalse(unlocated.isMarineInput)
  }

  @Test
  fun `a cell keeps each value written to it, apart from other cells`() = with(ChangeScope()) {
    // No filesystem is needed here; the test only checks that values are stored per entity.
    val cell = MarineCellEntity()
    val other = MarineCellEntity()
    val document = new(DocumentEntity) {}
    val uid = UID.fromString("cell-1")

    cell.document = document
    cell.status = MarineCellStatus.Complete(42)
    cell.currentHistoryEntry = 3
    cell.commandBackup = "echo hi"
    // The uid can be overwritten after the cell is made.
    cell.uid = uid

    assertEquals(document, cell.document)
    assertEquals(MarineCellStatus.Complete(42), cell.status)
    assertEquals(3, cell.currentHistoryEntry)
    assertEquals("echo hi", cell.commandBackup)
    assertEquals(uid, cell.uid)
    // The untouched cell keeps status Created and null optional fields.
    assertEquals(MarineCellStatus.Created, other.status)
    assertNull(other.currentHistoryEntry)
    assertNull(other.commandBackup)
  }
}
