/*
 * Saved suspension state for the static ProfileComponent.mergeFlows: invokeSuspend keeps the
 * resumed value in result, sets the top bit of label and calls mergeFlows again with owner, three
 * nulls and itself.
 */
package app.coroutines;

import channels.ProducerChannel;

import collectors.Collector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import profile.dto.ProfileData;

public final class FlowMergeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileComponent owner;
    /**
     * Nothing in this class writes flow, collector or profile, so they stay null until code
     * outside it sets them.
     */
    public ProducerChannel flow;
    public Collector collector;
    public ProfileData profile;

    public FlowMergeContinuation(ProfileComponent profileComponent, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = profileComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the state machine as resumed
        this.label |= 0x80000000;
        return ProfileComponent.mergeFlows(this.owner, null, null, null, this);
    }
}
