// Stand-in for the client runtime: only the members this project calls.
package aws.smithy.kotlin.runtime.client

class ExecutionContext
