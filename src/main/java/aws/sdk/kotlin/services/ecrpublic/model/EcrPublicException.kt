/*
 * Open base error type for this service. Its message and cause both default to null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

import aws.sdk.kotlin.runtime.http.AwsServiceException

open class EcrPublicException(message: String? = null, cause: Throwable? = null) : AwsServiceException(message, cause)
