// Part of the stand-in for the client runtime (see README): written from this project's calls.
package aws.smithy.kotlin.runtime.client

/** Handed to every serializer and deserializer; nothing here reads it. */
public class ExecutionContext
