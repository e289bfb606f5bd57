// Stand-in for the client runtime.
package aws.smithy.kotlin.runtime.client

/**
 * Holds no attributes, unlike the runtime's ExecutionContext.
 */
class ExecutionContext
