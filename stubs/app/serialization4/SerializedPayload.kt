// Stands in for the MoEngage core SDK's already-serialized request body, the second form of payload
// that app.config3.ConfigRequest (its config sync request) carries: its published packages were
// refused here; the tree reads none of its members, so it carries none.
package app.serialization4

class SerializedPayload
