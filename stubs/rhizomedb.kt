// Stand-in for the host's entity database (com.jetbrains.rhizomedb), which can't be had: only what
// this library and a caller playing the host use. A ChangeScope lists the entities made through it.
package com.jetbrains.rhizomedb

import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset
import com.jetbrains.rhizomedb.impl.newAttributeId
import kotlin.reflect.KProperty

annotation class CascadeDelete
annotation class CascadeDeleteBy
annotation class Many

interface Entity {
  val eid: Int

  operator fun <V> get(attr: Attribute<V>): V = RTget(attr.id)

  operator fun <V> set(attr: Attribute<V>, value: V) = RTset(this, attr.id, value)
}

interface LegacyEntity : Entity

/** An attribute of the host's own entity types; its value is stored per entity. */
class Attribute<V> {
  val id = newAttributeId()

  operator fun getValue(entity: Entity, property: KProperty<*>): V = entity[this]

  operator fun setValue(entity: Entity, property: KProperty<*>, value: V) = entity.set(this, value)
}

/** An entity type: makes the entity of a new eid. */
open class EntityType<E : Entity>(val create: (Int) -> E)

private var lastEid = 0

class ChangeScope {
  internal val entities = mutableListOf<Entity>()

  fun <E : Entity> new(type: EntityType<E>, init: E.() -> Unit): E =
    type.create(++lastEid).also { entities += it; it.init() }
}
