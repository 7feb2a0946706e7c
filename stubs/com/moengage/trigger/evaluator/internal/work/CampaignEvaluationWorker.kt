// Stands in for the trigger evaluator's background worker that evaluates a campaign's trigger path
// (its published package is not served here). Its log texts (app/trigger/work/CampaignEvaluationLog.java)
// read only its tag, which follows the module's tags in the tree ("TriggerEvaluator_2.3.1_" and the
// class name, as CampaignPathManager's and LocalRepositoryImpl's texts show); its work is the SDK's.
package com.moengage.trigger.evaluator.internal.work

class CampaignEvaluationWorker {
    @JvmField
    val tag = "TriggerEvaluator_2.3.1_CampaignEvaluationWorker"
}
