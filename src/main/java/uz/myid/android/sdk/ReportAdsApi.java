/*
 * Exposes a collectable report-ads state and a suspending call that submits an ads report.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

import uz.click.evo.data.local.dto.report.ReportAdsDto;

public interface ReportAdsApi {
    SuspendCollector getReportAdsState();

    Object reportAds(ReportAdsDto reportAdsDto, Continuation $completion);
}
