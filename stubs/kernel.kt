// Stand-in for the host's kernel (fleet.kernel), which can't be had: shared entities with a uid,
// made through their own generated registrar, schema and impl, which the host finds by name.
package fleet.kernel

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute_fnNvajE
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar
import fleet.util.UID
import java.util.UUID
import kotlin.reflect.KClass

interface DurableEntity : Entity {
  var uid: UID
}

interface SharedEntity : DurableEntity

fun <T> ChangeScope.shared(body: ChangeScope.() -> T): T = body()

private val factories = HashMap<KClass<*>, EntityFactory>()

@Suppress("UNCHECKED_CAST")
fun <E : SharedEntity> ChangeScope.newShared(type: KClass<E>, init: E.() -> Unit): E {
  val factory = factories.getOrPut(type) {
    SchemaBuilder.RTdeclareAttribute_fnNvajE(DurableEntity::uid, "fleet.kernel.DurableEntity/uid", RTSchemaConstructor(unique = true))
    val registrar = Class.forName(type.java.name + "GeneratedRegistrar").getField("INSTANCE").get(null) as SchemaRegistrar
    with(registrar) { SchemaBuilder.registerSchema() }
  }
  return new(EntityType { factory.create(it, true) as E }) {
    uid = UID.fromString(UUID.randomUUID().toString())
    init()
  }
}
