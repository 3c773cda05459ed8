// Stand-in for the host's fleet.common.topology, which can't be had.
package fleet.common.topology

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType
import fleet.api.Os

class Filesystem(override val eid: Int) : Entity {
  var os by osAttr
  var hostId by hostIdAttr

  companion object : EntityType<Filesystem>(::Filesystem) {
    val osAttr = Attribute<Os>()
    val hostIdAttr = Attribute<String>()
  }
}

/** The filesystems made so far, in order. */
fun ChangeScope.all(type: Filesystem.Companion): List<Filesystem> = entities.filterIsInstance<Filesystem>()
