package callbacks;

import java.util.function.Consumer;

/** Takes the result of a background call. */
public final class CallbackHolder implements Consumer<Object> {
    public Object result;

    @Override
    public void accept(Object result) {
        this.result = result;
    }
}
