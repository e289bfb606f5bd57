/*
 * Fills in an AWS JSON protocol config when invoked, setting its service shape name and the
 * protocol version "1.1".
 */
package aws.sdk.kotlin.services.ecrpublic

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

internal object GetRepositoryPolicyProtocolInstaller : (AwsJsonProtocol.Config) -> Unit {
    override fun invoke(install: AwsJsonProtocol.Config) {
        install.serviceShapeName = "SpencerFrontendService"
        install.version = "1.1"
    }
}
