// Stand-in for the crash-report server: keeps every report it is sent.
package crashreports;

import java.util.ArrayList;
import java.util.List;

public final class CrashReportServer {
    public final List<Object> received = new ArrayList<>();

    public void upload(Object report) {
        received.add(report);
    }
}
