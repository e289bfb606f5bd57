/*
 * Configures an AwsJsonProtocol config in place when invoked, setting its service shape name and
 * version "1.1".
 */
package aws.sdk.kotlin.services.ecrpublic

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Config

internal object DescribeImageTagsServiceConfig: (Config) -> Unit {
    override fun invoke(config: Config) {
        config.serviceShapeName = "SpencerFrontendService"
        config.version = "1.1"
    }
}
