package responses;

import errors.ResponseError;

import org.json.JSONObject;

/** One response to a request: its JSON, or the error of a failed fetch. */
public final class ResponseWrapper {
    public JSONObject result;
    public ResponseError error;
    /** True for a response that more will follow; the request stays open. */
    public boolean intermediate;
}
