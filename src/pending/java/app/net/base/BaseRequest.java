package app.net.base;

import java.io.IOException;

import u0.a.a.k;
import u0.a.c0;
import u0.a.q0;
import u0.a.q1;

/**
 * Subclasses perform the request in load and report failures as IOException.
 */
public abstract class BaseRequest<T, E extends Throwable, THIS extends BaseRequest<T, E, THIS>> {

    public BaseRequest() {
        // the dispatchers are read here but not kept
        c0 dispatcher = q0.b_4;
        q1 job = k.b;
    }

    public abstract T load() throws IOException;
}
