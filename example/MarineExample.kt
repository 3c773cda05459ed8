// The example plays the host: it makes the entities the host would and prints what the library reads back.
import com.jetbrains.rhizomedb.ChangeScope
import fleet.api.Os
import fleet.api.name
import fleet.common.document.DocumentEntity
import fleet.common.document.EditorEntity
import fleet.common.document.location
import fleet.common.run.api.StdinCommand
import fleet.common.run.api.TerminalCommand
import fleet.common.run.api.output.EntityWithOutput
import fleet.common.topology.Filesystem
import fleet.kernel.newShared
import fleet.marine.common.*
import fleet.protocol.run.AlacrittyProcess
import fleet.protocol.run.RunTask
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.json.Json

/**
 * Everything runs inside one ChangeScope, which the cell constructor, new and newShared are all
 * called on, so the filesystem made below is visible to the cells made after it.
 */
fun main() {
  with(ChangeScope()) {
    // This cell is made before any Filesystem exists, so its document has no real file address,
    // and the printout shows isMarineInput for that case; the tests expect it to be false.
    val early = MarineCellEntity()
    println("cell made before any filesystem: ${early.uid}, isMarineInput=${early.document.isMarineInput}")

    // Cells made from here on get their address on this filesystem's host.
    new(Filesystem) { os = Os.Linux; hostId = "local" }
    val first = MarineCellEntity()
    val second = MarineCellEntity()
    first.status = MarineCellStatus.Running
    first.currentHistoryEntry = 1
    first.commandBackup = "ls -l"
    // Complete carries a timestamp in milliseconds.
    second.status = MarineCellStatus.Complete(System.currentTimeMillis())
    second.currentHistoryEntry = 0
    for (cell in listOf(first, second)) {
      // The `!!` holds because a cell's document gets a location even when no filesystem exists;
      // the tests expect it to be non-null in both cases.
      val location = cell.document.location!!.fileAddress
      println("cell ${cell.uid}: file ${location.name} on ${location.hostId}, status ${cell.status::class.simpleName}, inProgress=${cell.status.inProgress}")
      // Encoding with the serializer of the base MarineCellStatus, as the status test does,
      // round-trips every status, including Complete's timestamp.
      println("  status as JSON: ${Json.encodeToString(MarineCellStatus.serializer(), cell.status)}")
      println("  currentHistoryEntry=${cell.currentHistoryEntry}, commandBackup=${cell.commandBackup}")
    }

    val output = new(EntityWithOutput) {}
    // The notebook is a shared entity, so it is made through newShared rather than new.
    val notebook = newShared(MarineNotebookEntity::class) {
      outputHolder = output
      cells = setOf(first, second)
      // The order is kept as a separate list of uids, here second before first, apart from the
      // unordered cells set.
      cellsOrder = persistentListOf(second.uid, first.uid)
      history = persistentListOf("ls -l", "git status")
    }
    // Mapping each uid to its cell turns the ordered uids back into cells, and getValue throws for
    // a uid that has no cell in the set; here it prints second's file name before first's.
    val byUid = notebook.cells.associateBy { it.uid }
    println("notebook ${notebook.uid}: cells in order ${notebook.cellsOrder.map { byUid.getValue(it).document.location!!.fileAddress.name }}")
    println("  history ${notebook.history}")

    val cellEditor = new(EditorEntity) { document = first.document }
    // A fresh document has no code profile and so no location, unlike the cell's document.
    val plainEditor = new(EditorEntity) { document = new(DocumentEntity) {} }
    println("isMarineInput: cell editor ${cellEditor.isMarineInput}, plain editor ${plainEditor.isMarineInput}")

    // The stdin command is first tagged with the first cell's uid and then marked as exec input.
    val stdin = StdinCommand().withCellUID(first.uid).asExecInput()
    val terminal = TerminalCommand.AppendHistory().withCellUID(second.uid)
    println("stdin: cellUID=${stdin.cellUID}, isExecInput=${stdin.isExecInput}")
    println("terminal: cellUID=${terminal.cellUID}")

    // Only the task's meta reaches the process, so the marine mark has to travel in that map.
    val task = RunTask().asMarine()
    println("process isMarine=${AlacrittyProcess(task.meta).isMarine}")
  }
}
