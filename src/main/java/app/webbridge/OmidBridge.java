/*
 * Runs JavaScript in a WebView, chiefly calls into the page's omidBridge object, which callMethod
 * assembles and then hands to evaluate, either directly or through a case 0 BackgroundTask posted
 * to the view's handler.
 */
package app.webbridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

public final class OmidBridge {
    public static final OmidBridge INSTANCE = new OmidBridge();

    public static void evaluate(WebView target, String script) {
        if (target != null) {
            if (!TextUtils.isEmpty(script)) {
                try {
                    target.evaluateJavascript(script, null);
                } catch (IllegalStateException e) {
                    // If evaluateJavascript throws IllegalStateException, the same script is run
                    // as a javascript: URL instead.
                    target.loadUrl("javascript: " + script);
                }
            }
        }
    }

    /**
     * The call is guarded so nothing runs when the page has no omidBridge. For method "event" with
     * params "start", null, 5 and "{\"k\":1}" the script is
     * if(window.omidBridge!==undefined){omidBridge.event("start","",5,{"k":1})}: null becomes an
     * empty string, and strings starting with { pass through unquoted.
     */
    public final void callMethod(WebView target, String method, Object... params) {
        if (target != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append("if(window.omidBridge!==undefined){omidBridge.");
            sb.append(method);
            sb.append("(");
            if (params.length > 0) {
                for (Object param : params) {
                    if (param == null) {
                        sb.append("\"\"");
                    } else if (param instanceof String) {
                        String text = param.toString();
                        if (text.startsWith("{")) {
                            sb.append(text);
                        } else {
                            sb.append('\"');
                            sb.append(text);
                            sb.append('\"');
                        }
                    } else {
                        sb.append(param);
                    }
                    sb.append(",");
                }
                // Drops the trailing comma after the last argument; skipped when there are no
                // params, which gives "()".
                sb.setLength(sb.length() - 1);
            }
            sb.append(")}");
            String script = sb.toString();
            Handler handler = target.getHandler();
            // Scripts must run on the WebView's own thread
            if (handler != null && Looper.myLooper() != handler.getLooper()) {
                // Off the view's thread, the script is posted as a case 0 task, with this in
                // third, the view in first and the script in second.
                handler.post(new BackgroundTask(this, target, script, 0));
            } else {
                evaluate(target, script);
            }
        }
    }
}
