/*
 * Checks the helpers that tag run-protocol commands with a cell uid, mark exec input and mark
 * marine tasks, all of which work through each object's meta map. Commands start untagged. Tagging
 * keeps the command's class and its other meta keys, a null uid returns the very same instance,
 * and a later uid overrides an earlier one.
 */
package fleet.marine.common

import fleet.common.run.api.StdinCommand
import fleet.common.run.api.TerminalCommand
import fleet.protocol.run.AlacrittyProcess
import fleet.protocol.run.RunTask
import fleet.util.UID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue

class MarineMetaTest {
  private val first = UID.fromString("cell-1")
  private val second = UID.fromString("cell-2")

  @Test
  fun `every command kind is tagged with its cell`() {
    val commands = listOf(
      StdinCommand(), TerminalCommand.UpdateScreen(), TerminalCommand.AppendHistory(), TerminalCommand.ProcessLaunched(),
      TerminalCommand.ExecutionUnitBegin(), TerminalCommand.ExecutionUnitComplete(),
    )
    for (command in commands) {
      assertNull(command.cellUID)
      val tagged = command.withCellUID(first)
      assertEquals(command::class, tagged::class)
      assertEquals(first, tagged.cellUID)
    }
  }

  @Test
  fun `a null uid leaves the command as it is and a second uid replaces the first`() {
    val command = TerminalCommand.UpdateScreen(mapOf("other" to "kept"))
    // The test uses assertSame, not assertEquals, because a null uid must give back the same
    // object and not a copy.
    assertSame(command, command.withCellUID(null))
    val retagged = command.withCellUID(first).withCellUID(second)
    assertEquals(second, retagged.cellUID)
    // Retagging changes only the cell entry; the "other" key survives both calls.
    assertEquals("kept", retagged.meta["other"])
  }

  @Test
  fun `exec input is marked only by asExecInput`() {
    assertFalse(StdinCommand().isExecInput)
    assertTrue(StdinCommand().withCellUID(first).asExecInput().isExecInput)
  }

  @Test
  fun `a process launched with a marine task's meta is marine`() {
    // A process built from a plain task's empty meta is not marine.
    assertFalse(AlacrittyProcess(RunTask().meta).isMarine)
    assertTrue(AlacrittyProcess(RunTask().asMarine().meta).isMarine)
  }
}
