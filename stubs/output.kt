// Stand-in for the host's fleet.common.run.api.output, which can't be had.
package fleet.common.run.api.output

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType

class EntityWithOutput(override val eid: Int) : Entity {
  companion object : EntityType<EntityWithOutput>(::EntityWithOutput)
}
