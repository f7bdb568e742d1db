/*
 * Shape of the remote config JSON, a default endpoint plus endpoints listed per school, parsed by
 * Gson.
 */
package com.solvirix.scientificstudy.Preference

data class RemoteConfigData(val default: String, val endpoints: List<EndpointData>)

data class EndpointData(val endpoint: String?, val schools: List<String>)
