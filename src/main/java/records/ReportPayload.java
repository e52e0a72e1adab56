/*
 * Holds one crash report's id, fixed at construction; the delay log line names it.
 */
package records;

public final class ReportPayload {
    public final String reportId;

    public ReportPayload(String reportId) {
        this.reportId = reportId;
    }
}
