package scheduling;

import android.util.Pair;

import crashreports.CrashReportServer;

import java.util.concurrent.atomic.AtomicInteger;

import records.ReportPayload;

import reportdata.ReportData;

/** Sends crash reports to the report server, waiting longer after each one. */
public final class ReportScheduler {
    public final Limiter limiter = new Limiter();
    public final CrashReportServer server;
    /** Reports a minute. */
    public final double rate;
    public final double base;
    public int sent;

    public ReportScheduler(CrashReportServer server, double rate, double base) {
        this.server = server;
        this.rate = rate;
        this.base = base;
    }

    public void sendReport(ReportPayload payload, ReportData data) {
        server.upload(Pair.create(payload, data));
        sent++;
    }

    /** The reports sent so far less one: the first waits one interval, each later one twice as long. */
    public double backoffExponent() {
        return Math.max(0, sent - 1);
    }

    public static final class Limiter {
        /** Reports taken since the last one was sent. */
        public final AtomicInteger counter = new AtomicInteger();
    }
}
