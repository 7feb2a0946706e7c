/*
 * Builds a log line for a campaign evaluation worker by joining the worker's tag with a fixed
 * doWork() suffix picked by index. Cases 0 to 3 give the reasons evaluation is aborted, and any
 * other index gives the bare prefix.
 */
package app.trigger.work;

import com.moengage.trigger.evaluator.internal.work.CampaignEvaluationWorker;

public final class CampaignEvaluationLog implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    /**
     * Only its tag field is read, and it is read when invoke() runs rather than when the supplier
     * is built.
     */
    public final CampaignEvaluationWorker worker;

    public CampaignEvaluationLog(CampaignEvaluationWorker self, int i) {
        this.caseIndex = i;
        this.worker = self;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb;
        String suffix;
        switch (this.caseIndex) {
            case 0:
                sb = new StringBuilder();
                suffix = this.worker.tag;
                // Appending a null tag writes the text null, so the line still builds. For a tag
                // T, case 0 yields T followed by the campaign-id message.
                sb.append(suffix);
                suffix = " doWork() : Cannot evaluate without campaign-id, aborting.";
                sb.append(suffix);
                return sb.toString();
            case 1:
                sb = new StringBuilder();
                suffix = this.worker.tag;
                sb.append(suffix);
                suffix = " doWork() : Cannot evaluate without module name, aborting.";
                sb.append(suffix);
                return sb.toString();
            case 2:
                sb = new StringBuilder();
                suffix = this.worker.tag;
                sb.append(suffix);
                suffix = " doWork() : Cannot evaluate, instance id not found, aborting";
                sb.append(suffix);
                return sb.toString();
            case 3:
                sb = new StringBuilder();
                suffix = this.worker.tag;
                sb.append(suffix);
                suffix = " doWork() : Cannot evaluate, instance not initialised, aborting";
                sb.append(suffix);
                return sb.toString();
            // Reached for 4 and for any index outside 0 to 3.
            default:
                sb = new StringBuilder();
                suffix = this.worker.tag;
                sb.append(suffix);
                suffix = " doWork() : ";
                sb.append(suffix);
                return sb.toString();
        }
    }
}
