// Stand-in for the download-state enum the app expects in okdownload's cause package (the served
// okdownload has only EndCause and ResumeFailedCause there).
package com.liulishuo.okdownload.core.cause;

public enum DownloadCause {
    PREPARE, CONNECTED, RUNNING, RETRY, PAUSED, CANCELLED, COMPLETED, FAILED, WARN, UNKNOWN
}
