package futures;

import java.util.concurrent.CompletableFuture;

/** A result that is completed later. */
public final class FutureResult<T> extends CompletableFuture<T> {
}
