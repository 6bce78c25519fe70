/*
 * Request body for a report call that sends a ReportMovix under the JSON key "report", with the
 * inherited device data.
 */
package com.facebook.internal.hd.network.request;

import com.facebook.internal.hd.network.model.ReportMovix;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RequestReportMovix extends BaseParam {
    @SerializedName("report")
    private ReportMovix report;

    public RequestReportMovix(ReportMovix report) {
        setReport(report);
        // Only the installed-app list is nulled, so the rest of the device data stays on the
        // request.
        getDevice().setInstalledApps(null);
    }
}
