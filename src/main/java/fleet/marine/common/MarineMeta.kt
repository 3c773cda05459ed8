/*
 * Tags run commands, stdin input and run tasks by writing marker keys into their string meta maps,
 * and reads those keys back. The marker flags count only by whether the key is present, while the
 * cell key carries a UID stored as text.
 */
package fleet.marine.common

import fleet.common.run.api.CommandWithMeta
import fleet.common.run.api.StdinCommand
import fleet.common.run.api.TerminalCommand
import fleet.protocol.run.AlacrittyProcess
import fleet.protocol.run.RunTask
import fleet.util.UID

private const val MARINE_CELL_UID = "MARINE_CELL_UID"

private const val IS_EXEC_COMMAND = "IS_EXEC_COMMAND"

/**
 * Null when the command carries no cell key; otherwise the stored text is parsed with
 * UID.fromString.
 */
val CommandWithMeta.cellUID: UID? get() = meta[MARINE_CELL_UID]?.let { UID.fromString(it) }

/**
 * A null uid returns the receiver untouched; otherwise the cell key is added or replaced, and the
 * copy is cast back to the caller's type.
 */
fun <T : CommandWithMeta> T.withCellUID(uid: UID?): T =
  if (uid == null) this
  else {
    val newMeta = meta + (MARINE_CELL_UID to uid.id)
    when (this) {
      is StdinCommand -> copy(meta = newMeta)
      is TerminalCommand.UpdateScreen -> copy(meta = newMeta)
      is TerminalCommand.AppendHistory -> copy(meta = newMeta)
      is TerminalCommand.ProcessLaunched -> copy(meta = newMeta)
      is TerminalCommand.ExecutionUnitBegin -> copy(meta = newMeta)
      is TerminalCommand.ExecutionUnitComplete -> copy(meta = newMeta)
    } as T
  }

val StdinCommand.isExecInput: Boolean get() = meta[IS_EXEC_COMMAND] != null

fun StdinCommand.asExecInput(): StdinCommand = copy(meta = meta + (IS_EXEC_COMMAND to ""))

private const val IS_MARINE_TASK = "IS_MARINE_TASK"

val AlacrittyProcess.isMarine: Boolean get() = meta[IS_MARINE_TASK] != null

fun RunTask.asMarine(): RunTask = copy(meta = meta + (IS_MARINE_TASK to ""))
