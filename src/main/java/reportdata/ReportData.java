/*
 * A memberless type, uploaded in a pair with a ReportPayload by ReportScheduler.
 */
package reportdata;

public final class ReportData {
}
