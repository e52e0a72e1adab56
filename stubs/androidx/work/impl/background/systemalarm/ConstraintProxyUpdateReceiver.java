// Stand-in for the work library's proxy update receiver: only its log tag is used.
package androidx.work.impl.background.systemalarm;

public final class ConstraintProxyUpdateReceiver {
    public static final String TAG = "ConstraintProxyUpdate";
}
