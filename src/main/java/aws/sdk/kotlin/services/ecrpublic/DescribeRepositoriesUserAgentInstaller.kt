/*
 * Sets a UserAgent config's static metadata to the shared awsUserAgentMetadata value whenever this
 * function object is invoked.
 */
package aws.sdk.kotlin.services.ecrpublic

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object DescribeRepositoriesUserAgentInstaller : (UserAgent.Config) -> Unit {
    override fun invoke(install: UserAgent.Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
