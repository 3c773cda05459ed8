// Stand-in for the host's entity database internals (com.jetbrains.rhizomedb.impl), which can't be
// had: values are stored per entity and attribute; attributes are bound to properties by ident.
package com.jetbrains.rhizomedb.impl

import com.jetbrains.rhizomedb.Entity
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal val store = HashMap<Pair<Int, Long>, Any?>()

private var lastAttributeId = 0L

internal fun newAttributeId() = ++lastAttributeId

abstract class BaseEntity(override val eid: Int, val kclass: KClass<*>, val initialized: Boolean) : Entity

fun RTget(entity: Entity, attr: Long): Any? = store[entity.eid to attr]

fun RTset(entity: Entity, attr: Long, value: Any?) {
  store[entity.eid to attr] = value
}

@Suppress("UNCHECKED_CAST")
@JvmName("RTgetTyped")
fun <T> Entity.RTget(attr: Long): T = RTget(this, attr) as T

@JvmName("RTsetTyped")
fun Entity.RTset(attr: Long, value: Any?) = RTset(this, attr, value)

interface EntityFactory {
  fun create(eid: Int, initialized: Boolean): Entity
}

interface SchemaRegistrar {
  fun SchemaBuilder.registerSchema(): EntityFactory
}

object SchemaBuilder {
  internal val attributes = HashMap<String, Long>()
  internal val properties = HashMap<KProperty<*>, Long>()
}

class RTSchemaConstructor(
  val unique: Boolean = false, val indexed: Boolean = false, val matIndex: Boolean = false,
  val cardMany: Boolean = false, val graphLink: Boolean = false, val cascadeDeleteBy: Boolean = false,
  val required: Boolean = false, val composite: Boolean = false,
)

/** Supertypes add no attributes of their own here. */
fun SchemaBuilder.RTsuperclass(kclass: KClass<*>) = Unit

fun SchemaBuilder.RTfindAttribute(prop: KProperty<*>): Long? = properties[prop]

fun SchemaBuilder.RTaddPropertyToAttribute(attr: Long, prop: KProperty<*>) {
  properties[prop] = attr
}

/** Declares the attribute under its ident (once) and binds the property to it. */
fun SchemaBuilder.RTdeclareAttribute_fnNvajE(prop: KProperty<*>, attrId: String, constructor: RTSchemaConstructor) {
  properties[prop] = attributes.getOrPut(attrId) { newAttributeId() }
}
