// Part of the stand-in for the client runtime (see README): written from this project's calls.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ElementIterator
import aws.smithy.kotlin.runtime.serde.EntryIterator
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream

/** The JSON key of a field. */
public class JsonSerialName(public val name: String)

/**
 * The stub reads and writes JSON with jackson, while the public runtime's JSON serde uses its own
 * streaming reader and writer.
 */
private val factory = JsonFactory()

/** Writes JSON through one jackson generator; every struct, list and map writer it hands out is itself. */
public class JsonSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private val out = ByteArrayOutputStream()
    private val generator = factory.createGenerator(out)

    private fun name(descriptor: SdkFieldDescriptor) = generator.writeFieldName(descriptor.serialName!!.name)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { generator.writeStartObject() }
    override fun beginList(descriptor: SdkFieldDescriptor): ListSerializer = apply { generator.writeStartArray() }
    override fun endStruct(): Unit = generator.writeEndObject()
    override fun endList(): Unit = generator.writeEndArray()

    override fun field(descriptor: SdkFieldDescriptor, value: String) { name(descriptor); generator.writeString(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Int) { name(descriptor); generator.writeNumber(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Double) { name(descriptor); generator.writeNumber(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) { name(descriptor); value.serialize(this) }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        name(descriptor)
        beginList(descriptor).apply(block).endList()
    }

    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
        name(descriptor)
        generator.writeStartObject()
        block()
        generator.writeEndObject()
    }

    override fun entry(key: String, value: String) {
        generator.writeFieldName(key)
        generator.writeString(value)
    }

    override fun serializeString(value: String): Unit = generator.writeString(value)
    override fun serializeDouble(value: Double): Unit = generator.writeNumber(value)
    override fun serializeSdkSerializable(value: SdkSerializable): Unit = value.serialize(this)

    public fun toByteArray(): ByteArray {
        generator.flush()
        return out.toByteArray()
    }
}

/**
 * Reads JSON through one jackson parser. The struct, list and map readers it hands out are itself,
 * so every reader shares one cursor and nested calls read on from where the caller stands.
 */
public class JsonDeserializer(payload: ByteArray) : Deserializer, FieldIterator, ElementIterator, EntryIterator {
    private val parser = factory.createParser(payload)
    private var peeked: JsonToken? = null
    private val structs = ArrayDeque<SdkObjectDescriptor>()

    private fun peek(): JsonToken? = peeked ?: parser.nextToken().also { peeked = it }

    private fun next(): JsonToken? = (peeked ?: parser.nextToken()).also { peeked = null }

    private fun expect(vararg tokens: JsonToken): JsonToken {
        val token = next()
        if (token !in tokens) throw IllegalStateException("expected one of ${tokens.toList()} but found $token")
        return token!!
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator {
        expect(JsonToken.START_OBJECT)
        structs.addLast(descriptor)
        return this
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator = apply { expect(JsonToken.START_ARRAY) }

    override fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator = apply { expect(JsonToken.START_OBJECT) }

    override fun findNextFieldIndex(): Int? {
        while (true) {
            if (expect(JsonToken.FIELD_NAME, JsonToken.END_OBJECT) == JsonToken.END_OBJECT) {
                structs.removeLast()
                return null
            }
            val key = parser.currentName()
            // A key whose value is null is read past, as if it were absent.
            if (peek() == JsonToken.VALUE_NULL) {
                next()
                continue
            }
            return structs.last().fields.find { it.serialName?.name == key }?.index ?: -1
        }
    }

    override fun skipValue() {
        val token = next()
        if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) parser.skipChildren()
    }

    override fun hasNextElement(): Boolean = hasNext(JsonToken.END_ARRAY)

    override fun hasNextEntry(): Boolean = hasNext(JsonToken.END_OBJECT)

    private fun hasNext(end: JsonToken): Boolean {
        if (peek() != end) return true
        next()
        return false
    }

    override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL

    override fun key(): String {
        expect(JsonToken.FIELD_NAME)
        return parser.currentName()
    }

    override fun deserializeString(): String {
        expect(JsonToken.VALUE_STRING, JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT)
        return parser.text
    }

    override fun deserializeInt(): Int {
        expect(JsonToken.VALUE_NUMBER_INT)
        return parser.intValue
    }

    override fun deserializeDouble(): Double {
        expect(JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT)
        return parser.doubleValue
    }

    override fun deserializeNull(): Nothing? {
        expect(JsonToken.VALUE_NULL)
        return null
    }
}
