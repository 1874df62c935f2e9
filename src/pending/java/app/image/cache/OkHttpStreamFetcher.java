package app.image.cache;

import g1.e0;
import g1.h0;
import g1.j0;

import app.util6.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class OkHttpStreamFetcher implements d.g.a.n.m.d_2<InputStream> {

	public final g1.f.a callFactory;
	public final d.g.a.n.o.g glideUrl;
	public InputStream stream;
	/**
	 * volatile so a cancel from another thread sees the call made in c.
	 */
	public volatile g1.f call;

	public OkHttpStreamFetcher(g1.f.a callFactory,d.g.a.n.o.g glideUrl) {
		this.callFactory = callFactory;
		this.glideUrl = glideUrl;
	}

	@Override
	public Class<InputStream> getDataClass() {
		return InputStream.class;
	}

	@Override
	public d.g.a.n.a getDataSource() {
		return d.g.a.n.a.REMOTE;
	}

	@Override
	public void a() {
		try {
			// stream stays null unless a successful response was received; close errors are
			// ignored.
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {}
		
	}

	@Override
	public void cancel() {
		g1.f currentCall = call;
		if (currentCall != null) {
			currentCall.cancel();
		}
	}

	@Override
	public void c(d.g.a.g priority, d.g.a.n.m.d_2.a<? super InputStream> callback) {
		e0.a requestBuilder = new e0.a().i(glideUrl.d());
		for (Map.Entry<String, String> headerEntry : glideUrl.b.a().entrySet()) {
			String key = headerEntry.getKey();
			requestBuilder.a(key, headerEntry.getValue());
		}
		e0 request = requestBuilder.b();
		call = callFactory.a(request);
			try {
				h0 response = call.V();
				if (response.g()) {
					j0 body = response.h;
					// A successful response without a body fails here rather than handing on a
					// null stream.
					CommonUtils.requireNonNull(body, "Argument must not be null");
					long contentLength = body.c();
					InputStream inputStream = body.a();
					stream = new d.g.a.t.c(inputStream, contentLength);
					callback.e(stream);
				} else {
					callback.b(new d.g.a.n.e(response.d_4, response.e_3));
				}
			} catch (IOException e) {
				// Only IOException is reported to the callback; other exceptions leave this
				// method.
				callback.b(e);
				e.printStackTrace();
			}
		
	}
	
}
