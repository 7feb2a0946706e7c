/*
 * Resume state for the static PostAdRepository.uploadImage, which receives the owning repository
 * as its first argument. session, draft and response give the paused call slots to keep those
 * objects across the suspension, and invokeSuspend re-enters with null for the other arguments.
 */
package app.listing5;

public final class PublishContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public media.UploadSession session;
    public drafts.ListingDraft draft;
    public uploads.UploadResponse response;
    public final app.listing5.PostAdRepository owner;

    public PublishContinuation(app.listing5.PostAdRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.owner = owner;
    }

    @java.lang.Override
    public final Object invokeSuspend(Object $result)
{
            this.result = $result;
            // Sign bit marks that the suspended call is being resumed.
            this.label |= -2147483648;
            return app.listing5.PostAdRepository.uploadImage(this.owner, null, null, null, this);
    }
}
