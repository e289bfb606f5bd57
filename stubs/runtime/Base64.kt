// Stand-in for the util runtime.
package aws.smithy.kotlin.runtime.util

import java.util.Base64

fun ByteArray.encodeBase64String(): String = Base64.getEncoder().encodeToString(this)
