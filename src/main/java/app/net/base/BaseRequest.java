/*
 * Abstract base for a request that produces a T through load, which may throw IOException; the
 * type parameter THIS refers back to the concrete subclass itself.
 */
package app.net.base;

import java.io.IOException;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class BaseRequest<T, E extends Throwable, THIS extends BaseRequest<T, E, THIS>> {

    public BaseRequest() {
        // the dispatchers are read here but not kept
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        MainCoroutineDispatcher job = Dispatchers.getMain();
    }

    public abstract T load() throws IOException;
}
