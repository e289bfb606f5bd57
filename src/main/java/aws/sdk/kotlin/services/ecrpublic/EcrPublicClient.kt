package aws.sdk.kotlin.services.ecrpublic

import aws.sdk.kotlin.runtime.http.middleware.AwsUserAgentMetadata

internal val awsUserAgentMetadata = AwsUserAgentMetadata("ecrpublic", "0.1.0")
